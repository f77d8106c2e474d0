/*
 * Builds a tab centred on one edge of a width-by-height area, made of two curved sides joined by a
 * flat top, and fills the area through it. Setters store dp insets as whole pixels. buildPath
 * turns them into the left half of the outline, mirrors it across the centre, then rotates and
 * shifts it onto the edge chosen by orientation. buildPath must run before drawClipped and after
 * every inset or size change.
 */
package app.marquee;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.TypedValue;

import com.fenvaro.marquee.view.WheelBase;

public class TabDrawable extends WheelBase {

    private float startInset;
    private float endInset;
    private float topInset;
    private float bottomInset;
    private float cornerInset;

    private final Path path;
    private final Context context;

    public TabDrawable(Context context) {
        super();
        path = new Path();
        this.context = context;
    }

    /**
     * Same placement as in SimpleTabDrawable: a + x and a + b - y, or one shared x when x + y
     * exceeds b, applied here over each curved side.
     */
    private float[] distribute(float a, float b, float[] arr) {

        float x = arr[0];
        float y = arr[1];

        if ((x + y) <= b) {
            arr[0] = x + a;
            arr[1] = a + b - y;
            return arr;
        } else {
            arr[0] = arr[1] = x + a - ((x + y) - b) / 2;
            return arr;
        }
    }

    /**
     * Argument order is start, top, end, bottom, corner, unlike SimpleTabDrawable; each value is
     * in dp and truncated to whole pixels.
     */
    public void setInsets(int start, int top, int end, int bottom, int corner) {
        startInset = dpToPx(start);
        topInset = dpToPx(top);
        endInset = dpToPx(end);
        bottomInset = dpToPx(bottom);
        cornerInset = dpToPx(corner);
    }

    /**
     * Restoring the canvas after clipping keeps the tab outline from clipping later draws.
     */
    public void drawClipped(Canvas canvas, int width, int height, Paint paint) {
        canvas.save();
        canvas.clipPath(path);
        canvas.drawRect(0, 0, width, height, paint);
        canvas.restore();
    }

    /**
     * 创建一个 TAB。
     *
     * @param orientation 变换标识
     * @param width       宽度
     * @param height      高度
     * @param offset      起始偏移量
     */
    public void buildPath(int orientation, int width, int height, float offset) {
        // Here a is the half-width, c the height and b the half-width of the flat top, capped at
        // 0.8a so each side keeps some run; a = 40 with b = 36 gives b = 32, leaving 8 px per
        // side.
        float a = startInset + dpToPx(16);
        float b = endInset + dpToPx(8);
        float c = topInset + dpToPx(8);
        float d = bottomInset + dpToPx(8);
        float e = cornerInset + dpToPx(8);
        b = Math.min(b, a * 0.8f);

        float[] p1 = new float[]{(width - a * 2) / 2f, offset};
        float[] p2 = new float[]{width / 2f, offset + c};
        float[] p3 = new float[]{p2[0] - b, p2[1]};
        float[] p4 = new float[]{p2[0] + b, p2[1]};
        float[] p5 = new float[]{p1[0], offset};
        // Side curve depths come from the bottom and corner insets, each capped at four fifths of
        // the side span a - b.
        float[] s = distribute(p1[0], a - b, new float[]{Math.min(d, 0.8f * (a - b)), Math.min(e, 0.8f * (a - b))});
        float[] p6 = new float[]{s[0] + (s[1] - s[0]) / 2, p1[1] + (p2[1] - p1[1]) / 2};

        path.reset();
        path.moveTo(p1[0], p1[1]);
        path.quadTo(s[0], p1[1], p6[0], p6[1]);
        path.quadTo(s[1], p2[1], p3[0], p3[1]);
        // Control point p2 lies on the line from p3 to p4, so this curve is the straight flat top.
        path.quadTo(p2[0], p2[1], p4[0], p4[1]);
        path.quadTo(p2[0] - s[1] + p2[0], p2[1], p2[0] - p6[0] + p2[0], p6[1]);
        path.quadTo(p2[0] - s[0] + p2[0], p1[1], p2[0] - p5[0] + p2[0], p5[1]);
        path.close();

        Matrix matrix = new Matrix();

        // Orientation works as in SimpleTabDrawable: 1 moves the tab to the left edge, 3 to the
        // right, 2 to the bottom, and any other value keeps it on top.
        switch (orientation) {
            case 1:
                matrix.setRotate(-90, p2[0], p5[1]);
                path.transform(matrix);
                path.offset(offset - width / 2f, height / 2f - offset);
                break;
            case 3:
                matrix.setRotate(90, p2[0], p5[1]);
                path.transform(matrix);
                path.offset(width / 2f - offset, height / 2f - offset);
                break;
            case 2:
                matrix.setRotate(180, p2[0], p5[1]);
                path.transform(matrix);
                path.offset(0, height - 2 * offset);
                break;
            default:
        }
    }

    private int dpToPx(float d) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, d, context.getResources().getDisplayMetrics());
    }

    public void setCornerInset(int corner) {
        this.cornerInset = dpToPx(corner);
    }

    public void setEndInset(int end) {
        this.endInset = dpToPx(end);
    }

    public void setTopInset(int top) {
        this.topInset = dpToPx(top);
    }

    public void setBottomInset(int bottom) {
        this.bottomInset = dpToPx(bottom);
    }

    public void setStartInset(int start) {
        this.startInset = dpToPx(start);
    }
}

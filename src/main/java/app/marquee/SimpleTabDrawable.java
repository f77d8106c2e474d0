/*
 * Builds a rounded bump, a tab, centred on one edge of a width-by-height area, and fills the area
 * through it. Setters store dp insets as whole pixels. buildPath reads them, draws the left half
 * of the outline with two quadratic curves, mirrors it across the centre line, then rotates and
 * shifts it onto the edge chosen by orientation. buildPath must run before drawClipped, and again
 * after any inset or size change, because the path is not rebuilt on its own.
 */
package app.marquee;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.TypedValue;

import com.fenvaro.marquee.view.WheelBase;

public class SimpleTabDrawable extends WheelBase {

    private float startInset;
    private float endInset;
    private float topInset;
    private float bottomInset;

    private final Path path;
    private final Context context;

    public SimpleTabDrawable(Context context) {
        super();
        path = new Path();
        this.context = context;
    }

    /**
     * Returns two control-point x values within the span from a to a + b: normally a + x and a + b
     * - y. When x + y exceeds b, both merge at one x that splits the overlap evenly, so b = 20, x
     * = 10, y = 16 gives a + 7 for both.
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
     * 设置绘制边框。
     *
     * @param start  left or start
     * @param end    right or end
     * @param top    top
     * @param bottom bottom
     */
    public void setInsets(int start, int end, int top, int bottom) {
        this.startInset = dpToPx(start);
        this.endInset = dpToPx(end);
        this.topInset = dpToPx(top);
        this.bottomInset = dpToPx(bottom);
    }

    public void drawClipped(Canvas canvas, int width, int height, Paint paint) {
        // Saving before the clip and restoring after stops the tab clip from limiting later
        // drawing on this canvas.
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
        float a = startInset + dpToPx(8);
        float b = endInset + dpToPx(8);
        float c = topInset + dpToPx(8);
        float d = bottomInset + dpToPx(8);

        // The tab spans 2a across, centred at width / 2, from y = offset; its peak p2 lies b below
        // that, so b sets the height.
        float[] p1 = new float[]{(width - a * 2) / 2f, offset};
        float[] p2 = new float[]{width / 2f, offset + b};
        float[] p5 = new float[]{p1[0], offset};
        float[] s = distribute(p1[0], a, new float[]{Math.min(c, 4 * a / 5f), Math.min(d, 4 * a / 5f)});
        float[] p6 = new float[]{s[0] + (s[1] - s[0]) / 2, p1[1] + (p2[1] - p1[1]) / 2};

        path.reset();
        path.moveTo(p1[0], p1[1]);
        path.quadTo(s[0], p1[1], p6[0], p6[1]);
        path.quadTo(s[1], p2[1], p2[0], p2[1]);
        // The last two curves mirror the first two across x = p2[0] by reflecting each x as 2 *
        // p2[0] - x.
        path.quadTo(p2[0] - s[1] + p2[0], p2[1], p2[0] - p6[0] + p2[0], p6[1]);
        path.quadTo(p2[0] - s[0] + p2[0], p1[1], p2[0] - p5[0] + p2[0], p5[1]);
        path.close();

        Matrix matrix = new Matrix();

        // Unrotated, the tab hangs down from the top edge; 1 moves it to the left edge pointing
        // right, 3 to the right edge pointing left, 2 to the bottom edge pointing up, and any
        // other value leaves it on top.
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

    /**
     * Scales dp by display density and truncates, so 3 dp at density 1.5 gives 4 px, not 4.5.
     */
    private int dpToPx(float d) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, d, context.getResources().getDisplayMetrics());
    }

    public void setBottomInset(int bottom) {
        this.bottomInset = dpToPx(bottom);
    }

    public void setEndInset(int end) {
        this.endInset = dpToPx(end);
    }

    public void setTopInset(int top) {
        this.topInset = dpToPx(top);
    }

    public void setStartInset(int start) {
        this.startInset = dpToPx(start);
    }
}

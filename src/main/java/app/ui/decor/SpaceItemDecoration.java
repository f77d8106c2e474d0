/*
 * Adds a fixed gap below each RecyclerView item and fills it with a solid colour. getItemOffsets
 * reserves dividerHeight pixels under every item, and onDraw paints a rectangle of that height
 * into the gap, spanning the parent's width between its left and right padding.
 */
package app.ui.decor;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int dividerHeight;
    private Paint paint;

    public SpaceItemDecoration(int dividerHeight, int color) {
        this.dividerHeight = dividerHeight;
        paint = new Paint();
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(rect, view, parent, state);
        // Only the bottom offset is set; the other sides stay as the superclass left them.
        rect.bottom = dividerHeight;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        int childCount = parent.getChildCount();
        int paddingLeft = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // No divider is drawn below the last child.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            // The rectangle starts at the child's bottom edge: a child ending at y=200 with
            // dividerHeight 4 gets a bar from 200 to 204.
            canvas.drawRect(paddingLeft, child.getBottom(), right, child.getBottom() + dividerHeight, paint);
        }
    }
}

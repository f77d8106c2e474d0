/*
 * Sets up RecyclerView item dragging and swiping for ItemTouchHelper and forwards each gesture to
 * a TouchActionListener as adapter positions. getMovementFlags picks the allowed directions from
 * the layout manager, while the two enable flags decide whether a touch starts a drag or a swipe
 * at all. Both flags start false, so no gesture begins until the setters are called.
 */
package app.touch;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 描述: 长按拖动、滑动删除回调
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {

    /**
     * 是否开启长按拖动 .默认false
     */
    private boolean longPressDragEnabled = false;
    /**
     * 是否开启支持滑动功能 . 默认false
     */
    private boolean itemViewSwipeEnabled = false;
    /**
     * May be null; every callback then does nothing or returns false.
     */
    private TouchActionListener listener;

    public ItemTouchCallback(TouchActionListener listener) {
        this.listener = listener;
    }

    /**
     * Passes viewHolder.getAdapterPosition() to onSwiped. Without a listener the swipe is ignored.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (listener != null) {
            listener.onSwiped(viewHolder.getAdapterPosition());
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // super.clearView runs first so the item view is reset before the listener reacts to the
        // gesture ending.
        super.clearView(recyclerView, viewHolder);
        if (listener != null) {
            listener.onClearView();
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView,
                                RecyclerView.ViewHolder viewHolder) {
        final RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so it must be tested first; grid items
        // may be dragged in all four directions but never swiped.
        if (lm instanceof GridLayoutManager) {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                    | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            final int swipeFlags = 0;
            return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
        } else if (lm instanceof LinearLayoutManager) {
            int linearLayoutManagerMoveFlags;
            int linearLayoutManagerSwipeFlags;
            // Dragging follows the scroll axis and swiping the cross axis, so a vertical list
            // drags up and down and swipes left or right.
            final int orientation = ((LinearLayoutManager) lm).getOrientation();
            //拖动标识
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                linearLayoutManagerMoveFlags = (ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
                linearLayoutManagerSwipeFlags = (ItemTouchHelper.UP | ItemTouchHelper.DOWN);
            } else if (orientation == LinearLayoutManager.VERTICAL) {
                linearLayoutManagerMoveFlags = (ItemTouchHelper.UP | ItemTouchHelper.DOWN);
                linearLayoutManagerSwipeFlags = (ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
            } else {
                linearLayoutManagerMoveFlags = 0;
                linearLayoutManagerSwipeFlags = 0;
            }
            return ItemTouchHelper.Callback.makeMovementFlags(linearLayoutManagerMoveFlags, linearLayoutManagerSwipeFlags);
        }
        // Any other layout manager gets no flags, which turns off both drag and swipe.
        return 0;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // The listener's answer goes back to ItemTouchHelper, which treats true as the item having
        // moved; either position may be RecyclerView.NO_POSITION while a layout is pending.
        if (listener != null) {
            return listener.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }
        return false;
    }

    /**
     * 是否长按拖动
     *
     * @param longPressDragEnabled 默认false
     */
    public void setLongPressDragEnabled(boolean longPressDragEnabled) {
        this.longPressDragEnabled = longPressDragEnabled;
    }

    /**
     * 是否可以滑动
     *
     * @param itemViewSwipeEnabled 默认false
     */
    public void setItemViewSwipeEnabled(boolean itemViewSwipeEnabled) {
        this.itemViewSwipeEnabled = itemViewSwipeEnabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return itemViewSwipeEnabled;
    }

    /**
     * Receives adapter positions from the callbacks above; onMove should return true only when the
     * item was actually moved.
     */
    public interface TouchActionListener {
        void onSwiped(int position);

        boolean onMove(int srcPosition, int targetPosition);

        void onClearView();
    }
}

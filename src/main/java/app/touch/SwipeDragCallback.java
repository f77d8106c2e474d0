/*
 * Wraps an ItemTouchCallback built from a listener in an ItemTouchHelper and exposes its two
 * enable switches.
 */
package app.touch;

/**
 * 描述: 滑动拖拽回调
 */
public class SwipeDragCallback extends TouchHelperBase {

    /**
     * Field initializers run after the super constructor, so getCallback already returns the
     * ItemTouchCallback created there.
     */
    private final ItemTouchCallback callback2 = (ItemTouchCallback) getCallback();

    public SwipeDragCallback(ItemTouchCallback.TouchActionListener listener) {
        super(new ItemTouchCallback(listener));
    }

    /**
     * 是否长按拖动
     *
     * @param longPressDragEnabled 默认false
     */
    public void setLongPressDragEnabled(boolean longPressDragEnabled) {
        callback2.setLongPressDragEnabled(longPressDragEnabled);
    }

    /**
     * item 滑动
     *
     * @param itemViewSwipeEnabled 默认false
     */
    public void setItemViewSwipeEnabled(boolean itemViewSwipeEnabled) {
        callback2.setItemViewSwipeEnabled(itemViewSwipeEnabled);
    }
}

/*
 * Keeps the callback handed to ItemTouchHelper so subclasses can read it back through getCallback.
 */
package app.touch;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * 描述: 获取ItemTouchHelper.Callback
 */
public class TouchHelperBase extends ItemTouchHelper {

    private final ItemTouchHelper.Callback callback;

    public TouchHelperBase(ItemTouchHelper.Callback callback) {
        super(callback);
        this.callback = callback;
    }

    public ItemTouchHelper.Callback getCallback() {
        return callback;
    }
}

/*
 * Builder collects the content view, size and focus flag. create wraps them in a PopupWindow that
 * closes on outside touches, and showAsDropDown returns the same MenuPopup so calls can chain.
 */
package popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/** A popup menu window built from a content view (Builder), shown under an anchor. */
public class MenuPopup {
    private final PopupWindow window;

    private MenuPopup(PopupWindow window) {
        this.window = window;
    }

    /**
     * x and y are pixel offsets from the anchor's bottom-left corner.
     */
    public MenuPopup showAsDropDown(View anchor, int x, int y) {
        window.showAsDropDown(anchor, x, y);
        return this;
    }

    public void dismiss() {
        window.dismiss();
    }

    public static class Builder {
        private final Context context;
        private View contentView;
        /**
         * Width and height stay 0 unless setSize is called; pass
         * ViewGroup.LayoutParams.WRAP_CONTENT or MATCH_PARENT to size by content or parent.
         */
        private int width, height;
        private boolean focusable;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * A focusable popup receives key events, including the back key, ahead of the window under
         * it.
         */
        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public MenuPopup create() {
            PopupWindow window = new PopupWindow(contentView, width, height, focusable);
            // a background lets outside touches and back dismiss it
            window.setBackgroundDrawable(new ColorDrawable());
            window.setOutsideTouchable(true);
            return new MenuPopup(window);
        }
    }
}

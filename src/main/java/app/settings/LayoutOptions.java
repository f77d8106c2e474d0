/*
 * Mutable holder of layout numbers with preset defaults. Its setters return the same object, so
 * calls can chain, as in new LayoutOptions().setLeft(4).setTop(2); spacing, columns, maxHeight and
 * visible have no setter and keep their defaults.
 */
package app.settings;

public class LayoutOptions {
    private int maxWidth = 2002;
    private int maxHeight = 51;
    private int columns = 1;
    private int spacing = 8;
    private int left = -2;
    private int right = -2;
    /**
     * top and bottom start at 0, the int default.
     */
    private int top;
    private int bottom;
    private boolean visible = true;

    public int getSpacing() {
        return spacing;
    }

    public int getColumns() {
        return columns;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getRight() {
        return right;
    }

    public int getLeft() {
        return left;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getTop() {
        return top;
    }

    public int getBottom() {
        return bottom;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * No range check: any int, negative included, is stored as given.
     */
    public LayoutOptions setRight(int right) {
        this.right = right;
        return this;
    }

    public LayoutOptions setLeft(int left) {
        this.left = left;
        return this;
    }

    public LayoutOptions setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    public LayoutOptions setTop(int top) {
        this.top = top;
        return this;
    }

    public LayoutOptions setBottom(int bottom) {
        this.bottom = bottom;
        return this;
    }
}

/*
 * Holds two compile-time int constants that callers reference by name instead of literals.
 */
package app.contract;

public final class ImageResIds {
    public final static int firstImageId = 2131165291;
    public final static int secondImageId = 2131165292;
}

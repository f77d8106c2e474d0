/*
 * Holds a one-element attribute id array and a zero unset value.
 */
package app.attrs;

public final class ThemeAttrs {

    public static final int unsetValue = 0x0;

    public static final int[] attrIds = new int[]{16842948};
}

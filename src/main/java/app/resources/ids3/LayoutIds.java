/*
 * Holds one layout identifier as a compile-time int constant.
 */
package app.resources.ids3;

public final class LayoutIds {

  public static final int layout = 2131492988;
}

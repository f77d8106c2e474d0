/*
 * Holds one compile-time integer constant used as a color resource ID.
 */
package app.ids2;

public final class ColorIds {
  public static final int colorResource = 2131623940;
}

/*
 * Holds two compile-time integer constants used as style resource IDs.
 */
package app.ids2;

public final class StyleIds {
  public static final int styleOne = 2131887198;
  public static final int styleTwo = 2131887199;
}

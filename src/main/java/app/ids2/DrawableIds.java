/*
 * Holds four compile-time integer constants used as drawable resource IDs.
 */
package app.ids2;

public final class DrawableIds {
  public static final int iconOne = 2131232083;
  public static final int iconTwo = 2131232084;
  public static final int iconThree = 2131232170;
  public static final int iconFour = 2131232185;
}

/*
 * Holds two fixed int identifiers, kept as compile-time constants.
 */
package app.resources.ids3;

public final class DimenIds {

  public static final int first = 2131100680;

  public static final int second = 2131100849;
}

/*
 * Holds one compile-time integer constant used as a string resource ID.
 */
package app.ids2;

public final class StringIds {
  public static final int stringResource = 2131820545;
}

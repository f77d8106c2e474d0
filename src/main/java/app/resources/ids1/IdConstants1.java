/*
 * Holds a single int identifier as a compile-time constant.
 */
package app.resources.ids1;

public final class IdConstants1 {

  public static final int id = 2131298424;
}

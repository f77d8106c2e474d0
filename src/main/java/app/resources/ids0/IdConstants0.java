/*
 * Holds one fixed int resource identifier for use in code.
 */
package app.resources.ids0;

public final class IdConstants0 {

  public static final int id = 2131296721;
}

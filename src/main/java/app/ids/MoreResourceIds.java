/*
 * Holds a single compile-time int resource identifier constant.
 */
package app.ids;

public final class MoreResourceIds {


  public static final int resIdMisc = 2131952219;

}

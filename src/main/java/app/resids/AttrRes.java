/*
 * Holds two attribute resource ids as integer constants.
 */
package app.resids;

public final class AttrRes {

    public static final int firstAttrId = 2130772060;

    public static final int secondAttrId = 2130772063;
}

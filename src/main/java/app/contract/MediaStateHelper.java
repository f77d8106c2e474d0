/*
 * Static queries that ignore the given PlayerControl, always returning -1 and null respectively.
 */
package app.contract;

public final class MediaStateHelper {
    public static int getCurrentIndex(PlayerControl controller) {
        return -1;
    }

    public static String getCurrentTitle(PlayerControl controller) {
        return null;
    }
}

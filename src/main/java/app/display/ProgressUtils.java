/*
 * Every method asks AdManager.isLoaded on each call, so the mapping changes the moment an ad
 * loads. With an ad, position 7 holds index 6, position 5 is the ad, index 5 is shown at position
 * 6, 10 items take 11 rows, and positions 0 to 4 map to themselves.
 */
package app.display;

/**
 * Maps between list positions and data indexes in the lists that hold one ad row. The ad row
 * stands at AD_POSITION, and only while an ad is loaded; without one the two are the same.
 */
public final class ProgressUtils {
    public static final int AD_POSITION = 5;

    private ProgressUtils() {
    }

    private static boolean hasAdRow() {
        return AdManager.isLoaded();
    }

    /** The data index of a list position below the ad row. */
    public static int toBaseValue(int position) {
        // Position 5 comes back unchanged; isThreshold is what tells it apart.
        return hasAdRow() && position > AD_POSITION ? position - 1 : position;
    }

    /** The list position of a data index. */
    public static int toDisplayValue(int index) {
        return hasAdRow() && index >= AD_POSITION ? index + 1 : index;
    }

    /** The number of list rows for count data items: one more while the ad row stands. */
    public static int nextStep(int count) {
        return hasAdRow() ? count + 1 : count;
    }

    /** Whether the list position is the ad row. */
    public static boolean isThreshold(int position) {
        return hasAdRow() && position == AD_POSITION;
    }
}

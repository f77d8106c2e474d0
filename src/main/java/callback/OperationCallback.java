/*
 * Single callback with the outcome and the item's id, name, count and type.
 */
package callback;

/** Told how an operation on a song, album, artist or playlist ended. */
public interface OperationCallback {
    void onResult(boolean success, long id, String name, int count, int type);
}

/*
 * One method that reports, through its flag, whether a bind attempt succeeded.
 */
package callback;

/** Tells whether binding a lyric to a song found one. */
public interface ManualBindCallback {
    void onBindResult(boolean bindSuccess);
}

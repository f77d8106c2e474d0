/*
 * Each method is one outcome: a counted click or a direct next, previous or play-pause.
 */
package app.playback2;

/** What a headset or media button asked for, after MediaButtonHandler counted the presses. */
public interface MediaButtonListener {
    void onSingleClick();

    void onDoubleClick();

    void onTripleClick();

    void onNext();

    void onPrevious();

    void onPlayPause();
}

/*
 * Empty default bodies let an implementer override only the controls it handles.
 */
package v8

/** The media session's transport controls, as AudioPlayService hears them. */
interface AudioServiceCallback {
    fun onPause() {}
    fun onNext() {}
    fun onPrevious() {}
    fun onTogglePlayback() {}
}

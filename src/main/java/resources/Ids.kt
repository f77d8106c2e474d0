/*
 * The video player's view ids as @JvmField properties of a Kotlin object, which Java sees as
 * static fields such as Ids.seekBar. It shares its simple name with res.Ids, so the import decides
 * which table a file uses.
 */
package resources

import musicplayer.audio.R

/** The video player's view ids. */
object Ids {
    @JvmField val imageButton = R.id.imageButton
    @JvmField val openView = R.id.openView
    @JvmField val projectorView = R.id.projectorView
    @JvmField val settingsView = R.id.settingsView
    @JvmField val speedView = R.id.speedView
    @JvmField val ratioView = R.id.ratioView
    @JvmField val qualityView = R.id.qualityView
    @JvmField val scaleView = R.id.scaleView
    @JvmField val playModeView = R.id.playModeView
    @JvmField val previousView = R.id.previousView
    @JvmField val playPauseView = R.id.playPauseView
    @JvmField val nextView = R.id.nextView
    @JvmField val aspectView = R.id.aspectView
    @JvmField val lockView = R.id.lockView
    @JvmField val playlistView = R.id.playlistView
    @JvmField val controlsLayout = R.id.controlsLayout
    @JvmField val topLayout = R.id.topLayout
    @JvmField val previewContainer = R.id.previewContainer
    @JvmField val previewLayout = R.id.previewLayout
    /**
     * seekBar and previewSeekBar are distinct ids, as are currentTimeView and currentTimeText, so
     * the two of each pair are not interchangeable.
     */
    @JvmField val seekBar = R.id.seekBar
    @JvmField val titleView = R.id.titleView
    @JvmField val currentTimeView = R.id.currentTimeView
    @JvmField val totalTimeView = R.id.totalTimeView
    /**
     * previousButton and nextButton differ from previousView and nextView; a lookup with the wrong
     * pair returns a different view or null.
     */
    @JvmField val previousButton = R.id.previousButton
    @JvmField val nextButton = R.id.nextButton
    @JvmField val leftImage = R.id.leftImage
    @JvmField val rightImage = R.id.rightImage
    @JvmField val leftContainer = R.id.leftContainer
    @JvmField val rightContainer = R.id.rightContainer
    @JvmField val previewSeekBar = R.id.previewSeekBar
    @JvmField val currentTimeText = R.id.currentTimeText
    @JvmField val totalTimeText = R.id.totalTimeText
    /**
     * titleText, subtitleText and divider resolve to the same R.id values that res.Ids and
     * resources.FragmentIds also alias.
     */
    @JvmField val titleText = R.id.titleText
    @JvmField val subtitleText = R.id.subtitleText
    @JvmField val divider = R.id.divider
}

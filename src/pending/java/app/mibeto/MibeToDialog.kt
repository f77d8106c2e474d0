/*
 * Shows a frameless dialog anchored to the bottom of the screen, where the user scrubs the current
 * video and sets the A and B points of a repeat loop kept in the shared CycleState singleton.
 * onCreate reads the landscape flag that newInstance stored in the arguments. onCreateView and
 * onStart then size and style the window. onViewCreated starts a once-a-second progress poll,
 * restores the A/B labels and markers from CycleState and wires the buttons. Seek bar callbacks
 * stop the poll from moving the thumb while it is dragged, and they seek the player on release.
 * When the view closes, lastProgress is written back to CycleState, the CycleListener is told and
 * the poll is removed.
 */
package app.mibeto

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import res.AppColors
import res.AppDrawables
import res.AppStrings
import res.AppStyles
import res.CycleState
import app.ui.binding.PreviewControlsBinding
import player.PlayerHelper
import ui.WindowUtils
import util.Dimens
import util.MediaConnector

class MibeToDialog : DialogFragment(), SeekBar.OnSeekBarChangeListener {

    // Refreshes the seek bar from the player once a second while the user is not dragging it.
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The runnable reposts itself on every run, whether or not a video is current, so it keeps
     * running until onDestroyView removes it. With no current video the bar keeps its last values.
     */
    private val progressUpdater = object : Runnable {
        override fun run() {
            val playerHelper = PlayerHelper.getInstance(requireContext().applicationContext)
            val currentVideo = playerHelper.getCurrentVideo()
            if (currentVideo != null && !seeking) {
                // The seek bar's max becomes the video duration, so the progress values later read
                // from the bar are on the same scale as getPosition and seekTo.
                updateProgressUi(playerHelper.getPosition(), currentVideo.duration.toInt())
            }
            handler.postDelayed(this, 1000)
        }
    }

    /**
     * The host registers this through setCycleListener. It is called after an end point is set or
     * the loop is reset, on a dismiss click and in onDestroyView, so one close can call it twice.
     */
    interface CycleListener {
        fun onCycle()
    }

    /**
     * This field is not kept in the arguments, so after the fragment is recreated it stays null
     * until the host sets it again.
     */
    private var cycleListener: CycleListener? = null

    /**
     * Read from the arguments in onCreate. It chooses the window height fraction, the container
     * orientation and every padding value in onViewCreated.
     */
    private var landscape = false
    /**
     * Holds the bar position of the B point last set here, or the end position restored in
     * onViewCreated. Zero means none: onDestroyView then skips setDuration, and
     * onSetLoopStartClick drops its extra check.
     */
    private var lastProgress: Int = 0
    /**
     * True between start and stop of a touch drag, so the poll does not pull the thumb back while
     * the user moves it.
     */
    private var seeking = false
    /**
     * Assigned in onCreateView. Any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: PreviewControlsBinding

    companion object Factory {

        /**
         * The simple class name, used as a stable FragmentManager tag for finding or showing this
         * dialog.
         */
        val dialogTag: String
            get() = logTag

        private var logTag = MibeToDialog::class.java.simpleName

        /**
         * Passing the flag through a Bundle lets it survive recreation of the fragment. onCreate
         * reads it back under the same "landscape" key.
         */
        fun newInstance(landscape: Boolean): MibeToDialog {
            val dialog = MibeToDialog()
            val args = Bundle()
            args.putBoolean("landscape", landscape)
            dialog.arguments = args
            return dialog
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Any configuration change closes the dialog instead of laying it out again, because the
        // size and orientation are fixed at creation from the landscape flag.
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            landscape = it.getBoolean("landscape", false)
        }
        // The style must be set before the dialog is created, which is why it happens here and not
        // in onCreateView.
        setStyle(STYLE_NO_FRAME, AppStyles.dialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // These flags let the content lay out behind the status and navigation bars.
        dialog?.let { dialog ->
            dialog.setCanceledOnTouchOutside(true)
            dialog.window?.apply {
                val sdkInt = Build.VERSION.SDK_INT
                decorView.systemUiVisibility = (
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        )
                // Display cutout modes only exist from API 28 (P), so older devices skip this
                // block.
                if (sdkInt >= Build.VERSION_CODES.P) {
                    val params = attributes
                    params.layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                    // The changed attributes are assigned back so the window applies them.
                    attributes = params
                }
            }
        }
        mBinding = PreviewControlsBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The recorded B position is passed to setDuration only when one was set. The listener is
        // then notified, and the poll is stopped last.
        if (lastProgress != 0) {
            CycleState.getInstance()?.setDuration(lastProgress)
        }
        cycleListener?.onCycle()
        handler.removeCallbacks(progressUpdater)
    }

    override fun onStart() {
        super.onStart()
        val win = dialog?.window ?: return

        val lp = win.attributes

        lp.dimAmount = 0.6f

        val dm: DisplayMetrics = resources.displayMetrics
        // Height is a fraction of the screen height. For a 2400 px screen, portrait gives (2400 *
        // 0.33).toInt() = 792 px; for a 1080 px landscape height, 0.46 gives 496 px.
        if (!landscape) {
            // Portrait mode: bottom third of the screen
            win.setGravity(Gravity.BOTTOM)
            win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (dm.heightPixels * 0.33).toInt())
        } else {
            // Landscape mode: taller bottom dialog
            val gravity = Gravity.BOTTOM
            win.setGravity(gravity)
            win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (dm.heightPixels * 0.46).toInt())
        }

        // Assigning the attributes back makes the 0.6 dim amount take effect.
        win.attributes = lp

        // A transparent window background leaves only the layout's own drawables visible.
        win.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        WindowUtils.applyImmersive(win)
    }

    fun setCycleListener(listener: CycleListener) {
        cycleListener = listener
    }

    /**
     * Both labels use the time unit chosen from max, so the current and total times are formatted
     * the same way.
     */
    private fun updateProgressUi(progress: Int, max: Int) {
        mBinding.previewSeekBar.max = max
        mBinding.previewSeekBar.progress = progress
        val timeUnit: String = MediaConnector.getTimeUnit(max.toLong())
        mBinding.currentTimeText.text = MediaConnector.formatTime(progress.toLong(), timeUnit)
        mBinding.totalTimeText.text = MediaConnector.formatTime(max.toLong(), timeUnit)
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Programmatic updates from the poll come in with fromUser false, so only drags refresh
        // the labels here and no update loop forms.
        if (fromUser) {
            seekBar?.let { updateProgressUi(progress, it.max) }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        seeking = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        seeking = false
        seekBar?.let {
            // The player seeks once, on release, to the thumb's final position, not on every step
            // of the drag.
            PlayerHelper.getInstance(requireContext().applicationContext).seekTo(it.progress)
        }
    }

    // --- View Listeners ---

    private fun onDismissClick(view: View) {
        // The listener is called here and again from onDestroyView when the view is torn down.
        dismiss()
        cycleListener?.onCycle()
    }

    private fun onResetLoopClick(
        binding: PreviewControlsBinding,
        view: View
    ) {
        // Does nothing unless a CycleState exists and a loop is active.
        val cycle = CycleState.getInstance() ?: return
        if (cycle.isLooping()) {
            // After reset, the markers are redrawn from whatever start and end flags reset left,
            // and the labels go back to the "A"/"B" placeholders.
            cycle.reset()
            binding.previewLayout.setStartMarker(cycle.isStartSet(), cycle.getStartFraction())
            binding.previewLayout.setEndMarker(cycle.isEndSet(), cycle.getEndFraction())
            binding.titleText.text = "A"
            binding.subtitleText.text = "B"
            // isLooping is read again after reset, so the tint and background show the state that
            // reset produced.
            binding.nextImage.imageTintList =
                ContextCompat.getColorStateList(requireContext(), if (cycle.isLooping()) AppColors.active else AppColors.inactive)
            binding.nextImage.background =
                ContextCompat.getDrawable(requireContext(), if (cycle.isLooping()) AppDrawables.pointActive else AppDrawables.pointInactive)
            cycleListener?.onCycle()
            dismiss()
            Toast.makeText(
                requireContext(), getString(AppStrings.loopReset), Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun onSetLoopEndClick(
        binding: PreviewControlsBinding,
        view: View
    ) {
        val progress = binding.previewSeekBar.progress
        val max = binding.previewSeekBar.max
        val cycle = CycleState.getInstance() ?: return

        // With A already set, B must be strictly after it. For example, start 5000 and thumb 5000
        // is rejected with a toast, and nothing changes.
        if (cycle.isStartSet()) {
            if (progress <= cycle.getStartPosition()) {
                Toast.makeText(
                    requireContext(), getString(AppStrings.errorBeforeStart), Toast.LENGTH_SHORT
                ).show()
                return
            }
            cycle.setActive(true)
            // Recording B here makes a later A click reject any position at or past it.
            lastProgress = progress
            cycle.setDuration(max)
            cycle.setSeekRange(progress, max)
            val timeUnit: String = MediaConnector.getTimeUnit(max.toLong())
            binding.subtitleText.text =
                MediaConnector.formatTime(progress.toLong(), timeUnit)
            binding.previewLayout.setEndMarker(cycle.isEndSet(), cycle.getEndFraction())
            cycle.setDirty(true)
            // When the cycle reports itself invalid, the dialog closes with a toast. The state
            // already written stays, and the listener is still notified below.
            if (!cycle.isValid()) {
                dismiss()
                Toast.makeText(requireContext(), getString(AppStrings.loopIncomplete), Toast.LENGTH_SHORT)
                    .show()
            }
            cycle.setLooping(cycle.isStartSet() && cycle.isEndSet())
            cycleListener?.onCycle()
        } else {
            // With no A yet, A defaults to position 0, so the loop runs from the start of the
            // video to the thumb.
            cycle.setStartSet(true)
            cycle.setStartPosition(0)
            cycle.setStartRange(0, 0)
            cycle.setActive(true)
            lastProgress = progress
            cycle.setDuration(max)
            cycle.setSeekRange(progress, max)
            val timeUnit: String = MediaConnector.getTimeUnit(max.toLong())
            binding.titleText.text =
                MediaConnector.formatTime(0, timeUnit)
            binding.subtitleText.text =
                MediaConnector.formatTime(progress.toLong(), timeUnit)
            binding.previewLayout.setStartMarker(cycle.isStartSet(), cycle.getStartFraction())
            binding.previewLayout.setEndMarker(cycle.isEndSet(), cycle.getEndFraction())
            cycle.setDirty(true)
            if (!cycle.isValid()) {
                dismiss()
                Toast.makeText(requireContext(), getString(AppStrings.loopIncomplete), Toast.LENGTH_SHORT)
                    .show()
            }
            cycle.setLooping(cycle.isStartSet() && cycle.isEndSet())
            cycleListener?.onCycle()
        }
    }

    /**
     * Records the current video in the cycle before any checks, so that happens even when the A
     * point is rejected.
     */
    private fun onSetLoopStartClick(
        binding: PreviewControlsBinding, playerHelper: PlayerHelper, view: View
    ) {
        val progress = binding.previewSeekBar.progress
        val max = binding.previewSeekBar.max
        val cycle = CycleState.getInstance() ?: return

        cycle.setCurrent(playerHelper.getCurrentVideo())
        if (cycle.isEndSet()) {
            // A must come before the end position and, when lastProgress is set, before it too.
            // For example, end 30000 and thumb 31000 shows the error toast.
            if (progress < cycle.getEndPosition() && (lastProgress == 0 || progress < lastProgress)) {
                cycle.setStartPosition(progress)
                cycle.setStartSet(true)
                cycle.setStartRange(progress, max)
                val timeUnit: String = MediaConnector.getTimeUnit(max.toLong())
                binding.titleText.text =
                    MediaConnector.formatTime(progress.toLong(), timeUnit)
                binding.previewLayout.setStartMarker(cycle.isStartSet(), cycle.getStartFraction())
            } else {
                Toast.makeText(
                    requireContext(), getString(AppStrings.errorAfterEnd), Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            // With no B yet, any thumb position is accepted as A.
            cycle.setStartSet(true)
            cycle.setStartPosition(progress)
            cycle.setStartRange(progress, max)
            val timeUnit: String = MediaConnector.getTimeUnit(max.toLong())
            binding.titleText.text =
                MediaConnector.formatTime(progress.toLong(), timeUnit)
            binding.previewLayout.setStartMarker(cycle.isStartSet(), cycle.getStartFraction())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val playerHelper = PlayerHelper.getInstance(requireContext().applicationContext)

        // The first poll runs on the next main-loop pass, then once a second after that.
        handler.post(progressUpdater)
        // In landscape the two containers lay out their children side by side; in portrait they
        // stack them.
        mBinding.leftContainer.orientation =
            if (landscape) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
        mBinding.rightContainer.orientation =
            if (landscape) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL

        // Landscape adds 20dp of right padding to both labels, and portrait adds 10dp of top
        // padding.
        val padding =
            if (landscape) Dimens.dpToPx(
                requireContext(), 20f
            ) else 0
        val top =
            if (landscape) 0 else Dimens.dpToPx(requireContext(), 10f)
        mBinding.titleText.setPadding(0, top, padding, 0)
        mBinding.subtitleText.setPadding(0, top, padding, 0)

        // Takes whichever of the two sides is larger, whatever their names report. In landscape
        // the padding of both horizontal edges derives from this value.
        val longSide = if (WindowUtils.getLongSide(requireContext()) > WindowUtils.getShortSide(
                requireContext()
            )
        ) {
            WindowUtils.getLongSide(requireContext())
        } else {
            WindowUtils.getShortSide(requireContext())

        }
        val padBottom =
            if (landscape) Dimens.dpToPx(requireContext(), 15f) else Dimens.dpToPx(
                requireContext(), 38f
            )
        val padTop =
            if (landscape) Dimens.dpToPx(requireContext(), 15f) else Dimens.dpToPx(
                requireContext(), 23f
            )
        val shortSide = minOf(
            WindowUtils.getLongSide(requireContext()), WindowUtils.getShortSide(requireContext())
        )
        // Each horizontal side gets half the difference between the screen sides. For 2400 by 1080
        // that is (2400 - 1080) / 2 = 660 px, which leaves the content as wide as the short side.
        val padLeft =
            if (landscape) (longSide - shortSide) / 2 else 0
        val padRight =
            if (landscape) (longSide - shortSide) / 2 else 0
        mBinding.root.setPadding(padLeft, padTop, padRight, padBottom)

        // --- Drawables ---
        mBinding.previewSeekBar.progressDrawable =
            ContextCompat.getDrawable(
                requireContext(), AppDrawables.seekBarProgress
            )
        mBinding.previousButton.background =
            ContextCompat.getDrawable(
                requireContext(), AppDrawables.buttonBackground
            )
        mBinding.nextButton.background =
            ContextCompat.getDrawable(
                requireContext(), AppDrawables.buttonBackground
            )

        // Restores the labels and markers from the saved cycle. This is skipped entirely when
        // there is no cycle or no current video.
        CycleState.getInstance()?.let { cycle ->
            playerHelper.getCurrentVideo()?.let { video ->
                val timeUnit: String =
                    MediaConnector.getTimeUnit(video.duration)
                if (cycle.isStartSet()) {
                    mBinding.titleText.text =
                        MediaConnector.formatTime(cycle.getStartPosition().toLong(), timeUnit)
                } else {
                    mBinding.titleText.text = "A"
                }
                if (cycle.isEndSet()) {
                    mBinding.subtitleText.text =
                        MediaConnector.formatTime(cycle.getEndPosition().toLong(), timeUnit)
                } else {
                    mBinding.subtitleText.text = "B"
                }
                mBinding.previewLayout.setStartMarker(cycle.isStartSet(), cycle.getStartFraction())
                mBinding.previewLayout.setEndMarker(cycle.isEndSet(), cycle.getEndFraction())

                // Looping is recomputed from both flags, so a cycle with only one point set never
                // counts as looping here.
                cycle.setLooping(cycle.isStartSet() && cycle.isEndSet())
                mBinding.nextImage.imageTintList = ContextCompat.getColorStateList(requireContext(), if (cycle.isLooping()) AppColors.active else AppColors.inactive)
                mBinding.nextImage.background = ContextCompat.getDrawable(requireContext(), if (cycle.isLooping()) AppDrawables.pointActive else AppDrawables.pointInactive)
                if (cycle.isLooping()) {
                    // Restoring lastProgress and the duration lets onDestroyView and
                    // onSetLoopStartClick work from an existing loop.
                    lastProgress = cycle.getEndPosition()
                    cycle.setDuration(video.duration.toInt())
                }
            }
        }

        // --- Listeners ---
        mBinding.firstImage.setOnClickListener { onDismissClick(it) }
        mBinding.previousButton.setOnClickListener { onSetLoopStartClick(mBinding, playerHelper, it) }
        mBinding.nextButton.setOnClickListener { onSetLoopEndClick(mBinding, it) }

        mBinding.nextImage.setOnClickListener { onResetLoopClick(mBinding, it) }
        // This fragment handles the bar's callbacks itself, through the three overrides above.
        mBinding.previewSeekBar.setOnSeekBarChangeListener(this)
    }
}

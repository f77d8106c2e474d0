/*
 * Shows a read-only, themed info dialog for one Song2: its title, album, artist, path, formatted
 * duration and file size. onCreate inflates the binding, then initView sizes the window, colours
 * the labels and wires either the tablet buttons or the card-style buttons, and loadData fills in
 * the values. The negative action reports onFinished to the optional ActionCallback and closes the
 * dialog. The positive action opens MusicEditDialog for the same song; for sourceType 7 it only
 * shows a toast through PlaylistSyncHelper and leaves this dialog open.
 */
package com.fenvaro.musiclib.view.dialog

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.display.CommonUtils
import app.display.DeviceUtils
import app.display.PlaylistSyncHelper
import app.res.dimens.BaseMusicApplication
import app.res.dimens.ResourceIdsA
import binding.DialogMusicInfoBinding
import model.Song2

class MusicInfoDialog : BaseDialog, View.OnClickListener {
    /**
     * Passed on to MusicEditDialog and PlaylistSyncHelper.showToast from onClick.
     */
    private val activity: Activity

    /**
     * May be null; then loadData leaves the layout's default texts in place and the positive
     * action does nothing.
     */
    private val music: Song2?

    private var callback: ActionCallback? = null

    private lateinit var binding: DialogMusicInfoBinding


    constructor(activity: Activity, music: Song2?) : super(activity) {
        this.activity = activity
        this.music = music
    }

    /**
     * binding must be inflated before initView and loadData, because both of them read it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogMusicInfoBinding.inflate(layoutInflater);
        setContentView(binding.root)
        setupRootView(binding.root)
        initView()
        loadData()
    }

    private fun initView() {
        val currentWindow = window
        val params = currentWindow?.attributes
        val metrics = context.resources.displayMetrics
        // The width becomes widthPixels times BaseMusicApplication.alphaFactor, truncated by
        // toInt. A missing window leaves params null and the size unchanged.
        params?.width = (metrics.widthPixels * BaseMusicApplication.alphaFactor).toInt()
        currentWindow?.attributes = params
        binding.container.setBackgroundColor(
            ContextCompat.getColor(context, BaseMusicApplication.getInstance().primaryColor)
        )
        binding.tvDialogTitle.setTextColor(
            ContextCompat.getColor(context, BaseMusicApplication.getInstance().accentColor)
        )
        val color = ContextCompat.getColor(context, BaseMusicApplication.getInstance().accentColor)
        binding.tvTitleLabel.setTextColor(color)
        binding.tvAlbumLabel.setTextColor(color)
        binding.tvArtistLabel.setTextColor(color)
        binding.tvDurationLabel.setTextColor(color)
        binding.tvSizeLabel.setTextColor(color)
        binding.tvPathLabel.setTextColor(color)
        binding.tvTitle.setTextColor(color)
        binding.tvAlbum.setTextColor(color)
        binding.tvArtist.setTextColor(color)
        binding.tvDuration.setTextColor(color)
        binding.tvSize.setTextColor(color)
        binding.tvPath.setTextColor(color)

        if (DeviceUtils.isTablet(context)) {
            binding.btnPositive.visibility = View.VISIBLE
            binding.btnNegative.visibility = View.VISIBLE
            binding.btnPositive.setOnClickListener(this)
            binding.btnNegative.setOnClickListener(this)
        } else {
            binding.cardNegative.visibility = View.VISIBLE
            binding.cardPositive.visibility = View.VISIBLE
            binding.tvNegative.setOnClickListener(this)
            binding.tvPositive.setOnClickListener(this)
            binding.tvNegative.setTextColor(BaseMusicApplication.getInstance().shuffleMode)
            binding.tvPositive.setTextColor(BaseMusicApplication.getInstance().shuffleMode)
            // These casts assume tvNegative and tvPositive sit directly inside a CardView; any
            // other parent throws ClassCastException.
            binding.tvNegative.getParent().let {
                (it as CardView).setCardBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        BaseMusicApplication.getInstance().primaryColor
                    )
                )
            }
            binding.tvPositive.getParent().let {
                (it as CardView).setCardBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        BaseMusicApplication.getInstance().primaryColor
                    )
                )
            }
            binding.tvNegative.setBackgroundResource(BaseMusicApplication.getInstance().dimAmount)
            binding.tvPositive.setBackgroundResource(BaseMusicApplication.getInstance().dimAmount)

        }
    }

    private fun loadData() {
        if (music == null) return
        binding.tvTitle.text = music.title
        binding.tvAlbum.text = music.album
        binding.tvArtist.text = music.artist
        binding.tvPath.text = music.path
        binding.tvDuration.text = CommonUtils.formatDuration(music.duration)
        // formatFileSize works from the path, and toString() turns its result into the displayed
        // text.
        binding.tvSize.text = CommonUtils.formatFileSize(music.path).toString() + ""
    }

    interface ActionCallback {
        fun onFinished()
    }

    fun setActionCallback(callback: ActionCallback?) {
        this.callback = callback
    }

    /**
     * Ids not listed here do nothing and leave the dialog open, unlike ConfirmDialog, which
     * dismisses on every click.
     */
    override fun onClick(v: View) {
        when (v.id) {
            ResourceIdsA.tvNegative, ResourceIdsA.btnNegative -> {
                // The negative action calls the callback before dismiss(), while the positive edit
                // path dismisses first and calls it afterwards.
                callback?.onFinished()
                dismiss()
            }

            ResourceIdsA.tvPositive, ResourceIdsA.btnPositive -> {
                // Returning here skips dismiss(), so with no song the dialog stays up.
                if (music == null) return
                // Media type 7 goes to the sync helper instead of the edit dialog
                if (music.sourceType == 7) {
                    // This branch neither dismisses the dialog nor calls onFinished.
                    PlaylistSyncHelper.showToast(activity)
                } else {
                    MusicEditDialog(activity, music).show()
                    dismiss()
                    callback?.onFinished()
                }
            }
        }
    }
}

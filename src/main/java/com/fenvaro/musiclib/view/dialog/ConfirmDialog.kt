/*
 * Shows a themed confirmation dialog with a title and a message, sized to most of the screen
 * width, and reports the user's choice to an optional ConfirmListener. onCreate inflates the
 * binding, then themes the views, resizes the window and fills in the texts, so every other method
 * relies on binding being set first. Which views are made clickable depends on whether
 * DeviceUtils.isTablet reports a tablet. Every click ends in dismiss(), after at most one listener
 * callback.
 */
package com.fenvaro.musiclib.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.res.dimens.BaseMusicApplication
import app.res.dimens.ResourceIdsA
import binding.CardItemBinding
import app.display.DeviceUtils

class ConfirmDialog(
    private val hostContext: Context,
    private val title: String,
    private val content: String
) : BaseDialog(hostContext), View.OnClickListener {
    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: CardItemBinding
    private var listener: ConfirmListener? = null
    private var isShowCancel = true

    private fun setTexts() {
        binding.extraText.text = title
        binding.infoText.text = content
    }

    /**
     * Sets the window width to 85% of the screen width in pixels, truncated, so 1080 px gives 918.
     * With no window, nothing changes.
     */
    private fun adjustWidth() {
        val window = window
        val params = window?.attributes
        val metrics = hostContext.resources.displayMetrics
        if (params != null) {
            params.width = (metrics.widthPixels * .85).toInt()
        }
        window?.attributes = params
    }

    private fun applyTheme() {
        binding.contentRow.setBackgroundColor(ContextCompat.getColor(context, BaseMusicApplication.getInstance().primaryColor))
        binding.extraText.setTextColor(ContextCompat.getColor(context, BaseMusicApplication.getInstance().accentColor))
        binding.infoText.setTextColor(ContextCompat.getColor(context, BaseMusicApplication.getInstance().accentColor))
        // Tablets get titleText and artistText as the clickable controls; other devices instead
        // show the two cards and wire up and theme albumText and durationText.
        if (DeviceUtils.isTablet(hostContext)) {
            binding.titleText.visibility = View.VISIBLE
            binding.artistText.visibility = View.VISIBLE
            binding.titleText.setOnClickListener(this)
            binding.artistText.setOnClickListener(this)
        } else {
            binding.coverCard.visibility = View.VISIBLE
            binding.actionCard.visibility = View.VISIBLE
            binding.albumText.setOnClickListener(this)
            binding.durationText.setOnClickListener(this)
            binding.albumText.setTextColor(BaseMusicApplication.getInstance().shuffleMode)
            binding.durationText.setTextColor(BaseMusicApplication.getInstance().shuffleMode)
            (binding.albumText.parent as CardView).setCardBackgroundColor(ContextCompat.getColor(context, BaseMusicApplication.getInstance().primaryColor))
            (binding.durationText.parent as CardView).setCardBackgroundColor(ContextCompat.getColor(context, BaseMusicApplication.getInstance().primaryColor))
            binding.albumText.setBackgroundResource(BaseMusicApplication.getInstance().dimAmount)
            binding.durationText.setBackgroundResource(BaseMusicApplication.getInstance().dimAmount)
        }
        // Runs after the device branch, so when isShowCancel is false, coverCard and titleText
        // stay hidden even if that branch made them visible.
        if (!isShowCancel) {
            binding.coverCard.visibility = View.GONE
            binding.titleText.visibility = View.GONE
        }
    }

    /**
     * Any view routed here dismisses the dialog. If a listener is set, it is called first. An id
     * that matches neither pair only dismisses.
     */
    override fun onClick(v: View) {
        if (v.id == ResourceIdsA.tvCancel
            || v.id == ResourceIdsA.btnCancel) {
            listener?.cancel()
        } else if (v.id == ResourceIdsA.tvConfirm
            || v.id == ResourceIdsA.btnConfirm) {
            listener?.onConfirm()
        }
        dismiss()
    }

    interface ConfirmListener {
        fun onConfirm()
        fun cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CardItemBinding.inflate(
            layoutInflater
        )
        setContentView(binding.getRoot())
        setupRootView(binding.getRoot())
        applyTheme()
        adjustWidth()
        setTexts()
    }

    fun setListener(listener: ConfirmListener?) {
        this.listener = listener
    }
}

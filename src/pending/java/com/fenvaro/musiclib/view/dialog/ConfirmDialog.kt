package com.fenvaro.musiclib.view.dialog

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import app.res.dimens.ResourceIdsA
import binding.DialogConfirmBinding

/**
 * Dialog showing a fixed title and content with optional cancel and confirm buttons that report to
 * a ConfirmDialog2.ConfirmListener.
 */
class ConfirmDialog(
    private val context: Context,
    private val title: String,
    private val content: String,
) : BaseDialog(context), View.OnClickListener {

    /**
     * Never changes in this class, so the negative button always stays visible.
     */
    private var showCancel: Boolean = true
    private var confirmListener: ConfirmDialog2.ConfirmListener? = null
    private lateinit var binding: DialogConfirmBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogConfirmBinding.inflate(layoutInflater);
        setContentView(binding.root)
        setContentRoot(binding.root)
        cancelAndConfirm()
        loadData()
    }

    override fun onStart() {
        super.onStart()
        val currentWindow = window
        val layoutParams: WindowManager.LayoutParams? = currentWindow?.attributes
        val metrics: DisplayMetrics = context.resources.displayMetrics
        // Width is 85% of the screen width, e.g. 1080 px wide gives 918 px.
        layoutParams?.width = (metrics.widthPixels * 0.85).toInt()
        currentWindow?.attributes = layoutParams
    }

    private fun loadData() {
        binding.tvTitle.text = title
        binding.tvContent.text = content
    }

    private fun cancelAndConfirm() {
        // Runs once in onCreate, so showCancel must be set before the dialog is first shown.
        if (!showCancel) binding.btnNegative.visibility = View.GONE
        binding.btnNegative.setOnClickListener(this)
        binding.btnPositive.setOnClickListener(this)
    }

    fun setConfirmListener(confirmListener: ConfirmDialog2.ConfirmListener?) {
        this.confirmListener = confirmListener
    }


    /**
     * Neither branch dismisses the dialog; closing it is left to the listener.
     */
    override fun onClick(v: View) {
        when (v.id) {
            ResourceIdsA.btnNegative -> {
                confirmListener?.cancel()
            }
            ResourceIdsA.btnPositive -> {
                confirmListener?.onConfirm()
            }
        }
    }
}

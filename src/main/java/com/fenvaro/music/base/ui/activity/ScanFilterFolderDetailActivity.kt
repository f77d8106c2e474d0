/*
 * Shows the folders for one folder handed over through the launch intent, with an ad banner above
 * the list. start() packs the folder and a scan duration into the intent, and onCreate reads them
 * back. onCreate then builds the list from the view model's current folders and starts a
 * background load. The view model's LiveData pushes each new list to the adapter through
 * onFoldersChanged.
 */
package com.fenvaro.music.base.ui.activity

import adapter.FolderListAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.display.AdManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import media.model.Folder
import musicplayer.audio.R
import viewmodel.FolderDetailViewModel

class ScanFilterFolderDetailActivity : AppCompatActivity() {

    private var folder: Folder? = null
    /**
     * Defaults to 0 when the extra is absent and is passed unchanged to loadFolderDetail.
     */
    private var scanDuration: Int = 0
    private lateinit var adView: ViewGroup
    lateinit var adapter: FolderListAdapter
    private val viewModel by lazy { ViewModelProvider(this)[FolderDetailViewModel::class.java] }

    companion object {
        /**
         * The extra keys must match those read in readIntentExtras.
         */
        fun start(context: Context, folder: Folder, scanDuration: Int) {
            val intent = Intent(context, ScanFilterFolderDetailActivity::class.java).apply {
                putExtra("folder", folder)
                putExtra("scan_duration", scanDuration)
            }
            context.startActivity(intent)
        }
    }

    /**
     * The layout must be set before initAdView and setupRecyclerView call findViewById, and the
     * extras must be read before the load uses folder.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowColors()
        readIntentExtras()
        initLayout()
        initAdView()
        setupRecyclerView()
        setupListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        AdManager.removeAd(adView)
    }

    private fun readIntentExtras() {
        // If the extra is missing, folder stays null and loadFolderDetailData loads nothing.
        folder = intent.getParcelableExtra("folder")
        scanDuration = intent.getIntExtra("scan_duration", 0)
    }

    private fun initAdView() {
        //ad
        adView= findViewById(R.id.ad_Layout)
        AdManager.loadInto(adView)
    }

    private fun setupRecyclerView() {
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@ScanFilterFolderDetailActivity)
            // The !! requires the view model's list LiveData to already hold a value, otherwise
            // this throws.
            adapter = FolderListAdapter(this@ScanFilterFolderDetailActivity, viewModel.getFolderList().value!!)
        }
        // Inside apply, adapter referred to the RecyclerView's property, so the field is filled
        // here.
        adapter = recyclerView.adapter as FolderListAdapter
        loadFolderDetailData(this)
    }

    private fun setupListeners() {
        viewModel.getFolderList().observe(this, this::onFoldersChanged)
        findViewById<AppCompatImageView>(R.id.backButton).setOnClickListener(this::onBackClicked)
    }

    private fun applyWindowColors() {
        window.statusBarColor = ResourcesCompat.getColor(resources, R.color.primaryColor, null)
        window.navigationBarColor = ResourcesCompat.getColor(resources, R.color.primaryColor, null)
    }

    private fun loadFolderDetailData(context: Context) {
        // The detail load runs on the IO dispatcher, and results reach the list through the
        // LiveData observer.
        lifecycleScope.launch(Dispatchers.IO) {
            folder?.let {
                viewModel.loadFolderDetail(context, it, scanDuration)
            }
        }
    }

    private fun initLayout() {
        setContentView(R.layout.activity_scan_filter_folder_detail)
    }

    private fun onFoldersChanged(folders: List<Folder>) {
        adapter.updateList(folders)
    }

    private fun onBackClicked(view: View) {
        finish()
    }
}

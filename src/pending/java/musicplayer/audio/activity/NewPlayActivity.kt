/*
 * Shows the now-playing screen: a swipeable pager of pages from PlayPagerAdapter tied to a tab
 * strip, transport buttons, and a blurred cover behind them. Two sources keep it current.
 * Broadcasts caught by PlaybackReceiver refresh the mode icon, the favorites page and the lyric
 * page. EqualizerSyncController callbacks deliver playback state, metadata and accent colour.
 * onCreate must set settings and binding before setupViews, which registers the receiver that
 * onDestroy later unregisters. The controller is built only after setup, connected in onStart and
 * disconnected in onStop.
 */
package musicplayer.audio.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.fenvaro.musiclib.activity.MusicLibraryActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import adapter.PlayPagerAdapter
import app.res.dimens.BaseMusicApplication
import artwork.ArtworkManager
import databinding.ActivityNewPlayBinding
import dialog.ListPlayMoreDialog
import jp.wasabeef.glide.transformations.BlurTransformation
import listener.PlaybackListener
import logging.Logger
import marquee.MarqueeHelper
import musicplayer.audio.R
import app.playback2.EqualizerSyncController
import app.playback2.MediaPlaybackUtils
import app.home.PlaylistDialogFragment
import app.home.PlaylistFragment
import receiver.ReceiverActions
import transformer.CardPageTransformer
import app.display.ActionNames
import app.display.AdManager
import app.display.CommonUtils
import app.display.DeviceUtils
import app.display.IntentUtils
import app.display.StatusBarUtils
import app.display.ThemeChecker

/**
 * One instance serves as click, tab, controller, metadata and playback listener, which is why the
 * constructor call in onCreate passes `this` three times.
 */
class NewPlayActivity : MusicLibraryActivity(),
    View.OnClickListener,
    TabLayout.OnTabSelectedListener,
    EqualizerSyncController.ControllerCallback,
    EqualizerSyncController.MetadataCallback,
    PlaybackListener {

    /**
     * Holds the last ViewPager2 scroll state. onPageScrollStateChanged writes it and
     * onPageScrolled reads it, so the buttons fade only while the user is dragging and not while
     * the pager settles.
     */
    private var scrollState: Int = ViewPager2.SCROLL_STATE_IDLE

    /**
     * Stays null when the permission check stops setup early; onDestroy checks it so that
     * unregisterReceiver is called only for a receiver that was registered.
     */
    private var playbackReceiver: PlaybackReceiver? = null
    /**
     * Null when permission is missing, so the safe calls in onStart and onStop then do nothing.
     */
    private var playbackController: EqualizerSyncController? = null
    private var tabMediator: TabLayoutMediator? = null
    private var adapter: PlayPagerAdapter? = null
    /**
     * Assigned in onCreate before anything reads it; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityNewPlayBinding
    /**
     * Caches the application singleton in onCreate; readers use safe calls so a null value only
     * skips their updates.
     */
    private var settings: BaseMusicApplication? = null

    /**
     * Inner, so it can reach the adapter, binding and the activity's own launch intent. Each
     * branch compares the action with a string fetched from ActionNames on every broadcast, and
     * `when` runs only the first branch that matches.
     */
    inner class PlaybackReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts without an action are ignored.
            val a = intent.action ?: return
            when (a) {
                // Refreshes the mode icon and the favorites list, then reloads lyrics only while
                // playing and only when the broadcast is not flagged bundle_from_favorite. A
                // broadcast with no extras counts as not coming from favorites.
                ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateMusicAction() -> {
                    settings?.let { setPlayModeIcon(it.playMode) }
                    adapter?.getFavoriteFragment()?.updateList(true)
                    adapter?.getFavoriteFragment()?.refresh()
                    val fromFavorite = intent.extras
                    if (fromFavorite != null) {
                        val b = fromFavorite.getBoolean("bundle_from_favorite", false)
                        // Example: extras holding bundle_from_favorite=true skip the lyric update
                        // even while music plays; false or absent lets it run.
                        if (!b) {
                            if (MediaPlaybackUtils.isPlayingNow(this@NewPlayActivity)) {
                                adapter?.getLyricFragment()?.updateLyric(false)
                            }
                        }
                    } else {
                        if (MediaPlaybackUtils.isPlayingNow(this@NewPlayActivity)) {
                            adapter?.getLyricFragment()?.updateLyric(false)
                        }
                    }
                }

                ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getTransformChangeAction() -> {
                    // This local shadows the broadcast's `intent` parameter and holds the intent
                    // that launched the activity. It is read before finish() so that the same
                    // screen can be started again.
                    val intent: Intent = this@NewPlayActivity.intent
                    this@NewPlayActivity.finish()
                    this@NewPlayActivity.startActivity(intent)
                }

                ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getMusicPlayingAction() -> {
                    settings?.let { setPlayModeIcon(it.playMode) }
                    adapter?.getFavoriteFragment()?.updateList(true)
                    adapter?.getLyricFragment()?.showLyric()
                }

                ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getChangeModeAction() -> {
                    settings?.let { setPlayModeIcon(it.playMode) }
                }

                ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getFinishAppAction() -> this@NewPlayActivity.finish()
                ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getGoToPlayActivityAction() -> adapter?.getFavoriteFragment()?.scrollToCurrent()
                ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getPlayStatusRightNowAction() -> {
                    // A missing extra defaults to false, which shows the play icon.
                    val isPlaying = intent.getBooleanExtra("isPlayingFake", false)
                    this@NewPlayActivity.setPlayingIcon(isPlaying)
                }

                ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateShuffleListAction() -> adapter?.getFavoriteFragment()?.refresh()
                ReceiverActions.lyricAction(BaseMusicApplication.getInstance()) -> adapter?.getLyricFragment()?.reloadLyric()
                ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getReplaceLyricAction() -> adapter?.getLyricFragment()?.updateLyric(true)
            }
        }
    }

    /**
     * Returns before registering anything when permission is missing, so neither the listeners nor
     * the receiver exist in that case.
     */
    private fun setupViews() {
        if (!CommonUtils.hasPermission(this)) {
            return
        }
        registerReceivers()
        binding.backButton.setOnClickListener(this)
        binding.listButton.setOnClickListener(this)
        binding.modeButton.setOnClickListener(this)
        binding.previousButton.setOnClickListener(this)
        binding.playButton.setOnClickListener(this)
        binding.nextButton.setOnClickListener(this)
        binding.favoriteButton.setOnClickListener(this)
        binding.moreButton.setOnClickListener(this)
        binding.lyricButton.setOnClickListener(this)
        setPlayModeIcon(BaseMusicApplication.getInstance().playMode)

        adapter = PlayPagerAdapter(this)
        binding.tabLayout.addOnTabSelectedListener(this)
        binding.viewPager.adapter = adapter
        // Keeps up to two pages on each side of the current one created, instead of only the
        // visible page.
        binding.viewPager.offscreenPageLimit = 2

        // The card transformer is installed only when settings is non-null, and it is given the
        // stored volumeLevel.
        settings?.let { savedState ->
            binding.viewPager.setPageTransformer(CardPageTransformer(savedState.volumeLevel))
        }

        // Keeps the mode and lyric buttons visible only on page 0 and fades them as the user drags
        // away from it.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                scrollState = state
                Logger.log("state=$state")
                // When the pager comes to rest, visibility snaps to the current page and alpha
                // returns to the fixed 0.6.
                if (scrollState == ViewPager2.SCROLL_STATE_IDLE) {
                    if (binding.viewPager.currentItem == 0) {
                        binding.modeButton.visibility = View.VISIBLE
                        binding.lyricButton.visibility = View.VISIBLE
                    } else {
                        binding.modeButton.visibility = View.INVISIBLE
                        binding.lyricButton.visibility = View.INVISIBLE
                    }
                    binding.modeButton.alpha = 1.0F * 0.6F
                    binding.lyricButton.alpha = 1.0F * 0.6F
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                Logger.log("positionOffset=$positionOffset" + "_" + "$position")
                // Only while dragging: `position` is the left page of the pair on screen. At
                // position 0 with offset 0.25, alpha is (1 − 0.25) × 0.6 = 0.45, and at offset 1
                // it reaches 0. Once the left page is 1 or higher, the buttons are hidden.
                if (scrollState == ViewPager2.SCROLL_STATE_DRAGGING) {
                    if (position == 0) {
                        binding.modeButton.alpha = (1 - positionOffset) * 0.6F
                        binding.lyricButton.alpha = (1 - positionOffset) * 0.6F
                        binding.modeButton.visibility = View.VISIBLE
                        binding.lyricButton.visibility = View.VISIBLE
                    } else {
                        binding.modeButton.visibility = View.INVISIBLE
                        binding.lyricButton.visibility = View.INVISIBLE
                    }
                }
            }

            // Also fires when a tab is tapped, where no drag occurs, so the buttons end up correct
            // either way.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                Logger.log("position=$position")
                if (position == 0) {
                    binding.modeButton.visibility = View.VISIBLE
                    binding.lyricButton.visibility = View.VISIBLE
                } else {
                    binding.modeButton.visibility = View.INVISIBLE
                    binding.lyricButton.visibility = View.INVISIBLE
                }
                binding.modeButton.alpha = 1.0F * 0.6F
                binding.lyricButton.alpha = 1.0F * 0.6F
            }
        })

        // Builds one tab per adapter page, each with an inflated custom view. TAB_TITLES is
        // indexed by page position, so it needs at least as many entries as the adapter has pages.
        tabMediator = TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
                Logger.log("position=$position")
                tab.tag = position
                val view = LayoutInflater.from(this@NewPlayActivity)
                    .inflate(R.layout.tablayout_play_item, null)

                val textView = view.findViewById<TextView>(R.id.title)
                val ivOpen = view.findViewById<ImageView>(R.id.iv_open)
                val ivClose = view.findViewById<ImageView>(R.id.iv_close)
                textView.text = getString(PlayPagerAdapter.TAB_TITLES[position])
                // Sets the starting colour: white for the selected tab, white_40 otherwise.
                // onTabSelected and onTabUnselected recolour it later.
                textView.setTextColor(ContextCompat.getColor(this@NewPlayActivity, if (tab.isSelected) R.color.white else R.color.white_40))

                // Only the second tab gets this icon. onAccentColorChanged and
                // onLyricVisibilityChanged reach the same view through getTabAt(1).
                if (position == 1) {
                    ivOpen.setImageResource(R.drawable.ic_firework_pack)
                }

                tab.customView = view
            })
        // Must follow the adapter assignment above, because TabLayoutMediator.attach throws when
        // the ViewPager2 has no adapter.
        tabMediator!!.attach()
        AdManager.loadInto(binding.adContainer)
    }

    /**
     * Every action that PlaybackReceiver handles has to be in this filter, or its branch never
     * runs. A new action needs both a filter entry and a `when` branch.
     */
    private fun registerReceivers() {
        playbackReceiver = PlaybackReceiver()
        val filter = IntentFilter()
        filter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateMusicAction())
        filter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getTransformChangeAction())
        filter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getMusicPlayingAction())
        filter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getMusicStopAction())
        filter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getChangeModeAction())
        filter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getFinishAppAction())
        filter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getGoToPlayActivityAction())
        filter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getCreateLyricsWindowAction())
        filter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getPlayStatusRightNowAction())
        filter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateShuffleListAction())
        filter.addAction(ReceiverActions.lyricAction(BaseMusicApplication.getInstance()))
        filter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getReplaceLyricAction())
        registerReceiver(playbackReceiver, filter)
    }

    override fun onControllerConnected(mediaController: MediaControllerCompat) {
    }

    /**
     * Tints the favorite button, the tab indicator, the second tab's icon and the lyric page with
     * the accent colour. If fewer than two tabs exist, the tab icon step is skipped.
     */
    override fun onAccentColorChanged(color: Int) {
        binding.favoriteButton.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        binding.tabLayout.setSelectedTabIndicatorColor(color)
        binding.tabLayout.getTabAt(1)?.customView?.let {
            it.findViewById<ImageView>(R.id.iv_open)
                .setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
        }
        adapter?.getLyricFragment()?.setLightColor(color)
    }

    /**
     * The title marquee scrolls only while the state counts as playing, and the button shows pause
     * while playing and play otherwise.
     */
    override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
        MarqueeHelper.setMarqueeEnabled(
            this,
            binding.titleMarquee,
            MediaPlaybackUtils.isPlayingState(state)
        )
        if (!MediaPlaybackUtils.isPlayingState(state)) {
            binding.playIcon.setImageResource(R.drawable.btn_play)
        } else {
            binding.playIcon.setImageResource(R.drawable.btn_pause)
        }
    }

    override fun initData() {
    }

    /**
     * Maps mode to one of four drawables. Zero and negative values use index 0, and any other
     * value uses index mode − 1. For example, modes 0 and 1 both show the play-list icon, 3 shows
     * random and 4 shows repeat-one.
     */
    fun setPlayModeIcon(mode: Int) {
        Logger.log("initPopPlayMode_mode$mode")
        val imageIds = intArrayOf(
            R.drawable.ic_play_list_play,
            R.drawable.ic_play_list_order,
            R.drawable.ic_play_list_random,
            R.drawable.ic_play_list_one
        )
        if (mode <= 0) {
            binding.modeButton?.let { it.setImageResource(imageIds[0]) }
        } else {
            binding.modeButton?.let { it.setImageResource(imageIds[mode - 1]) }
        }
    }

    fun setPlayingIcon(isPlaying: Boolean) {
        if (!isPlaying) {
            binding.playIcon.setImageResource(R.drawable.btn_play)
        } else {
            binding.playIcon.setImageResource(R.drawable.btn_pause)
        }
    }

    /**
     * super runs first, so its normal result handling is done before ArtworkManager gets the same
     * result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ArtworkManager.handleActivityResult(this, requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        finish()
        // Called after finish so that no enter animation plays and this screen slides down as it
        // leaves.
        overridePendingTransition(0, R.anim.anim_slide_out_down)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.back_button -> {
                onBackPressed()
            }

            // Tablets get a PlaylistDialogFragment and phones a PlaylistFragment, both shown under
            // the tag "PlaylistFragmentDialog". A new one is shown only when the lookup returns
            // null and the activity is neither finishing nor destroyed. show(transaction, tag)
            // adds and commits the transaction itself.
            R.id.list_button -> {
                val fm: FragmentManager = supportFragmentManager
                if (DeviceUtils.isTablet(this)) {
                    var playlistFragment =
                        fm.findFragmentByTag("BottomPlayDialog") as PlaylistDialogFragment?
                    if (playlistFragment == null) {
                        playlistFragment = PlaylistDialogFragment()
                        fm.beginTransaction().run {
                            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            if (!isFinishing && !isDestroyed) {
                                playlistFragment.show(this, "PlaylistFragmentDialog")
                            }
                        }
                    }
                } else {
                    var playlistFragment =
                        fm.findFragmentByTag("PlaylistFragmentDialog") as PlaylistFragment?
                    if (playlistFragment == null) {
                        playlistFragment = PlaylistFragment()
                        fm.beginTransaction().run {
                            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            if (!isFinishing && !isDestroyed) {
                                playlistFragment.show(this, "PlaylistFragmentDialog")
                            }
                        }
                    }
                }
            }

            R.id.more_button -> {
                // Does nothing when settings is null. Otherwise it opens the dialog only if none
                // exists under its tag and passes it the current song after show().
                val current = settings
                current ?: return
                val fragment =
                    supportFragmentManager.findFragmentByTag("ListPlayMoreDialog") as ListPlayMoreDialog?
                if (fragment == null) {
                    val listPlayMoreDialog = ListPlayMoreDialog()
                    supportFragmentManager.beginTransaction().run {
                        setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        listPlayMoreDialog.show(this, "ListPlayMoreDialog")
                        listPlayMoreDialog.setCurrentSong(current.getCurrentSong())
                    }
                }
            }

            R.id.previous_button -> {
                MediaPlaybackUtils.previous(this)
            }

            R.id.play_button -> {
                // The icon is set from the state before the toggle broadcast is sent. Later
                // onPlaybackStateChanged calls or play-status broadcasts set it again.
                if (!MediaPlaybackUtils.isPlayingNow(this)) {
                    binding.playIcon.setImageResource(R.drawable.btn_play)
                } else {
                    binding.playIcon.setImageResource(R.drawable.btn_pause)
                }
                val playpause: Intent =
                    IntentUtils.createActionIntent(this, ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getTogglePlayAction())
                sendBroadcast(playpause)
            }

            R.id.next_button -> {
                MediaPlaybackUtils.next(this)
            }

            R.id.mode_button -> {
                // The change-mode action is also in this activity's own filter, so when it comes
                // back the receiver redraws the mode icon from settings.playMode.
                val modeChange: Intent =
                    IntentUtils.createActionIntent(this, ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getChangeModeAction())
                sendBroadcast(modeChange)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        settings = BaseMusicApplication.getInstance()
        binding = ActivityNewPlayBinding.inflate(layoutInflater)
        // Passes the negation of the light-theme check as the dark-icons flag.
        StatusBarUtils.setStatusBarIconsDark(this, !ThemeChecker.isLightTheme(this))
        setContentView(binding.root)
        // Content is set before this check, and without permission the activity finishes without
        // creating the pager or the controller.
        if (!CommonUtils.hasPermission(this)) {
            finish()
        } else {
            setupViews()
            playbackController = EqualizerSyncController(this, this, this)
        }
    }

    /**
     * The ad is always removed. The receiver is unregistered only if setupViews got far enough to
     * register it.
     */
    override fun onDestroy() {
        super.onDestroy()
        AdManager.removeAd(binding.adContainer)
        if (playbackReceiver != null) {
            unregisterReceiver(playbackReceiver)
        }
    }

    /**
     * Paired with the disconnect in onStop, so controller callbacks arrive only while the activity
     * is started.
     */
    override fun onStart() {
        super.onStart()
        playbackController?.connect()
    }

    override fun onStop() {
        super.onStop()
        playbackController?.disconnect()
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    /**
     * The colour is chosen from tab.isSelected at the moment of the callback. onTabUnselected uses
     * the same expression.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab ?: return
        tab.customView?.findViewById<TextView>(R.id.title)?.let {
            it.setTextColor(ContextCompat.getColor(this, if (tab.isSelected) R.color.white else R.color.white_40))
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab ?: return
        tab.customView?.findViewById<TextView>(R.id.title)?.let {
            it.setTextColor(ContextCompat.getColor(this, if (tab.isSelected) R.color.white else R.color.white_40))
        }
    }

    /**
     * With the code as written, both iv_open and iv_close follow isShow: both are visible when it
     * is true and gone when it is false. The lyric page's placeholder gets the same flag.
     */
    override fun onLyricVisibilityChanged(isShow: Boolean) {
        Logger.log("isShow=$isShow")
        binding.tabLayout.getTabAt(1)?.customView?.let {
            val ivOpen = it.findViewById<ImageView>(R.id.iv_open)
            val ivClose = it.findViewById<ImageView>(R.id.iv_close)
            ivOpen.visibility = if (isShow) View.VISIBLE else View.GONE
            ivClose.visibility = if (!isShow) View.GONE else View.VISIBLE
        }
        adapter?.getLyricFragment()?.setPlaceholderVisible(isShow)
    }

    override fun onSessionDestroyed() {
    }

    override fun onMetadataChanged(metadata: MediaMetadataCompat) {
        // Glide.with throws for a destroyed activity, so a late metadata update must return here
        // before loading.
        if (isFinishing || isDestroyed) return
        val desc = metadata.description
        if (MediaPlaybackUtils.hasArtwork(metadata)) {
            // Blur with radius 6 and sampling 4 from the wasabeef transformations library is
            // applied to the artwork, which is decoded at 50×50 first.
            val options = RequestOptions.bitmapTransform(BlurTransformation(6, 4))
            Glide.with(this).asBitmap().load(desc.iconUri)
                .override(50, 50)
                .error(R.drawable.image_album_empty)
                .placeholder(R.drawable.image_album_empty)
                .apply(options)
                .into(object : CustomTarget<Bitmap?>() {
                    // On failure, the result matches the no-artwork branch below: a
                    // theme-dependent empty image and a hidden mask.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        val lightTheme = ThemeChecker.isLightTheme(this@NewPlayActivity)
                        if (lightTheme) {
                            binding.coverImage.setImageResource(R.drawable.image_album_empty)
                        } else {
                            binding.coverImage.setImageResource(R.drawable.play_album_empty)
                        }
                        binding.coverMask.visibility = View.INVISIBLE
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap?>?
                    ) {
                        binding.coverImage.setImageBitmap(resource)
                        // The mask is shown only over a loaded bitmap and never over the
                        // placeholder images.
                        binding.coverMask.visibility = View.VISIBLE
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        } else {
            // No artwork: a light theme gets image_album_empty and a dark one play_album_empty,
            // and the mask is hidden.
            val lightTheme = ThemeChecker.isLightTheme(this@NewPlayActivity)
            if (lightTheme) {
                binding.coverImage.setImageResource(R.drawable.image_album_empty)
            } else {
                binding.coverImage.setImageResource(R.drawable.play_album_empty)
            }
            binding.coverMask.visibility = View.INVISIBLE
        }
    }

    override fun onMetadataLoaded(metadata: MediaMetadataCompat) {
    }

    override fun onConnectionLost() {
    }

    companion object
}

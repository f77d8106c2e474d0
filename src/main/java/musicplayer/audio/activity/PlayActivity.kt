/*
 * Drives the full-screen player screen. It inflates the layout, builds a pager with icon-only tabs
 * that opens on a page chosen by an intent extra, and wires transport buttons that mostly act by
 * sending app broadcasts instead of calling the player directly. State comes back three ways: a
 * registered BroadcastReceiver refreshes the controls, mode icon and favorite state;
 * EqualizerSyncController callbacks deliver playback state, metadata and the seek bar's media
 * controller; and a main-thread handler reposts a one-second runnable while music plays.
 * deleteCurrentSong edits the song lists held by BaseMusicApplication in place, and onDestroy
 * undoes the receiver, ad and handler work that setupViews started.
 */
package musicplayer.audio.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.fenvaro.musiclib.activity.MusicLibraryActivity
import com.fenvaro.musiclib.service.MusicService
import com.fenvaro.musiclib.view.MediaSeekBar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import net.fenvaro.android.xmlparser.GiftCallback
import net.fenvaro.android.xmlparser.GiftItem
import net.fenvaro.android.xmlparser.RateHelper

import musicplayer.audio.R
import model.Song2

import app.display.ActionNames
import app.display.DeleteHelper
import app.display.MusicEditor
import app.display.DpConverter
import app.display.AudioRepository
import app.display.IntentUtils
import app.display.CommonUtils
import app.playback2.EqualizerSyncController
import app.playback2.MediaPlaybackUtils
import app.ids.MarqueeHelper
import app.binding.PlayerDrawerBinding
import app.pager.PlayPagerAdapter
import app.res.dimens.BaseMusicApplication
import app.display.AdManager
import app.data.PrefsUtil
import app.animation.view.LegacyPagerTransformer
import jp.wasabeef.glide.transformations.BlurTransformation
import logging.Logger
import app.display.DrawableUtils
import app.display.SafeClickListener
import artwork.ArtworkManager
import equalizer.EqualizerLauncher
import app.home.HomeMoreFragmentDialog
import app.home.PlaylistFragment
import app.music.delete.MusicDeleteKit
import java.lang.ref.WeakReference
import java.lang.reflect.Field

/**
 * One instance serves as click handler, seek bar callback, tab listener and equalizer/controller
 * callback; the overrides near the end of the class are those hooks.
 */
class PlayActivity : MusicLibraryActivity(), GiftCallback, EqualizerSyncController.ReadyCallback,
  EqualizerSyncController.ControllerCallback, MediaSeekBar.Callback, TabLayout.OnTabSelectedListener,
  View.OnClickListener {

    /**
     * Set at the start of onCreate before any other method touches views; every method below
     * assumes it is initialized.
     */
    private lateinit var binding: PlayerDrawerBinding

    private val tag = "PlayActivity"
    private val defaultSize = 12
    private var pagerAdapter: PlayPagerAdapter? = null
    private var musicManager: BaseMusicApplication? = null
    /**
     * Non-null only after setupViews registers it, which is why onDestroy checks it before
     * unregistering.
     */
    private var receiver: PlaybackReceiver? = null
    private var progressUpdater: ProgressUpdater? = null
    /**
     * Main-thread handler that schedules progressUpdater; onDestroy sets it to null, which also
     * stops the updater from rescheduling itself.
     */
    private var handler: PlayHandler? = null
    /**
     * Pager page to open, 0 by default; readStartPage sets it before setupViews reads it for the
     * pager position and for which tab icon gets the highlight tint.
     */
    private var startPage = 0
    /**
     * Created only when ads are not removed, so it may stay null; it is passed to
     * AdManager.removeAd on destroy either way.
     */
    private var adLayout: LinearLayout? = null

    private val fragments = mutableListOf<Fragment>()

    companion object {
        // Icon per tab position; setupViews indexes it with the tab index, so it needs an entry
        // for every tab.
        private val tabIcons = intArrayOf(
          R.drawable.ic_control_5,
          R.drawable.ic_control_13,
          R.drawable.ic_control_20,
          R.drawable.ic_control_19
        )
    }

    /**
     * Created at the end of onCreate; onStart connects it and onStop disconnects it, so its
     * callbacks arrive only while the activity is started.
     */
    private var helper: EqualizerSyncController? = null

    /**
     * Maps the home_show_pager extra to a page: home_play gives 0 and home_equalizer gives 1,
     * while any other value, a missing extra or no extras leaves startPage unchanged.
     */
    private fun readStartPage() {
        val bundle = intent.extras
        bundle?.let {
            val showPager = it.getString("home_show_pager")

            if (!TextUtils.isEmpty(showPager)) {
                if (showPager == "home_play") {
                    startPage = 0
                } else if (showPager == "home_equalizer") {
                    startPage = 1
                }
            }
        }
    }

    /**
     * Builds the pager, tabs, receiver, ad slot and seek bar styling; runs from onCreate when
     * permission is held, or from the permission result for request code 1.
     */
    private fun setupViews() {
        binding.tabLayout.addOnTabSelectedListener(this@PlayActivity)

        pagerAdapter = PlayPagerAdapter(this)
        binding.viewPager.apply {
            adapter = pagerAdapter
            // Keeps up to four pages on each side of the current one alive, so switching tabs does
            // not recreate them.
            offscreenPageLimit = 4
            currentItem = startPage
        }
        // The empty configure lambda leaves tab text and icons unset; the loop further down gives
        // each tab its icon after attaching.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ -> }.attach()

        musicManager = BaseMusicApplication.getInstance()
        // Both hold the activity only through a WeakReference, so pending posts do not keep a
        // finished activity reachable.
        handler = PlayHandler(this)
        progressUpdater = ProgressUpdater(this)

        musicManager?.let {
            binding.viewPager.setPageTransformer(LegacyPagerTransformer(it.volumeLevel))
        }

        // Registered before the first refreshPlayback so later broadcasts keep the controls
        // current after this initial pass.
        registerPlaybackReceiver()
        refreshPlayback(true)

        if (!AdManager.isLoaded()) {
            AdManager.init(this)
        }

        // The stored remove_ads flag defaults to false, so the ad container is added unless the
        // flag was set to true.
        PrefsUtil.getPreference(this, "remove_ads", false).let {
            if (!(it as Boolean)) {
                adLayout = LinearLayout(this)
                adLayout?.let { ly ->
                    binding.adContainer.addView(ly)
                    AdManager.loadInto(ly)
                }
            }
        }

        afterSetup()

        // For each tab: hide the label, set its icon from tabIcons, tint the icon with the
        // application's lyricOffset value if it is the start page and white otherwise, then make
        // the icon view 48 dp square. With startPage 1, tab 1 gets the lyricOffset tint and every
        // other tab white; onTabSelected and onTabUnselected keep the same rule as the user
        // switches tabs.
        for (i in 0 until binding.tabLayout.tabCount) {
            binding.tabLayout.getTabAt(i)?.setTabLabelVisibility(TabLayout.TAB_LABEL_VISIBILITY_UNLABELED)?.setIcon(
              tabIcons[i]
            )?.let { tabLayout ->
                tabLayout.icon?.apply {
                    if (startPage == i) {
                        BaseMusicApplication.getInstance().lyricOffset
                    } else {
                        resources.getColor(android.R.color.white)
                    }.let { color -> setColorFilter(color, PorterDuff.Mode.SRC_IN) }
                }

            }
            // Resizes the tab view's first child through its LinearLayout params; a null at any
            // step in the chain skips the resize.
            val linearLayout = binding.tabLayout.getTabAt(i)?.view?.getChildAt(0)?.layoutParams as LinearLayout.LayoutParams?
            linearLayout?.apply {
                width = DpConverter.dpToPx(this@PlayActivity, 48)
                height = DpConverter.dpToPx(this@PlayActivity, 48)
            }
            binding.tabLayout.getTabAt(i)?.view?.getChildAt(0)?.layoutParams = linearLayout
        }

        // The thumb uses the application's fadeDuration as the drawable resource id, and layer 1
        // of the progress drawable is recolored with the lyricOffset value.
        binding.seekBar.setThumb(
          ContextCompat.getDrawable(
            binding.seekBar.context,
            BaseMusicApplication.getInstance().fadeDuration
          )
        )
        (binding.seekBar.progressDrawable as LayerDrawable).getDrawable(1).setColorFilter(
          BaseMusicApplication.getInstance().lyricOffset, PorterDuff.Mode.SRC
        )
        // Redraws the bar so the new thumb and recolored layer show at once.
        binding.seekBar.invalidate()

        // Runs last, after the tabs have views, because it restyles those views through the tab
        // strip.
        styleTabs(binding.tabLayout)
    }

    private fun afterSetup() {
    }

    /**
     * Checks the favorite button when AudioRepository stores the current song as a favorite; with
     * no manager or no song it clears the check, and without permission it returns, leaving the
     * check as it was.
     */
    private fun updateFavoriteCheck() {
        if (musicManager != null && musicManager?.getCurrentSong() != null) {
            if (!CommonUtils.hasPermission(this)) return

            binding.favoriteButton.isChecked =
              AudioRepository.isFavorite(this, musicManager?.getCurrentSong()!!.getId())
        } else {
            binding.favoriteButton.isChecked = false
        }
    }

    /**
     * Maps a play mode to one of four icons: a mode of 0 or below uses the first, otherwise mode n
     * uses entry n-1, so modes 0 and 1 share the first icon and mode 4 picks the last.
     */
    private fun updatePlayModeIcon(mode: Int) {
        val modeResources = intArrayOf(
          R.drawable.ic_control_14,
          R.drawable.ic_control_15,
          R.drawable.ic_control_16,
          R.drawable.ic_control_1
        )

        Logger.debug("initPopPlayMode_mode$mode")
        if (mode <= 0) {
            binding.playModeButton.setImageResource(modeResources[0])
        } else {
            binding.playModeButton.setImageResource(modeResources[mode - 1])
        }
    }

    /**
     * Listens for nine app actions, each name fetched from ActionNames; PlaybackReceiver compares
     * incoming actions against the same names.
     */
    private fun registerPlaybackReceiver() {
        receiver = PlaybackReceiver()
        val intentFilter = IntentFilter().apply {
            addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateMusicAction())
            addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getTransformChangeAction())
            addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getMusicPlayingAction())
            addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateShuffleListAction())
            addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getChangeModeAction())
            addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getFinishAppAction())
            addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getRefreshFavoriteAction())
            addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateListViewAction())
            addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getPlayStatusRightNowAction())
        }
        registerReceiver(receiver, intentFilter)
    }

    /**
     * Shows the controls and starts or stops the one-second progress loop to match the playing
     * state, or hides the controls when no song is current. onResume passes false, so resuming
     * does not query the favorite store again.
     */
    private fun refreshPlayback(showFavorite: Boolean) {
        if (musicManager == null) {
            musicManager = BaseMusicApplication.getInstance()
        }
        // getInstance may still yield null, so this returns before anything below dereferences the
        // manager.
        if (musicManager == null) {
            return
        }
        updatePlayModeIcon(musicManager!!.playMode)

        musicManager?.getCurrentSong().let { currentSong ->
            if (musicManager != null && currentSong != null) {
                binding.controlsLayout.visibility = View.VISIBLE
                progressUpdater?.let {
                    if (MediaPlaybackUtils.isPlaying(this@PlayActivity)) {
                        if (handler != null) {
                            // Removing before posting keeps a single pending copy of the runnable
                            // however often this method runs.
                            handler?.removeCallbacks(it)
                            handler?.postDelayed(it, 1000)
                        }
                    } else {
                        handler?.removeCallbacks(it)
                    }
                }
                if (showFavorite) {
                    updateFavoriteCheck()
                }
            } else {
                binding.controlsLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Transport buttons go to onClick directly; back, more, playlist, equalizer and gift views go
     * through ClickListener. Runs before the permission check in onCreate, so buttons are wired
     * even when the activity then finishes.
     */
    private fun bindListeners() {
        binding.backButton.setImageDrawable(
          DrawableUtils.tint(
            this,
            R.drawable.ic_return,
            resources.getColor(android.R.color.white)
          )
        )
        clickListener = ClickListener()
        binding.favoriteButton.setOnClickListener(this)
        binding.moreButton.setOnClickListener(clickListener)
        binding.backButton.setOnClickListener(clickListener)
        binding.playModeButton.setOnClickListener(this)
        binding.previousButton.setOnClickListener(this)
        binding.playPauseButton.setOnClickListener(this)
        binding.nextButton.setOnClickListener(this)
        binding.playlistButton.setOnClickListener(clickListener)
        binding.equalizerLabel.setOnClickListener(clickListener)
        binding.equalizerButton.setOnClickListener(clickListener)
        binding.giftSwitchView.setOnClickListener(clickListener)
        binding.seekBar.setCallBack(this)
    }

    // Reaches TabLayout's private indicator strip by reflection to set each tab's background.
    private fun styleTabs(tabLayout: TabLayout?) {
        tabLayout?.let {
            try {
                val clazz: Class<*> = it.javaClass
                val fieldSlidingTabStrip: Field
                try {
                    // If TabLayout has no field by this name, styling is skipped entirely.
                    fieldSlidingTabStrip = clazz.getDeclaredField("slidingTabIndicator")
                } catch (e: NoSuchFieldException) {
                    e.printStackTrace()
                    return
                }
                fieldSlidingTabStrip.isAccessible = true
                var mTabStrip: LinearLayout? = null
                try {
                    mTabStrip = fieldSlidingTabStrip[it] as LinearLayout
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }
                // Each strip child is cast to LinearLayout and its first child to ImageView; a
                // layout that does not match throws, and the outer catch ends the styling without
                // effect.
                if (mTabStrip == null) return
                for (i in 0 until mTabStrip.childCount) {
                    val child = mTabStrip.getChildAt(i)
                    val linearLayout = child as LinearLayout
                    val imageView = linearLayout.getChildAt(0) as ImageView
                    imageView.setBackgroundResource(R.drawable.ic_control_18)
                    linearLayout.invalidate()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Dispatches single taps by view id; double and multi taps do nothing.
     */
    private inner class ClickListener : SafeClickListener() {
        override fun onSingleClick(view: View) {
            when (view.id) {
                R.id.add_list -> {
                    val dialog = PlaylistFragment()
                    val transaction = supportFragmentManager
                      .beginTransaction()
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    // The dialog is shown only while the activity is neither finishing nor
                    // destroyed, since a fragment transaction needs a live host.
                    if (!isFinishing && !isDestroyed) {
                        dialog.show(transaction, "PlaylistFragmentDialog")
                    }
                }
                R.id.ic_back -> {
                    finish()
                    overridePendingTransition(
                      R.anim.activity_close_enter,
                      R.anim.activity_close_exit
                    )
                }

                // An IllegalStateException from showing the dialog is swallowed, so the tap simply
                // does nothing.
                R.id.btn_more -> try {
                    showMoreDialog()
                } catch (e: IllegalStateException) {
                }

                R.id.group_equalizer -> {
                    EqualizerLauncher.start(this@PlayActivity, false)
                    overridePendingTransition(R.anim.activity_open_in, R.anim.activity_close_enter)
                }

                else -> {}
            }
        }

        override fun onDoubleClick(view: View) {}

        override fun onMultiClick(view: View) {}
    }

    private var clickListener: ClickListener? = null

    private fun showMoreDialog() {
        val dialog = HomeMoreFragmentDialog()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        // The callback handed to setDismissCallback runs deleteCurrentSong.
        dialog.setDismissCallback { deleteCurrentSong() }
        if (!isFinishing && !isDestroyed) {
            dialog.show(transaction, "HomeMoreFragmentDialog")
        }
    }

    /**
     * Compares the action with each ActionNames entry in turn and runs the first match; the
     * registered shuffle-list and list-view update actions have no branch and are ignored.
     */
    inner class PlaybackReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action

            action?.let {
                if (it == ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateMusicAction()) {
                    refreshPlayback(true)
                } else if (it == ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getTransformChangeAction()) {
                    // Restarts the activity with its own launch intent, so readStartPage sees the
                    // same extras again.
                    val restartIntent = this@PlayActivity.intent
                    this@PlayActivity.finish()
                    startActivity(restartIntent)
                } else if (it == ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getMusicPlayingAction()) {
                    refreshPlayback(true)
                } else if (it == ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getChangeModeAction()) {
                    if (musicManager != null) {
                        updatePlayModeIcon(musicManager!!.playMode)
                    }
                } else if (it == ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getFinishAppAction()) {
                    finish()
                } else if (it == ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getRefreshFavoriteAction()) {
                    updateFavoriteCheck()
                } else if (it == ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getPlayStatusRightNowAction()) {
                    // When isPlayingFake is true, the button shows the same icon that
                    // onPlaybackStateChanged uses for a playing state; otherwise it shows the play
                    // icon.
                    val isPlayingFake =
                      intent.getBooleanExtra("isPlayingFake", false)
                    if (isPlayingFake) {
                        binding.playPauseButton.setImageResource(
                          BaseMusicApplication.getInstance().startPageIcon()
                        )
                    } else {
                        binding.playPauseButton.setImageResource(BaseMusicApplication.getInstance().playIcon())
                    }
                }
            }
        }
    }

    /**
     * Main-looper handler holding the activity weakly; here it serves only as the scheduler for
     * ProgressUpdater, since handleMessage acts on no message codes.
     */
    private class PlayHandler(activity: PlayActivity) : Handler(Looper.getMainLooper()) {
        private val activityRef = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            activityRef.get()?.let {
                when (msg.what) {
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Each run reposts itself one second later through the activity's handler, forming the loop
     * that refreshPlayback starts and stops; the loop ends once the activity is collected or its
     * handler is null.
     */
    private class ProgressUpdater(activity: PlayActivity) : Runnable {
        private val activityRef = WeakReference(activity)

        override fun run() {
            val activity = activityRef.get()
            activity?.let {
                try {
                    if (it.handler != null) {
                        it.progressUpdater?.let { runnable ->
                            it.handler?.removeCallbacks(runnable)
                            it.handler?.postDelayed(runnable, 1000)
                        }
                    }
                } catch (_: Exception) {
                }
            }
        }
    }

    /**
     * Deletes the current song through DeleteHelper and, on completion, removes it from the
     * in-memory lists while keeping playback indexes aligned. With no current song or an empty
     * music list it only shows a toast.
     */
    private fun deleteCurrentSong() {
        val currentSong = BaseMusicApplication.getInstance().getCurrentSong()
      if (currentSong == null) {
        Toast.makeText(
          BaseMusicApplication.getInstance(),
          BaseMusicApplication.getInstance().getString(R.string.delete_current_no_song),
          Toast.LENGTH_SHORT
        ).show()
        return
      }
      val songs = musicManager
      if (songs != null && songs.musicList.size > 0) {
        DeleteHelper.deleteSong(this, currentSong.getId(), object :
          MusicDeleteKit.DeleteListener {
          override fun onProgress(progress: Int, total: Int, songId: Long) {
          }

          override fun onFailed() {
            Toast.makeText(
              BaseMusicApplication.getInstance(),
              BaseMusicApplication.getInstance().getString(R.string.delete_failed_next),
              Toast.LENGTH_SHORT
            ).show()
          }

          override fun onComplete(list: List<Long>) {
            val manager = musicManager ?: return
            Logger.info("onSuccess")
            manager.musicList?.let { songList ->
              for (i in songList.indices.reversed()) {
                if (currentSong.getId() == songList[i].getId()) {
                  songList.removeAt(i)
                  if (i < manager.currentIndex) {
                    manager.currentIndex--
                    MusicService.getInstance()?.let { service -> service.mLastPosition-- }
                  }
                }
              }
            }
            manager.playlistManager?.run {
              // Scans the playlist manager from the end and removes only the first match found
              // there, then stops.
              for (i in size2() - 1 downTo 0) {
                if (currentSong.getId() == (getList()[i] as Song2).getId()) {
                  removeAt(i)
                  break
                }
              }
            }
            // The shuffle list is rebuilt as a plain copy of the updated music list, so any
            // earlier shuffled order is lost.
            manager.shuffledList?.clear()
            manager.shuffledList?.addAll(manager.musicList)
            // Sends toggle-play and then update-playlist so receivers of those actions react to
            // the removal.
            BaseMusicApplication.getInstance().sendBroadcast(
              IntentUtils.createActionIntent(
                BaseMusicApplication.getInstance(),
                ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getTogglePlayAction()
              )
            )
            BaseMusicApplication.getInstance().sendBroadcast(
              IntentUtils.createActionIntent(
                BaseMusicApplication.getInstance(),
                ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdatePlaylistAction()
              )
            )
            Toast.makeText(
              BaseMusicApplication.getInstance(),
              BaseMusicApplication.getInstance().getString(R.string.delete_success_one_song) + currentSong.title,
              Toast.LENGTH_SHORT
            ).show()
            // The song is also dropped from MusicEditor and from stored playlists via
            // AudioRepository, after the in-memory lists are updated.
            MusicEditor.remove(currentSong.getId())
            AudioRepository.removeMusicFromPlaylists(BaseMusicApplication.getInstance(), listOf(currentSong.getId()))
          }
        })
      } else {
        Toast.makeText(
          BaseMusicApplication.getInstance(),
          BaseMusicApplication.getInstance().getString(R.string.delete_current_no_song),
          Toast.LENGTH_SHORT
        ).show()
      }
    }

    /**
     * Order matters: the binding must exist before listeners are bound, and readStartPage must run
     * before setupViews reads startPage. Without permission the activity finishes, yet helper is
     * still created below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PlayerDrawerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        bindListeners()
        readStartPage()
        if (CommonUtils.hasPermission(this@PlayActivity)) {
            setupViews()
        } else finish()

        helper = EqualizerSyncController(this, this, this)
    }

    /**
     * Marquee scrolling and the play/pause icon both follow whether the state counts as playing:
     * startPageIcon while playing, playIcon otherwise.
     */
    override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
        MarqueeHelper.updateMarquee(
          this@PlayActivity,
          binding.marqueeView,
          MediaPlaybackUtils.isPlayingState(state)
        )
        if (MediaPlaybackUtils.isPlayingState(state)) {
            binding.playPauseButton.setImageResource(BaseMusicApplication.getInstance().startPageIcon())
        } else {
            binding.playPauseButton.setImageResource(BaseMusicApplication.getInstance().playIcon())
        }
    }

    override fun onGiftsLoaded(arrayList: ArrayList<GiftItem>): Boolean {
        // Reveals the gift switch once gifts have loaded and lets RateHelper set it up.
        binding.giftSwitchView.visibility = View.VISIBLE
        RateHelper.showGiftSwitch(this, binding.giftSwitchView)
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes every result on to ArtworkManager after the base handling.
        ArtworkManager.onActivityResult(this, requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        finish()
        overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit)
    }

    /**
     * Handles the transport buttons; most branches send a broadcast or call MediaPlaybackUtils
     * instead of changing playback here.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // Sets the icon for the state the toggle will produce: when not playing it shows
            // startPageIcon, the icon used while playing, and when playing it shows playIcon; then
            // the toggle broadcast is sent.
            R.id.ic_shuffle -> {
              if (!MediaPlaybackUtils.isPlaying(this)) {
                binding.playPauseButton.setImageResource(BaseMusicApplication.getInstance()
                  .startPageIcon())
              } else {
                binding.playPauseButton.setImageResource(BaseMusicApplication.getInstance().playIcon())
              }
              sendBroadcast(
                IntentUtils.createActionIntent(
                  this,
                  ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getTogglePlayAction()
                )
              )
            }

            R.id.ic_pre -> MediaPlaybackUtils.skipToPrevious(this)

            R.id.ic_next -> MediaPlaybackUtils.skipToNext(this)

            R.id.ic_play_mode -> sendBroadcast(
              IntentUtils.createActionIntent(
                this,
                ActionNames.getOrCreate(BaseMusicApplication.getInstance())
                  .getChangeModeAction()
              )
            )
            R.id.ic_favorite -> {
              val currentSong = BaseMusicApplication.getInstance().getCurrentSong()
              if (currentSong != null) {
                // For a song whose sourceType is 7 the check is cleared here, and the
                // change-favorite broadcast is still sent.
                if (currentSong.sourceType == 7) {
                  binding.favoriteButton.isChecked = false
                }
                sendBroadcast(
                  IntentUtils.createActionIntent(
                    this,
                    ActionNames.getOrCreate(BaseMusicApplication.getInstance())
                      .getChangeFavoriteAction()
                  )
                )
              } else {
                binding.favoriteButton.isChecked = false
              }
            }
            else -> {}
        }
    }

    /**
     * Releases what setupViews acquired. removeCallbacksAndMessages(null) drops the pending
     * progress runnable, and nulling handler stops ProgressUpdater from posting again.
     */
    override fun onDestroy() {
      super.onDestroy()
        AdManager.removeAd(adLayout)
        if (null != binding.adContainer) {
            binding.adContainer.removeAllViews()
        }
      if (null != binding.giftSwitchView) {
        binding.giftSwitchView.release()
      }
      if (null != receiver) {
        unregisterReceiver(receiver)
      }

      handler?.apply {
        removeCallbacksAndMessages(null)
        handler = null
      }
    }

    override fun onRequestPermissionsResult(
      requestCode: Int,
      permissions: Array<out String>,
      grantResults: IntArray
    ) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults)
      // For request 1, the loop counts granted results up and denied ones down, while isPermission
      // keeps only the last result. Setup runs when the last permission was granted and grants are
      // at least as many as denials: granted, denied, granted gives e = 1 and true, so it runs;
      // granted, denied gives e = 0 but false, so it does not.
      when (requestCode) {
        1 -> {
          var e = 0
          var isPermission = false
          for (i in permissions.indices) {
            // A grantResults entry of 0 is PackageManager.PERMISSION_GRANTED.
            isPermission = if (grantResults[i] == 0) {
              e++
              true
            } else {
              e--
              false
            }
          }
          if (isPermission && e >= 0) {
            setupViews()
            PrefsUtil.putPreference(this, "key_first_init", true)
          }
        }
        // Request code 66538 only broadcasts the permission-succeed action, without reading
        // grantResults.
        66538 -> sendBroadcast(
          IntentUtils.createActionIntent(
            this,
            ActionNames.getOrCreate(BaseMusicApplication.getInstance())
              .getApplePermissionSucceedAction()
          )
        )
        else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
      }
    }

    override fun onResume() {
        super.onResume()
        // Passes false so only the controls and the progress loop are refreshed on resume.
        refreshPlayback(false)
    }

    override fun onStart() {
        super.onStart()
        if (null != helper) {
            helper!!.connect()
        }
    }

    /**
     * After stop the seek bar has no controller; it gets one again only through
     * onMediaControllerChanged.
     */
    override fun onStop() {
        super.onStop()
        binding.seekBar.disconnectController()
        helper?.disconnect()
    }

    override fun onMetadataChanged(metadata: MediaMetadataCompat) {
        // Skipped once the activity is finishing or destroyed, so no views or Glide loads target a
        // dead activity.
        if (!isFinishing && !isDestroyed) {
            val description = metadata.description
            binding.titleText.text = description.title
            binding.artistText.text = description.subtitle
            if (MediaPlaybackUtils.hasArtwork(metadata)) {
                // With artwork, the icon URI is loaded as a 50 by 50 bitmap, blurred with radius 6
                // and sampling 4, and set as the background; a failed load shows the placeholder.
                val options = RequestOptions.bitmapTransform(BlurTransformation(6, 4))
                Glide.with(this).asBitmap().load(description.iconUri).override(50, 50)
                  .error(R.drawable.ic_placeholder).placeholder(R.drawable.ic_placeholder)
                  .apply(options).into(object : CustomTarget<Bitmap>() {
                  override fun onResourceReady(
                    bitmap: Bitmap,
                    transition: Transition<in Bitmap>?
                  ) {
                    binding.backgroundImage?.setImageBitmap(bitmap)
                  }

                  override fun onLoadCleared(drawable: Drawable?) {
                  }

                  override fun onLoadFailed(drawable: Drawable?) {
                    binding.backgroundImage?.setImageResource(R.drawable.ic_placeholder)
                  }
                })
            } else {
                // Without artwork, the stored theme_mode_position (default 0) decides the
                // background: values 0 and 1 use the placeholder, any other value the
                // application's cover resource.
                val themeMode =
                  PrefsUtil.getPreference(this, "theme_mode_position", 0) as Int
                val defaultCover =
                  BaseMusicApplication.getInstance().getCoverResource(this)

                val coverResource =
                  if (themeMode == 0 || themeMode == 1) R.drawable.ic_placeholder else defaultCover
                Glide.with(this).load(coverResource).override(200, 250)
                  .error(R.drawable.ic_placeholder)
                  .placeholder(R.drawable.ic_placeholder).into(binding.backgroundImage)
            }
        }
    }

    override fun onTrackChanged(mediaMetadataCompat: MediaMetadataCompat?) {
    }

    override fun onMediaControllerChanged(mediaController: MediaControllerCompat) {
        binding.seekBar.setMediaController(mediaController)
    }

    override fun onSessionDestroyed() {
    }

    override fun applyTheme() {
    }

    override fun onDisconnected() {
    }

    override fun onProgressTimeChanged(mediaSeekBar: MediaSeekBar, progressTime: String) {
        // MediaSeekBar reports already formatted time strings, which are shown as they are.
        binding.progressTimeText.text = progressTime
    }

    override fun onMaxTimeChanged(mediaSeekBar: MediaSeekBar, maxTime: String) {
      binding.durationText.text = maxTime
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
      // An unselected tab returns to white, matching the initial tint in setupViews.
      tab.icon?.setColorFilter(resources.getColor(android.R.color.white), PorterDuff.Mode.SRC_IN)
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
      // The selected tab takes the lyricOffset color, the same tint setupViews gives the start
      // page.
      tab.icon?.setColorFilter(
        BaseMusicApplication.getInstance().lyricOffset,
        PorterDuff.Mode.SRC_IN
      )
    }
}

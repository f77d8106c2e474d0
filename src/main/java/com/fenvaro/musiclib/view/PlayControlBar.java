/*
 * A bottom playback bar that inflates its own layout, shows the current song in a swipeable
 * MotionLayout and sends a toggle-play broadcast on taps. It reads playback state from the
 * application singleton (current song, shuffledList, musicList, playlistManager, playMode,
 * currentIndex) and keeps its own copy of the shuffled list in playlist. A completed swipe
 * schedules autoSwitchTask 200 ms later, which steps currentIndex with wrap-around, rebinds the
 * views, sets the queue and broadcasts toggle play. A receiver registered on attach refreshes the
 * list and index on app broadcasts. setMediaController hooks up the seek bar and runs the first
 * full refresh.
 */
package com.fenvaro.musiclib.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.MediaControllerCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenvaro.musiclib.service.MusicService;

import app.display.ActionNames;
import app.display.DeviceUtils;
import app.display.DrawableUtils;
import app.display.IntentUtils;
import app.display.PlayBarBinder;
import display.PlayQueueUtils;
import app.home.PlaylistFragment;
import app.playback2.MediaPlaybackUtils;
import app.res.dimens.AnimResources;
import app.res.dimens.BaseMusicApplication;
import app.res.dimens.DrawableIds;
import app.res.dimens.LayoutIds;
import app.res.dimens.ResColor;
import app.res.dimens.ResourceIdsA;
import app.res.dimens.StringIds;
import logging.Logger;
import model.Song2;
import permission.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

public class PlayControlBar extends LinearLayoutCompat implements View.OnClickListener, MotionLayout.TransitionListener, View.OnTouchListener {
    /**
     * Resolved in initView from the context or its base context. It is used for inflating,
     * receiver registration, broadcasts, dialogs and launching the player screen.
     */
    private Activity activity;
    private View rootView;
    private LinearLayout playToggleLayout;
    private MusicActionReceiver receiver;
    private MotionLayout motionLayout;
    private TextView nameView, artistView, albumView;
    /**
     * startId is set in onTransitionStarted and endId in onTransitionCompleted. autoSwitchTask
     * compares them to tell whether the layout ended in a different state than it started.
     */
    private int startId;
    private int endId;
    /**
     * Index into playlist of the song being shown. It is -1 when playlist is empty on the
     * non-playMode-4 path of refreshCurrentIndex.
     */
    private int currentIndex;
    /**
     * Filled by clear plus addAll from the application's shuffledList, so it is this view's own
     * list instance rather than the shared one.
     */
    private List<Song2> playlist = new ArrayList<>();
    /**
     * Bound to the main looper so autoSwitchTask runs on the UI thread. The same instance is
     * needed to cancel a pending post.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoSwitchTask = new Runnable() {
        @Override
        public void run() {
            Logger.debug("currentId=" + endId + "_startCurrentId=" + startId);
            // With an empty list there is nothing to step through, and size() - 1 would be -1.
            if (playlist.size() <= 0) {
                return;
            }
            // Equal ids mean the transition finished in the state it started from, so the shown
            // song does not change.
            if (startId == endId) {
                return;
            }
            // 确保 motionLayout 已初始化
            if (motionLayout == null) {
                return;
            }
            Logger.debug("currentPosition1=" + currentIndex);

            // right_motion steps back and left_motion steps forward, both wrapping. With 5 songs,
            // index 0 goes back to 4 and index 4 goes forward to 0. setProgress(0f) returns the
            // layout to the transition start before the views are rebound.
            if (endId == ResourceIdsA.right_motion) {
                if (currentIndex > 0) {
                    currentIndex--;
                } else {
                    currentIndex = playlist.size() - 1;
                }
                motionLayout.setProgress(0f);
                updateViews();
            } else if (endId == ResourceIdsA.left_motion) {
                if (currentIndex < playlist.size() - 1) {
                    currentIndex++;
                } else {
                    currentIndex = 0;
                }
                motionLayout.setProgress(0f);
                updateViews();
            }

            // Any other end state leaves the index unchanged, but the queue is still set and
            // toggle play is still broadcast.
            Logger.debug("currentPosition2=" + currentIndex);
            // The queue is written before the broadcast. The broadcast goes through the
            // application context, not the view's activity.
            PlayQueueUtils.setQueue(playlist, currentIndex);
            BaseMusicApplication.getInstance().sendBroadcast(IntentUtils.createActionIntent(BaseMusicApplication.getInstance(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getTogglePlayAction()));
        }
    };
    private MediaSeekBar seekBar;
    private ImageView prevButton, nextButton, playModeButton, playIcon, pauseIcon, playlistButton;
    private TextView titleView, currentTimeView, durationView;
    private ConstraintLayout contentLayout;
    private TextView emptyView;
    /**
     * The application singleton, assigned lazily in refreshState and again on each attach.
     */
    private BaseMusicApplication playerManager;
    /**
     * Touch-down coordinates used by onTouch, reset to 0 after ACTION_UP.
     */
    float downX = 0;
    float downY = 0;

    /**
     * Two-argument constructor, as used when the bar is inflated from XML.
     */
    public PlayControlBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * The play/pause icons are updated before any null check. The rest needs the application
     * instance.
     */
    private void refreshState() {
        if (playerManager == null) {
            playerManager = BaseMusicApplication.getInstance();
        }
        setPlayBtnDrawable(MediaPlaybackUtils.INSTANCE.isPlaying(activity));

        if (playerManager == null) {
            return;
        }
        // With no current song, the swipe area is made INVISIBLE, so it keeps its space, and the
        // empty view is shown.
        if (playerManager.getCurrentSong() == null) {
            // 没有播放歌曲
            if (motionLayout.getVisibility() != View.INVISIBLE) {
                motionLayout.setVisibility(INVISIBLE);
            }
            emptyView.setVisibility(VISIBLE);
        } else {
            // When the shuffled list is empty but a playlistManager exists, musicList,
            // shuffledList and the local copy are all rebuilt from playlistManager's list in its
            // order.
            if (playerManager.shuffledList != null && playerManager.shuffledList.size() == 0 && playerManager != null && playerManager.musicList != null && playerManager.playlistManager != null) {
                playerManager.musicList.clear();
                playerManager.musicList.addAll(playerManager.playlistManager.getList());
                playerManager.shuffledList.clear();
                playerManager.shuffledList.addAll(playerManager.playlistManager.getList());
                playlist.clear();
                playlist.addAll(playerManager.shuffledList);
            }
            // Recopies playlist first, then binds by index, so the index is checked against the
            // fresh list.
            updatePlaylistVisibility();
            refreshCurrentIndex();
        }
    }

    private void refreshCurrentIndex() {
        // When playMode equals 4, the index is searched for in playlist. Otherwise the app's index
        // is used if below the list size, else 0. For example, app index 7 with a 5-song list
        // gives 0.
        if (BaseMusicApplication.getInstance().playMode == 4) {
            currentIndex = PlayBarBinder.findPlayingIndex(playlist);
        } else {
            if (playlist.isEmpty()) {
                currentIndex = -1;
            } else if (BaseMusicApplication.getInstance().currentIndex < playlist.size()) {
                currentIndex = BaseMusicApplication.getInstance().currentIndex;
            } else {
                currentIndex = 0;
            }
        }
        updateViews();
    }

    private void updateViews() {
        // All text, buttons and motion content are bound by PlayBarBinder from currentIndex and
        // playlist, so this is rerun whenever either changes.
        PlayBarBinder.bindBottomBar(activity, nameView, artistView, albumView, currentIndex, playlist, titleView, currentTimeView, durationView, playModeButton, nextButton, prevButton, motionLayout);
    }

    private void updatePlaylistVisibility() {
        // The empty view is shown when there is no manager or the shuffled list is null or empty,
        // and hidden otherwise.
        if (playerManager == null || playerManager.shuffledList == null || playerManager.shuffledList.size() <= 0) {
            if (emptyView != null) {
                emptyView.setVisibility(VISIBLE);
            }
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(GONE);
            }
        }
        // If shuffledList is null, playlist keeps its previous contents.
        if (playerManager != null && playerManager.shuffledList != null) {
            playlist.clear();
            playlist.addAll(playerManager.shuffledList);
        }
    }

    /**
     * The play and pause icons are stacked and swapped by visibility. INVISIBLE keeps both
     * measured, so the bar does not shift.
     */
    private void setPlayBtnDrawable(boolean isPlaying) {
        playIcon.setVisibility(isPlaying ? View.INVISIBLE : View.VISIBLE);
        pauseIcon.setVisibility(isPlaying ? View.VISIBLE : View.INVISIBLE);
        if (!DeviceUtils.isTablet(getContext())) {
            // On phones, the tint is the night icon color in night mode, otherwise the int from
            // getLyricOffset().
            int tintColor = DeviceUtils.isNightMode(getContext()) ? ContextCompat.getColor(getContext(), ResColor.night_icon_tint) : BaseMusicApplication.getInstance().getLyricOffset();
            playIcon.setColorFilter(tintColor);
            pauseIcon.setColorFilter(tintColor);
        }
    }

    /**
     * Returns early in the layout editor preview. In that case no activity is resolved and no
     * views are bound.
     */
    private void initView(Context context) {
        if (isInEditMode()) {
            return;
        }
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            // A non-Activity context is unwrapped once, so the context must be an Activity or a
            // ContextWrapper whose direct base is one. Otherwise the cast throws.
            Context ctx = ((ContextWrapper) context).getBaseContext();
            activity = (Activity) ctx;
        }
        // Inflated without a parent and then added as a child, so the layout's root layout_
        // attributes are not applied from this view.
        rootView = LayoutInflater.from(activity).inflate(LayoutIds.play_control_bar, null, false);
        bindViews();
        this.addView(rootView);
    }

    private void bindViews() {
        playToggleLayout = rootView.findViewById(ResourceIdsA.play_toggle_layout);
        playToggleLayout.setOnClickListener(this);
        seekBar = rootView.findViewById(ResourceIdsA.seek_bar);
        // The seek bar is hidden on tablets. refreshTint also skips tablets.
        if (DeviceUtils.isTablet(getContext())) {
            seekBar.setVisibility(View.GONE);
        }
        prevButton = rootView.findViewById(ResourceIdsA.prev_button);
        nextButton = rootView.findViewById(ResourceIdsA.next_button);
        playModeButton = rootView.findViewById(ResourceIdsA.play_mode_button);
        titleView = rootView.findViewById(ResourceIdsA.title_view);
        currentTimeView = rootView.findViewById(ResourceIdsA.current_time_view);
        durationView = rootView.findViewById(ResourceIdsA.duration_view);
        contentLayout = rootView.findViewById(ResourceIdsA.content_layout);
        playIcon = rootView.findViewById(ResourceIdsA.play_icon);
        pauseIcon = rootView.findViewById(ResourceIdsA.pause_icon);
        playlistButton = rootView.findViewById(ResourceIdsA.playlist_button);
        contentLayout.setOnClickListener(this);
        playlistButton.setOnClickListener(this);
        emptyView = rootView.findViewById(ResourceIdsA.empty_view);

        motionLayout = rootView.findViewById(ResourceIdsA.motion_layout);
        nameView = rootView.findViewById(ResourceIdsA.name_view);
        artistView = rootView.findViewById(ResourceIdsA.artist_view);
        albumView = rootView.findViewById(ResourceIdsA.album_view);

        // The touch listener detects taps that open the player. The transition callbacks drive
        // autoSwitchTask. The listener is registered both through setTransitionListener and
        // addTransitionListener.
        motionLayout.setOnTouchListener(this);
        motionLayout.setTransitionListener(this);
        motionLayout.addTransitionListener(this);

        if (!DeviceUtils.isTablet(getContext())) {
            int tintColor = DeviceUtils.isNightMode(getContext()) ? ContextCompat.getColor(getContext(), ResColor.night_icon_tint) : BaseMusicApplication.getInstance().getLyricOffset();
            playlistButton.setImageDrawable(DrawableUtils.tint(activity, DrawableIds.ic_playlist, tintColor));
        }

        // The first icon state comes from the running service, and defaults to showing play when
        // there is no service instance.
        MusicService musicService = MusicService.getInstance();
        if (musicService != null) {
            setPlayBtnDrawable(musicService.isPlaying());
        } else {
            setPlayBtnDrawable(false);
        }

        // Initial text is set before any refresh: the song title goes into nameView and the artist
        // into titleView.
        Song2 song = BaseMusicApplication.getInstance().getCurrentSong();
        if (song != null) {
            nameView.setText(song.getTitle());
            titleView.setText(song.getArtist());
        }
    }

    /**
     * Phones only. It retints the playlist icon and layer 1 of the seek bar's progress drawable.
     */
    public void refreshTint() {
        if (!DeviceUtils.isTablet(getContext())) {
            int tintColor = DeviceUtils.isNightMode(getContext()) ? ContextCompat.getColor(getContext(), ResColor.night_icon_tint) : BaseMusicApplication.getInstance().getLyricOffset();
            playlistButton.setImageDrawable(DrawableUtils.tint(activity, DrawableIds.ic_playlist, tintColor));
            int seekBarColor = BaseMusicApplication.getInstance().getLyricOffset();
            ((LayerDrawable) seekBar.getProgressDrawable()).getDrawable(1).setColorFilter(seekBarColor, PorterDuff.Mode.SRC);
            seekBar.invalidate();
        }
    }

    /**
     * Call after construction. It needs the views bound in bindViews and performs the first full
     * state and tint refresh.
     */
    public void setMediaController(MediaControllerCompat controller) {
        seekBar.setMediaController(controller);
        refreshState();
        refreshTint();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isInEditMode()) {
            return;
        }
        // The touch listener is set again here because onDetachedFromWindow clears it.
        playerManager = BaseMusicApplication.getInstance();
        if (motionLayout != null) {
            motionLayout.setOnTouchListener(this);
        }
        // A new receiver is created on each attach and registered on the activity for eight
        // actions whose names come from ActionNames.
        receiver = new MusicActionReceiver();
        IntentFilter f = new IntentFilter();
        f.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getPlaybackStateChangeAction());
        f.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateShuffleListAction());
        f.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateMusicAction());
        f.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getOnlyUpdateBottomPlayListAction());
        f.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateMessageAction());
        f.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getChangeLyricAction());
        f.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdatePlaylistAction());
        f.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getPlayStatusRightNowAction());
        if (activity != null) {
            activity.registerReceiver(receiver, f);
        }
    }

    @Override
    public void onClick(View v) {
        if (activity == null) {
            return;
        }
        // content_layout and play_toggle_layout both end in a toggle-play broadcast, and
        // playlist_button opens the playlist dialog.
        int id = v.getId();
        if (id == ResourceIdsA.content_layout) {
            if (playerManager == null) {
                return;
            }
            //正常情况下应该不可能为null，为了保险还是继续做判断
            if (playerManager.playlistManager != null && !playerManager.playlistManager.isEmpty2()) {
                // The icon is flipped to the opposite of the current playing state before the
                // broadcast, without waiting for a status update.
                setPlayBtnDrawable(!MediaPlaybackUtils.INSTANCE.isPlaying(activity));
                activity.sendBroadcast(IntentUtils.createActionIntent(activity, ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getTogglePlayAction()));
            } else {
                if (playerManager.musicList != null && !playerManager.musicList.isEmpty()) {
                    setPlayBtnDrawable(!MediaPlaybackUtils.INSTANCE.isPlaying(activity));
                    activity.sendBroadcast(IntentUtils.createActionIntent(activity, ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getTogglePlayAction()));
                } else {
                    // With neither playlistManager songs nor musicList songs, only a short toast
                    // is shown.
                    Toast.makeText(activity, StringIds.no_music, Toast.LENGTH_SHORT).show();
                }
            }
        } else if (id == ResourceIdsA.playlist_button) {
            // The activity must be a FragmentActivity here, or the cast throws.
            FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            if (DeviceUtils.isTablet(activity)) {
                PlaylistFragment dialogFragment = (PlaylistFragment) fragmentManager.findFragmentByTag("BottomPlayDialog");
                // A new PlaylistFragment is shown with a fade only when the looked-up tag finds
                // nothing and the activity is neither finishing nor destroyed.
                if (dialogFragment == null) {
                    dialogFragment = new PlaylistFragment();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        dialogFragment.show(transaction, "PlaylistFragmentDialog");
                    }
                }
            } else {
                PlaylistFragment dialogFragment = (PlaylistFragment) fragmentManager.findFragmentByTag("PlaylistFragmentDialog");
                if (dialogFragment == null) {
                    dialogFragment = new PlaylistFragment();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        dialogFragment.show(transaction, "PlaylistFragmentDialog");
                    }
                }
            }
        } else if (id == ResourceIdsA.play_toggle_layout) {
            if (playerManager == null) {
                return;
            }
            if (playerManager.shuffledList != null) {
                // A rebuild from playlistManager happens only when both shuffledList and musicList
                // are empty. In refreshState, only shuffledList needs to be empty.
                if (playerManager.shuffledList.size() == 0 && playerManager != null && playerManager.musicList != null && playerManager.musicList.size() == 0 && playerManager.playlistManager != null) {
                    playerManager.musicList.clear();
                    playerManager.musicList.addAll(playerManager.playlistManager.getList());
                    playerManager.shuffledList.clear();
                    playerManager.shuffledList.addAll(playerManager.playlistManager.getList());
                    playlist.clear();
                    playlist.addAll(playerManager.shuffledList);
                }
                if (playerManager.shuffledList.size() == 0) {
                    emptyView.setVisibility(VISIBLE);
                } else {
                    emptyView.setVisibility(GONE);
                }
                // The broadcast is sent whether or not shuffledList ended up empty.
                Logger.info("TOGGLE_PLAY_ACTION");
                if (activity != null) {
                    activity.sendBroadcast(IntentUtils.createActionIntent(activity, ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getTogglePlayAction()));
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The receiver is unregistered, the touch listener cleared and any pending autoSwitchTask
        // cancelled, so no swipe handling runs after detach.
        if (activity != null) {
            activity.unregisterReceiver(receiver);
        }
        if (motionLayout != null) {
            motionLayout.setOnTouchListener(null);
            motionLayout.setTransitionListener(this);
        }
        if (handler != null) {
            handler.removeCallbacks(autoSwitchTask);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The tap threshold is twice the scaled touch slop, in pixels.
        int minimumFlingVelocity = ViewConfiguration.get(activity).getScaledTouchSlop() * 2;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float lastX = event.getX();
                float lastY = event.getY();
                // Squared distances are compared to avoid a square root. With a slop of 8, the
                // threshold is 16, and a 10 px right, 10 px down move gives 100 + 100 = 200 < 256,
                // so it counts as a tap.
                if (Math.pow(lastX - downX, 2) + Math.pow(lastY - downY, 2) < Math.pow(minimumFlingVelocity, 2)) {
                    startPlayerActivity();
                }
                downX = 0;
                downY = 0;
                break;
        }
        // Returning false leaves the event to MotionLayout, so swipes still run.
        return false;
    }

    /**
     * The pressed background shows for 64 ms, then a transparent background is restored and
     * permission is requested. The player screen opens only from onGranted.
     */
    private void startPlayerActivity() {
        // 切换背景
        motionLayout.setBackgroundResource(DrawableIds.play_bar_pressed_bg);
        // 延迟跳转
        final int delayMillis = 64; // 64毫秒延迟
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // 检查Activity是否仍然有效
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                
                // 恢复默认背景
                motionLayout.setBackgroundColor(0);
                
                // 执行跳转逻辑
                PermissionHelper.requestPermission(activity, new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            if (activity != null) {
                                Intent intent = IntentUtils.createIntent(activity, BaseMusicApplication.getInstance().getPlayerActivityClass());
                                // The extra from_bottom_play=true is added, and the transition
                                // animations differ between tablet and phone.
                                intent.putExtra("from_bottom_play", true);
                                activity.startActivity(intent);
                                if (DeviceUtils.isTablet(activity)) {
                                    activity.overridePendingTransition(AnimResources.tablet_slide_in, 0);
                                } else {
                                    activity.overridePendingTransition(AnimResources.player_enter, AnimResources.player_exit);
                                }
                            }
                        }
                });
            }
        }, delayMillis);
    }

    @Override
    public void onTransitionStarted(MotionLayout motionLayout, int i, int i1) {
        // Only the start state is kept. The end passed here is not stored.
        Logger.debug("startId=" + i + "_endId=" + i1);
        startId = i;
    }

    @Override
    public void onTransitionChange(MotionLayout motionLayout, int i, int i1, float v) {

    }

    @Override
    public void onTransitionCompleted(MotionLayout motionLayout, int i) {
        // Debounced: each completion cancels any pending task and reposts it 200 ms later, so only
        // the last completion in that window acts.
        endId = i;
        if (handler != null) {
            handler.removeCallbacks(autoSwitchTask);
            handler.postDelayed(autoSwitchTask, 200);
        }
    }

    @Override
    public void onTransitionTrigger(MotionLayout motionLayout, int i, boolean b, float v) {

    }

    private class MusicActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The playback-state check is a separate if, so refreshState runs before the else-if
            // chain is tested.
            String action = intent.getAction();
            if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getPlaybackStateChangeAction())) {
                refreshState();
            }
            // These six actions all recopy the list and rebind by index.
            if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateShuffleListAction())) {
                updatePlaylistVisibility();
                refreshCurrentIndex();
            } else if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateMusicAction())) {
                updatePlaylistVisibility();
                refreshCurrentIndex();
            } else if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getOnlyUpdateBottomPlayListAction())) {
                updatePlaylistVisibility();
                refreshCurrentIndex();
            } else if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateMessageAction())) {
                updatePlaylistVisibility();
                refreshCurrentIndex();
            } else if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getChangeLyricAction())) {
                updatePlaylistVisibility();
                refreshCurrentIndex();
            } else if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdatePlaylistAction())) {
                updatePlaylistVisibility();
                refreshCurrentIndex();
            } else if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getPlayStatusRightNowAction())) {
                // Only the icons are updated here, from the isPlayingFake extra, which defaults to
                // false when absent.
                boolean isPlaying = intent.getBooleanExtra("isPlayingFake", false);
                setPlayBtnDrawable(isPlaying);
            }
        }
    }

    /**
     * Delegates to the seek bar's own reset.
     */
    public void resetSeekBar() {
        seekBar.reset();
    }
}

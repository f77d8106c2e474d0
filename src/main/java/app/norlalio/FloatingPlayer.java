/*
 * Builds a floating music panel from an inflated layout that shows the current song's title,
 * favorite, play mode and play state, a seek bar kept in step with playback, and four song lists
 * loaded in the background. Every player action goes through the FloatWindowCallback that
 * getService fetches from the FloatWindowManager singleton, and the action is skipped while that
 * callback is null. Two broadcast receivers are registered on attach and unregistered on detach;
 * they refresh the controls and mark cached lists stale before reloading them. Rightward swipes
 * slide the panel, and closing is handed to an OnFloatMusicListener through onSlide, or done by
 * removing the view from its window when no listener is set.
 */
package app.norlalio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import model.Song2;
import app.res.dimens.DrawableIds;
import app.res.dimens.LayoutIds;
import app.res.dimens.ResourceIdsA;
import app.res.dimens.StringIds;
public class FloatingPlayer extends LinearLayout implements View.OnClickListener {

    /**
     * Builds the four playlist categories off the main thread, reusing the lists cached on the
     * view unless they are null or marked stale, and hands them to the adapter on the main thread.
     * It reads and writes the view's list fields directly, so the worker thread and the main
     * thread share those fields.
     */
    private static class PlaylistLoadTask extends AsyncTask<Void, Void, List<PlaylistCategory>> {
        /**
         * Holds the view weakly so a pending task does not keep a detached view reachable, and
         * both callbacks stop once it has been collected.
         */
        private WeakReference ownerRef;

        public PlaylistLoadTask(FloatingPlayer playerView) {
            this.ownerRef = new WeakReference(playerView);
        }

        @Override
        protected List<PlaylistCategory> doInBackground(Void... voids) {
            FloatingPlayer playerView = (FloatingPlayer) this.ownerRef.get();
            if (playerView == null || playerView.context == null) {
                return null;
            }
            // The stored playlist type, 0 to 3, decides which category gets true as its last
            // constructor argument, in the order queue, all music, recent, favorites; the ids 1 to
            // 4 follow the same order.
            int playlistType = FloatWindowManager.getPlaylistType(playerView.context);
            if (!isCancelled()) {
                // Queue and recent are fetched again after a music info change and favorites after
                // a playlist change, while the all music list is fetched only when nothing is
                // cached.
                if (playerView.queueList == null || playerView.musicInfoChanged) {
                    playerView.queueList = playerView.getQueueList();
                }
                PlaylistCategory queueCategory = new PlaylistCategory(1, playerView.getResources().getString(StringIds.queue), playerView.queueList, playerView.queueList.size(), playlistType == 0);
                // These checks stop a superseded load between fetches. A cancelled task returns
                // null and AsyncTask then calls onCancelled instead of onPostExecute, so the stale
                // flags stay set for the next load.
                if (isCancelled()) {
                    return null;
                }
                if (playerView.allMusicList == null) {
                    playerView.allMusicList = playerView.getAllMusicList();
                }
                PlaylistCategory allCategory = new PlaylistCategory(2, playerView.getResources().getString(StringIds.allMusic), playerView.allMusicList, playerView.allMusicList.size(), playlistType == 1);
                if (isCancelled()) {
                    return null;
                }
                if (playerView.recentList == null || playerView.musicInfoChanged) {
                    playerView.recentList = playerView.getRecentlyList();
                }
                PlaylistCategory recentCategory = new PlaylistCategory(3, playerView.getResources().getString(StringIds.recent), playerView.recentList, playerView.recentList.size(), playlistType == 2);
                if (isCancelled()) {
                    return null;
                }
                if (playerView.favoriteList == null || playerView.playlistChanged) {
                    playerView.favoriteList = playerView.getFavoriteList();
                }
                PlaylistCategory favoriteCategory = new PlaylistCategory(4, playerView.getResources().getString(StringIds.favorites), playerView.favoriteList, playerView.favoriteList.size(), playlistType == 3);
                List<PlaylistCategory> categoryList = new ArrayList<>();
                categoryList.add(queueCategory);
                categoryList.add(allCategory);
                categoryList.add(recentCategory);
                categoryList.add(favoriteCategory);
                return categoryList;
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<PlaylistCategory> categoryList) {
            super.onPostExecute(categoryList);
            FloatingPlayer playerView = (FloatingPlayer) this.ownerRef.get();
            if (playerView != null && categoryList != null) {
                if (playerView.playlistAdapter != null) {
                    // Passes the current song id (or -1 with no song or no service) and the queue
                    // position (or -1 with no service) ahead of the new categories.
                    playerView.playlistAdapter.setCurrentMusic(playerView.getCurrentMusicId(), playerView.getQueuePosition());
                    playerView.playlistAdapter.setCategories(categoryList);
                }
                // The flags are cleared only after a completed load, even when the adapter is
                // null.
                playerView.musicInfoChanged = false;
                playerView.playlistChanged = false;
            }
        }
    }

    /**
     * On message 0 it refreshes the seek bar and time labels, and while playback runs it posts
     * itself again a second later. Once playback stops the chain ends until updatePlayStateIcon
     * sends a new message.
     */
    private static class ProgressHandler extends Handler {
        private WeakReference ownerRef;

        public ProgressHandler(FloatingPlayer playerView) {
            // Bound to the main looper so the view updates run on the UI thread whichever thread
            // creates the handler.
            super(Looper.getMainLooper());
            this.ownerRef = new WeakReference(playerView);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            FloatingPlayer playerView = (FloatingPlayer) this.ownerRef.get();
            if (playerView == null) {
                return;
            }
            if (message.what == 0 && playerView.getService() != null) {
                int currentPosition = (int) playerView.getService().float_getCurrentPosition();
                int totalDuration = (int) playerView.getService().float_getDuration();
                if (playerView.progressBar != null && playerView.currentTimeView != null && playerView.durationView != null) {
                    // Max is set before progress because SeekBar clamps progress to its current
                    // max, so the other order could cut the position short when the duration
                    // grows.
                    playerView.progressBar.setMax(totalDuration);
                    playerView.progressBar.setProgress(currentPosition);
                    playerView.currentTimeView.setText(FloatWindowManager.formatDuration(currentPosition));
                    playerView.durationView.setText(FloatWindowManager.formatDuration(totalDuration));
                }
                // keep ticking once a second while playback runs
                if (playerView.getService().float_isPlaying()) {
                    sendEmptyMessageDelayed(0, 1000L);
                }
            }
        }
    }

    /**
     * Used for inflating, registering receivers and reading the playlist type; the load task
     * returns null when it is missing.
     */
    private Context context;
    
    private RelativeLayout rootLayout;
    private LinearLayout panelLayout;
    private ImageView closeButton;
    private ImageView coverButton;
    private TextView titleView;
    private TextView currentTimeView;
    private TextView durationView;
    private SeekBar progressBar;
    private ImageView playModeButton;
    private ImageView nextButton;
    private ImageView prevButton;
    private ImageView playPauseButton;
    private ImageView favoriteButton;
    private RecyclerView playlistView;
    
    private PlaylistAdapter playlistAdapter;
    private OnFloatMusicListener listener;
    private WindowHelper windowHelper;
    private ProgressHandler progressHandler;
    
    /**
     * Caches reused by PlaylistLoadTask between loads and written from its worker thread.
     */
    private List<Song2> allMusicList;
    private List<Song2> recentList;
    private List<Song2> favoriteList;
    private List<Song2> queueList;
    
    private PlaylistLoadTask loadTask;

    /**
     * Last horizontal drag distance, clamped at 0, used as the start of the release slide.
     */
    private float slideOffset = 0.0f;
    /**
     * Raw x of the current gesture's down event, recorded in onInterceptTouchEvent.
     */
    private float touchDownX;
    
    private int touchSlop;
    /**
     * Set by playerReceiver before a reload and cleared by PlaylistLoadTask after a completed
     * load, so the task knows which cached lists to fetch again.
     */
    private boolean playlistChanged;
    private boolean musicInfoChanged;
    
    /**
     * Hides the panel when a system dialog close carries the reason homekey, recentapps, lock or
     * assist; any other reason, or none, is ignored.
     */
    private BroadcastReceiver closeDialogReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
                String str = intent.getStringExtra("reason");
                if (!"homekey".equals(str) && !"recentapps".equals(str)) {
                    if ("lock".equals(str) || "assist".equals(str)) {
                        hideWithAnimation();
                        return;
                    }
                    return;
                }
                hideWithAnimation();
            }
        }
    };
    
    /**
     * Matches the action against the three action strings from the callback. A music info update
     * refreshes every control and reloads with queue and recent fetched again. A play state update
     * swaps the play icon and restarts the progress ticks. A playlist update refreshes the
     * favorite icon and reloads with favorites fetched again.
     */
    private BroadcastReceiver playerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            FloatWindowCallback callback = getService();
            if (callback != null) {
                if (callback.float_getUpdateMusicInfoAction().equals(action)) {
                    refreshAll();
                    // The flag has to be set before loadPlaylists creates its task, or the queue
                    // and recent caches would be reused.
                    musicInfoChanged = true;
                    loadPlaylists();
                } else if (callback.float_getUpdatePlayStateAction().equals(action)) {
                    updatePlayStateIcon();
                } else if (callback.float_getUpdatePlaylistAction().equals(action)) {
                    updateFavoriteIcon();
                    playlistChanged = true;
                    loadPlaylists();
                }
            }
        }
    };

    public FloatingPlayer(Context context2) {
        super(context2);
        context = context2;
        // Helper, handler and slop are set before initViews, because initViews reads the screen
        // width and its refreshAll sends a progress message.
        windowHelper = new WindowHelper(context2);
        progressHandler = new ProgressHandler(this);
        touchSlop = ViewConfiguration.get(context2).getScaledTouchSlop();
        initViews();
        setupListeners();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerReceivers();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(LayoutIds.norlaLio, this, true);
        
        rootLayout = findViewById(ResourceIdsA.root);
        panelLayout = findViewById(ResourceIdsA.panel);
        closeButton = findViewById(ResourceIdsA.close);
        coverButton = findViewById(ResourceIdsA.cover);
        titleView = findViewById(ResourceIdsA.title);
        currentTimeView = findViewById(ResourceIdsA.currentTime);
        durationView = findViewById(ResourceIdsA.duration);
        progressBar = findViewById(ResourceIdsA.progress);
        playModeButton = findViewById(ResourceIdsA.playMode);
        nextButton = findViewById(ResourceIdsA.next);
        prevButton = findViewById(ResourceIdsA.prev);
        playPauseButton = findViewById(ResourceIdsA.playPause);
        favoriteButton = findViewById(ResourceIdsA.favorite);
        playlistView = findViewById(ResourceIdsA.playlist);
        
        // The panel starts a quarter of the screen width from the left. On a 1080 px screen that
        // is 270, which leaves 810, the same three quarters that a dismissing swipe slides it by.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) panelLayout.getLayoutParams();
        params.setMargins(windowHelper.getScreenWidth() / 4, 0, 0, 0);
        panelLayout.setLayoutParams(params);
        
        // Runs after all findViewById calls, because setupPlaylists needs playlistView and
        // refreshAll fills the controls for the first display.
        setupPlaylists();
        refreshAll();
    }

    private void setupListeners() {
        rootLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        coverButton.setOnClickListener(this);
        titleView.setOnClickListener(this);
        playModeButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        
        // Returning true consumes the long press so the ordinary close click does not also run.
        closeButton.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                FloatWindowCallback callback = getService();
                if (callback != null) {
                    callback.float_removeSlide();
                }
                FloatWindowManager.getInstance().release();
                return true;
            }
        });
        
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Seeking only when the thumb is released avoids one seek per progress step. Progress
            // set by ProgressHandler also reaches onProgressChanged, which does nothing.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                FloatWindowCallback callback = getService();
                if (callback != null) {
                    callback.float_seekTo(seekBar.getProgress());
                }
            }
        });
    }

    /**
     * Hands the adapter four empty categories at once, so the list has its full structure before
     * the background load fills it.
     */
    private void setupPlaylists() {
        playlistAdapter = new PlaylistAdapter(context);
        playlistView.setAdapter(playlistAdapter);
        
        int playlistType = FloatWindowManager.getPlaylistType(context);
        
        PlaylistCategory queueCategory = new PlaylistCategory(1, 
            getResources().getString(StringIds.queue), 
            new ArrayList(), 0, playlistType == 0);
            
        PlaylistCategory allCategory = new PlaylistCategory(2, 
            getResources().getString(StringIds.allMusic), 
            new ArrayList(), 0, playlistType == 1);
            
        PlaylistCategory recentCategory = new PlaylistCategory(3, 
            getResources().getString(StringIds.recent), 
            new ArrayList(), 0, playlistType == 2);
            
        PlaylistCategory favoriteCategory = new PlaylistCategory(4, 
            getResources().getString(StringIds.favorites), 
            new ArrayList(), 0, playlistType == 3);
        
        List<PlaylistCategory> categories = new ArrayList<>();
        categories.add(queueCategory);
        categories.add(allCategory);
        categories.add(recentCategory);
        categories.add(favoriteCategory);
        
        playlistAdapter.setCategories(categories);
        loadPlaylists();
    }

    private void loadPlaylists() {
        // Only a running task is cancelled, and cancel(true) may interrupt its worker thread. A
        // new task always starts, and execute queues it on AsyncTask's default serial executor.
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
        }
        loadTask = new PlaylistLoadTask(this);
        loadTask.execute();
    }

    private void registerReceivers() {
        // playerReceiver is registered only when a callback exists at attach time, because its
        // action strings come from that callback.
        context.registerReceiver(closeDialogReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        
        FloatWindowCallback callback = getService();
        if (callback != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(callback.float_getUpdateMusicInfoAction());
            filter.addAction(callback.float_getUpdatePlayStateAction());
            filter.addAction(callback.float_getUpdatePlaylistAction());
            context.registerReceiver(playerReceiver, filter);
        }
    }

    private void updateFavoriteIcon() {
        if (favoriteButton != null && getService() != null) {
            favoriteButton.setImageResource(getService().float_isFavorite() ? 
                DrawableIds.favoriteOn : 
                DrawableIds.favoriteOff);
        }
    }

    private void refreshAll() {
        updateTitle();
        updateFavoriteIcon();
        updatePlayModeIcon();
        updatePlayStateIcon();
    }

    private void updatePlayModeIcon() {
        FloatWindowCallback callback = getService();
        if (callback == null) return;

        // Modes 0 to 3 each have an icon; any other value leaves the current icon unchanged.
        switch (callback.float_getPlayMode()) {
            case 0:
                playModeButton.setImageResource(DrawableIds.playMode0);
                break;
                
            case 1:
                playModeButton.setImageResource(DrawableIds.playMode1);
                break;
                
            case 2:
                playModeButton.setImageResource(DrawableIds.playMode2);
                break;
                
            case 3:
                playModeButton.setImageResource(DrawableIds.playMode3);
                break;
        }
    }

    private void updatePlayStateIcon() {
        if (playPauseButton != null && getService() != null) {
            playPauseButton.setImageResource(getService().float_isPlaying() ? 
                DrawableIds.pause : 
                DrawableIds.play);
        }
        // Message 0 makes ProgressHandler refresh at once and restart its one-second ticks if
        // playback is running.
        if (progressHandler != null) {
            progressHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Copies the service's list into a fresh one, and with no service the result is empty. An
     * exception, including a null list passed to addAll, is logged and keeps whatever was added.
     * The load task calls size() on the result, so it must not be null.
     */
    private List<Song2> getAllMusicList() {
        List<Song2> list = new ArrayList();
        try {
            if (getService() != null) {
                list.addAll(getService().float_getAllMusicList());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    private Song2 getCurrentMusic() {
        return getService() != null ? getService().float_getCurrentMusic() : null;
    }

    /**
     * Returns -1 when there is no current song or no service.
     */
    private long getCurrentMusicId() {
        Song2 currentMusic = getCurrentMusic();
        return currentMusic != null ? currentMusic.getId() : -1L;
    }

    private List<Song2> getFavoriteList() {
        List<Song2> list = new ArrayList();
        try {
            if (getService() != null) {
                list.addAll(getService().float_getFavoriteList());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    private List<Song2> getQueueList() {
        List<Song2> list = new ArrayList();
        try {
            if (getService() != null) {
                list.addAll(getService().float_getQueueList());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    private int getQueuePosition() {
        return getService() != null ? getService().float_getQueuePosition() : -1;
    }

    private List<Song2> getRecentlyList() {
        List<Song2> list = new ArrayList();
        try {
            if (getService() != null) {
                list.addAll(getService().float_getRecentlyList());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public void removeFromWindow() {
        if (windowHelper != null) {
            windowHelper.removeView(this);
        }
    }

    /**
     * With a listener, asks for a slide from 0 to the full view width with no reset afterwards;
     * without one, removes the view at once.
     */
    public void hideWithAnimation() {
        if (listener != null) {
            listener.onSlide(this, 0.0f, (float) getWidth(), false);
        } else {
            removeFromWindow();
        }
    }

    /**
     * Removes the view and then adds it back through WindowHelper.
     */
    public void refreshWindow() {
        if (windowHelper != null) {
            windowHelper.removeView(this);
            windowHelper.addView(this);
        }
    }

    public void updateTitle() {
        // Asks the service twice, once for the null check and once for the title; with no current
        // song the old title stays.
        if (titleView != null && getCurrentMusic() != null) {
            titleView.setText(getCurrentMusic().getTitle());
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Key code 4 is the Android back key; the event still goes on to super after the hide.
        if (keyEvent.getKeyCode() == 4) {
            hideWithAnimation();
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Taps on the root and on the close button both hide the panel.
        if (id == ResourceIdsA.root) {
            hideWithAnimation();
        } else if (id == ResourceIdsA.close) {
            hideWithAnimation();
        } else {
            // Title and cover open the main activity through the callback, and then hide the panel
            // even when there is no callback.
            if (id == ResourceIdsA.title || id == ResourceIdsA.cover) {
                FloatWindowCallback callback = getService();
                if (callback != null) {
                    callback.float_startMainActivity();
                }
                hideWithAnimation();
                return;
            }
            
            if (id == ResourceIdsA.playMode) {
                FloatWindowCallback callback = getService();
                if (callback != null) {
                    callback.float_changePlayMode();
                    // Only the play mode icon is refreshed here; the play state and favorite icons
                    // change when playerReceiver gets the matching broadcast.
                    updatePlayModeIcon();
                }
            } else if (id == ResourceIdsA.playPause) {
                FloatWindowCallback callback = getService();
                if (callback != null) {
                    callback.float_playOrPause();
                }
            } else if (id == ResourceIdsA.next) {
                FloatWindowCallback callback = getService();
                if (callback != null) {
                    // Next passes true and prev passes false to the same call.
                    callback.float_playNext(true);
                }
            } else if (id == ResourceIdsA.prev) {
                FloatWindowCallback callback = getService();
                if (callback != null) {
                    callback.float_playNext(false);
                }
            } else if (id == ResourceIdsA.favorite) {
                FloatWindowCallback callback = getService();
                if (callback != null) {
                    callback.float_toggleFavorite();
                }
            }
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        int orientation = configuration.orientation;
        // Orientation 2 is landscape, so the check comes down to orientation == 2; portrait and
        // other values keep the panel.
        if (orientation != 1 && orientation == 2) {
            hideWithAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that was never
            // registered, as playerReceiver is when no callback existed at attach, and the catch
            // absorbs it.
            context.unregisterReceiver(closeDialogReceiver);
            context.unregisterReceiver(playerReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A cancelled load never reaches onPostExecute, so its result does not reach this detached
        // view's adapter.
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Action 0 is down and 2 is move. On down the x is recorded but the event is not
        // intercepted, so child views still get taps. A move more than the touch slop to either
        // side takes over the gesture, and onTouchEvent then gets the rest.
        if (action != 0) {
            if (action == 2) {
                return Math.abs(motionEvent.getRawX() - touchDownX) > touchSlop;
            }
            return false;
        }
        touchDownX = motionEvent.getRawX();
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Actions 1 and 3 are up and cancel.
        if (action == 1 || action == 3) {
            // a long enough swipe to the right slides the panel out, otherwise it springs back
            if (listener != null) {
                // Down at 100 and up at 350 gives 250, which is over 200, so on a 1080 px screen
                // the panel slides from the last offset to 810. Up at 250 gives 150, so it slides
                // back to 0 with a reset.
                if (motionEvent.getRawX() - touchDownX > 200.0f) {
                    if (windowHelper != null) {
                        // Without windowHelper a long swipe starts no slide.
                        listener.onSlide(this, slideOffset, windowHelper.getScreenWidth() * 0.75f, false);
                    }
                } else {
                    listener.onSlide(this, slideOffset, 0.0f, true);
                }
            }
        } else if (action == 2) {
            // Leftward drags clamp to 0, so the panel never moves left of its margin. The whole
            // view fades by 1/1000 per pixel: 300 px gives alpha 0.7 and 1000 px gives 0.
            float f = motionEvent.getRawX() - touchDownX;
            if (f < 0.0f) {
                f = 0.0f;
            }
            slideOffset = f;
            setViewTranslationX(f);
            setAlpha(1.0f - (f / 1000.0f));
        }
        return super.onTouchEvent(motionEvent);
    }

    /**
     * Moves only the panel, while the root layout stays in place.
     */
    public void setViewTranslationX(float f) {
        if (panelLayout != null) {
            panelLayout.setTranslationX(f);
        }
    }

    /**
     * May be null; callers check it before using it.
     */
    private FloatWindowCallback getService() {
        return FloatWindowManager.getInstance().getListener();
    }

    public void setOnFloatMuiscListener(OnFloatMusicListener listener2) {
        listener = listener2;
    }

    public interface OnFloatMusicListener {
        /**
         * startX and endX are the panel slide's start and end offsets, and needResetOnRelease is
         * true only for the spring-back case in onTouchEvent.
         */
        void onSlide(FloatingPlayer playerView, float startX, float endX, boolean needResetOnRelease);
    }
}

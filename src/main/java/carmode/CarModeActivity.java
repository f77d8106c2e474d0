/*
 * Abstract car-mode screen that shows the current track, artwork, favorite state, play mode and
 * progress on a CarModeView. Updates arrive two ways: app broadcasts handled by
 * musicUpdateReceiver, and media-controller callbacks delivered by an EqualizerSyncController. The
 * controller connects in onStart and disconnects in onStop. Between playback-state callbacks, a
 * linear ValueAnimator moves the progress bar toward the end of the track. User actions go out
 * either as broadcasts or as MediaPlaybackUtils calls. Subclasses supply onCarModeStart.
 */
package carmode;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenvaro.library.CarModeView;

import jp.wasabeef.glide.transformations.BlurTransformation;

import app.display.ActionNames;
import app.display.CommonUtils;
import app.display.DeviceUtils;
import app.display.AudioRepository;
import app.display.IntentUtils;
import app.display.StatusBarUtils;
import app.playback2.EqualizerSyncController;
import app.playback2.MediaPlaybackUtils;
import app.res.dimens.BaseMusicApplication;
import app.res.dimens.DrawableIds;
import app.res.dimens.ResourceIdsA;
import app.res.dimens.LayoutIds;
import app.res.dimens.StringIds;
import logging.Logger;
import app.theme.SkinPrefs;

/**
 * 车载模式界面，显示播放信息并提供播放控制
 *
 */
public abstract class CarModeActivity extends BaseActivity implements CarModeView.OnCarModeListener,
        EqualizerSyncController.ControllerCallback, EqualizerSyncController.ReadyCallback,
        ValueAnimator.AnimatorUpdateListener {

    private BaseMusicApplication application;
    private ImageView albumArtView; // 普通的ImageView，用于显示模糊或加载的图片
    private ImageView backgroundView;
    private CarModeView carModeView;
    private EqualizerSyncController favoriteController;

    private ValueAnimator progressAnimator;

    /**
     * Registered in setupCarMode during onCreate and unregistered in onDestroy, so it only sees
     * broadcasts while the activity exists.
     */
    private BroadcastReceiver musicUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logger.debug("UPDATE_MUSIC_ACTION");
            if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateMusicAction())) {
                updateFavorite();
                // The view takes a mode index one below application.playMode; for example,
                // playMode 1 is shown as mode 0.
                carModeView.setPlayMode(application.playMode - 1);
            } else if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateFavoriteListAction())) {
                updateFavorite();
            } else if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getPlayStatusRightNowAction())) {
                // When the extra is missing, this falls back to false and the view shows the
                // not-playing state.
                boolean isPlaying = intent.getBooleanExtra("isPlayingFake", false);
                carModeView.setPlaying(isPlaying);
            }
        }
    };

    /**
     * Reads carModeView and backgroundView, so it must run after bindViews.
     */
    private void setupCarMode() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateMusicAction());
        intentFilter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateFavoriteListAction());
        intentFilter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getPlayStatusRightNowAction());
        registerReceiver(musicUpdateReceiver, intentFilter);
        carModeView.setCarModeText(getResources().getString(StringIds.car_mode));
        // 选用皮肤透明度或应用中的图片透明度，大于0.5时应用到背景，否则背景透明度固定为0.5
        float alpha = DeviceUtils.usesSkins(this) ? SkinPrefs.getAlphaValue(this) : application.imageAlpha;
        if (alpha > 0.5f) {
            application.setImagesAlpha(backgroundView);
        } else {
            // For example, a stored alpha of 0.3 leaves the background at 0.5, while 0.8 is
            // applied through setImagesAlpha.
            backgroundView.setAlpha(0.5f);
        }
        carModeView.setOnCarModeListener(this);
        // 初始化收藏状态
        updateFavorite();
        carModeView.setPlayMode(application.playMode - 1);
    }

    private void updateFavorite() {
        Logger.debug("initFavorite");
        // Without permission, an application or a current song, the favorite icon keeps its
        // previous state.
        if (CommonUtils.hasPermission(this) && application != null && application.getCurrentSong() != null) {
            boolean favorite = AudioRepository.INSTANCE.isFavorite(this, application.getCurrentSong().getId());
            if (carModeView != null) {
                carModeView.setFavorite(favorite);
            }
        }
    }

    private void bindViews() {
        albumArtView = findViewById(ResourceIdsA.iv_album_art);
        backgroundView = findViewById(ResourceIdsA.iv_background);
        carModeView = findViewById(ResourceIdsA.car_mode_view);
    }

    @Override
    public void onProgressDragStart() {

    }

    @Override
    public void onProgressDragEnd() {

    }

    @Override
    public void onPlayPauseClicked() {
        // The view is flipped at once to the opposite of the current state, before the toggle
        // broadcast takes effect. Later play-status broadcasts or playback-state callbacks set the
        // actual state.
        carModeView.setPlaying(!MediaPlaybackUtils.isPlaying(this));
        Intent intent = IntentUtils.createActionIntent(this, ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getTogglePlayAction());
        sendBroadcast(intent);
    }

    @Override
    public void onNextClicked() {
        MediaPlaybackUtils.skipToNext(this);
    }

    @Override
    public void onPreviousClicked() {
        MediaPlaybackUtils.skipToPrevious(this);
    }

    @Override
    public void onMetadataChanged(MediaMetadataCompat metadata) {
        // Returns early on a finishing or destroyed activity, because Glide.with rejects loads for
        // a destroyed activity.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        MediaDescriptionCompat description = metadata.getDescription();
        // 设置歌曲标题和艺术家信息
        carModeView.setSongInfo(description.getTitle() != null ? description.getTitle().toString() : null, description.getSubtitle() != null ? description.getSubtitle().toString() : null);

        // 使用Glide加载图片，显示在普通的ImageView上并应用模糊效果
        if (MediaPlaybackUtils.hasArtwork(metadata)) {
            // 模糊效果
            RequestOptions glideOptions = RequestOptions.bitmapTransform(new BlurTransformation(6, 4));
            Glide.with(this).load(description.getIconUri()).error(DrawableIds.defaultCover).placeholder(DrawableIds.defaultCover).apply(glideOptions).into(albumArtView);
        } else {
            if (application != null) {
                application.loadImagesWithDefault(this, albumArtView);
            }
        }
        // 设置歌曲总时长
        int duration = (int) metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
        // With a zero duration the title and artwork are still updated, but the progress bar keeps
        // its old range.
        if (duration == 0) {
            return;
        }
        carModeView.setProgress(0, duration);
    }

    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat state) {
        Logger.debug("onPlaybackStateChanged");
        // 更新播放/暂停状态
        carModeView.setPlaying(MediaPlaybackUtils.isPlayingState(state));
        // 取消正在自动播放的进度条动画
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
        // 音乐当前播放时间
        int duration = state != null ? (int) MediaPlaybackUtils.currentPosition(state) : 0;
        // 获取播放时长
        int totalDuration = MediaPlaybackUtils.getDuration(this);
        if (totalDuration == 0) {
            return;
        }
        // The float multiply avoids integer division; for example, 50000 of 200000 gives 0.25
        // instead of 0. The zero-total check above prevents dividing by zero.
        carModeView.setPercentage(duration * 1.0f / totalDuration);
        // 3：播放中
        if (state != null && state.getState() == PlaybackStateCompat.STATE_PLAYING) {
            // Remaining milliseconds are divided by state.getPlaybackSpeed(); with total 200000, position 50000
            // and d() of 1, this gives 150000. The value is clamped at 0 because ValueAnimator
            // rejects a negative duration.
            int remainDuration = (int) ((totalDuration - duration) / state.getPlaybackSpeed());
            remainDuration = remainDuration < 0 ? 0 : remainDuration;
            // Each frame of this animator reaches onAnimationUpdate, which converts the animated
            // position into a percentage.
            progressAnimator = ValueAnimator.ofInt(duration, totalDuration);
            progressAnimator.setDuration(remainDuration);
            progressAnimator.setInterpolator(new LinearInterpolator());
            progressAnimator.addUpdateListener(this);
            progressAnimator.start();
        }
    }

    @Override
    public void onMediaControllerChanged(MediaControllerCompat controller) {
        // 播放控制器发生变化获取播放时长
        int durationMs = MediaPlaybackUtils.getMetadataDuration(controller.getMetadata());
        if (durationMs == 0) {
            return;
        }
        // 获取当前播放位置
        final int current = MediaPlaybackUtils.getPosition(controller.getPlaybackState());
        // 未在播放时更新进度
        if (!MediaPlaybackUtils.isPlaying(this)) {
            // Posting runs the update on the view's UI thread. It only happens when not playing,
            // because the progress animator handles the playing case.
            carModeView.post(new Runnable() {
                @Override
                public void run() {
                    carModeView.setProgress(current, durationMs);
                }
            });
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // ofInt produces Integer values, so the cast holds. The total is read again on every frame
        // and skipped when it is 0.
        int progress = (int) animation.getAnimatedValue();
        // 获取播放时长
        int totalDuration = MediaPlaybackUtils.getDuration(this);
        if (totalDuration == 0) {
            return;
        }
        carModeView.setPercentage(progress * 1.0f / totalDuration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_car_mode);
        StatusBarUtils.enableEdgeToEdge(this);
        application = BaseMusicApplication.getInstance();
        bindViews();
        setupCarMode();
        favoriteController = new EqualizerSyncController(this, this, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in setupCarMode. The animator is cancelled so its listener
        // stops calling into this destroyed activity.
        unregisterReceiver(musicUpdateReceiver);
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (favoriteController != null) {
            favoriteController.connect();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (favoriteController != null) {
            favoriteController.disconnect();
        }
    }

    @Override
    public void onTrackChanged(MediaMetadataCompat metadata) {
        if (metadata == null || isFinishing() || isDestroyed()) {
            return;
        }
        MediaDescriptionCompat description = metadata.getDescription();
        // 设置歌曲标题和艺术家信息
        carModeView.setSongInfo(description.getTitle() != null ? description.getTitle().toString() : null, description.getSubtitle() != null ? description.getSubtitle().toString() : null);
    }

    @Override
    public void onCarModeEntered() {
        onCarModeStart();
    }

    public abstract void onCarModeStart();

    @Override
    public void onModeChanged(int mode) {
        // Only the action is broadcast. The displayed mode changes when musicUpdateReceiver gets
        // the update-music broadcast and calls setPlayMode.
        Intent intent = IntentUtils.createActionIntent(this, ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getChangeModeAction());
        sendBroadcast(intent);
    }

    @Override
    public void onBackClicked() {
        finish();
    }

    @Override
    public void onFavoriteClicked() {
        // The favorite icon is not changed here; it refreshes through updateFavorite when an
        // update-favorite-list or update-music broadcast arrives.
        Intent intent = IntentUtils.createActionIntent(this, ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getChangeFavoriteAction());
        sendBroadcast(intent);
    }

}

/*
 * Shows a screen-covering sheet of actions for one song, anchored at the bottom. The host binds
 * the song with bindSong before the view is created. onCreateView finds the views and reads the
 * launch arguments, then setupContent fills in the title, artist and cover and embeds a
 * PlaylistMenuFragment whose menu callbacks arrive at ActionListener. Those callbacks edit the
 * shared application object held in musicPlayer directly (its musicList, shuffledList,
 * playlistManager and currentIndex), then announce the change through broadcasts and the host
 * listener from getListener(). ShareDialogListener handles a second-level ShareDialog, and
 * RefreshHandler posts a delayed close on the main thread.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenvaro.musiclib.service.MusicService;
import com.fenvaro.musiclib.view.dialog.AddToPlaylistDialog;
import com.fenvaro.musiclib.view.dialog.ConfirmDialog2;
import com.fenvaro.musiclib.view.dialog.MusicInfoDialog;
import com.fenvaro.musiclib.view.dialog.ShareDialog;

import app.artists.PlaylistMenuFragment;
import artwork.ArtworkManager;
import app.albumart.CoverFinder;
import app.display.ActionNames;
import app.display.AdManager;
import app.display.ArtworkLoader;
import app.display.CommonUtils;
import app.display.CoverUtils;
import app.display.DeleteHelper;
import app.display.AudioRepository;
import app.display.IntentUtils;
import logging.Logger;
import app.display.MusicEditor;
import app.display.ThemeUtils;
import app.media.AndroidUtil;
import model.Song2;
import app.music.delete.MusicDeleteKit;
import app.res.dimens.BaseMusicApplication;
import app.res.dimens.LayoutIds;
import app.res.dimens.ResStyle;
import app.res.dimens.StringIds;
import app.res.dimens.ResourceIdsA;
import app.transform.CoverTransformation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * bindSong must be called before the view is created, because setupContent reads currentMusic only
 * once. The arguments "musicType" and "libraryPlayListId" decide whether the remove action is
 * offered and which playlist it edits.
 */
public class MoreFragmentDialog extends SongSheet implements View.OnClickListener {
    /**
     * True only when musicType is "playlist_music" or "favorite_music". It is handed to the menu
     * fragment as its removable flag.
     */
    private boolean isPlaylistMusic = false;
    /**
     * Playlist id read from the arguments. It stays 0 when the Bundle or the key is absent, and
     * remove() returns early while it is 0.
     */
    private long libraryPlayListId = 0L;
    private String musicType;
    /**
     * Application instance that also holds the play queue. It is assigned in setupContent, so it
     * is null until the view has been created, and the queue helpers return early in that case.
     */
    private BaseMusicApplication musicPlayer;
    /**
     * Created in setupContent. onFavorite uses it to report the song and close the dialog half a
     * second after a queue insert.
     */
    private RefreshHandler refreshHandler;

    /**
     * The song every action works on. It is set only through bindSong and may be null, in which
     * case the info group is hidden and most actions return early.
     */
    private Song2 currentMusic;
    private ImageView coverImage;
    private ImageView coverBackground;
    private TextView closeButton;
    private ImageView songCover;
    private TextView songTitle;
    private TextView songArtist;
    private Group infoGroup;
    private PlaylistMenuFragment controlFragment;
    private ViewGroup adContainer;

    /**
     * Deletes the bound song from storage through DeleteHelper, and on success purges it from the
     * in-memory queues and the app's stored records. The dialog is passed in, and the callback
     * reads every field through that parameter. If the song, host activity or player is missing,
     * it shows the error toast (only when an activity exists) and returns without deleting.
     */
    private void deleteSong(MoreFragmentDialog activity) {
        Logger.info("ok");
        if (activity.currentMusic == null || activity.getActivity() == null || activity.musicPlayer == null) {
            if (activity.getActivity() != null) {
                Toast.makeText(activity.getActivity(), activity.getActivity().getString(StringIds.delete_error), Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // Captured before the deletion starts, because the queue is edited inside the callback and
        // comparing ids afterwards could no longer tell whether the removed song was the one
        // playing.
        boolean isRemovePlayMusic = activity.musicPlayer.getCurrentSong() != null && activity.currentMusic.getId() == activity.musicPlayer.getCurrentSong().getId();
        Logger.debug("刪除_mCurrentMusic.getSongPath()=" + activity.currentMusic.getPath());
        boolean finalIsRemovePlayMusic = isRemovePlayMusic;
        // The listener is called back after the deletion finishes, so each dismiss inside it
        // checks the host activity first.
        DeleteHelper.deleteSong(activity.getActivity(), activity.currentMusic.getId(), new MusicDeleteKit.DeleteListener() {
            @Override
            public void onSuccess(List<Long> successDeleteMediaIds) {
                Logger.debug("MoreFragmentDialog_刪除_successDelete_finalIsRemovePlayMusic=" + finalIsRemovePlayMusic);
                if (activity == null) return;
                // removeFromQueues drops only the first matching entry of playlistManager. The
                // backward loop further down then removes the last remaining match, if there is
                // one.
                activity.removeFromQueues(activity.currentMusic.getId());
                if (activity.musicPlayer.musicList != null) {
                    // Walks backwards so that remove(i) does not shift entries still to be
                    // checked. Each removal before the playing position moves currentIndex and the
                    // service's mLastPosition back by one, so both keep pointing at the same song.
                    // For example, queue A,B,X,C with currentIndex 3 (C) and X at 2 becomes A,B,C
                    // with currentIndex 2.
                    for (int i = activity.musicPlayer.musicList.size() - 1; i > -1; i--) {
                        if (activity.currentMusic.getId() == activity.musicPlayer.musicList.get(i).getId()) {
                            activity.musicPlayer.musicList.remove(i);
                            if (i < activity.musicPlayer.currentIndex) {
                                activity.musicPlayer.currentIndex--;
                                if (MusicService.getInstance() != null) {
                                    MusicService.getInstance().mLastPosition--;
                                }
                            }
                        }
                    }
                    // Rebuilt from the edited musicList so that the shuffled list cannot still
                    // hold the deleted song. Its previous shuffled order is replaced by the plain
                    // queue order.
                    activity.musicPlayer.shuffledList.clear();
                    activity.musicPlayer.shuffledList.addAll(activity.musicPlayer.musicList);
                }
                if (activity.musicPlayer.playlistManager != null) {
                    // Backward scan that stops at its first hit, so this pass removes at most one
                    // more entry, the last match.
                    for (int i = activity.musicPlayer.playlistManager.size2() - 1; i > -1; i--) {
                        if (activity.currentMusic.getId() == activity.musicPlayer.playlistManager.getList().get(i).getId()) {
                            activity.musicPlayer.playlistManager.removeAt(i);
                            break;
                        }
                    }
                }
                // An empty queue stops playback. Otherwise the toggle-play broadcast is sent only
                // when the deleted song was the one playing. The update broadcast below goes out
                // in every success case.
                if (activity.musicPlayer.musicList.size() == 0) {
                    // The queue is now empty
                    BaseMusicApplication.getInstance().sendBroadcast(IntentUtils.createActionIntent(BaseMusicApplication.getInstance(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getMusicStopAction()));
                } else if (finalIsRemovePlayMusic) {
                    BaseMusicApplication.getInstance().sendBroadcast(IntentUtils.createActionIntent(BaseMusicApplication.getInstance(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getTogglePlayAction()));
                }
                // Tells receivers that the queue changed. It is sent after the stop or toggle
                // broadcast, if either was sent.
                BaseMusicApplication.getInstance().sendBroadcast(IntentUtils.createActionIntent(BaseMusicApplication.getInstance(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateMusicAction()));
                if (activity.getListener() != null) {
                    activity.getListener().onRefresh();
                }
                // Uses the application context for the toast, so it does not depend on the
                // dialog's activity still being attached.
                Toast.makeText(BaseMusicApplication.getInstance(), BaseMusicApplication.getInstance().getString(StringIds.delete_success) + activity.currentMusic.getTitle(), Toast.LENGTH_SHORT).show();
                // Remaining clean-up of stored data keyed by the deleted id: edit records, the
                // removal notice, and its favourite entry passed as a one-element array.
                MusicEditor.Companion.removeSongRecords(activity.currentMusic.getId());
                AndroidUtil.notifyRemoved(BaseMusicApplication.getInstance(), activity.currentMusic.getId(), ArtworkManager.getInstance());
                AudioRepository.removeFavorites(BaseMusicApplication.getInstance(), new long[]{activity.currentMusic.getId()});

                // Dismisses only while the host activity is alive and not finishing. Every dismiss
                // in this class is guarded the same way.
                if (activity.getActivity() != null && !activity.getActivity().isFinishing() && !activity.getActivity().isDestroyed()) {
                    activity.dismiss();
                }
            }

            @Override
            public void onFailed() {
                Logger.debug("MoreFragmentDialog_刪除_failedDelete");
                // On failure the queues are left untouched. The user sees the failure toast with
                // the title, and the dialog closes.
                Toast.makeText(BaseMusicApplication.getInstance(), BaseMusicApplication.getInstance().getString(StringIds.delete_failed) + activity.currentMusic.getTitle(), Toast.LENGTH_SHORT).show();
                if (activity.getActivity() != null && !activity.getActivity().isFinishing() && !activity.getActivity().isDestroyed()) {
                    activity.dismiss();
                }
            }

            @Override
            public void onProgress(int done, int total, long percent) {

            }
        });
    }

    /**
     * Reads the launch arguments. With no Bundle, all three fields keep their defaults: null type,
     * id 0 and not removable.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) return;
        musicType = arguments.getString("musicType");
        libraryPlayListId = arguments.getLong("libraryPlayListId");
        // Any other type, including a missing one, makes the song not removable from the menu.
        if ("playlist_music".equals(musicType) || "favorite_music".equals(musicType)) {
            isPlaylistMusic = true;
        } else {
            isPlaylistMusic = false;
        }
    }

    /**
     * Fills the views found in onCreateView, so it must run after those lookups. It must also run
     * after readArguments, because it passes isPlaylistMusic to the menu.
     */
    private void setupContent() {
        musicPlayer = BaseMusicApplication.getInstance();
        refreshHandler = new RefreshHandler(this);

        // The fragment draws the action menu into menu_container. Its callbacks come back through
        // ActionListener, which holds this dialog only through a WeakReference.
        controlFragment = new PlaylistMenuFragment();
        controlFragment.setListener(new ActionListener(this));
        controlFragment.setPlaylist(getCurrentMusic());
        controlFragment.setRemovable(isPlaylistMusic);
        // commitAllowingStateLoss lets the commit go through even after the host has saved its
        // state. Any exception from the transaction is rethrown unchecked, which aborts view
        // creation.
        try {
            getChildFragmentManager().beginTransaction()
                    .replace(ResourceIdsA.menu_container, controlFragment)
                    .commitAllowingStateLoss();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // When autoPlay is set, the background image and its alpha mask are loaded through the
        // application object. Otherwise the mask keeps whatever visibility the layout gives it.
        if (musicPlayer.autoPlay) {
            musicPlayer.loadImage(getContext(), coverImage);
            musicPlayer.setImagesAlpha(coverBackground);
            coverBackground.setVisibility(View.VISIBLE);
        }

        if (currentMusic != null) {
            String title = currentMusic.getTitle();
            String artist = currentMusic.getArtist();
            songTitle.setText(title);
            songArtist.setText(artist);
            // Default cover resource, used by loadCover as the placeholder, as the error image and
            // as the last fallback.
            int defaultCover = CoverUtils.getDefaultCover(getContext());
            // loadCover needs a context for Glide. Without one, the title and artist still show
            // but no cover is requested.
            if (getContext() != null) {
                loadCover(getContext(), songCover, currentMusic, defaultCover);
            }
        } else {
            // With no bound song, the whole group of cover, title and artist views is hidden.
            infoGroup.setVisibility(View.GONE);
        }
    }

    // Clears the favourite mark of every queued entry of the given song
    private void unmarkFavorite(long id) {
        // Does nothing before setupContent has set musicPlayer. All three lists are scanned fully,
        // so the favourite check runs at every occurrence of a song that is queued several times.
        if (musicPlayer == null) return;
        if (musicPlayer.playlistManager != null) {
            for (int i = 0; i < musicPlayer.playlistManager.size2(); i++) {
                if (musicPlayer.playlistManager.getList().get(i).getId() == id) {
                    if (AudioRepository.isFavorite(musicPlayer, musicPlayer.playlistManager.getList().get(i).getId())) {
                        AudioRepository.removeFavorite(musicPlayer, musicPlayer.playlistManager.getList().get(i).getId());
                    }
                }
            }
        }
        if (musicPlayer.musicList != null) {
            for (int i = 0; i < musicPlayer.musicList.size(); i++) {
                if (musicPlayer.musicList.get(i).getId() == id) {
                    if (AudioRepository.isFavorite(musicPlayer, musicPlayer.musicList.get(i).getId())) {
                        AudioRepository.removeFavorite(musicPlayer, musicPlayer.musicList.get(i).getId());
                    }
                }
            }
        }
        if (musicPlayer.shuffledList != null) {
            for (int i = 0; i < musicPlayer.shuffledList.size(); i++) {
                if (musicPlayer.shuffledList.get(i).getId() == id) {
                    if (AudioRepository.isFavorite(musicPlayer, musicPlayer.shuffledList.get(i).getId())) {
                        AudioRepository.removeFavorite(musicPlayer, musicPlayer.shuffledList.get(i).getId());
                    }
                }
            }
        }
    }

    /**
     * Removes only the first playlistManager entry with this id, then returns. deleteSong, the
     * only caller, handles musicList and shuffledList itself.
     */
    private void removeFromQueues(long id) {
        if (musicPlayer == null) return;
        if (musicPlayer.playlistManager != null) {
            for (int i = 0; i < musicPlayer.playlistManager.size2(); i++) {
                if (musicPlayer.playlistManager.getList().get(i).getId() == id) {
                    musicPlayer.playlistManager.removeAt(i);
                    return;
                }
            }
        }
    }

    /**
     * Picks a cover source in this order: the path from ArtworkLoader, then the album cover found
     * by CoverFinder, then the default drawable. When getQueueLimit() returns 110, the two found
     * covers also get CoverTransformation; any other value loads them untransformed. Glide is
     * started with the application context, so requests are not bound to this dialog's lifecycle.
     */
    public void loadCover(Context context, ImageView target, Song2 data, int defaultCover) {
        Context appContext = context.getApplicationContext();
        // A null song loads nothing and leaves the target showing whatever it had.
        if (data != null) {
            if (musicPlayer.getQueueLimit() == 110) {
                String cover = ArtworkLoader.Companion.resolveCover(appContext, data);
                if (!TextUtils.isEmpty(cover)) {
                    Glide.with(appContext)
                            .load(cover)
                            .error(defaultCover)
                            .centerCrop()
                            .placeholder(defaultCover)
                            .transform(new CoverTransformation(appContext))
                            .into(target);
                } else {
                    String coverPath = CoverFinder.findCover(appContext,
                            data.getAlbumId());
                    if (!TextUtils.isEmpty(coverPath)) {
                        Glide.with(appContext)
                                .load(coverPath)
                                .error(defaultCover)
                                .centerCrop()
                                .placeholder(defaultCover)
                                .transform(new CoverTransformation(appContext))
                                .into(target);
                    } else {
                        // No cover anywhere: the default resource is loaded into a custom target
                        // that sets the drawable directly, so neither centerCrop nor the
                        // transformation is applied to it.
                        Glide.with(appContext)
                                .load(defaultCover)
                                .placeholder(defaultCover)
                                .into(new CustomTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        if (target != null) {
                                            target.setImageDrawable(resource);
                                        }
                                    }

                                    // Nothing is released here; the drawable has already been
                                    // handed to the ImageView.
                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        if (target != null) {
                                            target.setImageDrawable(errorDrawable);
                                        }
                                    }
                                });
                    }
                }
            } else {
                // Same source order as the branch above, without CoverTransformation. Here the
                // final fallback also sets the default resource as its error image.
                String cover = ArtworkLoader.Companion.resolveCover(appContext,data);
                if (!TextUtils.isEmpty(cover)) {
                    Glide.with(appContext).load(cover)
                            .error(defaultCover)
                            .centerCrop()
                            .placeholder(defaultCover)
                            .into(target);
                } else {
                    String coverPath = CoverFinder.findCover(appContext,data.getAlbumId());
                    if (!TextUtils.isEmpty(coverPath)) {
                        Glide.with(appContext)
                                .load(coverPath)
                                .error(defaultCover)
                                .centerCrop()
                                .placeholder(defaultCover)
                                .into(target);
                    } else {
                        Glide.with(appContext)
                                .load(defaultCover)
                                .error(defaultCover)
                                .placeholder(defaultCover)
                                .into(new CustomTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        if (target != null) {
                                            target.setImageDrawable(resource);
                                        }
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        if (target != null) {
                                            target.setImageDrawable(errorDrawable);
                                        }
                                    }
                                });
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the cancel text view is registered with this listener, in onCreateView.
        if (v.getId() == ResourceIdsA.tv_cancel) {
            if (getActivity() != null && getActivity() != null
                    && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                dismiss();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the dialog attaches the returned view itself.
        View view = inflater.inflate(LayoutIds.dialog_more, container, false);
        //点击外部区域隐藏弹框
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Requested before the view is returned, because a window feature must be requested before
        // the dialog's content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = ResStyle.dialog_anim;

        // Init view
        coverImage = view.findViewById(ResourceIdsA.iv_background);
        coverBackground = view.findViewById(ResourceIdsA.iv_background_mask);
        closeButton = view.findViewById(ResourceIdsA.tv_cancel);
        closeButton.setOnClickListener(this);
        songCover = view.findViewById(ResourceIdsA.iv_cover);
        songTitle = view.findViewById(ResourceIdsA.tv_title);
        songArtist = view.findViewById(ResourceIdsA.tv_artist);
        infoGroup = view.findViewById(ResourceIdsA.group_info);


        // Load arguments and init content
        readArguments();
        setupContent();

        // init ad
        adContainer = view.findViewById(ResourceIdsA.ad_container);
        // Ad content is loaded into its container only after the song content has been set up.
        AdManager.showAd(getActivity(), adContainer);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window attributes are applied in onStart, once the dialog window exists.
        Window window = getDialog().getWindow();
        // A transparent window background means only the inflated layout draws a background.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Replaces the animation style set in onCreateView with the value from ThemeUtils.
        window.getAttributes().windowAnimations = ThemeUtils.getThemeColor();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Full width and height, anchored at the bottom. Because the root view covers the screen,
        // taps outside the content land on the root's dismiss listener.
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = LinearLayout.LayoutParams.MATCH_PARENT;
        attributes.height = LinearLayout.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
    }

    /**
     * Receives the menu callbacks from PlaylistMenuFragment. Each callback first resolves the weak
     * reference and does nothing if the dialog has already been collected.
     */
    private static class ActionListener implements PlaylistMenuFragment.MenuListener {
        private final WeakReference<MoreFragmentDialog> activityRef;

        public ActionListener(MoreFragmentDialog activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Hands the song's path to an outside app: type 7 goes to openVideoWith and any other type
         * to openAudioWith. It then closes the dialog, and an IllegalStateException from dismiss
         * is logged instead of propagated.
         */
        @Override
        public void onPlayAll() {
            MoreFragmentDialog activity = activityRef.get();
            if (activity != null) {
                if (activity.getCurrentMusic() == null) return;
                if (activity.getActivity() == null) return;
                Logger.debug("分享sharedClick=" + activity.getCurrentMusic().getPath());
                if (activity.getCurrentMusic().getType() == 7) {
                    CommonUtils.openVideoWith(activity.getActivity(), activity.getCurrentMusic().getPath());
                } else {
                    CommonUtils.openAudioWith(activity.getActivity(), activity.getCurrentMusic().getPath());
                }
                try {
                    if (activity.getActivity() != null && activity.getActivity() != null
                            && !activity.getActivity().isFinishing() && !activity.getActivity().isDestroyed()) {
                        activity.dismiss();
                    }
                } catch (IllegalStateException e) {
                    Logger.error("MoreFragmentDialog", "sharedClick e=" + e.getMessage());
                }

            }
        }

        /**
         * Opens the second-level ShareDialog for the bound song, whose choices arrive at
         * ShareDialogListener. This dialog is not dismissed here, so it stays open behind it.
         */
        @Override
        public void onShuffle() {
            Logger.debug("");
            MoreFragmentDialog activity = activityRef.get();
            if (activity != null) {
                if (activity.getCurrentMusic() == null) return;
                if (activity.getActivity() == null) return;
                if (activity.getActivity() != null && !activity.getActivity().isDestroyed() && !activity.getActivity().isFinishing()) {
                    ShareDialog shareDialog = new ShareDialog(activity.getActivity());
                    shareDialog.setListener(new ShareDialogListener(activity));
                    shareDialog.show();
                }
            }
        }

        /**
         * Passes the song (null included) to the host's onRemoved callback and closes the dialog.
         * No list is edited in this class.
         */
        @Override
        public void onAddToQueue() {
            MoreFragmentDialog activity = activityRef.get();
            if (activity != null) {
                if (activity.getListener() != null) {
                    activity.getListener().onRemoved(activity.getCurrentMusic());
                }
                if (activity.getActivity() != null && !activity.getActivity().isFinishing() && !activity.getActivity().isDestroyed()) {
                    activity.dismiss();
                }
            }
        }

        /**
         * Shows AddToPlaylistDialog with a one-song list. A successful add broadcasts the playlist
         * update but leaves this dialog open; cancelling closes it. Any exception while building
         * or showing the picker is printed and swallowed.
         */
        @Override
        public void onAddToPlaylist() {
            MoreFragmentDialog activity = activityRef.get();
            if (activity != null) {
                try {
                    if (activity.getCurrentMusic() != null) {
                        List<Song2> musics = new ArrayList<>();
                        musics.add(activity.getCurrentMusic());
                        AddToPlaylistDialog mPlaylistDialog = new AddToPlaylistDialog();
                        // Uses the child fragment manager, so the picker belongs to this dialog
                        // and is torn down with it.
                        FragmentTransaction transaction = activity.getChildFragmentManager().beginTransaction();
                        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                        mPlaylistDialog.setSongs(musics);
                        mPlaylistDialog.show(transaction, "AddPlaylistFragmentDialog");
                        mPlaylistDialog.setListener(new AddToPlaylistDialog.Listener() {
                            @Override
                            public void onPlaylistAdded(int playlistId) {
                                if (activity.getActivity() != null) {
                                    activity.getActivity().sendBroadcast(IntentUtils.createActionIntent(activity.getActivity(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdatePlaylistAction()));
                                }
                            }

                            @Override
                            public void cancel() {
                                if (activity != null && activity.getActivity() != null
                                        && !activity.getActivity().isDestroyed() && !activity.getActivity().isFinishing()) {
                                    activity.dismiss();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Opens MusicInfoDialog over this one. This dialog closes only when the info dialog
         * reports onFinished, and only if the activity is still alive then.
         */
        @Override
        public void onShowDetails() {
            MoreFragmentDialog activity = activityRef.get();
            if (activity != null) {
                // Without a bound song there are no details to show.
                if (activity.getCurrentMusic() == null) return;
                Logger.debug("detailClick_mCurrentMusic=" + activity.getCurrentMusic().getId() + "_" + activity.getCurrentMusic().getTitle());

                if (activity.getActivity() != null && !activity.getActivity().isDestroyed() && !activity.getActivity().isFinishing()) {
                    MusicInfoDialog infoDialog = new MusicInfoDialog(activity.getActivity(), activity.getCurrentMusic());
                    // Requested before show, since a window feature must be set before the
                    // dialog's content is created.
                    infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    infoDialog.show();
                    infoDialog.setListener(new MusicInfoDialog.ActionCallback() {
                        @Override
                        public void onFinished() {
                            if (activity.getActivity() != null && !activity.getActivity().isDestroyed() && !activity.getActivity().isFinishing()) {
                                activity.dismiss();
                            }
                        }
                    });
                }
            }
        }

        /**
         * Removes the song from the playlist named in the arguments. It needs a bound song, a
         * non-zero libraryPlayListId and an attached activity. For the favourites list it also
         * clears the favourite mark from every queued entry and broadcasts the favourite-list
         * update.
         */
        @Override
        public void remove() {
            Logger.debug("移除歌曲");
            MoreFragmentDialog activity = activityRef.get();
            if (activity != null) {
                if (activity.getCurrentMusic() == null) return;
                if (activity.libraryPlayListId == 0L) return;
                if (activity.getActivity() == null) return;
                // Everything below runs only when removeFromPlaylist reports success. On false, no
                // toast is shown and the dialog stays open.
                if (AudioRepository.removeFromPlaylist(activity.getActivity(), new long[]{activity.getCurrentMusic().getId()}, activity.libraryPlayListId)) {
                    if ("favorite_music".equals(activity.musicType)) {
                        activity.unmarkFavorite(activity.getCurrentMusic().getId());
                        activity.getActivity().sendBroadcast(IntentUtils.createActionIntent(activity.getActivity(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateFavoriteListAction()));
                    }
                    Toast.makeText(activity.getActivity(), activity.getActivity().getString(StringIds.removed_from_playlist), Toast.LENGTH_SHORT).show();
                    // The dialog is dismissed only when a host listener exists; without one it
                    // stays open after the toast.
                    if (activity.getListener() != null) {
                        activity.getListener().onRefresh();
                        if (activity.getActivity() != null && !activity.getActivity().isFinishing() && !activity.getActivity().isDestroyed()) {
                            activity.dismiss();
                        }
                    }
                    // The playlist update broadcast is sent whether or not the dialog was
                    // dismissed above.
                    if (activity.getActivity() != null) {
                        activity.getActivity().sendBroadcast(IntentUtils.createActionIntent(activity.getActivity(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdatePlaylistAction()));
                    }
                }
            }
        }

        /**
         * Inserts a copy of the song into the queue right after the playing one, rebuilds
         * shuffledList from musicList and calls shuffleIfRandom. For example, with 4 songs and
         * currentIndex 1 the copy goes to index 2. With an empty queue it goes to index 0, and
         * because the size is then 1, the toggle-play broadcast is sent.
         */
        @Override
        public void onFavorite() {
            Logger.info("playNextClick");
            MoreFragmentDialog activity = activityRef.get();
            if (activity != null) {
                if (activity.musicPlayer != null && activity.getActivity() != null && activity.getCurrentMusic() != null && activity.musicPlayer.musicList != null) {
                    // Index 0 for an empty queue, otherwise one past currentIndex. An out-of-range
                    // index throws from add and is caught below, which skips the broadcasts and
                    // the toast.
                    int currentIndex = 0;
                    if (activity.musicPlayer.musicList.size() != 0) {
                        currentIndex = activity.musicPlayer.currentIndex + 1;
                    }
                    try {
                        activity.musicPlayer.musicList.add(currentIndex, CommonUtils.copyTrack(activity.getCurrentMusic()));
                        activity.musicPlayer.shuffledList.clear();
                        activity.musicPlayer.shuffledList.addAll(activity.musicPlayer.musicList);
                        activity.musicPlayer.shuffleIfRandom();
                        activity.getActivity().sendBroadcast(IntentUtils.createActionIntent(activity.getActivity(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateMusicAction()));
                        if (activity.musicPlayer.musicList.size() == 1) {// the queue was empty before
                            activity.getActivity().sendBroadcast(IntentUtils.createActionIntent(activity.getActivity(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getTogglePlayAction()));
                        }
                        Toast.makeText(activity.getActivity(), activity.getActivity().getResources().getString(StringIds.added_to_queue), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs whether or not the insert succeeded: after 500 ms, RefreshHandler reports
                // the song through onDeleted and closes the dialog.
                if (activity.refreshHandler != null) {
                    activity.refreshHandler.sendEmptyMessageDelayed(1, 500);
                }
            }
        }

        /**
         * Deletes the bound song from storage. From Android 11 (R) on, deleteSong is started
         * directly and the dialog is dismissed right away, without waiting for the deletion
         * callback. Earlier versions first ask through ConfirmDialog2.
         */
        @Override
        public void onRename() {
            MoreFragmentDialog activity = activityRef.get();
            if (activity != null && activity.getCurrentMusic() != null
                    && activity.getActivity() != null && !activity.getActivity().isDestroyed()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    activity.deleteSong(activity);
                    if (activity.getActivity() != null && !activity.getActivity().isFinishing() && !activity.getActivity().isDestroyed()) {
                        activity.dismiss();
                    }
                } else {
                    // Titles and messages come from this fragment's resources. Both buttons
                    // dismiss the confirmation together with this dialog.
                    ConfirmDialog2 confirmDialog = new ConfirmDialog2(activity.getActivity(), activity.getString(StringIds.delete_title), activity.getString(StringIds.delete_message));
                    confirmDialog.setListener(new ConfirmDialog2.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            activity.deleteSong(activity);
                            if (activity.getActivity() != null && !activity.getActivity().isFinishing() && !activity.getActivity().isDestroyed()) {
                                confirmDialog.dismiss();
                                activity.dismiss();
                            }
                        }

                        @Override
                        public void cancel() {
                            if (activity.getActivity() != null && !activity.getActivity().isFinishing() && !activity.getActivity().isDestroyed()) {
                                confirmDialog.dismiss();
                                activity.dismiss();
                            }
                        }
                    });
                    confirmDialog.show();
                }
            }
        }

        /**
         * Adds the song to the queue through addSongs and sends the bottom-list update, but only
         * when musicList exists. A size of 1 afterwards means the queue was empty before, so
         * playback is toggled on. The dialog closes in every case once an activity is attached.
         */
        @Override
        public void onShare() {
            MoreFragmentDialog activity = activityRef.get();
            if (activity != null) {
                if (activity.getActivity() == null) return;
                if (activity.musicPlayer != null && activity.getCurrentMusic() != null) {
                    List<Song2> musics = new ArrayList<>();
                    musics.add(activity.getCurrentMusic());
                    if (activity.musicPlayer.musicList != null) {
                        activity.musicPlayer.addSongs(musics);
                        activity.getActivity().sendBroadcast(IntentUtils.createActionIntent(activity.getActivity(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getOnlyUpdateBottomPlayListAction()));
                        if (activity.musicPlayer.musicList.size() == 1) {
                            activity.getActivity().sendBroadcast(IntentUtils.createActionIntent(activity.getActivity(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getTogglePlayAction()));
                        }
                        Toast.makeText(activity.getActivity(), activity.getActivity().getResources().getString(StringIds.added_to_queue), Toast.LENGTH_SHORT).show();
                    }
                }
                if (activity.getActivity() != null && !activity.getActivity().isFinishing() && !activity.getActivity().isDestroyed()) {
                    activity.dismiss();
                }
            }
        }
    }

    /**
     * Callbacks of the ShareDialog opened from onShuffle. Each one resolves the weak reference
     * first and ends by closing this dialog when the activity is alive.
     */
    private static class ShareDialogListener implements ShareDialog.ShareListener {
        private final WeakReference<MoreFragmentDialog> activityRef;

        public ShareDialogListener(MoreFragmentDialog activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Only forwards the bound song to the host's onPlayNext; the queue itself is not touched
         * in this class.
         */
        @Override
        public void onPlayNext() {
            MoreFragmentDialog activity = activityRef.get();
            if (activity != null) {
                if (activity.getListener() != null) {
                    activity.getListener().onPlayNext(activity.getCurrentMusic());
                }
                if (activity.getActivity() != null && activity.getActivity() != null
                        && !activity.getActivity().isFinishing() && !activity.getActivity().isDestroyed()) {
                    activity.dismiss();
                }
            }
        }

        /**
         * Forwards the bound song to the host's onPlayLater, the same way onPlayNext does, then
         * closes this dialog.
         */
        @Override
        public void onPlayLater() {
            MoreFragmentDialog activity = activityRef.get();
            if (activity != null) {
                if (activity.getListener() != null) {
                    activity.getListener().onPlayLater(activity.getCurrentMusic());
                }
                if (activity.getActivity() != null && activity.getActivity() != null
                        && !activity.getActivity().isFinishing() && !activity.getActivity().isDestroyed()) {
                    activity.dismiss();
                }
            }
        }

        /**
         * Sets the song's artwork as cover through ArtworkLoader, then sends the cover update and
         * music update broadcasts. setPackage limits both broadcasts to receivers in this app's
         * package.
         */
        @Override
        public void onShare() {
            MoreFragmentDialog activity = activityRef.get();
            if (activity != null) {
                if (activity.getActivity() == null) return;
                ArtworkLoader.Companion.setAsCover(activity.getContext(), activity.getCurrentMusic());
                activity.getActivity().sendBroadcast(IntentUtils.createActionIntent(activity.getActivity(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateCoverAction()).setPackage(BaseMusicApplication.getInstance().getPackageName()));
                activity.getActivity().sendBroadcast(IntentUtils.createActionIntent(activity.getActivity(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateMusicAction()).setPackage(BaseMusicApplication.getInstance().getPackageName()));

                if (activity.getActivity() != null && !activity.getActivity().isFinishing() && !activity.getActivity().isDestroyed()) {
                    activity.dismiss();
                }
            }
        }
    }

    /**
     * Read by every callback at the moment it runs, so it returns whatever bindSong last stored.
     */
    public Song2 getCurrentMusic() {
        return currentMusic;
    }

    /**
     * Only stores the song. The views are filled once in setupContent, so binding after the view
     * is created changes what the callbacks act on but not what is displayed.
     */
    @Override
    public void bindSong(Song2 currentMusic) {
        this.currentMusic = currentMusic;
    }

    /**
     * Bound to the main looper, so the listener call and dismiss run on the UI thread whichever
     * thread posts the message.
     */
    private static class RefreshHandler extends Handler {
        /**
         * Raw reference type, so handleMessage casts the result back to the dialog.
         */
        private WeakReference activityRef;

        public RefreshHandler(MoreFragmentDialog activity) {
            super(Looper.getMainLooper());
            activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MoreFragmentDialog activity = (MoreFragmentDialog) activityRef.get();
            if (activity != null) {
                // Only message 1, posted by onFavorite, does anything: it reports the song to the
                // host's onDeleted with a null first argument and closes the dialog. An
                // IllegalStateException from either step is printed and ignored.
                switch (msg.what) {
                    case 1:
                        try {
                            if (activity.getListener() != null) {
                                activity.getListener().onDeleted(null, activity.getCurrentMusic());
                            }
                            if (activity.getActivity() != null && !activity.getActivity().isFinishing() && !activity.getActivity().isDestroyed()) {
                                activity.dismiss();
                            }
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}

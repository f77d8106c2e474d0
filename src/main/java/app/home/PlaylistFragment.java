/*
 * Shows the current play queue held in the shared BaseMusicApplication instance (musicList,
 * shuffledList, currentIndex, playMode) and lets the user play, remove, reorder, add to or clear
 * it. onCreateView binds the views, and then setupPlaylist builds the adapter, background, count
 * text, mode icon and drag helper. setupPlaylist also registers a broadcast receiver and a
 * PlayStateBus listener, and onDestroy removes both. User actions edit the shared lists directly
 * and keep currentIndex and MusicService's mLastPosition and mLastMusic in step. Each action then
 * refreshes the adapter and count and sends action broadcasts so the service side knows what
 * changed. When the fragment is shown as a dialog, onStart docks its window to the bottom of the
 * screen.
 */
package app.home;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.musiclib.service.MusicService;
import com.fenvaro.musiclib.view.dialog.OperatingFragmentDialog;
import com.fenvaro.musiclib.view.dialog.ConfirmDialog;
import com.fenvaro.musiclib.view.recycler.views.RecyclerViewBugLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.adapter.PlaylistAdapter;
import app.res.dimens.BaseMusicApplication;
import app.res.dimens.DrawableIds;
import app.res.dimens.LayoutIds;
import app.res.dimens.ResColor;
import app.res.dimens.StringIds;
import app.res.dimens.ResourceIdsA;
import selection.SongSelection;
import logging.Logger;
import model.Song2;
import state.PlayStateBus;
import state.PlayStateListener;
import app.ui.AdFragment;
import app.display.ActionNames;
import app.display.CountFormatter;
import app.display.DeviceUtils;
import app.display.IntentUtils;
import app.display.ThemeUtils;

/**
 * Fonksiyon: 播放清单Fragment类
 */
public class PlaylistFragment extends AdFragment implements View.OnClickListener, PlaylistAdapter.PlaylistAdapterListener, PlayStateListener {
    private RecyclerView mRecyclerView;
    private PlaylistAdapter mAdapter;
    private ItemTouchHelper mTouchHelper;
    private ImageView mBackgroundView, mBackgroundVideoView, mLoopModeButton, mAddButton, mClearButton;
    private BaseMusicApplication mSettings;
    private TextView mCountTextView;
    /**
     * Receiver for the update-music broadcast; a non-null value also marks it as registered, so
     * registerMusicReceiver registers it only once.
     */
    private MusicReceiver mMusicReceiver;
    /**
     * Id of the song that was current when a drag started or just before a row was removed.
     */
    private long currentMusicId = 0;
    private Listener mListener;
    /**
     * Handler on the main looper that moves play-state callbacks onto the UI thread; onDestroy
     * drops any posts still pending.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * When true, the mode, add and clear buttons are hidden and no drag helper is built, so rows
     * can only be tapped or removed.
     */
    private boolean hideNeededView = false;

    public PlaylistFragment() {
        super();
    }


    /**
     * Play-state changes may arrive off the UI thread, so the adapter update is posted to the main
     * looper. It is skipped while the RecyclerView is computing a layout, because RecyclerView
     * rejects adapter changes during that pass.
     */
    @Override
    public void onPlayStateChanged(boolean isPlaying) {
        if (mMainHandler != null) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mAdapter != null && mRecyclerView != null) {
                        if (!mRecyclerView.isComputingLayout()) {
                            mAdapter.setPlaying(isPlaying);
                        }
                    }
                }
            });
        }
    }

    /**
     * Callbacks to the host: onPlaylistChanged after songs were added or deleted through the
     * operation dialog, and onOperationCancelled when that dialog reports a removal.
     */
    public interface Listener {
        void onPlaylistChanged();

        void onOperationCancelled();
    }

    /**
     * Receives results from the OperatingFragmentDialog opened by the add button and reflects them
     * in this list and its count.
     */
    class ActionCallback implements OperatingFragmentDialog.OperatingCallback {
        @SuppressLint("StringFormatMatches")
        @Override
        public void onOperationDone(List<Song2> audios) {
            // The adapter and count are reloaded from the shared musicList and current song, not
            // from the audios argument.
            if (mSettings != null && getActivity() != null) {
                mAdapter.updateList(mSettings.musicList, mSettings.getCurrentSong());
                mCountTextView.setText(CountFormatter.Companion.formatSongCount(getContext(), mSettings.musicList.size()));
            }
            if (mListener != null) {
                mListener.onPlaylistChanged();
            }
        }

        @SuppressLint("StringFormatMatches")
        @Override
        public void onMusicDeleted(List<Song2> audios) {
            if (mSettings != null) {
                mAdapter.updateList(mSettings.musicList, mSettings.getCurrentSong());
            }
            // Here the count text is taken from the size of the audios list passed in, not from
            // musicList.
            if (getActivity() != null && audios != null) {
                mCountTextView.setText(CountFormatter.Companion.formatSongCount(getContext(), audios.size()));
            }
            if (mListener != null) {
                mListener.onPlaylistChanged();
            }
        }

        @SuppressLint("StringFormatMatches")
        @Override
        public void onChangesCommitted(List<Song2> audios) {
            // Only the rows are refreshed; the count text and the host are left unchanged.
            if (mSettings != null) {
                mAdapter.updateList(mSettings.musicList, mSettings.getCurrentSong());
            }
        }

        @Override
        public void onMusicRemoved(List<Song2> audios) {
            // A removal is reported to the host as a cancelled operation, and nothing in the list
            // is refreshed here.
            if (mListener != null) {
                mListener.onOperationCancelled();
            }
        }
    }

    /**
     *
     * 初始化触摸助手
     */
    private void initTouchHelper() {

        // Builds a drag-only ItemTouchHelper over the shared list and attaches it to the
        // RecyclerView, but only when the settings and the list both exist.
        if (mSettings != null&&mSettings.musicList!= null) {
            mTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
                @Override
                public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                    // Grid layouts may drag in all four directions and linear ones only up and
                    // down. The swipe flags are 0, so rows cannot be swiped away and onSwiped has
                    // nothing to do.
                    int dragFlags;
                    if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                        dragFlags = ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT,
                                0);
                    } else {
                        dragFlags = ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
                    }

                    return dragFlags;
                }

                @Override
                public boolean isLongPressDragEnabled() {
                    // Returning false means a long press alone starts no drag; onItemLongClick
                    // starts it through startDrag instead.
                    return false;
                }

                @Override
                public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                    super.onSelectedChanged(viewHolder, actionState);
                    Logger.debug("onSelectedChanged_actionState=" + actionState);
                    if (mSettings==null ||mSettings.musicList==null){
                        return;
                    }
                    // At drag start the current song's id is recorded. When the row is released
                    // (idle), the adapter is reloaded and the shuffled list is rebuilt as a copy
                    // of the new musicList order. The update-shuffle broadcast then announces that
                    // change.
                    if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                        currentMusicId = mSettings.getCurrentSong().getId();
                    } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                        // The reload is skipped during a layout pass, when RecyclerView would
                        // reject adapter changes.
                        if (!mRecyclerView.isComputingLayout()) {
                            mAdapter.updateList(mSettings.musicList, mSettings.getCurrentSong());
                        }
                        if (getActivity() != null) {
                            mSettings.shuffledList.clear();
                            mSettings.shuffledList.addAll(mSettings.musicList);
                            getActivity().sendBroadcast(IntentUtils.createActionIntent(getActivity(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateShuffleListAction()));
                        }
                    }
                }

                @Override
                public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source,
                                 RecyclerView.ViewHolder target) {
                    // Moves one row and keeps the playing index pointing at the same song.
                    int fromPosition = source.getAdapterPosition();
                    int toPosition = target.getAdapterPosition();
                    // If the dragged row is the playing one, the playing index follows it to
                    // toPosition; if the row it passes over is the playing one, that row shifts to
                    // fromPosition. Example: with playing index 2, dragging row 3 onto row 2 sets
                    // currentIndex, mLastPosition and the adapter selection to 3.
                    if (mAdapter.getSelectedPosition() == fromPosition) {
                        mSettings.currentIndex = toPosition;
                        if (MusicService.getInstance() != null) {
                            MusicService.getInstance().mLastPosition = toPosition;
                        }
                        mAdapter.setSelectedPositionSilently(toPosition);
                    } else if (mAdapter.getSelectedPosition() == toPosition) {
                        mSettings.currentIndex = fromPosition;
                        if (MusicService.getInstance() != null) {
                            MusicService.getInstance().mLastPosition = fromPosition;
                        }
                        mAdapter.setSelectedPositionSilently(fromPosition);
                    }
                    Logger.debug("fromPosition=" + fromPosition + "_toPosition=" + toPosition + "_curPlayPos=" + mSettings.currentIndex);

                    // Adjacent swaps move the item while keeping the others in order. Moving from
                    // 1 to 4 swaps (1,2), (2,3) and (3,4), so the item lands at 4 and old rows 2
                    // to 4 move up to 1 to 3.
                    if (fromPosition < toPosition) {
                        for (int i = fromPosition; i < toPosition; i++) {
                            Collections.swap(mSettings.musicList, i, i + 1);
                        }
                    } else {
                        for (int i = fromPosition; i > toPosition; i--) {
                            Collections.swap(mSettings.musicList, i, i - 1);
                        }
                    }
                    // notifyItemMoved animates just this move; the full list reload waits until
                    // the drag ends in onSelectedChanged.
                    mAdapter.notifyItemMoved(fromPosition, toPosition);
                    return true;
                }

                @Override
                public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

                }

            });
            mTouchHelper.attachToRecyclerView(mRecyclerView);
        }
    }

    /**
     * 设置播放列表
     */
    @SuppressLint("StringFormatMatches")
    private void setupPlaylist() {
        // Precondition: bindViews has already run, since every view field used here is set there.
        mSettings = BaseMusicApplication.getInstance();
        // With a wallpaper, the shared image and its alpha are applied to the two background
        // views; otherwise the playlist background color is used.
        if (mSettings != null && DeviceUtils.usesWallpaper(getContext())) {
            mSettings.loadImage(getContext(), mBackgroundView);
            mSettings.setImagesAlpha(mBackgroundVideoView);
        } else {
            if (getActivity() != null) {
                mBackgroundView.setBackgroundColor(getActivity().getResources().getColor(ResColor.bg_playlist));
            }
        }
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new RecyclerViewBugLayoutManager(getActivity()));
        // The adapter is built over the shared musicList. showPlaying marks the song at
        // currentIndex, and the list scrolls there so the playing row is visible on open.
        mAdapter = new PlaylistAdapter(getActivity(), mSettings.musicList, hideNeededView);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.showPlaying(mSettings.getCurrentSong(), mSettings.currentIndex);
        mRecyclerView.scrollToPosition(mSettings.currentIndex);
        mAdapter.setListener(this);
        if (mSettings != null && mSettings.musicList != null) {
            mCountTextView.setText(CountFormatter.Companion.formatSongCount(getContext(), mSettings.musicList.size()));
        } else {
            mCountTextView.setText(CountFormatter.Companion.formatSongCount(getContext(), 0));
        }
        // The update-music receiver and the PlayStateBus registration below keep the rows, count,
        // mode icon and playing marker current after setup; onDestroy removes both.
        registerMusicReceiver();
        updateModeIcon(mSettings.playMode);
        if (!hideNeededView) {
            initTouchHelper();
        }
        // The playing marker starts from the service's actual state whenever a service instance
        // exists.
        if (mAdapter != null) {
            if(MusicService.getInstance()!=null){
                mAdapter.setPlaying(MusicService.getInstance().isPlaying());
            } }
        PlayStateBus.getInstance().register(this);

        // With songs present, setup ends here. An empty queue leaves the mode, add and clear
        // buttons disabled and dimmed to half opacity.
        if (mSettings != null && mSettings.musicList != null && mSettings.musicList.size() > 0) {
            return;
        } else {
            mLoopModeButton.setEnabled(false);
            mLoopModeButton.setAlpha(0.5f);
            mAddButton.setEnabled(false);
            mAddButton.setAlpha(0.5f);
            mClearButton.setEnabled(false);
            mClearButton.setAlpha(0.5f);
        }
    }

    /**
     *
     * 更新播放模式图标
     */
    private void updateModeIcon(int mode) {
        // Maps the 1-based play mode to its icon: mode 1 uses the first entry and mode 3 the third
        // (index 2). A mode of 0 or below falls back to the first icon.
        int[] playModeIcons = new int[]{
                DrawableIds.ic_play_mode_1,
                DrawableIds.ic_play_mode_2,
                DrawableIds.ic_play_mode_3,
                DrawableIds.ic_play_mode_4};

        if (mode<=0) {
            mLoopModeButton.setImageResource(playModeIcons[0]);
            return;
        }



mLoopModeButton.setImageResource(playModeIcons[mode-1]);
    }

    /**
     * 注册事件接收器
     */
    private void registerMusicReceiver() {
        // Registration happens at most once per instance and only while the fragment is attached
        // to an activity; the receiver listens only for the update-music action.
        if (getActivity() == null || mMusicReceiver != null) {
            return;
        }
        mMusicReceiver = new MusicReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateMusicAction());
        getActivity().registerReceiver(mMusicReceiver, intentFilter);
    }

    /**
     * 绑定视图
     *
     * @param view 父布局
     */

    private void bindViews(View view) {

        // Must run before setupPlaylist. It also routes the three button clicks to onClick and
        // hides those buttons when hideNeededView is set.
        mBackgroundView = view.findViewById(ResourceIdsA.iv_background);
        mBackgroundVideoView = view.findViewById(ResourceIdsA.iv_background_video);
        mRecyclerView = view.findViewById(ResourceIdsA.recycler_view);
        mLoopModeButton = view.findViewById(ResourceIdsA.iv_play_mode);
        mAddButton = view.findViewById(ResourceIdsA.iv_add);
        mClearButton = view.findViewById(ResourceIdsA.iv_clear);
        mCountTextView = view.findViewById(ResourceIdsA.tv_count);
        mLoopModeButton.setOnClickListener(this);
        mAddButton.setOnClickListener(this);
        mClearButton.setOnClickListener(this);
        if (hideNeededView) {
            mLoopModeButton.setVisibility(View.GONE);
            mAddButton.setVisibility(View.GONE);
            mClearButton.setVisibility(View.GONE);
        }
    }

    /**
     * 显示清空对话框
     */
    private void showClearDialog() {
        if (getActivity() == null) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(getActivity(), getString(StringIds.playlist_clear_title), getString(StringIds.playlist_clear_message));
        dialog.setListener(new ConfirmDialog.ConfirmListener() {

            @SuppressLint("StringFormatMatches")
            @Override
            public void onConfirm() {
                // On confirm, both lists are emptied, the service's last song is cleared and the
                // adapter is given no current song. The three broadcasts then refresh the bottom
                // playlist, stop playback and refresh list views.
                if (mSettings != null && mSettings.musicList != null && getActivity() != null &&mSettings.shuffledList != null) {
                    mSettings.shuffledList.clear();
                    mSettings.musicList.clear();
                    if (MusicService.getInstance() != null) {
                        MusicService.getInstance().mLastMusic = null;
                    }
                    mAdapter.updateList(mSettings.musicList, null);
                    mCountTextView.setText(CountFormatter.Companion.formatSongCount(getContext(), 0));
                    if (getActivity() != null) {
                        getActivity().sendBroadcast(IntentUtils.createActionIntent(getActivity(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getOnlyUpdateBottomPlayListAction()));
                        getActivity().sendBroadcast(IntentUtils.createActionIntent(getActivity(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getStopAction()));
                        getActivity().sendBroadcast(IntentUtils.createActionIntent(getActivity(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateListViewAction()));
                    }
                }
                // The confirm dialog and then this fragment are both closed, even when the guard
                // above skipped the clearing.
                dialog.dismiss();
                dismiss();
            }

            @Override
            public void cancel() {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Set when the removed row was the playing song. MusicReceiver reads it on the next
     * update-music broadcast: if the service is then not playing, it sends one toggle-play and
     * resets the flag.
     */
    private boolean isPlayingRemoved = false;

    @SuppressLint("StringFormatMatches")
    @Override
    public void onMoreClick(int position) {
        // Removes the row at position from the queue; negative positions are ignored.
        if (position < 0) {
            return;
        }
        if (mSettings != null && mSettings.musicList != null) {
            isPlayingRemoved = false;
            // When only one song is left, the queue becomes empty: the row is dropped from both
            // lists and playback is stopped.
            if (mSettings.musicList.size() == 1) {
                mSettings.musicList.remove(position);
                mSettings.shuffledList.remove(position);
                if (MusicService.getInstance() != null) {
                    MusicService.getInstance().mLastMusic = null;
                }
                if (getActivity() != null) {
                    getActivity().sendBroadcast(IntentUtils.createActionIntent(getActivity(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getStopAction()));
                    getActivity().sendBroadcast(IntentUtils.createActionIntent(getActivity(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateListViewAction()));
                }
            } else {
                Song2 setMusic = mSettings.getCurrentSong();
                currentMusicId = setMusic.getId();
                // The playing song counts as removed only when both its id and its index match, so
                // a duplicate of that song at another row does not count. In that case the
                // service's last song is cleared and toggle-play is sent.
                if (mSettings.musicList.get(position) != null && setMusic.getId() == mSettings.musicList.get(position).getId() && mSettings.currentIndex == position) {
                    isPlayingRemoved = true;
                    if (MusicService.getInstance() != null) {
                        MusicService.getInstance().mLastMusic = null;
                    }
                    if (getActivity() != null) {
                        getActivity().sendBroadcast(IntentUtils.createActionIntent(getActivity(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getTogglePlayAction()));
                    }
                }
                mSettings.musicList.remove(position);
                // Instead of removing one entry, the shuffled list is rebuilt as a copy of the new
                // musicList order.
                if (mSettings.shuffledList != null) {
                    mSettings.shuffledList.clear();
                    mSettings.shuffledList.addAll(mSettings.musicList);
                }
                // Removing a row above the playing one shifts the playing index up by one in the
                // adapter, the service and the settings. Example: with currentIndex 5, removing
                // row 2 gives 4 and removing row 7 leaves 5. Removing the playing row 5 keeps 5,
                // which now points at the next song.
                if (position < mSettings.currentIndex) {
                    mAdapter.decrementSelection();
                    if (MusicService.getInstance() != null) {
                        MusicService.getInstance().mLastPosition--;
                    }
                }
                if (!isPlayingRemoved) {
                    int currentIndex = mSettings.currentIndex;
                    if (position < currentIndex) {
                        mSettings.currentIndex = currentIndex - 1;
                    }
                }
            }
            mAdapter.updateList(mSettings.musicList, mSettings.getCurrentSong());
            mCountTextView.setText(CountFormatter.Companion.formatSongCount(getContext(), mSettings.musicList.size()));
            if (getActivity() != null) {
                getActivity().sendBroadcast(IntentUtils.createActionIntent(getActivity(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateShuffleListAction()));
            }
        }
    }

    /**
     * Tapping a row makes it the current song and sends toggle-play, even when that row is already
     * selected.
     */
    @Override
    public void onItemClick(int position) {
        if (mSettings == null || getActivity() == null) {
            return;
        }
        if (mAdapter != null && position >= 0) {
            // If the tapped row is a different row holding the same song id as the current song,
            // the service's last song is cleared before switching to it.
            if (mAdapter.getSelectedPosition() != position) {
                Song2 nowMusic = mSettings.getCurrentSong();
                if (mSettings.musicList != null && position < mSettings.musicList.size()) {
                    Song2 nexMusic = mSettings.musicList.get(position);
                    if (nowMusic != null && nexMusic != null && nowMusic.getId() == nexMusic.getId()) {
                        if (MusicService.getInstance() != null) {
                            MusicService.getInstance().mLastMusic = null;
                        }
                    }
                }
            }
            mAdapter.selectPosition(position);
            mSettings.currentIndex = position;
            getActivity().sendBroadcast(IntentUtils.createActionIntent(getActivity(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getTogglePlayAction()));

        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The mode button only broadcasts a change-mode request; the icon is redrawn by
        // MusicReceiver when an update-music broadcast arrives.
        if (id == ResourceIdsA.iv_play_mode) {
            if (getActivity() != null) {
                getActivity().sendBroadcast(IntentUtils.createActionIntent(getActivity(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getChangeModeAction()));
            }
        } else if (id == ResourceIdsA.iv_add) {
            // The add dialog is offered only songs whose source type is not 7. If none remain, a
            // toast is shown and no dialog opens.
            List<Song2> no_cloud = new ArrayList<>();
            if (mSettings != null && mSettings.musicList != null) {
                for (Song2 song : mSettings.musicList) {
                    if (song.getSourceType() != 7) {
                        no_cloud.add(song);
                    }
                }
            }
            if (no_cloud.isEmpty()) {
                Toast.makeText(getActivity(), StringIds.no_local_songs, Toast.LENGTH_SHORT).show();
                return;
            }
            // The operation dialog is shown as a child fragment with a fade, in add mode
            // (deleteOperating false), and reports back through ActionCallback.
            OperatingFragmentDialog dialog = new OperatingFragmentDialog();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            SongSelection ms = new SongSelection();
            ms.setMusicList(no_cloud);
            dialog.setMusicList(ms, "home_playlist", false);
            dialog.setOperatingCallback(new ActionCallback());
            Bundle bundle = new Bundle();
            bundle.putBoolean("deleteOperating", false);
            dialog.setArguments(bundle);
            dialog.show(transaction, "OperatingFragmentDialog");
        } else if (id == ResourceIdsA.iv_clear) {
            showClearDialog();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before setupPlaylist because the setup step reads them.
        View v = inflater.inflate(LayoutIds.fragment_playlist, container, false);
        bindViews(v);
        setupPlaylist();
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering is wrapped so that a receiver which is no longer registered cannot crash
        // teardown.
        if (mMusicReceiver != null && getActivity() != null) {
            try {
                getActivity().unregisterReceiver(mMusicReceiver);
            } catch (Exception ignored) {
            }
        }
        PlayStateBus.getInstance().unregister(this);
        // Removing pending posts stops queued play-state updates from touching the adapter after
        // destroy.
        if (mMainHandler != null) {
            mMainHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onItemLongClick(RecyclerView.ViewHolder viewHolder) {
        // The drag is started here by hand because the helper callback turns automatic long-press
        // dragging off.
        this.mTouchHelper.startDrag(viewHolder);
    }

    /**
     * Handles the update-music broadcast by reloading the rows, count and mode icon from the
     * shared settings.
     */
    class MusicReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            Logger.info("action=" + action);
            if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateMusicAction()) && mSettings != null) {
                mAdapter.updateList(mSettings.musicList, mSettings.getCurrentSong());
                if (mSettings != null && mSettings.musicList != null) {
                    mCountTextView.setText(CountFormatter.Companion.formatSongCount(getContext(), mSettings.musicList.size()));
                } else {
                    mCountTextView.setText(CountFormatter.Companion.formatSongCount(getContext(), 0));
                }
                updateModeIcon(mSettings.playMode);
                if (isPlayingRemoved && MusicService.getInstance() != null && !MusicService.getInstance().isPlaying()) {
                    isPlayingRemoved = false;
                    if (getActivity() != null) {
                        getActivity().sendBroadcast(IntentUtils.createActionIntent(getActivity(),
                                ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getTogglePlayAction()).setPackage(getActivity().getPackageName()));
                    }
                }
            }
        }
    }

    /**
     * Only when shown as a dialog, the window gets a transparent background, the theme's dialog
     * animation and full width. It is docked at the bottom at 55% of the screen height, so a 2000
     * px tall screen gives a 1100 px window.
     */
    @Override
    public void onStart() {
        super.onStart();
        // As the now-playing screen's queue page it has no window of its own to place.
        if (!getShowsDialog()) return;
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.getAttributes().windowAnimations = ThemeUtils.getDialogAnimation();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = (int) (metrics.heightPixels * 0.55);
        window.setAttributes(params);
    }

}

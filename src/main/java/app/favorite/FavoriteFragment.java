/*
 * Shows the user's favorite songs, or a playlist's songs when the arguments say so, as a list or a
 * two-column grid depending on whether a stored view preference equals 1001. onCreateView binds
 * the views, reads the arguments and calls setupList, which creates the adapters, registers for
 * play-state and broadcast updates and starts LoadSongsTask. That task loads songs off the main
 * thread, refills the shared songs list in place and rebuilds the adapter for the current layout.
 * Broadcasts, dialog callbacks and activity results lead back to that task or re-bind the adapter.
 * Clicks copy songs into the player's queue, set its currentIndex and send a toggle-play
 * broadcast.
 */
package app.favorite;

import musicplayer.audio.R;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.musiclib.fragment.ui.view.LetterView;
import com.fenvaro.musiclib.service.MusicService;
import com.fenvaro.musiclib.view.dialog.OperatingFragmentDialog;
import com.fenvaro.musiclib.view.recycler.views.RecyclerViewBugLayoutManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import adapter.LibraryGridAdapter;
import app.res.dimens.BaseMusicApplication;
import artwork.ArtworkManager;
import app.artists.BaseFragment;
import app.artists.SearchDialog;
import callback.OperationCallback;
import favoritelist.FavoriteAdapter;
import helper.DataHelper;
import helper.MusicHelper;
import app.ui.index.LetterViewHost;
import model.Song2;
import app.dialog.MusicOptionsDialog;
import app.dialog.SongSheet;
import permission.PermissionHelper;
import state.PlayStateBus;
import state.PlayStateListener;
import app.data.PrefsUtil;
import data.FolderDataHolder;
import selection.SongSelection;
import app.home.SortDialog;
import app.display.ActionNames;
import app.display.AppPreferences;
import app.display.AudioRepository;
import app.display.CountFormatter;
import app.display.CutActionHelper;
import app.display.IntentUtils;
import logging.Logger;
public class FavoriteFragment extends BaseFragment implements View.OnClickListener, PlayStateListener {
    /**
     * Log tag, used when the operating dialog reports that it has finished.
     */
    private final String tag = "FavoriteFragment";
    private LetterView letterView;
    private RecyclerView recyclerView;
    private LinearLayout emptyView, shuffleLayout;
    private TextView countText;
    private ProgressBar progressBar;
    private ImageView sortButton, addButton;
    private FavoriteAdapter adapter;
    private LibraryGridAdapter gridAdapter;
    private BaseMusicApplication playManager;
    /**
     * The one list this fragment shows and plays from. LoadSongsTask clears and refills it in
     * place, and the click handlers hand it to the player's queue.
     */
    private List<Song2> songs = new ArrayList<>();
    private MainHandler handler;
    private ActionReceiver receiver;
    private View rootView;
    /**
     * Chooses what LoadSongsTask loads: "playlist_music" loads playlist playListId,
     * "favorite_music" loads favorites, and any other value gives an empty list. A "musicType"
     * argument replaces the default.
     */
    private String musicType = "favorite_music";

    /**
     * -1 means no playlist id has been set. readArguments and setupList may overwrite it.
     */
    private long playListId = -1L;

    private Song2 selectedSong;
    private MusicHelper musicHelper;
    private DataHelper dataHelper;
    /**
     * Data holder behind the grid adapter. LoadSongsTask replaces its tracks after each load, and
     * onChangesCommitted replaces them after an edit.
     */
    private FolderDataHolder selection = new FolderDataHolder();
    /**
     * Set together with selectedSong when the options dialog opens, so both refer to the same
     * entry of songs.
     */
    private int selectedPosition = -1;

    /**
     * Must run before setupList and LoadSongsTask, which use these views without null checks. The
     * fragment itself handles clicks on shuffle, add and sort, in onClick.
     */
    private void bindViews(View view) {
        letterView = view.findViewById(R.id.letter_view);
        emptyView = view.findViewById(R.id.layout_empty_view);
        shuffleLayout = view.findViewById(R.id.shuffle_layout);
        countText = view.findViewById(R.id.tv_favorite_count);
        addButton = view.findViewById(R.id.ivAdd);
        progressBar = view.findViewById(R.id.pb_favorite);
        recyclerView = view.findViewById(R.id.recycler_view);
        shuffleLayout.setOnClickListener(this);
        addButton.setOnClickListener(this);
        sortButton = view.findViewById(R.id.iv_sort);
        sortButton.setOnClickListener(this);
    }


    String titleKey = "title_key";

    /**
     * Only affects grid mode, and does nothing before a grid adapter exists. Passing -1 comes from
     * findPlayingPosition when the playing song is not in this list.
     */
    private void highlightPosition(int i) {
        if (gridAdapter != null) {
            gridAdapter.selectTrack(i, selection);
        }
    }

    /**
     * Maps the player's current song to its index in this fragment's songs by id, because the
     * player's queue can hold a different list. Example: queue [A, B, C] with currentIndex 2 gives
     * C's id; if songs is [C, A] the result is 0. Returns -1 when there is no queue, when
     * currentIndex is outside it, or when the song is not listed here.
     */
    private int findPlayingPosition() {
        if (playManager == null || playManager.musicList == null) {
            return -1;
        }
        if (playManager.currentIndex < 0 || playManager.currentIndex >= playManager.musicList.size()) {
            return -1;
        }
        long currentId = playManager.musicList.get(playManager.currentIndex).getId();
        for (int index = 0; index < songs.size(); index++) {
            if (songs.get(index).getId() == currentId) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Ignores negative positions. The dialog is shown first and then given its listener, song and
     * arguments. The chosen song and position are recorded for later use.
     */
    private void showMoreDialog(int position) {
        if (position < 0) return;
        MusicOptionsDialog musicOptionsDialog = new MusicOptionsDialog();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // 4099 is FragmentTransaction.TRANSIT_FRAGMENT_FADE.
        transaction.setTransition(4099);
        musicOptionsDialog.show(transaction, "MoreFragmentDialog");
        musicOptionsDialog.setListener(new MoreActionListener());
        musicOptionsDialog.bindSong(songs.get(position));
        Bundle bundle = new Bundle();
        bundle.putString("musicType", musicType);
        bundle.putLong("libraryPlayListId", playListId);
        musicOptionsDialog.setArguments(bundle);
        selectedSong = songs.get(position);
        selectedPosition = position;
    }

    /**
     * Missing keys keep the defaults. A "libraryPlayId" of -1 is treated the same as absent.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            String string = arguments.getString("musicType");
            if (string != null) {
                musicType = string;
            }
            long j = arguments.getLong("libraryPlayId", -1L);
            if (j != -1) {
                playListId = j;
            }
        }
    }

    /**
     * Receives actions from the per-song options dialog. onPlay and onAddToQueue both run the same
     * artwork change. When it succeeds they broadcast the update-music action, which
     * ActionReceiver handles by re-binding the adapter.
     */
    class MoreActionListener implements SongSheet.Listener {

        @Override
        public void onPlay(Song2 song) {
            if (getActivity() == null) return;
            ArtworkManager.changeArtwork(getActivity(), song.getId(), 0, song.getPath(), new OperationCallback() {
                @Override
                public void onResult(boolean success, long requestId, String operationType, int errorCode, int progress) {
                    logging.Logger.info("changeArtworkToRefreshList");
                    if (success) {//Change the artwork to refresh the list
                        if (getContext() != null) {
                            // The context is checked again because the callback may run after the
                            // fragment has detached.
                            getContext().sendBroadcast(IntentUtils.createActionIntent(getContext(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateMusicAction()));
                        }
                    }

                }
            });
        }

        @Override
        public void onAddToQueue(Song2 song) {
            if (getActivity() == null) return;
            ArtworkManager.changeArtwork(getActivity(), song.getId(), 0, song.getPath(), new OperationCallback() {
                @Override
                public void onResult(boolean success, long requestId, String operationType, int errorCode, int progress) {
                    logging.Logger.info("changeArtworkToRefreshList");
                    if (success) {//Change the artwork to refresh the list
                        if (getContext() != null) {
                            getContext().sendBroadcast(IntentUtils.createActionIntent(getContext(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateMusicAction()));
                        }
                    }

                }
            });
        }

        @Override
        public void onDismissed() {
            // Closing the dialog always reloads the list from the repository, so any change the
            // dialog made appears in the list.
            new LoadSongsTask(FavoriteFragment.this).execute();
        }

        @Override
        public void onAddToPlaylist(Song2 song) {
            CutActionHelper.startCutAction(getActivity(), song);
        }

        @Override
        public void onMoreClicked(View view, Song2 song) {

        }

    }

    /**
     * Handles four app actions. The layout mode is read from preferences on every broadcast, so it
     * follows the current setting rather than the one in use when the receiver was registered.
     * Broadcasts are ignored until setupList has set playManager.
     */
    private class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean listModel = AppPreferences.getFavoriteViewCount(context) == 1001;
            String action = intent.getAction();
            if (action == null || playManager == null) return;
            logging.Logger.debug("action=" + action);
            if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateAllMusicListAction())) {
                // LoadSongsTask hides the progress bar again in onPostExecute.
                progressBar.setVisibility(View.VISIBLE);
                new LoadSongsTask(FavoriteFragment.this).execute();
            } else if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateMusicAction())) {
                if (listModel) {
                    if (adapter != null) {
                        // Re-binding with the current song lets the adapter update its highlighted
                        // row without reloading from storage.
                        adapter.setSongs(songs, playManager.getCurrentSong());
                    }
                } else {
                    if (gridAdapter != null) {
                        gridAdapter.setSource(selection, playManager.getCurrentSong());
                    }
                }
            } else if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getMusicPlayingAction())) {
                if (listModel) {
                    if (adapter != null) {
                        // The playing action only moves the highlight. If the new song is not in
                        // this list, -1 is passed on.
                        adapter.setSelectedPosition(findPlayingPosition());
                    }
                } else {
                    highlightPosition(findPlayingPosition());
                }
            } else if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateFavoriteListAction())) {
                // A favorite-list change reloads the list but leaves the progress bar hidden.
                new LoadSongsTask(FavoriteFragment.this).execute();
            }

        }
    }

    /**
     * Grid-mode click handler. It holds the fragment through a weak reference, so once the
     * fragment is collected every callback does nothing. It is attached only in
     * LoadSongsTask.onPostExecute, not in setupList.
     */
    private static class GridItemListener implements LibraryGridAdapter.GridListener {
        private final WeakReference<FavoriteFragment> fragmentRef;

        public GridItemListener(FavoriteFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onItemClick(int position) {
            FavoriteFragment fragment = fragmentRef.get();
            if (fragment == null || fragment.playManager == null || fragment.getActivity() == null || fragment.gridAdapter == null)
                return;
            // When the player has no queue yet, it takes a copy of the fragment's list, so later
            // in-place reloads of songs leave the player's queue alone.
            if (fragment.playManager.musicList == null) {
                fragment.playManager.musicList = new ArrayList<>(fragment.songs);
            } else {
                // An existing queue has its contents replaced with this list, so position indexes
                // the same song in both.
                fragment.playManager.replaceSongs(fragment.songs);
            }
            // The highlight is updated before playback starts, so the grid reflects the tap even
            // when playSongAt returns early.
            fragment.gridAdapter.selectTrack(position, fragment.selection);
            fragment.playSongAt(position);

        }

        @Override
        public void onMoreClick(View anchor, int position) {
            FavoriteFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.showMoreDialog(position);
            }
        }

        @Override
        public void onItemLongClick(int position) {
            FavoriteFragment fragment = fragmentRef.get();
            if (fragment != null) fragment.showOperatingDialog(position);
        }

        @Override
        public void onHeaderActionClick() {
            FavoriteFragment fragment = fragmentRef.get();
            if (fragment != null) fragment.showAddToPlaylistDialog();
        }
    }

    /**
     * List-mode click handler with the same weak-reference rule as the grid handler. It differs in
     * one way: it returns when the player has no queue yet, instead of creating one.
     */
    private static class AdapterListener implements FavoriteAdapter.ItemListener {
        private final WeakReference<FavoriteFragment> fragmentRef;

        public AdapterListener(FavoriteFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onCheckChanged(int i) {
        }

        @Override
        public void onItemClick(int position) {
            FavoriteFragment fragment = fragmentRef.get();
            if (fragment == null || fragment.playManager == null || fragment.playManager.musicList == null || fragment.adapter == null)
                return;
            fragment.adapter.setSelectedPosition(position);
            // Replacing the queue before playSongAt makes position valid as a queue index.
            fragment.playManager.replaceSongs(fragment.songs);
            fragment.playSongAt(position);
        }

        @Override
        public void onMoreClick(int position) {
            FavoriteFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.showMoreDialog(position);
            }
        }

        @Override
        public void onItemLongClick(int i) {
            FavoriteFragment fragment = fragmentRef.get();
            if (fragment != null) fragment.showOperatingDialog(i);
        }

        @Override
        public void onHeaderActionClick() {
            FavoriteFragment fragment = fragmentRef.get();
            if (fragment != null) fragment.showAddToPlaylistDialog();
        }
    }

    /**
     * Plays the queue entry at position, which callers have just made equal to this fragment's
     * songs. It returns without effect when the activity is finishing or destroyed, or when the
     * player or service is missing. Example: with auto-open on and track 3 already playing,
     * tapping 3 only opens the play screen, while tapping 5 toggles to track 5 and opens it. With
     * auto-open off, every tap sends the toggle broadcast.
     */
    private void playSongAt(int position) {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) return;
        if (playManager == null) return;
        if (MusicService.getInstance() == null) return;
        // Must be computed before currentIndex is overwritten on the next line, or a tap on
        // another track would look like a tap on the current one.
        boolean wasPlayingCurrent = MusicService.getInstance().isPlaying() && playManager.currentIndex == position;
        playManager.currentIndex = position;
        boolean autoNext = (boolean) PrefsUtil.getPreference(getActivity(), "key_auto_to_play", false);
        if (!autoNext || !wasPlayingCurrent) {
            getActivity().sendBroadcast(IntentUtils.createActionIntent(getActivity(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getTogglePlayAction()));
        }
        if (autoNext) {
            getActivity().sendBroadcast(IntentUtils.createActionIntent(getActivity(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getGoToPlayActivityAction()));
        }
    }

    /**
     * Opens the bulk-operation dialog over every song in the list. An empty list only shows a
     * toast. The add button passes -1 as clickPosition because no row was clicked. Removal is
     * offered for the playlist and favorite types, together with the playlist id.
     */
    private void showOperatingDialog(int i) {
        if (getActivity() == null) return;
        if (songs == null || songs.size() <= 0) {
            Toast.makeText(getActivity(), getActivity().getResources().getText(R.string.no_music), Toast.LENGTH_SHORT).show();
            return;
        }
        OperatingFragmentDialog musicOperatingDialog = new OperatingFragmentDialog();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setTransition(4099);
        SongSelection songSelection = new SongSelection();
        songSelection.setMusicList(songs);
        // The dialog's list type is passed as "favorite_music" here, while the bundle below
        // carries the actual musicType.
        musicOperatingDialog.setMusicList(songSelection, "favorite_music", false);
        Bundle bundle = new Bundle();
        bundle.putBoolean("deleteOperating", false);
        if ("playlist_music".equals(musicType) || "favorite_music".equals(musicType)) {
            bundle.putBoolean("removeOperating", true);
            logging.Logger.debug("mPlayId=" + playListId);
            bundle.putLong("libraryPlayId", playListId);
        } else {
            bundle.putBoolean("removeOperating", false);
        }

        bundle.putString("MusicOperatingList",musicType);
        bundle.putInt("clickPosition", i);
        musicOperatingDialog.setArguments(bundle);
        musicOperatingDialog.show(transaction, "OperatingFragmentDialog");
        musicOperatingDialog.setOperatingCallback(new OperatingFragmentDialog.OperatingCallback() {
            @Override
            @SuppressLint("StringFormatMatches")
            public void onMusicDeleted(List<Song2> musicList) {
                // Only the list adapter is refreshed here, so in grid mode, where adapter can be
                // null, nothing changes until a reload.
                if (playManager != null && adapter != null) {
                    adapter.setSongs(musicList, playManager.getCurrentSong());
                    if (getActivity() != null) {
                        countText.setText(CountFormatter.formatSongCount(getContext(), musicList.size()));
                    }
                }
            }

            @Override
            public void onChangesCommitted(List<Song2> musicList) {
                // Unlike the delete and remove callbacks, this one re-binds whichever adapter
                // matches the current layout preference.
                boolean listModel = AppPreferences.getFavoriteViewCount(getActivity()) == 1001;
                if (listModel) {
                    if (playManager != null && adapter != null) {
                        adapter.setSongs(musicList, playManager.getCurrentSong());
                    }
                } else {
                    if (playManager != null && gridAdapter != null) {
                        selection.setTracks(musicList);
                        gridAdapter.setSource(selection, playManager.getCurrentSong());
                    }
                }
            }

            @Override
            public void onOperationDone(List<Song2> musicList) {
                if (getActivity() != null) {
                    // The update-all broadcast comes back to this fragment's ActionReceiver, which
                    // shows the progress bar and reloads.
                    getActivity().sendBroadcast(IntentUtils.createActionIntent(getActivity(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateAllMusicListAction()));
                }
                Logger.debug(tag, "operatingFinish");
            }

            @Override
            @SuppressLint("StringFormatMatches")
            public void onMusicRemoved(List<Song2> songList) {
                logging.Logger.debug("operatingRemove");
                if (playManager != null && adapter != null) {
                    adapter.setSongs(songList, playManager.getCurrentSong());
                    if (getActivity() != null) {
                        countText.setText(CountFormatter.formatSongCount(getContext(), songList.size()));
                    }
                }
                // Also triggers a full reload through ActionReceiver, after the immediate re-bind
                // above.
                if (getActivity() != null) {
                    getActivity().sendBroadcast(IntentUtils.createActionIntent(getActivity(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateAllMusicListAction()));
                }
            }
        });

    }

    /**
     * playManager is set first because ActionReceiver and LoadSongsTask return early while it is
     * null. Both listeners are registered before the first load starts, so updates that arrive
     * during loading are not lost.
     */
    private void setupList() {
        playManager = BaseMusicApplication.getInstance();
        handler = new MainHandler(this);
        musicHelper = new MusicHelper();
        dataHelper = new DataHelper();
        if (getActivity() != null) {
            // This runs after readArguments, so whenever an activity is attached, the favorites id
            // replaces any playlist id that came from the arguments.
            playListId = db.DatabaseHelper.FAVORITES_ID;
        }
        // 1001 selects the list layout, anything else the grid
        boolean listModel = AppPreferences.getFavoriteViewCount(getActivity()) == 1001;
        if (listModel) {
            // The list adapter is built over the same songs instance that LoadSongsTask later
            // refills.
            recyclerView.setLayoutManager(new RecyclerViewBugLayoutManager(getActivity()));
            adapter = new FavoriteAdapter(getActivity(), songs);
            recyclerView.setAdapter(adapter);
            adapter.setListener(new AdapterListener(this));
        } else {
            // No grid listener is attached here, so grid taps do nothing until the first load
            // completes and attaches one.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            gridAdapter = new LibraryGridAdapter(getActivity(), selection, "track", true, true);
            recyclerView.setAdapter(gridAdapter);

        }
        // onDestroy unregisters this listener, along with the receiver.
        PlayStateBus.getInstance().register(this);
        registerActionReceiver();
        new LoadSongsTask(this).execute();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The letter index is only driven while there are songs to index.
                if (songs.size() > 0) {
                    letterView.onScrollStateChanged(newState);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (songs.size() > 0) {
                    letterView.onScrolled(recyclerView, songs, musicType);
                }
            }
        });
        // Letter taps scroll the RecyclerView to the first song matching that letter, using the
        // same songs and musicType as the scroll handler.
        letterView.setOnLetterCallback(new LetterViewHost.OnLetterChangeListener() {
            @Override
            public void onLetterChanged(char letter) {
                if (songs.size() > 0) {
                    letterView.scrollToLetter(letter, recyclerView, songs, musicType);
                }
            }

            @Override
            public void onTouchStart() {
                if (songs.size() > 0) {
                    letterView.releaseLetter();
                }
            }
        });
    }

    /**
     * Any previous receiver is unregistered first, so a repeated onCreateView does not leave two
     * receivers delivering every broadcast. The exception from unregistering a receiver that is
     * not registered is swallowed.
     */
    private void registerActionReceiver() {
        if (getActivity() == null) return;
        if (receiver != null) {
            try {
                getActivity().unregisterReceiver(receiver);
            } catch (Exception e) {

            }
        }
        receiver = new ActionReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateAllMusicListAction());
        filter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateMusicAction());
        filter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getMusicPlayingAction());
        filter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateFavoriteListAction());
        getActivity().registerReceiver(receiver, filter);
    }

    /**
     * May be called off the main thread, so the update is posted to the main-looper handler. It is
     * skipped while the RecyclerView is computing a layout, because RecyclerView rejects adapter
     * changes during layout. Only the list adapter tracks playing state.
     */
    @Override
    public void onPlayStateChanged(boolean playing) {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null && recyclerView != null && !recyclerView.isComputingLayout()) {
                        adapter.setPlaying(playing);
                    }

                }
            });

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getContext() != null) {
            // Every result goes to ArtworkManager first, whatever the request code.
            ArtworkManager.onActivityResult(getContext(), requestCode, resultCode, data);
        }
        if (resultCode == 101 && requestCode == 104) {
            if (handler != null) {
                // Message 2 makes MainHandler start LoadSongsTask.
                handler.sendEmptyMessageAtTime(2, 500);
            }
        }
    }

    /** The title bar's search button opens the search screen over the library. */
    public void onSearchClick() {
        new SearchDialog().show(getChildFragmentManager(), "SearchFragmentDialog");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivAdd:
                // -1 marks that the dialog was opened from the add button rather than from a row.
                showOperatingDialog(-1);
                break;
            case R.id.iv_sort:
                // The sort dialog is given the favorite type whatever musicType is.
                SortDialog.newInstance("favorite_music").show(getChildFragmentManager(), "SortFragmentDialog");
                break;
            // Shuffles the whole list. The guards return silently, except for an empty list, which
            // shows a toast. playMode is set to 4 and the queue is replaced with songs. When
            // nothing is playing, a toggle starts playback. Otherwise a random index is drawn, and
            // if it equals the current one the next index is taken, wrapping to 0. The success
            // toast appears in both cases.
            case R.id.shuffle_layout:
                if (playManager == null) return;
                if (getActivity() == null) return;
                if (MusicService.getInstance() == null) return;
                if (songs.size() == 0) {
                    Toast.makeText(getActivity(), getActivity().getResources().getText(R.string.no_music), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (playManager.playMode != 4) {
                    playManager.playMode = 4;
                }
                // Gives the player a queue before replaceSongs and before the queue's size is read
                // below.
                if (playManager.musicList == null) {
                    playManager.musicList = new ArrayList<>();
                }
                if (songs != null) {
                    playManager.replaceSongs(songs);
                }
                if (!MusicService.getInstance().isPlaying()) {
                    if (getActivity() != null) {
                        getActivity().sendBroadcast(IntentUtils.createActionIntent(getActivity(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getTogglePlayAction()));
                    }
                } else {
                    boolean listModelView = AppPreferences.getFavoriteViewCount(getActivity()) == 1001;
                    int size = playManager.musicList.size();
                    if (size > 0) {
                        Random random = new Random();
                        // nextInt(size) gives 0 to size-1, so the index always lies inside the
                        // queue that was just replaced.
                        int nextIndex = random.nextInt(playManager.musicList.size());
                        if (nextIndex != playManager.currentIndex) {
                            playManager.currentIndex = nextIndex;
                        } else {
                            // same track drawn: step to the next one, wrapping to the start
                            int val = playManager.currentIndex + 1;
                            if (val < playManager.musicList.size()) {
                                playManager.currentIndex = val;
                            } else {
                                // Example: a queue of 5 with currentIndex 4 that draws 4 moves to
                                // 0. A queue of 1 always ends at 0, so the same track is chosen
                                // again.
                                playManager.currentIndex = 0;
                            }
                        }
                        if (getActivity() != null) {
                            getActivity().sendBroadcast(IntentUtils.createActionIntent(getActivity(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getTogglePlayAction()));
                        }
                        logging.Logger.flush();
                        // The highlight is refreshed immediately instead of waiting for the
                        // playing broadcast, in whichever layout is in use.
                        if (listModelView) {
                            if (adapter != null) {
                                adapter.setSelectedPosition(findPlayingPosition());
                            }
                        } else {
                            highlightPosition(findPlayingPosition());
                        }
                    }
                }
                Toast.makeText(getActivity(), R.string.playlists_shuffle_all_success, Toast.LENGTH_SHORT).show();
                break;

        }

    }


    /**
     * The inflated view is kept and reused when the view is created again. Every call still
     * rebinds the views, rereads the arguments and reruns setupList, which builds new adapters and
     * starts a fresh load.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_favorite, container, false);
        }
        bindViews(rootView);
        readArguments();
        setupList();
        return rootView;
    }

    /**
     * The receiver is unregistered when the fragment is destroyed, not when its view is. The
     * exception thrown when no receiver is registered is ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (getActivity() != null) {
                getActivity().unregisterReceiver(receiver);
            }

        } catch (Exception e) {

        }
        PlayStateBus.getInstance().unregister(this);
    }

    /**
     * After permission is granted, this builds the add-songs dialog from every song the playlist
     * manager lists. Each song is marked favorite when its id appears in this fragment's songs. A
     * toast replaces the dialog when the manager reports nothing through size2, or when the
     * favorites already number at least as many as all songs.
     */
    public void showAddToPlaylistDialog() {
        if (getActivity() == null) {
            return;
        }
        PermissionHelper.requestPermission(getActivity(), new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                if (BaseMusicApplication.getInstance() != null && BaseMusicApplication.getInstance().playlistManager != null && BaseMusicApplication.getInstance().playlistManager.size2() <= 0
                        && getActivity() != null) {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.no_create_playlist), Toast.LENGTH_SHORT).show();
                    return;
                }
                SongSelection songSelection = new SongSelection();
                songSelection.setMusicList(BaseMusicApplication.getInstance().playlistManager.getList());
                List<Long> favoriteIds = new ArrayList<>();
                // Ids are collected into a list, so each contains check below scans every
                // favorite.
                for (Song2 song : songs) {
                    favoriteIds.add(song.getId());
                }
                List<Song2> allSongs = songSelection.getMusicList();
                for (int i = 0; i < allSongs.size(); i++) {
                    Song2 song = allSongs.get(i);
                    if (favoriteIds.contains(song.getId())) {
                        song.setFavorite(true);
                    } else {
                        song.setFavorite(false);
                    }
                }

                // Example: 10 favorites against 10 library songs leaves nothing to add, so a toast
                // is shown and no dialog opens.
                if (songs.size() >= songSelection.getMusicList().size()) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.no_music), Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                OperatingFragmentDialog addMusicToPlaylistDialog = new OperatingFragmentDialog();
                addMusicToPlaylistDialog.setMusicList(songSelection, "add_music_playlist", false);
                Bundle bundle = new Bundle();
                // The dialog receives playListId, which by this point is normally the favorites id
                // set in setupList.
                bundle.putLong("libraryPlayId", playListId);
                addMusicToPlaylistDialog.setArguments(bundle);
                addMusicToPlaylistDialog.show(getChildFragmentManager(), "AddMusicToPlaylistDialog");
            }
        });
    }

    /**
     * Loads songs for the fragment's musicType off the main thread, reading the fragment's fields
     * from that thread. It holds the fragment weakly, so a fragment collected mid-load simply
     * skips the result.
     */
    private static class LoadSongsTask extends AsyncTask<String, String, List<Song2>> {
        private final WeakReference<FavoriteFragment> fragmentRef;

        public LoadSongsTask(FavoriteFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        protected List<Song2> doInBackground(String... strings) {
            List<Song2> songs = new ArrayList<>();
            FavoriteFragment fragment = fragmentRef.get();
            if (fragment != null) {
                if (fragment.playManager == null || fragment.getActivity() == null)
                    return null;
                if ("playlist_music".equals(fragment.musicType)) {
                    songs = AudioRepository.getPlaylistSongs(fragment.getActivity(), fragment.playListId);
                } else if ("favorite_music".equals(fragment.musicType)) {
                    songs = AudioRepository.getFavoriteList(fragment.getActivity());
                }
            }
            return songs;
        }

        /**
         * Runs on the main thread. A null result leaves songs and the empty view untouched, but
         * the count and adapter are still rebuilt from the existing list. Each call creates a new
         * layout manager and adapter for the current layout preference, so a preference change
         * takes effect on the next load.
         */
        @SuppressLint("StringFormatMatches")
        @Override
        protected void onPostExecute(List<Song2> songs) {
            super.onPostExecute(songs);
            FavoriteFragment fragment = fragmentRef.get();
            if (fragment == null) return;
            fragment.progressBar.setVisibility(View.GONE);
            if (songs != null) {
                // The list is refilled in place rather than replaced, so anything holding this
                // instance sees the new contents.
                if (fragment.songs != null) {
                    fragment.songs.clear();
                } else {
                    fragment.songs = new ArrayList<>();
                }
                fragment.songs.addAll(songs);
                // The empty view is shown when the loaded list is empty and hidden when it has
                // songs.
                fragment.emptyView.setVisibility(songs.size() == 0 ? View.VISIBLE : View.GONE);
                fragment.letterView.bind(fragment.recyclerView, songs, fragment.musicType);
            }
            // Returns after the list is refilled but before any adapter work when the fragment has
            // detached.
            if (fragment.getActivity() == null) return;
            if (fragment.getContext() != null) {
                fragment.countText.setText(CountFormatter.formatSongCount(fragment.getContext(), fragment.songs.size()));
            }
            boolean listModel = AppPreferences.getFavoriteViewCount(fragment.getActivity()) == 1001;
            if (listModel) {
                fragment.recyclerView.setLayoutManager(new RecyclerViewBugLayoutManager(fragment.getActivity()));
                fragment.adapter = new FavoriteAdapter(fragment.getActivity(), fragment.songs);
                fragment.recyclerView.setAdapter(fragment.adapter);
                fragment.adapter.setListener(new AdapterListener(fragment));
                // setSongs also passes the current song, so the playing row is highlighted right
                // after a reload.
                fragment.adapter.setSongs(fragment.songs, fragment.playManager.getCurrentSong());
                if (MusicService.getInstance() != null) {
                    boolean isPlaying = MusicService.getInstance().isPlaying();
                    fragment.adapter.setPlaying(isPlaying);
                }
            } else {
                // Tracks are only replaced when the holder already has a list, and the old list is
                // cleared first.
                if (fragment.selection != null) {
                    if (fragment.selection.getTracks() != null) {
                        fragment.selection.getTracks().clear();
                        fragment.selection.setTracks(songs);
                    }
                }
                // An empty result uses a linear layout. A null or non-empty result uses the
                // two-column grid.
                if (songs != null && songs.size() <= 0) {
                    fragment.recyclerView.setLayoutManager(new RecyclerViewBugLayoutManager(fragment.getActivity()));
                } else {
                    fragment.recyclerView.setLayoutManager(new GridLayoutManager(fragment.getActivity(), 2));
                }
                fragment.gridAdapter = new LibraryGridAdapter(fragment.getActivity(), fragment.selection, "track", true, true);
                fragment.recyclerView.setAdapter(fragment.gridAdapter);
                fragment.gridAdapter.setListener(new GridItemListener(fragment));
                // Finds the current song within the grid tracks and selects it, so the playing
                // song stays highlighted after a reload.
                int selectedPosition = fragment.gridAdapter.indexOfTrack(fragment.selection.getTracks(), fragment.playManager.getCurrentSong());
                fragment.gridAdapter.selectTrack(selectedPosition, fragment.selection);

            }
        }
    }

    /**
     * Bound to the main looper, so handleMessage always runs on the UI thread. It holds the
     * fragment weakly and drops messages once the fragment is gone. what 1 re-binds the list and
     * count, and what 2 starts a reload.
     */
    private static class MainHandler extends Handler {
        private WeakReference fragmentRef;

        public MainHandler(FavoriteFragment fragment) {
            super(Looper.getMainLooper());
            fragmentRef = new WeakReference(fragment);
        }

        @SuppressLint("StringFormatMatches")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            FavoriteFragment fragment = (FavoriteFragment) fragmentRef.get();
            if (fragment == null) return;
            switch (msg.what) {
                case 1:
                    if (fragment.adapter != null && fragment.playManager != null) {
                        fragment.adapter.setSongs(fragment.songs, fragment.playManager.getCurrentSong());
                        // The count text is only updated together with the list adapter, so in
                        // grid mode, where adapter can be null, message 1 changes nothing.
                        fragment.countText.setText(CountFormatter.formatSongCount(fragment.getContext(), fragment.songs.size()));
                    }
                    break;
                case 2:
                    new LoadSongsTask(fragment).execute();
                    break;
            }
        }
    }


}

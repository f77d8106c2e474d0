/*
 * Shows the songs of one artist, album, genre, folder, playlist, the favorites or the recently
 * added set in a dialog fragment, with the set chosen by the musicType argument. onCreateView
 * binds the views, reads the arguments and then builds the list. LoadMusicTask fetches songs on a
 * pool thread and refills the shared musicList on the main thread, while ActionReceiver and the
 * PlayStateBus listener trigger reloads or repaint the playing row when broadcasts arrive. Taps
 * hand musicList to the application player and send broadcast actions to play or shuffle, while
 * OperatingFragmentDialog, MusicOptionsDialog and the toolbar menu edit the list and its playlist.
 * EqualizerSyncController is connected in onStart and disconnected in onStop, and it gives the
 * play control bar its media controller.
 */
package app.artists;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.marquee.view.MarqueeView;
import com.fenvaro.musiclib.fragment.ui.view.LetterView;
import com.fenvaro.musiclib.service.MusicService;
import com.fenvaro.musiclib.view.PlayControlBar;
import com.fenvaro.musiclib.view.dialog.ConfirmDialog;
import com.fenvaro.musiclib.view.dialog.ConfirmDialog;
import com.fenvaro.musiclib.view.dialog.OperatingFragmentDialog;
import com.fenvaro.musiclib.view.dialog.RenamePlaylistDialog;
import com.fenvaro.musiclib.view.dialog.TitleEditDialog;
import com.fenvaro.musiclib.view.recycler.views.RecyclerViewBugLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import adapter.MusicListAdapter;
import app.data.PrefsUtil;
import app.display.ActionNames;
import app.display.AudioRepository;
import app.display.CountFormatter;
import app.display.CutActionHelper;
import app.display.DeviceUtils;
import app.display.DrawableUtils;
import app.display.IntentUtils;
import app.display.MusicRepository;
import app.display.PlayBarBinder;
import app.home.SortDialog;
import app.dialog.MusicOptionsDialog;
import app.dialog.SongSheet;
import app.ids.MarqueeHelper;
import app.playback2.EqualizerSyncController;
import app.playback2.MediaPlaybackUtils;
import app.res.dimens.BaseMusicApplication;
import musicplayer.audio.R;
import dialog.BaseDialogFragment;
import app.ui.index.LetterViewHost;
import artwork.ArtworkManager;
import logging.Logger;
import callback.OperationCallback;
import model.Playlist;
import model.Song2;
import selection.SongSelection;
import state.PlayStateBus;
import state.PlayStateListener;
import permission.PermissionHelper;

/**
 * Acts as its own click listener, adapter item listener, play state listener, media controller
 * callback and popup menu listener, so every callback below runs against the same fields.
 */
public class MusicListFragment extends TransparentDialogFragment implements View.OnClickListener,
        MusicListAdapter.ItemListener,
        PlayStateListener,
        EqualizerSyncController.ControllerCallback,
        EqualizerSyncController.ReadyCallback,
        PopupMenu.OnMenuItemClickListener {

    /**
     * Lets the host replace the default dismiss when the toolbar arrow or the title back icon is
     * tapped. When no listener is set, both call dismiss().
     */
    public interface OnBackClickListener{
        void onBackClick();
    }

    /**
     * Bound to the main looper, so play state changes from the bus are applied to the adapter on
     * the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Selects both the data source in LoadMusicTask and the menu and dialog flags. The default
     * applies only when no arguments bundle is set.
     */
    private String mMusicType = "artist_music";
    /**
     * -1 means no id. LoadMusicTask loads nothing unless this is zero or more, and that holds for
     * the folder, favorite and recently added types too.
     */
    private long libraryPlayId = -1;
    /**
     * The one list instance handed to the adapter in setupList. Loads and removals clear it and
     * add the new songs, so the reference is never swapped.
     */
    private List<Song2> musicList;
    private BaseMusicApplication musicPlayer;
    private RecyclerView recyclerView;
    private MusicListAdapter adapter;
    private EqualizerSyncController mediaHelper;
    private ActionReceiver actionReceiver;
    private TextView titleView, countView;
    private RelativeLayout rootLayout;
    private ImageView addButton, backButton, operatingButton, sortButton, coverView, coverImage;
    private LinearLayout sortLayout, emptyLayout, headerLayout;
    private String libraryName;
    private LetterView letterView;
    private PlayControlBar playControlBar;
    private Toolbar toolbar;
    private View toolbarLayout;
    private MarqueeView marqueeView;
    private MusicService musicService;
    /**
     * Read from the int argument isExemptFiltering. Only the value 1 makes folder_music load all
     * songs instead of the songs under folderPath.
     */
    private boolean exemptFiltering=false;
    private String folderPath;
    private OnBackClickListener backListener;
    private Playlist playlistInfo;
    private PlaylistListener playlistListener;
    private ReceiverCallback receiverCallback;
    private MusicCallback musicCallback;
    /**
     * Defaults to true but is overwritten by readArguments, where a missing key gives false and
     * hides the play control bar.
     */
    private boolean showPlayBottom = true;

    /**
     * When set, the header layout fits system windows so that it is not drawn under the status
     * bar.
     */
    private boolean paddingBottom = false;
    /**
     * Gates both the cover background in setupList and the marquee updates in
     * onPlaybackStateChanged.
     */
    private boolean showMarquee = false;

    /**
     * onPlaylistUpdated fires on the track current item notify broadcast, just before a reload.
     * onPlaylistReleased fires from onDestroy.
     */
    public interface PlaylistListener {
        void onPlaylistUpdated();

        void onPlaylistReleased();
    }

    /**
     * Invoked from onDestroy after the receiver is unregistered and the bus listener is removed.
     */
    public interface ReceiverCallback {
        void onReceiverStopped();
    }

    /**
     * Invoked from onStop only when the fragment is no longer visible at that moment.
     */
    public interface MusicCallback {
        void onHidden();
    }

    /**
     * Opens the picker for adding library songs to this list, the same flow as the add icon branch
     * of onClick. If no songs are available it shows a create hint and stops.
     */
    private void showAddToPlaylistDialog() {
        if (BaseMusicApplication.getInstance() != null
                && BaseMusicApplication.getInstance().playlistManager != null
                && BaseMusicApplication.getInstance().playlistManager.size2() <= 0
                && getActivity() != null) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.playlist_create_hint), Toast.LENGTH_SHORT).show();
            return;
        }
        // Candidates come from playlistManager.getList(). Every candidate whose id is already in
        // musicList is pre-marked as selected, so the picker opens with the current members
        // checked.
        final SongSelection songSelection = new SongSelection();
        songSelection.setMusicList(BaseMusicApplication.getInstance().playlistManager.getList());

        List<Long> excludeIds = new ArrayList<>();
        for (Song2 song : musicList) {
            excludeIds.add(song.getId());
        }
        for (Song2 song : songSelection.getMusicList()) {
            if (excludeIds.contains(song.getId())) {
                song.setSelected(true);
            } else {
                song.setSelected(false);
            }
        }

        // When this list already holds at least as many songs as the candidate list, nothing is
        // left to add. For example, 10 candidates and 10 songs here shows the empty hint and
        // stops.
        if (musicList.size() >= songSelection.getMusicList().size()) {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.music_list_empty_hint), Toast.LENGTH_SHORT).show();
            }
            return;
        }

        PermissionHelper.requestPermission(getActivity(), new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                // The tablet branch sets no operating callback, so only the phone branch reloads
                // this list through onOperationDone when the picker finishes.
                if (DeviceUtils.isTablet(getActivity())) {
                    OperatingFragmentDialog dialog = new OperatingFragmentDialog();
                    dialog.setMusicList(songSelection, "add_music_playlist", false);
                    Bundle bundle = new Bundle();
                    bundle.putLong("libraryPlayId", libraryPlayId);
                    dialog.setArguments(bundle);
                    dialog.show(getChildFragmentManager(), "AddMusicToPlaylistDialog");

                } else {
                    OperatingFragmentDialog dialogFragment = new OperatingFragmentDialog();
                    // On phones the current member ids are also handed over as selected ids, in
                    // addition to the per-song selected flags set above.
                    dialogFragment.setSelectedIds(excludeIds);
                    dialogFragment.setMusicList(songSelection, "add_music_playlist", false);
                    dialogFragment.setOperatingCallback(new OperatingFragmentDialog.OperatingCallback() {
                        @Override
                        public void onMusicDeleted(List<Song2> deleteList) {
                        }

                        @Override
                        public void onChangesCommitted(List<Song2> deleteList) {
                        }

                        @Override
                        public void onOperationDone(List<Song2> deleteList) {
                            Logger.debug("operatingFinish");
                            // Reloads from the repository so that songs added through the picker
                            // appear here.
                            new LoadMusicTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }

                        @Override
                        public void onMusicRemoved(List<Song2> deleteList) {
                        }
                    });
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("deleteOperating", false);
                    bundle.putInt("clickPosition", -1);
                    bundle.putLong("libraryPlayId", libraryPlayId);
                    dialogFragment.setArguments(bundle);
                    dialogFragment.show(getChildFragmentManager(), "OperatingFragmentDialog");
                }

            }
        });

    }

    /**
     * Must run after bindViews, because it writes titleView, toolbar, addButton and
     * playControlBar, and before setupList, which reads paddingBottom, showMarquee and mMusicType.
     * Nothing changes when there is no arguments bundle.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mMusicType = bundle.getString("musicType");
            libraryPlayId = bundle.getLong("libraryPlayId", -1);
            libraryName = bundle.getString("libraryName");
            showPlayBottom = bundle.getBoolean("isShowPlayBottom");

            paddingBottom = bundle.getBoolean("isPaddingBottom",false);
            showMarquee = bundle.getBoolean("isShowMarquee",false);

            // Appending an empty string turns a null name into the text "null" rather than passing
            // null to setText.
            titleView.setText(libraryName + "");
            toolbar.setTitle(libraryName + "");
            folderPath=bundle.getString("libraryFolderPath",null);
            exemptFiltering= bundle.getInt("isExemptFiltering",0)==1 ? true : false;
            // The add icon is shown only for playlist and favorite lists. For other types it keeps
            // its layout visibility.
            if (isPlaylistOrFavorite()) {
                Logger.info("isBelongToPlaylist");
                mMusicType.equals("favorite_music");
                addButton.setVisibility(View.VISIBLE);
            }

            playControlBar.setVisibility(showPlayBottom ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * True only for playlist_music and favorite_music. These two types enable the add icon, the
     * remove flag in the operating dialog and the adapter's playlist mode.
     */
    private boolean isPlaylistOrFavorite(){
        return mMusicType.equals("playlist_music")||mMusicType.equals("favorite_music");
    }

    public void setPlaylistListener(PlaylistListener playlistListener) {
        this.playlistListener = playlistListener;
    }

    public void setMusicCallback(MusicCallback musicCallback) {
        this.musicCallback = musicCallback;
    }

    /**
     * Required before the rename entry of the popup menu is used, because that branch reads the
     * name and id from this object without a null check.
     */
    public void setPlaylistInfo(Playlist playlistInfo) {
        this.playlistInfo = playlistInfo;
    }

    /**
     * Points the application player at position and decides whether to toggle playback and open
     * the player screen. It returns early when the activity is gone or no player or service
     * exists.
     */
    private void playItem(int position, boolean sameSong) {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        if (musicPlayer == null || MusicService.getInstance() == null)
            return;

        // The tap counts as the same song only when it matches the current song and the service is
        // actually playing. A paused current song is treated as a new one, so it gets toggled.
        sameSong = sameSong && MusicService.getInstance().isPlaying();
        musicPlayer.currentIndex = position;

        // With auto-play off, every tap sends the toggle play broadcast and stays on this screen.
        // With auto-play on, tapping the playing song skips the toggle, so playback is not
        // interrupted, and only opens the player activity on tab 0.
        boolean isAutoToPlay = (boolean) PrefsUtil.getPreference(getActivity(), "key_auto_to_play", false);
        if (!isAutoToPlay || !sameSong) {
            getActivity().sendBroadcast(IntentUtils.createActionIntent(getActivity(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getTogglePlayAction()));
        }
        if (isAutoToPlay) {
            getActivity().sendBroadcast(IntentUtils.createActionIntent(getActivity(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getGoToPlayActivityAction()));
            Intent intent = IntentUtils.createIntent(getActivity(), BaseMusicApplication.getInstance().getPlayerActivityClass());
            intent.putExtra("tab_position", 0);
            getActivity().startActivity(intent);
            // Tablets open the player without an animation, while phones slide it in from the
            // bottom.
            if (DeviceUtils.isTablet(getActivity())) {
                getActivity().overridePendingTransition(R.anim.anim_no_anim, 0);
            }else{
                getActivity().overridePendingTransition(R.anim.anim_slide_in_from_bottom, R.anim.anim_stills);
            }
        }

    }

    /**
     * Opens the bulk operation dialog over the whole musicList. clickPosition is -1 from the
     * operating button or the tapped row from the adapter. An empty list shows a hint instead.
     */
    private void showOperatingDialog(final int clickPosition) {
        if (musicList != null && musicList.size() > 0) {
            PermissionHelper.requestPermission(getActivity(), new PermissionHelper.PermissionCallback() {
                @Override
                public void onGranted() {
                    OperatingFragmentDialog dialogFragment = new OperatingFragmentDialog();
                    getChildFragmentManager().beginTransaction().setTransition(4099);
                    SongSelection songList = new SongSelection();
                    songList.setMusicList(musicList);
                    dialogFragment.setMusicList(songList, "track", false);

                    dialogFragment.setOperatingCallback(new OperatingFragmentDialog.OperatingCallback() {
                        @SuppressLint("StringFormatMatches")
                        @Override
                        public void onMusicDeleted(List<Song2> deleteList) {
                            // An empty result is not pushed to the adapter here, but the count
                            // still drops to zero. In portrait the fragment then closes, while in
                            // landscape it stays open.
                            if (musicPlayer != null && adapter != null && deleteList.size() > 0) {
                                adapter.setSongs(deleteList, musicPlayer.getCurrentSong());
                            }
                            if (getActivity() != null) {
                                countView.setText(CountFormatter.formatSongCount(getActivity(), deleteList.size()));
                                if (!getActivity().isFinishing() && !getActivity().isDestroyed()) {
                                    if (deleteList.size() == 0 && !DeviceUtils.isLandscape(getActivity())) {
                                        dismiss();
                                    }
                                }

                            }
                        }

                        @Override
                        public void onChangesCommitted(List<Song2> deleteList) {
                            if (musicPlayer != null && adapter != null) {
                                adapter.setSongs(deleteList, musicPlayer.getCurrentSong());
                            }
                        }

                        // The update playlist broadcast reaches this fragment's own receiver too,
                        // which reloads favorite and playlist types.
                        @Override
                        public void onOperationDone(List<Song2> deleteList) {
                            if (getActivity() != null) {
                                getActivity().sendBroadcast(IntentUtils.createActionIntent(getActivity(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdatePlaylistAction()));
                            }
                        }

                        @SuppressLint("StringFormatMatches")
                        @Override
                        public void onMusicRemoved(List<Song2> deleteList) {
                            if (musicPlayer != null && adapter != null) {
                                adapter.setSongs(deleteList, musicPlayer.getCurrentSong());
                            }
                            if (getActivity() != null) {
                                countView.setText(CountFormatter.formatSongCount(getActivity(), deleteList.size()));
                            }
                            // Unlike the deleted path, removal also rewrites musicList in place,
                            // so later taps, shuffles and the letter index use the reduced list.
                            musicList.clear();
                            musicList.addAll(deleteList);

                            if (deleteList.size() == 0) {
                                emptyLayout.setVisibility(View.GONE);
                            } else {
                                emptyLayout.setVisibility(View.VISIBLE);
                            }

                            if (getActivity() != null) {
                                getActivity().sendBroadcast(IntentUtils.createActionIntent(getActivity(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdatePlaylistAction()));
                            }
                        }
                    });
                    Bundle bundle = new Bundle();
                    // The flags the dialog receives depend on the type. Playlist and favorite
                    // lists allow removal and pass their id, recently added passes only the id,
                    // and every other type allows neither delete nor remove.
                    if ("playlist_music".equals(mMusicType) || "favorite_music".equals(mMusicType)) {
                        bundle.putBoolean("deleteOperating", false);
                        bundle.putBoolean("removeOperating", true);
                        bundle.putLong("libraryPlayId", libraryPlayId);
                    } else if ("playlist_recently_added_music".equals(mMusicType)) {
                        bundle.putBoolean("deleteOperating", false);
                        bundle.putBoolean("removeOperating", false);
                        bundle.putLong("libraryPlayId", libraryPlayId);
                    } else {
                        bundle.putBoolean("deleteOperating", false);
                        bundle.putBoolean("removeOperating", false);
                    }
                    bundle.putString("MusicOperatingList", mMusicType);
                    bundle.putInt("clickPosition", clickPosition);
                    dialogFragment.setArguments(bundle);
                    dialogFragment.show(getChildFragmentManager(),
                            "OperatingFragmentDialog");
                }
            });
        } else {
            Toast.makeText(getActivity(), getActivity().getString(R.string.music_list_empty_hint), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the list once the views and arguments are ready. It creates the adapter over the
     * empty musicList, registers the broadcast receiver and the bus listener, and then starts the
     * first load.
     */
    private void setupList() {
        if (paddingBottom){
            headerLayout.setFitsSystemWindows(true);
        }
        musicPlayer = BaseMusicApplication.getInstance();
        // Only when the application's loopEnabled flag and the showMarquee argument are both true
        // does the root turn transparent and show the cover images loaded by the application.
        if (musicPlayer.loopEnabled && showMarquee) {
            if (getActivity() != null) {
                rootLayout.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.transparent));
            }
            coverView.setVisibility(View.VISIBLE);
            coverImage.setVisibility(View.VISIBLE);
            musicPlayer.loadImagesWithDefault(getContext(), coverView);
            musicPlayer.setImagesAlpha(coverImage);
        }
        musicList = new ArrayList<>();
        musicService = MusicService.getInstance();
        recyclerView.setHasFixedSize(true);
        RecyclerViewBugLayoutManager mLayoutManager = new RecyclerViewBugLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new MusicListAdapter(getActivity(), musicList, isPlaylistOrFavorite());
        recyclerView.setAdapter(adapter);
        adapter.setItemListener(this);
        registerActionReceiver();
        // The load runs on the thread pool. Until onPostExecute runs, the adapter shows the empty
        // list created just above.
        new LoadMusicTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        PlayStateBus.getInstance().register(this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The letter index is fed scroll and letter events only when the list has songs,
                // so it never works on an empty list.
                if (musicList.size() > 0) {
                    letterView.onScrollStateChanged(newState);
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (musicList.size() > 0) {
                    letterView.onScrolled(recyclerView, musicList, mMusicType);
                }
            }
        });

        letterView.setOnLetterCallback(new LetterViewHost.OnLetterChangeListener() {
            @Override
            public void onLetterChanged(char letter) {
                if (musicList.size() > 0) {
                    letterView.scrollToLetter(letter, recyclerView, musicList, mMusicType);
                }
            }

            @Override
            public void onTouchStart() {
                if (musicList.size() > 0) {
                    letterView.releaseLetter();
                }
            }
        });
    }

    /**
     * Registers once per fragment. The non-null check keeps a second call from registering a
     * duplicate receiver, and there is no registration when no activity is attached.
     */
    private void registerActionReceiver() {
        if (getActivity() == null || actionReceiver != null) {
            return;
        }
        actionReceiver = new ActionReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateMusicAction());
        filter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateListViewAction());
        filter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getMusicPlayingAction());
        filter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateFavoriteListAction());
        filter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdatePlaylistAction());
        // This action string is built by appending a suffix to the package name, so the check in
        // ActionReceiver must build it the same way.
        filter.addAction(getActivity().getPackageName() + "action_track_current_item_notify");

        getActivity().registerReceiver(actionReceiver, filter);
    }

    /**
     * Looks up every view and wires the click listeners. It also makes the fragment's toolbar the
     * activity's support action bar and enables the options menu, so onCreateOptionsMenu and
     * onOptionsItemSelected are called.
     */
    private void bindViews(View rootView) {

        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        toolbarLayout = rootView.findViewById(R.id.view_rect);
        ((AppCompatActivity) requireActivity()).setSupportActionBar(toolbar);
        setHasOptionsMenu(true);
        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        //toolbar back icon
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }
                if (backListener == null){
                    dismiss();
                }else{
                    backListener.onBackClick();
                }


            }
        });

        rootLayout = (RelativeLayout) rootView.findViewById(R.id.credits_relative_layout);
        playControlBar = (PlayControlBar) rootView.findViewById(R.id.play_control);
        letterView = (LetterView) rootView.findViewById(R.id.letter_view);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.credits_list_empty_layout);
        marqueeView = (MarqueeView) rootView.findViewById(R.id.tag_view);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.credits_list);

        backButton = (ImageView) rootView.findViewById(R.id.credit_title_back_icon);
        backButton.setOnClickListener(this);

        addButton = (ImageView) rootView.findViewById(R.id.add_to_playlist_icon);
        addButton.setOnClickListener(this);


        titleView = (TextView) rootView.findViewById(R.id.credit_title_name);
        countView = (TextView) rootView.findViewById(R.id.detail_number_view);

        sortLayout = (LinearLayout) rootView.findViewById(R.id.detail_sort_layout);
        sortLayout.setOnClickListener(this);
        operatingButton = (ImageView) rootView.findViewById(R.id.detail_operating_button);
        operatingButton.setOnClickListener(this);
        coverView = (ImageView) rootView.findViewById(R.id.credits_photo);
        headerLayout = (LinearLayout) rootView.findViewById(R.id.title_hm_layout);
        coverImage = (ImageView) rootView.findViewById(R.id.credits_bg_photo);

        sortButton = (ImageView) rootView.findViewById(R.id.detail_sort_no_playlist_button);
        sortButton.setOnClickListener(this);
    }

    /**
     * Opens the per-song options sheet for a valid position. Out of range positions are ignored,
     * and so is a second open while a dialog tagged MoreFragmentDialog exists.
     */
    private void showMoreDialog(int position) {

        if (position < musicList.size() && position >= 0) {
            if (DeviceUtils.isLandscape(getContext()) || DeviceUtils.isTablet(getContext())) {
                // The tag check prevents stacking a second options dialog; landscape and tablets
                // use MusicOptionsDialog, phones in portrait use it too, both under
                // the same tag.
                MusicOptionsDialog frm = (MusicOptionsDialog) getChildFragmentManager().findFragmentByTag("MoreFragmentDialog");
                if (frm == null) {
                    MusicOptionsDialog dialog = new MusicOptionsDialog();
                    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    Bundle bundle = new Bundle();
                    bundle.putString("musicType", mMusicType);
                    bundle.putLong("libraryPlayListId", libraryPlayId);
                    dialog.setArguments(bundle);
                    dialog.show(ft, "MoreFragmentDialog");
                    // The listener and the song are set after show() queues the transaction, so
                    // the dialog holds both before it is laid out on the next frame.
                    dialog.setListener(new MoreActionListener());
                    dialog.bindSong(musicList.get(position));
                }

            } else {
                MusicOptionsDialog frm = (MusicOptionsDialog) getChildFragmentManager().findFragmentByTag("MoreFragmentDialog");
                if (frm == null) {
                    MusicOptionsDialog dialog = new MusicOptionsDialog();
                    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    Bundle bundle = new Bundle();
                    bundle.putString("musicType", mMusicType);
                    bundle.putLong("libraryPlayListId", libraryPlayId);
                    dialog.setArguments(bundle);
                    dialog.show(ft, "MoreFragmentDialog");
                    dialog.setListener(new MoreActionListener());
                    dialog.bindSong(musicList.get(position));
                }

            }

        }
    }

    @Override
    public void onPlayStateChanged(final boolean playing) {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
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
    public void onPlaybackStateChanged(PlaybackStateCompat state) {
        if (getActivity() != null && showMarquee) {
            MarqueeHelper.updateMarquee(getActivity(), marqueeView, MediaPlaybackUtils.INSTANCE.isPlaying(getActivity()));
        }
    }

    @Override
    public void dismiss() {
        if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.anim_hold, R.anim.anim_slide_out_from_bottom);
            try {
                ft.remove(this);
                ft.commit();
            } catch (IllegalStateException e) {
                Logger.error(e);
                super.dismiss();
            }
        } else {
            super.dismiss();
        }

    }

    @Override
    public void onItemClick(int position) {
        Logger.info("onItemClick_position=" + position);
        if (getActivity() == null) {
            return;
        }
        boolean flag;
        if (position < 0 || position >= musicList.size()) {
            Toast.makeText(getActivity(), "Position is error", Toast.LENGTH_SHORT).show();
        } else {
            if (musicPlayer != null && musicPlayer.musicList != null) {
                Song2 currentSong = musicPlayer.getCurrentSong();
                long id = -1;
                if (currentSong != null) {
                    id = currentSong.getId();
                }
                // A missing current song leaves id at -1, which no loaded song is expected to
                // match, so the tap is treated as a different song.
                if (id == musicList.get(position).getId()) {
                    flag = true;
                } else {
                    flag = false;
                }
                musicPlayer.replaceSongs(musicList);
                adapter.setPlayingPosition(position);
                playItem(position, flag);
            }
        }


    }

    @Override
    public void onAddSong() {
        Logger.debug("addSong");
        addButton.performClick();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getActivity() != null)
            ArtworkManager.onActivityResult(getActivity(), requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (R.id.credit_title_back_icon == v.getId()) {
            if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                return;
            }
            if (backListener == null){
                dismiss();
            }else{
                backListener.onBackClick();
            }
        } else if (R.id.detail_sort_layout == v.getId()) {
            // Shuffling needs both the application player and the service captured in setupList,
            // so it silently does nothing if either is missing.
            if (musicPlayer == null || musicService == null || getActivity() == null) {
                return;
            }

            if (musicList.size() == 0) {
                Toast.makeText(getActivity(), getActivity().getResources().getText(R.string.music_list_empty_hint), Toast.LENGTH_SHORT).show();
                return;
            }
            // play mode 4 is shuffle
            if (musicPlayer.playMode != 4) {
                musicPlayer.playMode = 4;
            }
            if (musicPlayer.musicList == null) {
                musicPlayer.musicList = new ArrayList<>();
            }

            if (musicList != null) {
                musicPlayer.replaceSongs(musicList);
            }
            if (musicList != null && musicList.size() == 0) {
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.music_list_empty_hint), Toast.LENGTH_SHORT).show();
                return;
            }
            // When nothing is playing, the toggle starts playback at the player's current index
            // without picking a random song.
            if (!musicService.isPlaying()) {
                if (getActivity() != null) {
                    getActivity().sendBroadcast(IntentUtils.createActionIntent(getActivity(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getTogglePlayAction()));
                }
            } else {
                if (musicPlayer.musicList.size() > 0) {
                    // Picks a random index and, if it equals the current one, moves to the next
                    // index and wraps. For example, with 5 songs, current 2 and random 2 the new
                    // index is 3, while current 4 and random 4 gives 5, which wraps to 0.
                    Random random = new Random();
                    int playPos = random.nextInt(musicPlayer.musicList.size());
                    int currentIndex = musicPlayer.currentIndex;
                    if (playPos != currentIndex) {
                        musicPlayer.currentIndex = playPos;
                    } else {
                        currentIndex++;
                        musicPlayer.currentIndex = currentIndex;
                        if (currentIndex >= musicPlayer.musicList.size()) {
                            musicPlayer.currentIndex = 0;
                        }
                    }
                    if (getActivity() != null) {
                        getActivity().sendBroadcast(IntentUtils.createActionIntent(getActivity(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getTogglePlayAction()));
                    }
                    // Keeps the highlighted row in line with the index just chosen, which is valid
                    // because the player list was replaced with musicList above.
                    adapter.setPlayingPosition(musicPlayer.currentIndex);
                }
            }

            Toast.makeText(getActivity(), R.string.shuffle_playing,
                    Toast.LENGTH_SHORT).show();

        } else if (R.id.detail_operating_button == v.getId()) {
            showOperatingDialog(-1);
        } else if (R.id.add_to_playlist_icon == v.getId()) {
            if (BaseMusicApplication.getInstance() != null
                    && BaseMusicApplication.getInstance().playlistManager != null
                    && BaseMusicApplication.getInstance().playlistManager.size2() <= 0
                    && getActivity() != null) {
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.playlist_create_hint), Toast.LENGTH_SHORT).show();
                return;
            }
            final SongSelection songSelection = new SongSelection();
            songSelection.setMusicList(BaseMusicApplication.getInstance().playlistManager.getList());

            List<Long> excludeIds = new ArrayList<>();
            for (Song2 song : musicList) {
                excludeIds.add(song.getId());
            }
            for (Song2 song : songSelection.getMusicList()) {
                if (excludeIds.contains(song.getId())) {
                    song.setSelected(true);
                } else {
                    song.setSelected(false);
                }
            }

            if (musicList.size() >= songSelection.getMusicList().size()) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.music_list_empty_hint), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            PermissionHelper.requestPermission(getActivity(), new PermissionHelper.PermissionCallback() {
                @Override
                public void onGranted() {
                    if (DeviceUtils.isTablet(getActivity())) {
                        OperatingFragmentDialog dialog = new OperatingFragmentDialog();
                        dialog.setMusicList(songSelection, "add_music_playlist", false);
                        Bundle bundle = new Bundle();
                        bundle.putLong("libraryPlayId", libraryPlayId);
                        dialog.setArguments(bundle);
                        dialog.show(getChildFragmentManager(), "AddMusicToPlaylistDialog");

                    } else {
                        OperatingFragmentDialog dialogFragment = new OperatingFragmentDialog();
                        dialogFragment.setSelectedIds(excludeIds);
                        dialogFragment.setMusicList(songSelection, "add_music_playlist", false);
                        dialogFragment.setOperatingCallback(new OperatingFragmentDialog.OperatingCallback() {
                            @Override
                            public void onMusicDeleted(List<Song2> deleteList) {
                            }

                            @Override
                            public void onChangesCommitted(List<Song2> deleteList) {
                            }

                            @Override
                            public void onOperationDone(List<Song2> deleteList) {
                                Logger.debug("operatingFinish");
                                new LoadMusicTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }

                            @Override
                            public void onMusicRemoved(List<Song2> deleteList) {
                            }
                        });
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("deleteOperating", false);
                        bundle.putInt("clickPosition", -1);
                        bundle.putLong("libraryPlayId", libraryPlayId);
                        dialogFragment.setArguments(bundle);
                        dialogFragment.show(getChildFragmentManager(), "OperatingFragmentDialog");
                    }

                }
            });

        } else if (v.getId() == R.id.detail_sort_no_playlist_button) {
            Logger.debug("mMusicType=" + mMusicType);
            // SortDialog is built for the current type, so the sort options match the list being
            // shown.
            SortDialog f = SortDialog.newInstance(mMusicType);
            f.show(getChildFragmentManager(), "SortFragmentDialog");

        }


    }

    @Override
    public void onMoreClick(int position) {
        showMoreDialog(position);
    }

    @Override
    public void onOperatingClick(int position) {
        showOperatingDialog(position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            mediaHelper = new EqualizerSyncController(getActivity(), this, this);
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.playlist_audio_entry, menu);

        MenuItem iconItem = menu.findItem(R.id.action_add_music_icon);
            MenuItem iconSort=menu.findItem(R.id.action_sort);
        if (getContext() != null) {
            Resources resources = getContext().getResources();
            iconItem.setIcon(DrawableUtils.tint(getContext(), R.drawable.ic_add_music, ContextCompat.getColor(getContext(),R.color.white)));
            iconSort.setIcon(DrawableUtils.tint(getContext(), R.drawable.sort_default_ic, ContextCompat.getColor(getContext(),R.color.white)));
        }
        if (mMusicType.equals("favorite_music")){
            iconItem.setVisible(true);
            iconSort.setVisible(false);
        }else if (mMusicType.equals("playlist_music")){
            iconItem.setVisible(false);
            iconSort.setVisible(true);
        }else{
            iconItem.setVisible(false);
            iconSort.setVisible(false);
        }


        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.playlist_credits_fragment_entry_contain,
                container, false);

        bindViews(rootView);
        readArguments();
        setupList();

        return rootView;
    }

    @Override
    public void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, for example when no activity was attached in setupList, so the error is
        // swallowed.
        try {
            if (getActivity() != null)
                getActivity().unregisterReceiver(actionReceiver);
        } catch (Exception e) {
        }

        if (playlistListener != null) {
            playlistListener.onPlaylistReleased();
        }

        // Removing the bus listener here stops onPlayStateChanged from posting updates to a
        // destroyed fragment's adapter.
        PlayStateBus.getInstance().unregister(this);

        if (receiverCallback != null) {
            receiverCallback.onReceiverStopped();
        }

        super.onDestroy();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == R.id.action_rename) {
            TitleEditDialog renameDialog = new RenamePlaylistDialog(getActivity(), playlistInfo.getName(), -1, playlistInfo);
            renameDialog.setCallback(new BaseDialogFragment.OnResultListener() {
                @Override
                public void onDeleted() {

                }

                // The string delivered to onFailed is applied as the playlist's new name and shown
                // as the toolbar title.
                @Override
                public void onFailed(String result) {
                    playlistInfo.setName(result);
                    toolbar.setTitle(result);
                }
            });
            renameDialog.show();
        } else if (id == R.id.action_add_music) {
            showAddToPlaylistDialog();
        } else if (id == R.id.action_delete) {
            ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), getActivity().getString(R.string.delete_playlist),
                    getActivity().getString(R.string.delete));
            confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void cancel() {
                    confirmDialog.dismiss();
                }

                @Override
                public void onConfirm() {
                    // Deletion needs playlistInfo. Without it the confirm dialog stays open and
                    // nothing is deleted.
                    if (playlistInfo != null && getActivity() != null) {
                        AudioRepository.deletePlaylist(getActivity(), playlistInfo.getId());
                        Toast.makeText(getActivity(), getActivity().getString(R.string.playlist_deleted), Toast.LENGTH_SHORT).show();
                        confirmDialog.dismiss();
                        dismiss();
                    }
                }
            });
            confirmDialog.show();
        }

        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
       if(item.getItemId()==R.id.action_add_music_icon){
           showAddToPlaylistDialog();
           return true;
       }else if(item.getItemId()==R.id.action_sort){
           final ContextThemeWrapper contextThemeWrapper =
                   new ContextThemeWrapper(getActivity(), R.style.PopupMenuTheme);
           PopupMenu popup = new PopupMenu(contextThemeWrapper, toolbar, R.style.PopupMenuTheme);
           popup.getMenuInflater().inflate(R.menu.sub_rename_delete_menu, popup.getMenu());
           popup.setOnMenuItemClickListener(this);
           popup.setGravity(Gravity.END);
           popup.show();
       }
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mediaHelper != null) {
            mediaHelper.connect();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        playControlBar.resetSeekBar();
        if (mediaHelper != null) {
            mediaHelper.disconnect();
        }
        if (musicCallback != null && !isVisible()) {
            musicCallback.onHidden();
        }

    }

    /**
     * This and the following empty overrides satisfy the controller callback interface, and these
     * events need no action here.
     */
    @Override
    public void onTrackChanged(MediaMetadataCompat metadata) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onMetadataChanged(MediaMetadataCompat metadata) {

    }

    @Override
    public void onSessionDestroyed() {

    }

    @Override
    public void onExtrasChanged() {

    }

    @Override
    public void onMediaControllerChanged(MediaControllerCompat controller) {
        playControlBar.setMediaController(controller);
    }

    /**
     * Handles the options sheet's actions for one song. onPlay starts
     * ArtworkManager.changeArtwork, onAddToQueue starts ArtworkManager.editTags, and
     * onAddToPlaylist starts CutActionHelper. Closing the sheet reloads the list.
     */
    class MoreActionListener implements SongSheet.Listener {

        @Override
        public void onPlay(Song2 song) {
            ArtworkManager.changeArtwork(MusicListFragment.this, song.getId(),
                    0, song.getPath(), new OperationCallback() {
                        @Override
                        public void onResult(boolean success, long operationId, String message, int sourceType, int operationType) {
                            // A successful change broadcasts the update music action, which
                            // ActionReceiver handles by handing the adapter the list again with
                            // the current song.
                            if (success && getActivity() != null) {
                                getActivity().sendBroadcast(IntentUtils.createActionIntent(
                                        getActivity(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateMusicAction()));
                            }
                        }
                    });
        }

        @Override
        public void onAddToQueue(Song2 song) {
            ArtworkManager.editTags(MusicListFragment.this.getActivity(),
                    song.getId(), 0, song.getTitle(), new OperationCallback() {
                        @Override
                        public void onResult(boolean success, long operationId, String message, int sourceType, int operationType) {
                            if (success && getActivity() != null) {
                                getActivity().sendBroadcast(IntentUtils.createActionIntent(
                                        getActivity(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateMusicAction()));
                            }
                        }
                    });
        }

        @Override
        public void onAddToPlaylist(Song2 song) {
            if (getActivity() == null) {
                return;
            }
            CutActionHelper.startCutAction(getActivity(), song);

        }

        @Override
        public void onMoreClicked(View anchorView, Song2 song) {

        }

        @Override
        public void onDismissed() {
            // Reloads after every sheet dismissal, so edits made from the sheet show up even when
            // no broadcast was sent.
            new LoadMusicTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Fetches the songs for mMusicType off the main thread and applies them to the list, letter
     * index, count and playing state. Each reload creates a new task, and several may run at once.
     */
    class LoadMusicTask extends AsyncTask<String, String, List<Song2>> {

        @Override
        protected List<Song2> doInBackground(String... voids) {
            List<Song2> musicList1 = null;
            // Loads only when a player, its playlistManager, an activity and a non-negative
            // libraryPlayId are present; otherwise returns null and onPostExecute keeps the
            // current list contents. This runs on a pool thread; musicList is cleared and refilled
            // in onPostExecute on the main thread.
            if (musicPlayer != null && musicPlayer.playlistManager != null && libraryPlayId >= 0 && getActivity() != null) {
                if (musicList == null) {
                    musicList = new ArrayList<>();
                }
                if ("artist_music".equals(mMusicType)) {
                    musicList1 = (MusicRepository.getArtistSongs(getActivity(), libraryPlayId));
                } else if ("album_music".equals(mMusicType)) {
                    musicList1 = (MusicRepository.getAlbumSongs(getActivity(), libraryPlayId));
                } else if ("playlist_music".equals(mMusicType)) {
                    musicList1 = (AudioRepository.getPlaylistSongs(getActivity(), libraryPlayId));
                } else if ("genre_music".equals(mMusicType)) {
                    musicList1 = (MusicRepository.getGenreSongs(getActivity(), libraryPlayId));
                } else if ("folder_music".equals(mMusicType)) {
                    // folder_music reads only the songs under folderPath unless exemptFiltering is
                    // set, in which case it loads every song.
                    musicList1=(!exemptFiltering? MusicRepository.getSongsByPath(getActivity(),folderPath):MusicRepository.getAllSongs(getActivity()));
                } else if ("favorite_music".equals(mMusicType)) {
                    musicList1 = (AudioRepository.getFavoriteList(getActivity()));
                } else if ("playlist_recently_added_music".equals(mMusicType)) {
                    musicList1 = (ArtworkManager.getRecentlyAddedSongs(getActivity()));
                }
            }

            // An unknown type falls through every branch and returns null, the same as the guard
            // failing.
            return musicList1;
        }

        @Override
        @SuppressLint("StringFormatMatches")
        protected void onPostExecute(List<Song2> musicList1) {
            super.onPostExecute(musicList1);
            if (musicList1 != null) {
                musicList.clear();
                musicList.addAll(musicList1);
                if (musicList1.size() == 0) {
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                }

                // The letter index is rebound only when a fresh list arrives, and it is given the
                // result list itself rather than musicList.
                letterView.bind(recyclerView, musicList1, mMusicType);
            }
            adapter.setSongs(musicList, musicPlayer.getCurrentSong());
            if (getActivity() != null) {
                countView.setText(CountFormatter.formatSongCount(getActivity(), musicList.size()));
            }
            if (musicService != null) {
                adapter.setPlaying(musicService.isPlaying());
            }

            // Artist, album and genre views close themselves when they end up empty, for example
            // after the last song of an artist is deleted. Playlist, favorite, folder and recently
            // added lists stay open even when empty.
            if (("artist_music".equals(mMusicType) || "album_music".equals(mMusicType) || "genre_music".equals(mMusicType))
                    && musicList.size() == 0 && getActivity() != null
                    && !getActivity().isFinishing() && !getActivity().isDestroyed()) {

                // dismiss() is wrapped because this may run after the host state has changed, and
                // any exception there is only printed.
                try {
                    dismiss();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }
    }

    private class ActionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logger.info("action=" + action);
            if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateListViewAction())) {
                new LoadMusicTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateMusicAction())) {
                if (musicPlayer != null && adapter != null) {
                    adapter.setSongs(musicList, musicPlayer.getCurrentSong());
                }
            } else if (action
                    .equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getMusicPlayingAction())) {
                if (musicPlayer != null && adapter != null) {
                    // The highlighted row comes from PlayBarBinder.findPlayingIndex over this
                    // fragment's own list, not from the player's currentIndex.
                    adapter.setPlayingPosition(PlayBarBinder
                            .findPlayingIndex(musicList));
                }
            } else if (action
                    .equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateFavoriteListAction())) {
                if ("favorite_music".equals(mMusicType)) {
                    new LoadMusicTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            } else if (action.equals(ActionNames.getOrCreate(context).getUpdatePlaylistAction())){
                if ("favorite_music".equals(mMusicType) || "playlist_music".equals(mMusicType)) {
                    new LoadMusicTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            } else if (action.equals(context.getPackageName() + "action_track_current_item_notify")){
                if (playlistListener != null) {
                    playlistListener.onPlaylistUpdated();
                }
                new LoadMusicTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }

    }
}

/*
 * Shows the user's playlists as a two-column grid or a single list and lets the user open, create,
 * edit and batch-operate on them. A background LoadPlaylistsTask reads every playlist, moves the
 * one named "Favorites" to the front and refills the shared playlists list on the main thread. It
 * then rebuilds the adapter that the "key_views" preference selects. Dialogs, popups and
 * broadcasts that change playlists or view settings all lead back to a new load. Click listeners
 * hold the fragment only weakly, and an optional PlaylistHost is told about creations, changes,
 * operations, dismissal and stops.
 */
package app.favorite;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.musiclib.view.dialog.CreatePlaylistBindingDialog;
import com.fenvaro.musiclib.view.dialog.InputDialog;
import com.fenvaro.musiclib.view.dialog.MorePopupWindow;
import com.fenvaro.musiclib.view.dialog.MusicOperatingDialog;
import com.fenvaro.musiclib.view.dialog.TrackMenuPopup;
import com.fenvaro.musiclib.view.dialog.TwoOptionPopup;
import com.fenvaro.musiclib.view.recycler.views.RecyclerViewBugLayoutManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import adapter.GroupedTrackAdapter;
import adapter.LibraryGridAdapter;
import app.artists.MusicListFragment;
import app.data.PrefsUtil;
import app.display.ActionNames;
import app.display.AudioRepository;
import app.display.CommonUtils;
import app.display.CountFormatter;
import app.display.IntentUtils;
import app.display.PrivacyUtils;
import app.display.SortQueries;
import app.playback2.EqualizerSyncController;
import app.res.dimens.BaseMusicApplication;
import dialog.BaseDialogFragment;
import dialog.SongOptionsDialog;
import holder.FolderDataHolder;
import holder.SongSelection;
import logging.Logger;
import model.Playlist;
import model.Song2;

/**
 * Receives clicks from the header buttons itself. It also takes both controller and metadata
 * callbacks from EqualizerSyncController, but every one of those callback bodies is empty, so the
 * controller is only connected and disconnected with the lifecycle.
 */
public class PlaylistFragment
extends BaseMusicFragment
implements View.OnClickListener,
EqualizerSyncController.ControllerCallback,
EqualizerSyncController.MetadataCallback {
    /**
     * Named sort codes that share one number space with the literal modes 0 to 3 tested in
     * SortOrderListener; 6 is the value sortMode starts with.
     */
    private final int sortByName = 4;
    private final int sortByPath = 5;
    private final int sortByDate = 6;
    /**
     * Current sort code, handed to the "more" popup and the sort-order popup. Both the field
     * initializer and the constructor set it to 6.
     */
    private int sortMode = 6;
    private BaseMusicApplication playerManager;
    /**
     * List adapter and loader share this one instance: GroupedTrackAdapter is built over it, and
     * onPostExecute clears and refills it rather than replacing it, so index 0 is the favorites
     * entry when that playlist exists.
     */
    private List<Playlist> playlists = new ArrayList<>();
    /**
     * Backing model for the grid adapter; it is only filled in grid mode, so in list mode its
     * items can lag behind the playlists list.
     */
    private FolderDataHolder playlistModel = new FolderDataHolder();
    private LibraryGridAdapter gridAdapter;
    private GroupedTrackAdapter listAdapter;
    private LinearLayout containerLayout;
    private ImageView closeButton;
    private TextView titleText;
    private ImageView moreButton;
    private TextView countText;
    private ImageView createButton;
    private ImageView operateButton;
    private RecyclerView recyclerView;
    /**
     * Optional outer listener; every use checks it for null, so the fragment works without one.
     */
    private PlaylistHost playlistHost;
    private MediaChangeReceiver changeReceiver;
    private MorePopupWindow popupMenu;
    /**
     * Created in onCreate only when an activity is attached, which is why onStart and onStop check
     * it for null.
     */
    private EqualizerSyncController mediaController;

    /**
     * Static accessors that give the static nested task and weak listeners access to the
     * fragment's private fields and methods through an explicit fragment argument.
     */
    static int getSortMode(PlaylistFragment playlistFragment) {
        return playlistFragment.sortMode;
    }

    static GroupedTrackAdapter getListAdapter(PlaylistFragment playlistFragment) {
        return playlistFragment.listAdapter;
    }

    static List getPlaylists(PlaylistFragment playlistFragment) {
        return playlistFragment.playlists;
    }

    static TextView getCountText(PlaylistFragment playlistFragment) {
        return playlistFragment.countText;
    }

    static void setGridAdapter(PlaylistFragment playlistFragment, LibraryGridAdapter libraryGridAdapter) {
        playlistFragment.gridAdapter = libraryGridAdapter;
    }

    static void setListAdapter(PlaylistFragment playlistFragment, GroupedTrackAdapter groupedTrackAdapter) {
        playlistFragment.listAdapter = groupedTrackAdapter;
    }

    /**
     * Pass a clicked adapter position through to the private handlers, which do their own bounds
     * checks.
     */
    static void openPlaylistDetailAt(PlaylistFragment playlistFragment, int position) {
        playlistFragment.openPlaylistDetail(position);
    }

    static void showMoreDialogAt(PlaylistFragment playlistFragment, int position) {
        playlistFragment.showMoreDialog(position);
    }

    static PlaylistHost getPlaylistHost(PlaylistFragment playlistFragment) {
        return playlistFragment.playlistHost;
    }

    static ImageView getMoreButton(PlaylistFragment playlistFragment) {
        return playlistFragment.moreButton;
    }

    static LinearLayout getContainerLayout(PlaylistFragment playlistFragment) {
        return playlistFragment.containerLayout;
    }

    static FolderDataHolder getPlaylistModel(PlaylistFragment playlistFragment) {
        return playlistFragment.playlistModel;
    }

    static RecyclerView getRecyclerView(PlaylistFragment playlistFragment) {
        return playlistFragment.recyclerView;
    }

    static LibraryGridAdapter getGridAdapter(PlaylistFragment playlistFragment) {
        return playlistFragment.gridAdapter;
    }

    static MorePopupWindow getPopupMenu(PlaylistFragment playlistFragment) {
        return playlistFragment.popupMenu;
    }

    /**
     * Sets sortMode to 6 again, the same value as its field initializer.
     */
    public PlaylistFragment() {
        sortMode = 6;
    }

    public void setPlaylistHost(PlaylistHost playlistHost) {
        this.playlistHost = playlistHost;
    }

    /**
     * Looks up the header widgets and the recycler in the inflated layout. It must run before
     * setupRecycler, which reads recyclerView, and before any click, because onClick dereferences
     * popupMenu and moreButton.
     */
    private void bindViews(View view) {
        this.containerLayout = (LinearLayout)view.findViewById(2131297331);
        this.closeButton = (ImageView)view.findViewById(2131297122);
        this.titleText = (TextView)view.findViewById(2131298222);
        this.moreButton = (ImageView)view.findViewById(2131297123);
        this.countText = (TextView)view.findViewById(2131298218);
        this.createButton = (ImageView)view.findViewById(2131297119);
        this.operateButton = (ImageView)view.findViewById(2131297120);
        this.recyclerView = (RecyclerView)view.findViewById(2131296921);
        this.closeButton.setOnClickListener(this);
        this.moreButton.setOnClickListener(this);
        this.createButton.setOnClickListener(this);
        this.operateButton.setOnClickListener(this);
        this.titleText.setText(this.getResources().getString(2131887215));
    }

    /**
     * Opens the detail screen for one playlist on top of this one and hides this screen's content
     * layout while the detail is shown.
     */
    private void openPlaylistDetail(int position) {
        // Rejects stale positions from a click that raced a reload; for example, with 3 playlists,
        // positions 3 and -1 both return without doing anything.
        if (position >= this.playlists.size() || position < 0 || this.getActivity() == null) {
            return;
        }
        MusicListFragment musicListFragment = new MusicListFragment();
        FragmentTransaction transaction = this.getActivity().p1().m();
        transaction.y(4099);
        transaction.setCustomAnimations(2130772031, 2130772033);
        Bundle bundle = new Bundle();
        // Position 0 is treated as the favorites list because the loader puts "Favorites" first.
        // Every other index opens as an ordinary playlist.
        if (position == 0) {
            bundle.putString("musicType", "favorite_music");
        } else {
            bundle.putString("musicType", "playlist_music");
        }
        bundle.putLong("libraryPlayId", (int)this.playlists.get(position).getId());
        bundle.putString("libraryName", this.playlists.get(position).getName());
        musicListFragment.setArguments(bundle);
        // Only the update callback matters here: it reloads the list so renamed or edited
        // playlists show their new state. The delete callback does nothing.
        musicListFragment.setPlaylistListener(new MusicListFragment.PlaylistListener(){

            @Override
            public void onPlaylistDeleted() {
            }

            @Override
            public void onPlaylistUpdated() {
                new LoadPlaylistsTask(PlaylistFragment.this).execute(new String[0]);
            }
        });
        // The detail screen calls this when it goes away, so the content layout hidden below
        // becomes visible again.
        musicListFragment.setMusicCallback(new MusicListFragment.MusicCallback(){

            @Override
            public void onMusicHidden() {
                PrivacyUtils.setViewVisible(PlaylistFragment.getContainerLayout(PlaylistFragment.this), true);
            }
        });
        // Stops before changing fragments on an activity that is closing. The transaction is then
        // dropped, and the content layout stays visible.
        if (this.getActivity().isFinishing() || this.getActivity().isDestroyed()) return;
        transaction.c(2131297781, musicListFragment, "DetailFragmentDialog");
        // The content layout is hidden only after the transaction call returns without an
        // exception; on failure the stack trace is printed and the list stays on screen.
        try {
            transaction.j();
            PrivacyUtils.setViewVisible(this.containerLayout, false);
            return;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the per-playlist options dialog for the item at this position. The position is checked
     * only against the upper bound.
     */
    private void showMoreDialog(int position) {
        if (this.getActivity() == null || this.getActivity().isDestroyed() || position >= this.playlists.size()) {
            return;
        }
        BaseDialogFragment baseDialogFragment = new SongOptionsDialog();
        baseDialogFragment.setItem(this.playlists.get(position));
        // A delete reported by the dialog reloads the list and notifies the host.
        baseDialogFragment.setResultListener(new MoreDialogListener());
        FragmentTransaction transaction = this.getActivity().p1().m();
        transaction.y(4099);
        baseDialogFragment.show(transaction, "PlaylistMoreDialog");
    }

    /**
     * Builds the overflow popup and the adapter for the current view mode, registers for refresh
     * broadcasts and starts the first load. Each adapter is wired to a weak listener so that
     * adapters do not keep the fragment reachable.
     */
    private void setupRecycler() {
        this.popupMenu = new MorePopupWindow(this.getActivity(), sortMode, false);
        this.popupMenu.setListener(new OptionsListener());
        this.playerManager = BaseMusicApplication.getInstance();
        // The "key_views" preference picks the layout: 1002 gives a two-column grid over
        // playlistModel, and any other value, including the default 1001, gives a vertical list
        // over playlists.
        if (((Integer)PrefsUtil.getPreference(this.getActivity(), "key_views", 1001)).intValue() == 1002) {
            this.recyclerView.setLayoutManager(new GridLayoutManager(this.getActivity(), 2));
            this.gridAdapter = new LibraryGridAdapter(this.getActivity(), this.playlistModel, "playlist");
            this.gridAdapter.setListener(new WeakItemListener(this));
            this.recyclerView.setAdapter(this.gridAdapter);
        } else {
            this.recyclerView.setHasFixedSize(true);
            this.recyclerView.setLayoutManager(new RecyclerViewBugLayoutManager(this.getActivity()));
            this.listAdapter = new GroupedTrackAdapter(this.getActivity(), this.playlists);
            this.recyclerView.setAdapter(this.listAdapter);
            this.listAdapter.setListener(new WeakAdapterListener(this));
        }
        // The receiver is registered before the first load starts, so a refresh broadcast sent
        // during that load still triggers another reload.
        this.registerChangeReceiver();
        // Loads playlists off the main thread. Until onPostExecute runs, the adapters show
        // whatever the lists already hold, which on first creation is nothing.
        new LoadPlaylistsTask(this).execute(new String[0]);
    }

    /**
     * Listens for the two application actions that mean "reload": the list-view update, which also
     * carries view-mode and sort changes, and the playlist update. Registration is skipped when
     * the fragment has no activity.
     */
    private void registerChangeReceiver() {
        if (this.getActivity() == null) {
            return;
        }
        this.changeReceiver = new MediaChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateListViewAction());
        intentFilter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdatePlaylistAction());
        this.getActivity().registerReceiver(this.changeReceiver, intentFilter);
    }

    /**
     * Tells the host first, so it is notified even when the fragment transaction below is skipped
     * or fails.
     */
    @Override
    public void close() {
        if (this.playlistHost != null) {
            this.playlistHost.dismiss();
        }
        // With no usable activity, the base class close is used instead of a transaction.
        if (this.getActivity() == null || this.getActivity().isDestroyed() || this.getActivity().isFinishing()) {
            super.close();
            return;
        }
        FragmentTransaction transaction = this.getActivity().p1().m();
        transaction.setCustomAnimations(2130772031, 2130772033);
        // Builds the transaction with the same enter and exit animations used when opening the
        // detail screen.
        try {
            transaction.r(this);
            transaction.j();
            return;
        }
        catch (IllegalStateException e) {
            // An IllegalStateException from the transaction is logged, and the fragment then falls
            // back to the base close, so a close request never leaves the screen stuck.
            Logger.error(e);
            super.close();
            return;
        }
    }

    /**
     * Handles the four header buttons by view id: more options, close, batch operate and create
     * playlist.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The popup is refreshed with the current sortMode before it is toggled, so it
            // reflects the latest value.
            case 2131297123: {
                MorePopupWindow popup = this.popupMenu;
                if (popup == null) return;
                popup.setMode(sortMode);
                this.popupMenu.toggleAt(this.moreButton);
                return;
            }
            case 2131297122: {
                this.close();
                return;
            }
            case 2131297120: {
                // Works on a copy so that dropping the favorites entry does not remove it from the
                // list shown on screen.
                List<Playlist> list = new ArrayList<>();
                list.addAll(this.playlists);
                // With zero playlists, or only one, a toast is shown instead of the dialog. For
                // example, a library that holds only the favorites list has nothing left to
                // batch-operate on.
                if (list.size() <= 1) {
                    Toast.makeText(this.getActivity(), this.getActivity().getString(2131887142), 0).show();
                    return;
                }
                // The favorites playlist is not offered for batch operations
                if (this.getString(2131886696).equals(list.get(0).getName())) {
                    list.remove(0);
                }
                MusicOperatingDialog musicOperatingDialog = new MusicOperatingDialog();
                FragmentTransaction transaction = this.getChildFragmentManager().m();
                transaction.y(4099);
                SongSelection songSelection = new SongSelection();
                songSelection.setSongs(list);
                musicOperatingDialog.setMusicList(songSelection, "playlist", true);
                musicOperatingDialog.setOperatingListener(new OperationListener());
                musicOperatingDialog.show(transaction, "OperatingFragmentDialog");
                return;
            }
            // Opens the create-playlist dialog; a submit triggers a reload that then opens the new
            // playlist.
            case 2131297119: {
                if (this.getActivity() == null || this.getActivity().isDestroyed()) return;
                InputDialog dialog = new CreatePlaylistBindingDialog(this.getActivity());
                dialog.setListener(new CreatePlaylistListener());
                dialog.show();
                return;
            }
        }
    }

    /**
     * The controller needs an activity context, so it is left null when the fragment is created
     * detached.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (this.getActivity() != null) {
            this.mediaController = new EqualizerSyncController(this.getActivity(), this, this);
        }
    }

    /**
     * Inflates the layout, then binds views and sets up the recycler in that order, because
     * setupRecycler uses recyclerView and moreButton.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(2131493077, viewGroup, false);
        this.bindViews(view);
        this.setupRecycler();
        return view;
    }

    /**
     * The refresh receiver is dropped here rather than in onStop, so broadcasts still trigger
     * reloads while the fragment is stopped but not destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.changeReceiver != null && this.getActivity() != null) {
            // Any exception is ignored. On Android, unregistering a receiver that is not
            // registered throws IllegalArgumentException.
            try {
                this.getActivity().unregisterReceiver(this.changeReceiver);
            }
            catch (Exception exception) {}
        }
    }

    /**
     * Connects the media controller for the visible period of the fragment; onStop disconnects it.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (this.mediaController != null) {
            this.mediaController.connect();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.mediaController != null) {
            this.mediaController.disconnect();
        }
        // The host hears about the stop only when the fragment is no longer visible.
        if (this.playlistHost != null && !this.isVisible()) {
            this.playlistHost.onStop();
        }
    }

    /**
     * No-op callbacks from EqualizerSyncController; playback and metadata changes do not affect
     * this screen.
     */
    @Override
    public void onSessionReady(MediaControllerCompat mediaControllerCompat) {
    }

    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat playbackStateCompat) {
    }

    @Override
    public void onMetadataChanged(MediaMetadataCompat mediaMetadataCompat) {
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onDisconnected() {
    }

    @Override
    public void onMetadataUpdated(MediaMetadataCompat mediaMetadataCompat) {
    }

    /**
     * Reads playlists off the main thread and applies them on it. The fragment is held through a
     * WeakReference, so a destroyed fragment is not kept alive and both steps quietly stop when it
     * is gone.
     */
    private static class LoadPlaylistsTask
    extends AsyncTask<String, String, List<Playlist>> {
        private final WeakReference<PlaylistFragment> fragmentRef;
        /**
         * When true, the task opens the last playlist after loading; only the create-playlist path
         * passes true.
         */
        private boolean scrollToLast = false;

        public LoadPlaylistsTask(PlaylistFragment playlistFragment) {
            this.fragmentRef = new WeakReference<PlaylistFragment>(playlistFragment);
        }

        public LoadPlaylistsTask(PlaylistFragment playlistFragment, boolean scrollToLast) {
            this.fragmentRef = new WeakReference<PlaylistFragment>(playlistFragment);
            this.scrollToLast = scrollToLast;
        }

        /**
         * Returns null when the fragment is gone, detached, or CommonUtils.hasPermission reports
         * false; otherwise it returns the repository list reordered.
         */
        @Override
        protected List<Playlist> doInBackground(String ... params) {
            PlaylistFragment playlistFragment = this.fragmentRef.get();
            if (playlistFragment == null) return null;
            if (playlistFragment.getActivity() == null) {
                return null;
            }
            if (!CommonUtils.hasPermission(playlistFragment.getActivity())) return null;
            List<Playlist> list = AudioRepository.FavoriteManagerInstance.getAllPlaylists(playlistFragment.getActivity());
            // Move the favorites playlist to the top
            int index = 0;
            // Worked example: for [A, Favorites, B], index 1 matches and the item moves to the
            // front, giving [Favorites, A, B]; index then moves to 2 and checks B.
            while (index < list.size()) {
                if ("Favorites".equals(list.get(index).getName())) {
                    Playlist playlist = list.get(index);
                    list.remove(index);
                    list.add(0, playlist);
                }
                ++index;
            }
            return list;
        }

        @Override
        @SuppressLint(value={"StringFormatMatches"})
        protected void onPostExecute(List<Playlist> list) {
            super.onPostExecute(list);
            PlaylistFragment playlistFragment = this.fragmentRef.get();
            if (playlistFragment == null) return;
            if (playlistFragment.getActivity() == null) {
                return;
            }
            // The fragment's list is refilled in place on the main thread. Without permission the
            // result is null, so the screen shows zero playlists rather than stale ones.
            if (PlaylistFragment.getPlaylists(playlistFragment) != null) {
                PlaylistFragment.getPlaylists(playlistFragment).clear();
                if (list != null) {
                    PlaylistFragment.getPlaylists(playlistFragment).addAll(list);
                }
            }
            // Reads "key_views" again instead of reusing the mode from setupRecycler, so a switch
            // between grid and list shows up on the next load.
            if (((Integer)PrefsUtil.getPreference(playlistFragment.getActivity(), "key_views", 1001)).intValue() == 1002) {
                // In grid mode, a null result leaves the model's old items in place, while the
                // count text is still computed from the emptied playlists list.
                if (PlaylistFragment.getPlaylistModel(playlistFragment) != null && list != null && PlaylistFragment.getPlaylistModel(playlistFragment).getItems() != null) {
                    PlaylistFragment.getPlaylistModel(playlistFragment).getItems().clear();
                    PlaylistFragment.getPlaylistModel(playlistFragment).setItems(list);
                }
                // A fresh adapter with a new weak listener is built on each load, so old adapters
                // and their listeners are let go.
                PlaylistFragment.getRecyclerView(playlistFragment).setLayoutManager(new GridLayoutManager(playlistFragment.getActivity(), 2));
                PlaylistFragment.setGridAdapter(playlistFragment, new LibraryGridAdapter(playlistFragment.getActivity(), PlaylistFragment.getPlaylistModel(playlistFragment), "playlist"));
                PlaylistFragment.getGridAdapter(playlistFragment).setListener(new WeakItemListener(playlistFragment));
                PlaylistFragment.getRecyclerView(playlistFragment).setAdapter(PlaylistFragment.getGridAdapter(playlistFragment));
                PlaylistFragment.getCountText(playlistFragment).setText(CountFormatter.durationFormatter.formatCount(playlistFragment.getContext(), PlaylistFragment.getPlaylists(playlistFragment).size()));
            } else {
                // The list adapter is built over the same playlists instance refilled above, so it
                // shows the new content.
                PlaylistFragment.getRecyclerView(playlistFragment).setHasFixedSize(true);
                PlaylistFragment.getRecyclerView(playlistFragment).setLayoutManager(new RecyclerViewBugLayoutManager(playlistFragment.getActivity()));
                PlaylistFragment.setListAdapter(playlistFragment, new GroupedTrackAdapter(playlistFragment.getActivity(), PlaylistFragment.getPlaylists(playlistFragment)));
                PlaylistFragment.getRecyclerView(playlistFragment).setAdapter(PlaylistFragment.getListAdapter(playlistFragment));
                PlaylistFragment.getListAdapter(playlistFragment).setListener(new WeakAdapterListener(playlistFragment));
                PlaylistFragment.getCountText(playlistFragment).setText(CountFormatter.durationFormatter.formatCount(playlistFragment.getContext(), PlaylistFragment.getPlaylists(playlistFragment).size()));
            }
            // After creating a playlist, open the newly added last entry
            if (!(this.scrollToLast & PlaylistFragment.getPlaylists(playlistFragment).size() > 0)) return;
            PlaylistFragment.openPlaylistDetailAt(playlistFragment, PlaylistFragment.getPlaylists(playlistFragment).size() - 1);
        }
    }

    /**
     * Inner receiver that starts a reload for either watched action. Actions are matched by
     * comparing strings from ActionNames, and unknown or null actions are ignored.
     */
    private class MediaChangeReceiver
    extends BroadcastReceiver {

        /**
         * Both actions lead to the same plain reload, without opening any playlist.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateListViewAction())) {
                new LoadPlaylistsTask(PlaylistFragment.this).execute(new String[0]);
                return;
            }
            if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdatePlaylistAction())) {
                new LoadPlaylistsTask(PlaylistFragment.this).execute(new String[0]);
                return;
            }
        }
    }

    /**
     * Result listener for the per-playlist options dialog. Failures are ignored, and a delete
     * reloads the list and notifies the host.
     */
    class MoreDialogListener
    implements BaseDialogFragment.OnResultListener {
        MoreDialogListener() {
        }

        @Override
        public void onFailed(String message) {
        }

        /**
         * The reload starts before the host is notified. The reload is asynchronous, so the host
         * may hear about the change before the list on screen updates.
         */
        @Override
        public void onDeleted() {
            new LoadPlaylistsTask(PlaylistFragment.this).execute(new String[0]);
            if (PlaylistFragment.this.playlistHost != null) {
                PlaylistFragment.this.playlistHost.onPlaylistChanged();
            }
        }
    }

    /**
     * Outer callbacks for a screen hosting this fragment. close calls dismiss, and onStop is
     * called only when the fragment is stopped while not visible.
     */
    public static interface PlaylistHost {
        public void onPlaylistChanged();

        public void onPlaylistCreated();

        public void onOperationDone();

        public void dismiss();

        public void onStop();
    }

    /**
     * Submit listener for the create-playlist dialog.
     */
    class CreatePlaylistListener
    implements InputDialog.OnSubmitListener {
        CreatePlaylistListener() {
        }

        @Override
        public void onSubmit(String name) {
            Logger.info("createPlaylistSuccess");
            // Passing true makes onPostExecute open the last entry of the reloaded list after the
            // adapter is rebuilt.
            new LoadPlaylistsTask(PlaylistFragment.this, true).execute(new String[0]);
            if (PlaylistFragment.this.playlistHost == null) return;
            PlaylistFragment.this.playlistHost.onPlaylistCreated();
        }
    }

    /**
     * Grid click listener that holds the fragment weakly. Item taps open the detail, more taps
     * open the options dialog, and header and long clicks do nothing.
     */
    private static class WeakItemListener
    implements LibraryGridAdapter.GridListener {
        private final WeakReference<PlaylistFragment> fragmentRef;

        public WeakItemListener(PlaylistFragment playlistFragment) {
            this.fragmentRef = new WeakReference<PlaylistFragment>(playlistFragment);
        }

        @Override
        public void onItemClick(int position) {
            PlaylistFragment playlistFragment = this.fragmentRef.get();
            if (playlistFragment != null) {
                PlaylistFragment.openPlaylistDetailAt(playlistFragment, position);
            }
        }

        @Override
        public void onHeaderActionClick() {
        }

        @Override
        public void onMoreClick(View view, int position) {
            PlaylistFragment playlistFragment = this.fragmentRef.get();
            if (playlistFragment != null) {
                PlaylistFragment.showMoreDialogAt(playlistFragment, position);
            }
        }

        @Override
        public void onItemLongClick(int position) {
        }
    }

    /**
     * Callbacks from the batch-operation dialog. Only a finished operation reloads the list, while
     * committed changes only notify the host, and song deletions and removals are ignored.
     */
    class OperationListener
    implements MusicOperatingDialog.OperatingCallback {
        OperationListener() {
        }

        @Override
        public void onOperationDone(List<Song2> list) {
            new LoadPlaylistsTask(PlaylistFragment.this).execute(new String[0]);
            if (PlaylistFragment.this.playlistHost == null) return;
            PlaylistFragment.this.playlistHost.onOperationDone();
        }

        /**
         * No reload here; the list on screen refreshes only when some other path triggers a load.
         */
        @Override
        public void onChangesCommitted(List<Song2> list) {
            if (PlaylistFragment.this.playlistHost == null) return;
            PlaylistFragment.this.playlistHost.onPlaylistChanged();
        }

        @Override
        public void onMusicDeleted(List<Song2> list) {
        }

        @Override
        public void onMusicRemoved(List<Song2> list) {
        }
    }

    /**
     * Writes the chosen view mode to "key_views": 1001 for the first option, list, and 1002 for
     * the second, grid. It then broadcasts the list-view update that MediaChangeReceiver turns
     * into a reload, and the reload rebuilds the layout.
     */
    class ViewModeListener
    implements TwoOptionPopup.TwoOptionListener {
        ViewModeListener() {
        }

        /**
         * The preference is written before the broadcast, so the reload it triggers reads the new
         * value.
         */
        @Override
        public void onFirstClick(TextView textView) {
            if (PlaylistFragment.this.getActivity() == null) {
                return;
            }
            PrefsUtil.putPreference(PlaylistFragment.this.getActivity(), "key_views", 1001);
            if (PlaylistFragment.this.getActivity() == null) return;
            PlaylistFragment.this.getActivity().sendBroadcast(IntentUtils.createActionIntent(PlaylistFragment.this.getActivity(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateListViewAction()));
        }

        @Override
        public void onSecondClick(TextView textView) {
            if (PlaylistFragment.this.getActivity() == null) {
                return;
            }
            PrefsUtil.putPreference(PlaylistFragment.this.getActivity(), "key_views", 1002);
            if (PlaylistFragment.this.getActivity() == null) return;
            PlaylistFragment.this.getActivity().sendBroadcast(IntentUtils.createActionIntent(PlaylistFragment.this.getActivity(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateListViewAction()));
        }
    }

    /**
     * Maps each sort-menu choice to an order clause for the current sortMode and stores it through
     * SortQueries or a preference. A list-view update broadcast then reloads the screen, and it is
     * sent even when no branch matches the mode.
     */
    class SortOrderListener
    implements TrackMenuPopup.TrackMenuListener {
        SortOrderListener() {
        }

        @Override
        public void onDetail(TextView textView) {
        }

        /**
         * Only mode 1 stores an order here, "duration DESC"; the other modes only trigger the
         * reload.
         */
        @Override
        public void onRename(TextView textView) {
            if (PlaylistFragment.this.getActivity() == null) {
                return;
            }
            if (PlaylistFragment.this.sortMode == 1) {
                SortQueries.applyOrder(PlaylistFragment.this.getActivity(), "duration DESC");
            }
            if (PlaylistFragment.this.getActivity() == null) return;
            PlaylistFragment.this.getActivity().sendBroadcast(IntentUtils.createActionIntent(PlaylistFragment.this.getActivity(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateListViewAction()));
        }

        @Override
        public void onSetRingtone(TextView textView) {
        }

        @Override
        public void onShare(TextView textView) {
            if (PlaylistFragment.this.getActivity() == null) {
                return;
            }
            // Mode 1 stores the order through applyOrder and mode 3 through applyAlbumOrder, both
            // with the same "artist" clause.
            if (PlaylistFragment.this.sortMode == 1) {
                SortQueries.applyOrder(PlaylistFragment.this.getActivity(), "artist");
            } else if (PlaylistFragment.this.sortMode == 3) {
                SortQueries.applyAlbumOrder(PlaylistFragment.this.getActivity(), "artist");
            }
            if (PlaylistFragment.this.getActivity() == null) return;
            PlaylistFragment.this.getActivity().sendBroadcast(IntentUtils.createActionIntent(PlaylistFragment.this.getActivity(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateListViewAction()));
        }

        @Override
        public void onDelete(TextView textView) {
            if (PlaylistFragment.this.getActivity() == null) {
                return;
            }
            if (PlaylistFragment.this.sortMode == 1) {
                SortQueries.applyOrder(PlaylistFragment.this.getActivity(), "album");
            }
            if (PlaylistFragment.this.getActivity() == null) return;
            PlaylistFragment.this.getActivity().sendBroadcast(IntentUtils.createActionIntent(PlaylistFragment.this.getActivity(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateListViewAction()));
        }

        @Override
        public void onAddToPlaylist(TextView textView) {
            if (PlaylistFragment.this.getActivity() == null) {
                return;
            }
            if (PlaylistFragment.this.sortMode == 1) {
                SortQueries.applyOrder(PlaylistFragment.this.getActivity(), "year DESC");
            } else if (PlaylistFragment.this.sortMode == 3) {
                SortQueries.applyAlbumOrder(PlaylistFragment.this.getActivity(), "minyear DESC");
            }
            if (PlaylistFragment.this.getActivity() == null) return;
            PlaylistFragment.this.getActivity().sendBroadcast(IntentUtils.createActionIntent(PlaylistFragment.this.getActivity(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateListViewAction()));
        }

        /**
         * Ascending order by the key for each mode. For example, mode 4 stores "name" via
         * applyNameOrder and mode 5 stores "_data" via applyPathOrder.
         */
        @Override
        public void onPlay(TextView textView) {
            if (PlaylistFragment.this.getActivity() == null) {
                return;
            }
            if (PlaylistFragment.this.sortMode == 4) {
                SortQueries.applyNameOrder(PlaylistFragment.this.getActivity(), "name");
            } else if (PlaylistFragment.this.sortMode == 5) {
                SortQueries.applyPathOrder(PlaylistFragment.this.getActivity(), "_data");
            } else if (PlaylistFragment.this.sortMode == 3) {
                SortQueries.applyAlbumOrder(PlaylistFragment.this.getActivity(), "album_key");
            } else if (PlaylistFragment.this.sortMode == 2) {
                SortQueries.applyArtistOrder(PlaylistFragment.this.getActivity(), "artist_key");
            } else if (PlaylistFragment.this.sortMode == 1) {
                SortQueries.applyOrder(PlaylistFragment.this.getActivity(), "title_key");
            } else if (PlaylistFragment.this.sortMode == 0) {
                // Mode 0 has no SortQueries call; its clause is written straight to the
                // "key_sort_recently" preference.
                PrefsUtil.putPreference(PlaylistFragment.this.getActivity(), "key_sort_recently", "title_key");
            }
            if (PlaylistFragment.this.getActivity() == null) return;
            PlaylistFragment.this.getActivity().sendBroadcast(IntentUtils.createActionIntent(PlaylistFragment.this.getActivity(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateListViewAction()));
        }

        /**
         * Mirror of onPlay with " DESC" added to each clause. For example, mode 2 stores
         * "artist_key DESC" via applyArtistOrder.
         */
        @Override
        public void onPlayNext(TextView textView) {
            if (PlaylistFragment.this.getActivity() == null) {
                return;
            }
            if (PlaylistFragment.this.sortMode == 4) {
                SortQueries.applyNameOrder(PlaylistFragment.this.getActivity(), "name DESC");
            } else if (PlaylistFragment.this.sortMode == 5) {
                SortQueries.applyPathOrder(PlaylistFragment.this.getActivity(), "_data DESC");
            } else if (PlaylistFragment.this.sortMode == 3) {
                SortQueries.applyAlbumOrder(PlaylistFragment.this.getActivity(), "album_key DESC");
            } else if (PlaylistFragment.this.sortMode == 2) {
                SortQueries.applyArtistOrder(PlaylistFragment.this.getActivity(), "artist_key DESC");
            } else if (PlaylistFragment.this.sortMode == 1) {
                SortQueries.applyOrder(PlaylistFragment.this.getActivity(), "title_key DESC");
            } else if (PlaylistFragment.this.sortMode == 0) {
                PrefsUtil.putPreference(PlaylistFragment.this.getActivity(), "key_sort_recently", "title_key DESC");
            }
            if (PlaylistFragment.this.getActivity() == null) return;
            PlaylistFragment.this.getActivity().sendBroadcast(IntentUtils.createActionIntent(PlaylistFragment.this.getActivity(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateListViewAction()));
        }
    }

    /**
     * List-mode counterpart of WeakItemListener, forwarding item and more clicks through the
     * weakly held fragment.
     */
    private static class WeakAdapterListener
    implements GroupedTrackAdapter.SectionListener {
        private final WeakReference<PlaylistFragment> fragmentRef;

        public WeakAdapterListener(PlaylistFragment playlistFragment) {
            this.fragmentRef = new WeakReference<PlaylistFragment>(playlistFragment);
        }

        @Override
        public void onItemClick(int position) {
            PlaylistFragment playlistFragment = this.fragmentRef.get();
            if (playlistFragment != null) {
                PlaylistFragment.openPlaylistDetailAt(playlistFragment, position);
            }
        }

        @Override
        public void onMoreClick(int position) {
            PlaylistFragment playlistFragment = this.fragmentRef.get();
            if (playlistFragment != null) {
                PlaylistFragment.showMoreDialogAt(playlistFragment, position);
            }
        }
    }

    /**
     * Listener for the header's more popup; the two item clicks do nothing.
     */
    class OptionsListener
    implements MorePopupWindow.MoreMenuListener {
        OptionsListener() {
        }

        @Override
        public void onFirstItemClick(TextView textView) {
        }

        /**
         * Closes the more popup, then opens the sort popup at the same button with the current
         * sortMode.
         */
        @Override
        public void onSubmenuClick(RelativeLayout relativeLayout) {
            if (PlaylistFragment.this.getActivity() == null) {
                return;
            }
            PlaylistFragment.getPopupMenu(PlaylistFragment.this).dismiss();
            TrackMenuPopup trackMenuPopup = new TrackMenuPopup(PlaylistFragment.this.getActivity(), PlaylistFragment.getSortMode(PlaylistFragment.this));
            trackMenuPopup.setListener(new SortOrderListener());
            trackMenuPopup.showAnchoredTo(PlaylistFragment.getMoreButton(PlaylistFragment.this));
        }

        @Override
        public void onSecondItemClick(TextView textView) {
        }

        /**
         * Closes the more popup, then opens the two-option view-mode popup at the same button.
         */
        @Override
        public void onContainerClick() {
            if (PlaylistFragment.this.getActivity() == null) {
                return;
            }
            PlaylistFragment.getPopupMenu(PlaylistFragment.this).dismiss();
            TwoOptionPopup twoOptionPopup = new TwoOptionPopup(PlaylistFragment.this.getActivity());
            twoOptionPopup.setListener(new ViewModeListener());
            twoOptionPopup.showAnchoredTo(PlaylistFragment.getMoreButton(PlaylistFragment.this));
        }
    }

}

/*
 * Shows the device's albums as either a two-column grid or a list, picked from a stored
 * preference, with a letter index for fast scrolling and an album count label. LoadAlbumsTask
 * reads albums off the main thread. On the main thread it then copies them into the shared albums
 * list, which the list adapter and the letter index read, and into albumDataHolder, which the grid
 * adapter reads, and rebuilds the adapter. A broadcast receiver reloads everything on a
 * list-update action and redraws only the row at selectedPosition on a cover-update action.
 * Tapping an album opens its track list, either as a child dialog or through the host's
 * LibraryFragmentFactory; the overflow button opens an ArtistMenuDialog whose successful actions
 * report back through the cover-update broadcast.
 */
package app.artists;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.musiclib.fragment.ui.view.LetterView;
import com.fenvaro.musiclib.view.recycler.views.RecyclerViewBugLayoutManager;

import java.util.ArrayList;
import java.util.List;

import adapter.LibraryGridAdapter;
import adapter.MediaItemAdapter;
import app.display.ActionNames;
import app.display.AppPreferences;
import app.display.ArtworkLoader;
import app.display.CommonUtils;
import app.display.CountFormatter;
import app.display.DeviceUtils;
import app.display.IntentUtils;
import app.display.MusicRepository;
import app.home.SortDialog;
import app.res.dimens.BaseMusicApplication;
import app.res.dimens.LayoutIds;
import app.res.dimens.ResourceIdsA;
import app.ui.menu.ArtistMenuDialog;
import app.fragment.BaseDialogFragment;
import artwork.ArtworkManager;
import callback.OperationCallback;
import data.FolderDataHolder;
import app.ui.index.LetterViewHost;
import library.fragments.LibraryFragmentFactory;
import media.model.Album;
import permission.PermissionHelper;

public class AlbumsFragment extends BaseFragment implements View.OnClickListener {
    private final String TAG = "AlbumsFragment";
    private RecyclerView recyclerView;
    private MediaItemAdapter listAdapter;
    private TextView countView;
    private ImageView sortButton;
    private View rootView;
    private LinearLayout emptyView;
    private LetterView letterView;
    /**
     * LoadAlbumsTask refills this list in place and the field is never reassigned, because
     * MediaItemAdapter and the letter index hold this same instance; positions from either adapter
     * index into it.
     */
    private List<Album> albums = new ArrayList<>();
    /**
     * Backing data for the grid adapter; LoadAlbumsTask swaps in a newly loaded list only when the
     * holder already returns a non-null list.
     */
    private FolderDataHolder albumDataHolder = new FolderDataHolder();
    private LibraryGridAdapter gridAdapter;
    /**
     * Position of the album whose menu was opened last, or -1 before any; the cover-update
     * broadcast redraws this row, and the menu's playlist actions read the album from it.
     */
    private int selectedPosition = -1;
    /**
     * When non-null, this supplies the track-list fragment; when null, showDetailDialog opens
     * MusicListFragment as a child dialog instead.
     */
    private LibraryFragmentFactory callback;
    /**
     * Set when an open track list reports a playlist change and cleared when that list is
     * released, so several changes cause just one reload.
     */
    private boolean refreshPending = false;
    /**
     * Guards registerBroadcastReceiver, so setup that runs again on each onCreateView registers
     * the receiver only once.
     */
    private boolean receiverRegistered = false;

    /**
     * The host activity becomes the callback only on tablets or large screens, only if setCallback
     * has not already supplied one, and only when it implements LibraryFragmentFactory; on other
     * devices callback stays null unless it is set explicitly.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if(DeviceUtils.isTablet(context) || DeviceUtils.isLargeScreen(context) ){
            if(callback == null){
                if(context instanceof LibraryFragmentFactory){
                    callback = (LibraryFragmentFactory) context;
                }
            }
        }

    }

    /**
     * The inflated root is kept and returned again when the view is recreated, but view lookups
     * and recycler setup, including a fresh load, run on every call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null)
            rootView = inflater.inflate(LayoutIds.fragmentAlbums, container, false);
        bindViews(rootView);
        setupRecyclerView();
        return rootView;
    }

    /**
     * Picks the layout manager and adapter from the stored view mode, registers the receiver,
     * starts the first load and ties the letter index to scrolling. LoadAlbumsTask replaces both
     * adapters again when it finishes, so the ones made here only cover the time until then.
     */
    private void setupRecyclerView() {
        // Tells RecyclerView that its own size does not depend on adapter contents, so item
        // changes do not make it lay itself out again.
        recyclerView.setHasFixedSize(true);
        // 1002 selects the grid layout, anything else the list layout
        if (AppPreferences.getAlbumViewCount(getActivity()) == 1002) {
            // Two columns: for example, 5 albums fill 3 rows, with one cell in the last row.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            gridAdapter = new LibraryGridAdapter(getActivity(), albumDataHolder, "album", true, false);
            gridAdapter.setListener(new GridItemListener());
            recyclerView.setAdapter(gridAdapter);
        } else {
            recyclerView.setLayoutManager(new RecyclerViewBugLayoutManager(getActivity()));
            // The adapter holds the albums list itself, so what it displays is whatever
            // LoadAlbumsTask has refilled in place.
            listAdapter = new MediaItemAdapter(getActivity(),albums);
            recyclerView.setAdapter(listAdapter);
             listAdapter.setListener(new ListItemListener());

        }
        // The receiver is registered on the first setup pass only and unregistered once in onDestroy.
        registerBroadcastReceiver();
        // THREAD_POOL_EXECUTOR lets this load run in parallel instead of queuing behind other
        // AsyncTasks on the default serial executor.
        new LoadAlbumsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // Feeds scroll state and position to the letter index so its highlighted letter follows
        // the visible albums.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                letterView.onScrollStateChanged(newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                letterView.onScrolled(recyclerView, albums, "album");
            }
        });
        // Dragging on the index scrolls the recycler to the chosen letter within albums; a new
        // touch first releases the letter held before.
        letterView.setOnLetterCallback(new LetterViewHost.OnLetterChangeListener() {
            @Override
            public void onLetterChanged(char letter) {
                letterView.scrollToLetter(letter, recyclerView, albums, "album");
            }

            @Override
            public void onTouchStart() {
                letterView.releaseLetter();
            }
        });
    }

    /**
     * Listens for the list-update and cover-update actions named by ActionNames. It returns early
     * without an activity or when already registered, so a later call can still register once an
     * activity is present.
     */
    private void registerBroadcastReceiver() {
        if (getActivity() == null || receiverRegistered)
            return;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateListViewAction());
        intentFilter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateCoverAction());
        getActivity().registerReceiver(receiver, intentFilter);
        receiverRegistered = true;
    }

    /**
     * Must run before setupRecyclerView, which uses recyclerView and letterView. emptyView is
     * bound to the header layout, which LoadAlbumsTask shows only when albums exist.
     */
    private void bindViews(View view) {
        letterView = view.findViewById(ResourceIdsA.letterIndex);
        emptyView = view.findViewById(ResourceIdsA.headerLayout);
        recyclerView = view.findViewById(ResourceIdsA.recyclerView);
        sortButton = view.findViewById(ResourceIdsA.sortButton);
        sortButton.setOnClickListener(this);
        countView = view.findViewById(ResourceIdsA.countText);

    }

    /**
     * Forwards every activity result to ArtworkManager; skipped while detached, when getContext()
     * returns null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getContext() != null) {
            ArtworkManager.onActivityResult(getContext(), requestCode, resultCode, data);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null && getActivity() != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; the catch swallows that and any other failure so destruction carries on.
            try {
                getActivity().unregisterReceiver(receiver);
            } catch (Exception e) {

            }

        }
    }

    /**
     * Runs on the main thread. A list-update action starts a full reload. A cover-update action
     * redraws only the row at selectedPosition, in the adapter that matches the current view mode,
     * and is ignored until a menu has been opened.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateListViewAction())) {
                new LoadAlbumsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateCoverAction())) {
                if (selectedPosition != -1) {
                    if (AppPreferences.getAlbumViewCount(getActivity()) == 1002) {
                        gridAdapter.notifyItemChangedAt(selectedPosition);
                    } else {
                        listAdapter.notifyItemChangedAt(selectedPosition);
                    }

                }
            }
        }
    };

    /**
     * Loads albums on a pool thread and applies them on the main thread. A null result means the
     * fragment was detached or the permission check failed; the view then keeps its previous
     * albums but still gets a fresh adapter.
     */
    class LoadAlbumsTask extends AsyncTask<String, String, List<Album>> {

        @Override
        protected List<Album> doInBackground(String... params) {
            // getActivity() can be null here if the fragment detached before the pool thread ran.
            if (getActivity() == null)
                return null;
            if (!CommonUtils.hasPermission(getActivity()))
                return null;
            return MusicRepository.getAlbums(getActivity());

        }

        @Override
        protected void onPostExecute(List<Album> list) {
            super.onPostExecute(list);
            // Results that arrive after detachment are dropped.
            if (getActivity() == null)
                return;
            if (list != null) {
                // The shared list is cleared and refilled here on the main thread.
                albums.clear();
                albums.addAll(list);
                // Visible when there is at least one album, gone for zero.
                emptyView.setVisibility(list.size() != 0 ? View.VISIBLE : View.GONE);
                letterView.bind(recyclerView, list, "album");
            }
            // Counts albums rather than list, so a null result keeps the previous count; for
            // example, 12 albums stay counted if a reload fails the permission check.
            countView.setText(CountFormatter.formatItemCount(getActivity(), albums.size()));

            // The view mode is read again here, so a mode changed since setup takes effect on the
            // next load.
            if (AppPreferences.getAlbumViewCount(getActivity()) == 1002) {
                // Only a holder that already has a list gets the new one, and its old list is
                // emptied first; a null result is passed to setAlbums as it is.
                if (albumDataHolder != null && albumDataHolder.getAlbums() != null) {
                    albumDataHolder.getAlbums().clear();
                    albumDataHolder.setAlbums(list);
                }
                // Zero albums switches to a single-column linear layout; a null or non-empty
                // result keeps the two-column grid.
                if (list != null && list.size() <= 0) {
                    recyclerView.setLayoutManager(new RecyclerViewBugLayoutManager(getActivity()));
                } else {
                    recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                }
                // A new adapter is built on every load instead of notifying the old one.
                gridAdapter = new LibraryGridAdapter(getActivity(), albumDataHolder, "album", true, false);
                gridAdapter.setListener(new GridItemListener());
                recyclerView.setAdapter(gridAdapter);
            } else {
                // List mode rebuilds the manager and an adapter over the same albums instance on
                // each load.
                recyclerView.setLayoutManager(new RecyclerViewBugLayoutManager(getActivity()));
                listAdapter = new MediaItemAdapter(getActivity(), albums);
                recyclerView.setAdapter(listAdapter);
                listAdapter.setListener(new ListItemListener());
            }

        }
    }

    /**
     * Only the sort button uses this listener; it opens the sort dialog for the album scope.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIdsA.sortButton) {
            SortDialog.newInstance("album").show(getChildFragmentManager(), "SortFragmentDialog");
        }
    }

    /**
     * Opens the overflow menu for one album. Out-of-range positions are ignored, and nothing
     * happens while a menu under the same tag is attached. selectedPosition is set before the menu
     * shows, so its actions and the later cover-update redraw refer to this album.
     */
    private void showMoreDialog(int position) {
        if (position >= albums.size())
            return;
        BaseDialogFragment dialog;
        if (DeviceUtils.isTablet(getContext()) || DeviceUtils.isLandscape(getContext())) {
            // Every device uses ArtistMenuDialog; an existing
            // dialog under the tag means one is already showing, so a second is not opened.
            dialog = (ArtistMenuDialog) getChildFragmentManager().findFragmentByTag("AbstractArtistAlbumMoreDialog");
        } else {
            dialog = (ArtistMenuDialog) getChildFragmentManager().findFragmentByTag("AbstractArtistAlbumMoreDialog");
        }
        if (dialog != null) {
            return;
        }
        selectedPosition = position;
        if (DeviceUtils.isTablet(getContext()) || DeviceUtils.isLandscape(getContext())) {
            dialog = new ArtistMenuDialog();
        } else {
            dialog = new ArtistMenuDialog();
        }
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // Menu arguments: the album id goes under both LibraryPlayId and LibraryAlbumId, along
        // with the music tag, the name and the track count.
        Bundle bundle = new Bundle();
        bundle.putLong("LibraryPlayId", albums.get(position).getAlbumId());
        bundle.putString("LibraryMusicTag", "album");
        bundle.putString("LibraryName", albums.get(position).getName());
        bundle.putLong("LibraryAlbumId", albums.get(position).getAlbumId());
        bundle.putInt("LibraryMusicCount", albums.get(position).getMusicCount());
        dialog.setArguments(bundle);
        dialog.show(ft, "AbstractArtistAlbumMoreDialog");
        // Each successful action broadcasts the cover-update action, which this fragment's own
        // receiver turns into a redraw of the selected row.
        dialog.setListener(new BaseDialogFragment.ActionListener() {
            // Takes the album id and name from the row at selectedPosition.
            @Override
            public void onAddToPlaylist(long playlistId) {
                ArtworkManager.addToPlaylist(AlbumsFragment.this, albums.get(selectedPosition).getAlbumId(), 3, albums.get(selectedPosition).getName(), new OperationCallback() {
                    @Override
                    public void onResult(boolean success, long albumId, String name, int operationType, int deletedCount) {
                        if (success && getContext() != null) {
                            getContext().sendBroadcast(IntentUtils.createActionIntent(getContext(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateCoverAction()));
                        }
                    }
                });
            }

            @Override
            public void onPlay(long albumId) {
                ArtworkManager.playSong(AlbumsFragment.this, albumId, 3, new OperationCallback() {
                    @Override
                    public void onResult(boolean success, long albumId, String name, int operationType, int deletedCount) {
                        if (success && getContext() != null) {
                            getContext().sendBroadcast(IntentUtils.createActionIntent(getContext(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateCoverAction()));
                        }
                    }
                });

            }

            @Override
            public void onAddToQueue(long albumId) {
                ArtworkManager.addToQueue(AlbumsFragment.this, albumId, 3, new OperationCallback() {
                    @Override
                    public void onResult(boolean success, long albumId, String name, int operationType, int deletedCount) {
                        if (success && getContext() != null) {
                            getContext().sendBroadcast(IntentUtils.createActionIntent(getContext(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateCoverAction()));
                        }
                    }
                });
            }

            // Removes the cover for id and broadcasts both cover-update and all-music-list update
            // at once, with no success callback to wait for.
            @Override
            public void onDelete(long id) {
                if (getActivity() == null)
                    return;
                ArtworkLoader.Companion.removeCover(getActivity(), id);
                getActivity().sendBroadcast(IntentUtils.createActionIntent(getContext(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateCoverAction()));
                getActivity().sendBroadcast(IntentUtils.createActionIntent(getContext(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateAllMusicListAction()));
            }

            // Uses the passed id together with the name of the album at selectedPosition.
            @Override
            public void onRemove(long id) {
                ArtworkManager.removeFromPlaylist(AlbumsFragment.this, id, 3, albums.get(selectedPosition).getName(), new OperationCallback() {
                    @Override
                    public void onResult(boolean success, long albumId, String name, int operationType, int deletedCount) {
                        if (success &&  getContext() != null) {
                            getContext().sendBroadcast(IntentUtils.createActionIntent(getContext(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateCoverAction()));
                        }
                    }
                });

            }
        });
    }

    /**
     * Opens an album's track list once PermissionHelper grants access, checking the position
     * against albums at grant time. With no callback it is shown as a child dialog; otherwise the
     * callback builds the fragment and this method only attaches the playlist listener.
     */
    private void showDetailDialog(int position) {
        PermissionHelper.requestPermission(getActivity(), new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                try {
                    if (position < albums.size()) {
                        if(callback == null) {
                            MusicListFragment dialog = new MusicListFragment();
                            FragmentTransaction ft = AlbumsFragment.this.getChildFragmentManager().beginTransaction();
                            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                            Bundle bundle = new Bundle();
                            // These keys start in lower case (libraryPlayId), unlike the menu's
                            // LibraryPlayId; Bundle keys are case-sensitive.
                            bundle.putString("musicType", "album_music");
                            bundle.putLong("libraryPlayId", albums.get(position).getAlbumId());
                            bundle.putString("libraryName", albums.get(position).getName());
                            bundle.putBoolean("isShowPlayBottom", true);
                            dialog.setArguments(bundle);
                            dialog.show(AlbumsFragment.this.getChildFragmentManager(), "DetailFragmentDialog");
                            // Two updates followed by one release start a single LoadAlbumsTask,
                            // because the flag is reset before loading.
                            dialog.setPlaylistListener(new MusicListFragment.PlaylistListener() {
                                @Override
                                public void onPlaylistUpdated() {
                                    refreshPending=true;
                                }

                                @Override
                                public void onPlaylistReleased() {
                                    if(refreshPending){
                                        refreshPending = false;
                                        new LoadAlbumsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    }
                                }
                            });
                        }else{
                            // The host builds and places this fragment; a null return gets no
                            // playlist listener, so changes made there trigger no reload.
                            MusicListFragment fragment = (MusicListFragment) callback.newPlayFragment(
                                    "album_music",
                                    albums.get(position).getAlbumId(),
                                    "",
                                    albums.get(position).getName(),
                                    false
                            );
                            if(fragment != null){
                                fragment.setPlaylistListener(new MusicListFragment.PlaylistListener() {
                                    @Override
                                    public void onPlaylistUpdated() {
                                        refreshPending=true;
                                    }

                                    @Override
                                    public void onPlaylistReleased() {
                                        if(refreshPending){
                                            refreshPending = false;
                                            new LoadAlbumsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                        }
                                    }
                                });
                            }
                        }
                    }
                } catch (IllegalStateException e) {
                    // Fragment transactions throw IllegalStateException when committed after the
                    // host has saved its state; the failure is only logged, and no track list
                    // opens.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Routes list taps to the track list and overflow taps to the album menu.
     */
    class ListItemListener implements MediaItemAdapter.OnItemActionListener {

        @Override
        public void onItemClick(int position) {
            showDetailDialog(position);
        }

        @Override
        public void onMoreClick(int position) {
            showMoreDialog(position);
        }
    }

    /**
     * Grid counterpart of ListItemListener; long presses and the header action do nothing.
     */
    class GridItemListener implements LibraryGridAdapter.GridListener {

        @Override
        public void onItemClick(int position) {
            showDetailDialog(position);
        }

        @Override
        public void onMoreClick(View view, int position) {
            showMoreDialog(position);
        }

        @Override
        public void onItemLongClick(int position) {

        }

        @Override
        public void onHeaderActionClick() {

        }
    }

    /**
     * Returns this for chaining. A callback set before attachment wins, since onAttach only fills
     * a null callback.
     */
    public AlbumsFragment setCallback(LibraryFragmentFactory callback) {
        this.callback = callback;
        return this;
    }
}

/*
 * Shows the device's artists in a RecyclerView as either a two-column grid or a linear list,
 * chosen by a stored preference, with a letter index beside it. LoadArtistsTask reads the artists
 * off the main thread. It copies them into the shared artists list, and into the grid's holder in
 * grid mode, before the adapter is rebuilt. Tapping an item opens a detail view, either as a child
 * dialog or through a LibraryFragmentFactory. The more button opens a menu dialog to play, queue,
 * add to a playlist or delete artwork. Those actions answer with broadcasts that the fragment's
 * own receiver handles, either by reloading everything or by redrawing the row whose menu was last
 * opened.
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
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.musiclib.fragment.ui.view.LetterView;
import com.fenvaro.musiclib.view.recycler.views.RecyclerViewBugLayoutManager;

import java.util.ArrayList;
import java.util.List;

import adapter.LibraryGridAdapter;
import adapter.MediaListAdapter;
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
import logging.Logger;
import media.model.Artist2;
import permission.PermissionHelper;

public class ArtistsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Created in the constructor and registered on the host activity; it reacts only to the
     * full-list update and cover update actions added in registerReceivers.
     */
    private final BroadcastReceiver updateReceiver;
    private final String tag = "ArtistsFragment";
    private RecyclerView recyclerView;
    private MediaListAdapter listAdapter;
    private LibraryGridAdapter gridAdapter;
    /**
     * Shared by the list adapter, the letter index and the click handlers; it is cleared and
     * refilled in place, so every holder of this reference sees each reload.
     */
    private List<Artist2> artists = new ArrayList<>();
    private LetterView letterView;
    private LinearLayout emptyView;
    private View rootView;
    private LibraryFragmentFactory listener;
    private TextView countText;
    private BaseMusicApplication appConfig;
    private ImageView sortButton;
    /**
     * Backs the grid adapter; in grid mode its artist list is refilled with the same results, in
     * the same order, as artists on each load.
     */
    private FolderDataHolder artistModel = new FolderDataHolder();
    /**
     * Position whose menu was last opened; it stays -1 until a menu opens, so cover broadcasts
     * before that redraw nothing.
     */
    private int clickPosition = -1;
    /**
     * Set when an open detail view reports a playlist change and cleared when that view closes, so
     * several changes lead to one reload.
     */
    private boolean refreshPending = false;
    /**
     * Needed because initRecyclerView runs on every onCreateView and would otherwise register the
     * same receiver again.
     */
    private boolean receiverRegistered = false;

    public ArtistsFragment() {
        updateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Both sides build action names from the application instance, so these strings
                // must match the ones used when broadcasting. A full-list update starts a fresh
                // load of all artists.
                if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateAllMusicListAction())) {
                    new LoadArtistsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateCoverAction())) {
                    Logger.info(tag + "_UPDATE_COVER_" + "mClickPosition=" + clickPosition);
                    // Only the row whose menu was opened is redrawn. The adapter is chosen by the
                    // view preference as read at broadcast time, so the adapter for that mode must
                    // already have been created.
                    if (clickPosition != -1) {
                        if (AppPreferences.getArtistViewCount(getActivity()) == 1002) {
                            Logger.debug("");
                            gridAdapter.notifyItemChangedAt(clickPosition);
                        } else {
                            Logger.debug("");
                            listAdapter.notifyItemChangedAt(clickPosition);
                        }
                    }
                }
            }
        };
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The factory is taken from the host only on tablets or large screens, and only when
        // setListener has not already supplied one. While it is null, detail views open as child
        // dialogs instead.
        if (DeviceUtils.isTablet(context) || DeviceUtils.isLargeScreen(context)) {
            if (this.listener == null && context instanceof LibraryFragmentFactory) {
                listener = (LibraryFragmentFactory) context;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated view is kept across view recreation, so bindViews and initRecyclerView run
        // again on the same views each time.
        if (rootView == null) {
            rootView = inflater.inflate(LayoutIds.fragment_artists, container, false);
        }
        bindViews(rootView);
        initRecyclerView();
        return rootView;
    }

    private void initRecyclerView() {
        appConfig = BaseMusicApplication.getInstance();
        recyclerView.setHasFixedSize(true);
        // The value 1002 selects a two-column grid and any other value selects the linear list. An
        // adapter is attached at once with whatever data is already held, and the load task below
        // replaces it when results arrive.
        if (AppPreferences.getArtistViewCount(getActivity()) == 1002) {
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            gridAdapter = new LibraryGridAdapter(getActivity(), artistModel, "artist", true, false);
            gridAdapter.setListener(new GridItemListener());
            recyclerView.setAdapter(gridAdapter);
        } else {
            recyclerView.setLayoutManager(new RecyclerViewBugLayoutManager(getActivity()));
            listAdapter = new MediaListAdapter(getActivity(), artists);
            listAdapter.setListener(new ListItemListener());
            recyclerView.setAdapter(listAdapter);
        }
        // The receiver is registered only on the first call; onDestroy unregisters it once.
        registerReceivers();
        new LoadArtistsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // Scroll state and position are forwarded so the letter index follows the visible artists
        // in the shared list.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                letterView.onScrollStateChanged(newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                letterView.onScrolled(recyclerView, artists, "artist");
            }
        });
        letterView.setOnLetterCallback(new LetterViewHost.OnLetterChangeListener() {
            @Override
            public void onLetterChanged(char letter) {
                // Picking a letter moves the RecyclerView using the same artists list the adapters
                // display.
                letterView.scrollToLetter(letter, recyclerView, artists, "artist");
            }

            @Override
            public void onTouchStart() {
                letterView.releaseLetter();
            }
        });

    }

    /**
     * Queries artists on the thread pool and applies them on the main thread; a null result means
     * the fragment was detached or lacked permission.
     */
    class LoadArtistsTask extends AsyncTask<String, String, List<Artist2>> {
        @Override
        protected List<Artist2> doInBackground(String... strings) {
            if (getActivity() == null) {
                return null;
            }
            if (!CommonUtils.hasPermission(getActivity())) {
                return null;
            }
            return MusicRepository.getArtists(getActivity());
        }

        @Override
        protected void onPostExecute(List<Artist2> aVoids) {
            super.onPostExecute(aVoids);
            // The fragment may have been detached while the query ran, so no view is touched then.
            if (getActivity() == null) {
                return;
            }
            if (aVoids != null) {
                // The shared list is cleared and refilled together on the main thread.
                artists.clear();
                artists.addAll(aVoids);
                // The header is shown when at least one artist was found and hidden for an empty
                // result.
                emptyView.setVisibility(aVoids.size() != 0 ? View.VISIBLE : View.GONE);

                letterView.bind(recyclerView, aVoids, "artist");
            }
            // Runs even for a null result, in which case the count reflects the list kept from the
            // previous load.
            countText.setText(CountFormatter.formatArtistCount(getActivity(), artists.size()));

            if (AppPreferences.getArtistViewCount(getActivity()) == 1002) {
                if (aVoids != null && artistModel != null && artistModel.getArtists() != null) {
                    artistModel.getArtists().clear();
                    artistModel.getArtists().addAll(aVoids);
                }
                // An empty grid result switches to a linear layout manager; a null result keeps
                // the grid. For example, 0 artists gives a list layout, while 5 artists give two
                // columns over three rows.
                if (aVoids != null && aVoids.size() <= 0) {
                    recyclerView.setLayoutManager(new RecyclerViewBugLayoutManager(getActivity()));
                } else {
                    recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                }
                // Adapters are rebuilt on every load rather than notified, and each new adapter
                // gets a fresh click listener.
                gridAdapter = new LibraryGridAdapter(getActivity(), artistModel, "artist", true, false);
                gridAdapter.setListener(new GridItemListener());
                recyclerView.setAdapter(gridAdapter);
            } else {
                recyclerView.setLayoutManager(new RecyclerViewBugLayoutManager(getActivity()));
                listAdapter = new MediaListAdapter(getActivity(), artists);
                listAdapter.setListener(new ListItemListener());
                recyclerView.setAdapter(listAdapter);
            }
        }
    }

    /**
     * Registers on the activity's context and sets the flag, so later calls return early until
     * onDestroy clears it.
     */
    private void registerReceivers() {
        if (getActivity() == null || receiverRegistered) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateAllMusicListAction());
        filter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateCoverAction());
        getActivity().registerReceiver(updateReceiver, filter);
        receiverRegistered = true;
    }

    private void bindViews(View view) {
        letterView = (LetterView) view.findViewById(ResourceIdsA.letter_view);
        emptyView = (LinearLayout) view.findViewById(ResourceIdsA.artist_header);
        recyclerView = (RecyclerView) view.findViewById(ResourceIdsA.recycler_view);
        sortButton = (ImageView) view.findViewById(ResourceIdsA.iv_sort);
        sortButton.setOnClickListener(this);
        countText = (TextView) view.findViewById(ResourceIdsA.tv_count);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIdsA.iv_sort) {
            SortDialog sortDialog = SortDialog.newInstance("artist");
            sortDialog.show(getChildFragmentManager(), "SortFragmentDialog");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that is not registered throws IllegalArgumentException, which
        // is swallowed here. If the activity is already gone, the flag stays set.
        if (updateReceiver != null) {
            try {
                if (getActivity() != null) {
                    getActivity().unregisterReceiver(updateReceiver);
                    receiverRegistered = false;
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * List and grid listeners send taps and more buttons to the same handlers. Grid positions
     * still match the artists list because artistModel holds the same artists in the same order
     * after each load.
     */
    class ListItemListener implements MediaListAdapter.OnItemActionListener {

        @Override
        public void onItemClick(int position) {
            showDetailDialog(position);
        }

        @Override
        public void onMoreClick(int position) {
            showAlbumMenu(position);
        }
    }

    /**
     * Long clicks and the header action do nothing in the grid.
     */
    class GridItemListener implements LibraryGridAdapter.GridListener {

        @Override
        public void onItemClick(int position) {
            showDetailDialog(position);
        }

        @Override
        public void onItemLongClick(int position) {

        }

        @Override
        public void onMoreClick(View view, int position) {
            showAlbumMenu(position);
        }

        @Override
        public void onHeaderActionClick() {

        }
    }

    /**
     * A missing list, a detached fragment or an out-of-range position returns before any state
     * changes.
     */
    private void showAlbumMenu(int position) {
        if (artists == null) return;

        if (getContext() == null) {
            return;
        }

        if (position < 0 || position >= artists.size()) {
            return;
        }

        // Both branches look up the same tag, so while a menu with that tag is still attached the
        // method returns early and repeated taps do not stack dialogs.
        BaseDialogFragment tempFragment;
        if (DeviceUtils.isTablet(getContext()) || DeviceUtils.isLandscape(getContext())) {
            tempFragment = (ArtistMenuDialog) getChildFragmentManager().findFragmentByTag("AbstractArtistAlbumMoreDialog");
        } else {
            tempFragment = (ArtistMenuDialog) getChildFragmentManager().findFragmentByTag("AbstractArtistAlbumMoreDialog");
        }

        if (tempFragment != null) {
            return;
        }

        // Recorded before showing, so the cover broadcast sent after an action redraws this row.
        clickPosition = position;

        BaseDialogFragment dialogFragment;
        if (DeviceUtils.isTablet(getContext()) || DeviceUtils.isLandscape(getContext())) {
            dialogFragment = new ArtistMenuDialog();
        } else {
            dialogFragment = new ArtistMenuDialog();
        }

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

        Bundle bundle = new Bundle();
        // The artist id is stored under both the play id key and the album id key.
        bundle.putLong("LibraryPlayId", artists.get(position).getArtistId());
        bundle.putString("LibraryMusicTag", "artist");
        bundle.putString("LibraryName", artists.get(position).getName());
        bundle.putLong("LibraryAlbumId", artists.get(position).getArtistId());
        bundle.putInt("LibraryMusicCount", artists.get(position).getMusicCount());
        dialogFragment.setArguments(bundle);
        dialogFragment.show(transaction, "AbstractArtistAlbumMoreDialog");

        // Each successful action broadcasts the cover update action, which this fragment's
        // receiver handles by redrawing the row at clickPosition.
        dialogFragment.setListener(new BaseDialogFragment.ActionListener() {
            @Override
            public void onPlay(long artistId) {
                ArtworkManager.playSong(ArtistsFragment.this, artistId, 2, new OperationCallback() {
                    @Override
                    public void onResult(boolean success, long id, String name, int songCount, int type) {
                        if (success && getContext() != null) {
                            getContext().sendBroadcast(IntentUtils.createActionIntent(getContext(),
                                    ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateCoverAction()));
                        }
                    }
                });
            }

            @Override
            public void onAddToQueue(long artistId) {
                ArtworkManager.addToQueue(ArtistsFragment.this, artistId, 2, new OperationCallback() {
                    @Override
                    public void onResult(boolean success, long id, String name, int songCount, int type) {
                        if (success && getContext() != null) {
                            getContext().sendBroadcast(
                                    IntentUtils.createActionIntent(getActivity(),
                                            ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateCoverAction()));
                        }
                    }
                });
            }

            @Override
            public void onAddToPlaylist(long artistId) {
                // Id and name come from the artist at clickPosition, the row whose menu opened
                // this dialog, rather than from the argument.
                ArtworkManager.addToPlaylist(ArtistsFragment.this, artists.get(clickPosition).getArtistId(), 2, artists.get(clickPosition).getName(), new OperationCallback() {
                    @Override
                    public void onResult(boolean success, long id, String name, int songCount, int type) {
                        if (success && getContext() != null) {
                            getContext().sendBroadcast(
                                    IntentUtils.createActionIntent(getActivity(),
                                            ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateCoverAction()));
                        }
                    }
                });
            }

            @Override
            public void onDelete(long artistId) {
                if (getActivity() != null) {
                    // After the artwork is deleted, two broadcasts are sent: one redraws the
                    // clicked row and one reloads the whole list.
                    ArtworkLoader.Companion.deleteArtwork(getActivity(), artistId);
                    getActivity().sendBroadcast(IntentUtils.createActionIntent(getActivity(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateCoverAction()));
                    getActivity().sendBroadcast(IntentUtils.createActionIntent(getActivity(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateAllMusicListAction()));
                }
            }

            @Override
            public void onRemove(long audioId) {

            }
        });
    }

    private void showDetailDialog(int position) {

        // The position is checked inside the callback because the list may have been reloaded
        // between the tap and the grant.
        PermissionHelper.requestPermission(getActivity(), new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                if (position < artists.size() && position >= 0) {
                    // Without a factory, the detail list is shown as a child dialog. With one, the
                    // factory builds the fragment, and a null result ends the click.
                    if (listener == null) {
                        MusicListFragment dialogFragment = new MusicListFragment();
                        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

                        Bundle bundle = new Bundle();
                        bundle.putString("musicType", "artist_music");
                        bundle.putLong("libraryPlayId", artists.get(position).getArtistId());
                        bundle.putString("libraryName", artists.get(position).getName());
                        bundle.putBoolean("isShowPlayBottom", true);
                        dialogFragment.setArguments(bundle);
                        dialogFragment.show(getChildFragmentManager(), "DetailFragmentDialog");
                        dialogFragment.setPlaylistListener(new MusicListFragment.PlaylistListener() {

                            @Override
                            public void onPlaylistReleased() {

                                // A reload happens only if the detail view reported a change. For
                                // example, two playlist updates followed by closing start a single
                                // LoadArtistsTask.
                                if (refreshPending) {
                                    refreshPending = false;
                                    new LoadArtistsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                }
                            }

                            @Override
                            public void onPlaylistUpdated() {
                                refreshPending = true;
                            }
                        });

                    } else {
                        MusicListFragment baseFragment = (MusicListFragment) listener.newPlayFragment("artist_music", artists.get(position).getArtistId(), "", artists.get(position).getName(), false);
                        if (baseFragment == null) return;
                        baseFragment.setPlaylistListener(new MusicListFragment.PlaylistListener() {
                            @Override
                            public void onPlaylistReleased() {
                                Logger.info("closeDialog");
                                if (refreshPending) {
                                    refreshPending = false;
                                    new LoadArtistsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                }
                            }

                            @Override
                            public void onPlaylistUpdated() {
                                refreshPending = true;
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Returns this so it can be chained after construction; a factory set here is kept by
     * onAttach.
     */
    public ArtistsFragment setListener(LibraryFragmentFactory listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed to ArtworkManager only while the fragment is attached to a context.
        if (getContext() != null) {
            ArtworkManager.onActivityResult(getContext(), requestCode, resultCode, data);
        }
    }
}

/*
 * Shows the device's playlists either as a list or as a two-column grid, chosen by a stored
 * preference. Taps open a detail screen, an options dialog, a create dialog or a bulk-operation
 * dialog. Every load runs LoadPlaylistsTask on the shared thread pool: the background step queries
 * the repository and moves any playlist named Favorites to the front. The main-thread step then
 * refills the playlists list and the grid's data holder, rebuilds the adapter and updates the
 * title count. The broadcast receiver, the adapter listeners and the dialog callbacks all start
 * this same reload, so the positions they pass index into the most recently posted list.
 */
package app.artists;

import android.annotation.SuppressLint;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.musiclib.view.dialog.CreatePlaylistBindingDialog;
import com.fenvaro.musiclib.view.dialog.CreatePlaylistDialog;
import com.fenvaro.musiclib.view.dialog.InputDialog;
import com.fenvaro.musiclib.view.dialog.OperatingFragmentDialog;
import com.fenvaro.musiclib.view.recycler.views.RecyclerViewBugLayoutManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

import app.display.ActionNames;
import app.display.AppPreferences;
import app.display.AudioRepository;
import app.display.CommonUtils;
import app.display.CountFormatter;
import app.display.DeviceUtils;
import app.res.dimens.BaseMusicApplication;
import app.res.dimens.ResColor;
import app.res.dimens.ResourceIdsA;
import app.res.dimens.StringIds;
import app.res.dimens.LayoutIds;
import adapter.GroupedTrackAdapter;
import adapter.LibraryGridAdapter;
import dialog.SongOptionsDialog;
import dialog.BaseDialogFragment;
import library.fragments.LibraryFragmentFactory;
import model.Playlist;
import model.Song2;
import data.FolderDataHolder;
import selection.SongSelection;
import logging.Logger;
import permission.PermissionHelper;

public class PlaylistFragment extends BaseFragment implements View.OnClickListener {
    private final String tag = "ML9_PlaylistFragment";

    private RecyclerView recyclerView;

    private TextView titleView;
    private ImageView addButton;
    private ImageView menuButton;
    private MusicReceiver receiver;
    private GroupedTrackAdapter playlistAdapter;
    private LibraryGridAdapter gridAdapter;
    /**
     * Backs the list adapter directly and is cleared and refilled in place by LoadPlaylistsTask,
     * so the adapter keeps seeing the same instance. openPlaylistDetail treats index 0 as the
     * favorites entry.
     */
    private List<Playlist> playlists = new ArrayList<>();
    /**
     * Set only on tablets or large screens, and only when the activity implements the factory.
     * While it is null, playlist details open as a child dialog instead of through the activity.
     */
    private LibraryFragmentFactory callback;
    private BaseMusicApplication musicLibrary;

    private View rootView;
    /**
     * Data source for the grid adapter; its playlist list is refilled only when the grid layout is
     * active.
     */
    private FolderDataHolder playlistData = new FolderDataHolder();
    @Override
    public void onAttach(@NonNull Context activity) {
        super.onAttach(activity);
        // On other devices callback stays null, which makes openPlaylistDetail use the
        // child-dialog path.
        if (DeviceUtils.isTablet(activity)||DeviceUtils.isLargeScreen(activity)){
            if (callback == null&& activity instanceof LibraryFragmentFactory){
                callback = (LibraryFragmentFactory) activity;
            }
        }

    }
    private void setupList() {
        musicLibrary = BaseMusicApplication.getInstance();

        // Read on every setup and again in onPostExecute, so a changed preference takes effect on
        // the next load.
        int layoutMode = AppPreferences.getPlaylistViewCount(getActivity());

            // 1002 selects the grid layout
            if (layoutMode == 1002) {
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                gridAdapter = new LibraryGridAdapter(getActivity(), playlistData, "playlist");
                gridAdapter.setListener(new AdapterListener(this));
                recyclerView.setAdapter(gridAdapter);
            } else {
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new RecyclerViewBugLayoutManager(getActivity()));
                playlistAdapter = new GroupedTrackAdapter(getActivity(), playlists);
                recyclerView.setAdapter(playlistAdapter);
                playlistAdapter.setListener(new PlaylistListener(this));

            }

        // The receiver is registered before the load starts, so a broadcast that arrives while the
        // load runs starts another reload.
        registerReceiver3();
        // Initial load; until onPostExecute rebuilds them, the adapters created above show
        // whatever the lists already hold.
        new LoadPlaylistsTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }


    /**
     * Every setupList call replaces the receiver field, so an earlier registration is removed
     * before the new one is made.
     */
    private void registerReceiver3() {
        // Without an activity there is nothing to register on, and any older receiver stays in the
        // field.
        if (getActivity() == null) {
            return;
        }
        if (receiver != null) {
            try {
                // Unregistering a receiver that is not registered throws IllegalArgumentException,
                // which is swallowed here.
                getActivity().unregisterReceiver(receiver);
            } catch (Exception e) {
                // ignore
            }
        }
        receiver = new MusicReceiver();
        IntentFilter filter = new IntentFilter();
        // MusicReceiver compares incoming actions against these same three strings, and each match
        // starts a reload.
        filter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdatePlaylistAction());
        filter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateFavoriteListAction());
        filter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateCoverAction());
        getActivity().registerReceiver(receiver, filter);
    }

    private void bindViews(View view) {
        recyclerView = view.findViewById(ResourceIdsA.C3);
        titleView = view.findViewById(ResourceIdsA.t6);
        addButton = view.findViewById(ResourceIdsA.a2);
        menuButton = view.findViewById(ResourceIdsA.e2);

        addButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);


    }
    /**
     * Reloads with scrollToLast set, so the last playlist in the reloaded list is opened; the
     * submitted name is not used here, and the new playlist comes from the repository query.
     */
    class CreatePlaylistCallback implements InputDialog.OnSubmitListener {

        @Override
        public void onSubmit(String playlistName) {
            Logger.warn("createPlaylistSuccess");
            new LoadPlaylistsTask(PlaylistFragment.this,true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
    /**
     * Opens a playlist only after PermissionHelper reports the permission granted. Position 0
     * opens as favorite_music and any other position as playlist_music, which relies on
     * LoadPlaylistsTask having moved Favorites to index 0.
     */
    private void openPlaylistDetail(int position) {
        PermissionHelper.requestPermission(getActivity(), new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {

                // Checked inside the callback because the list may be reloaded between the tap and
                // the grant; for example, position 5 with four playlists returns without opening
                // anything.
                if (position >= playlists.size() || position < 0) {
                    return;
                }
                // Without a factory the detail is shown as a dialog in this fragment's child
                // manager; with one, the activity creates and places the fragment.
                if (callback==null){
                    MusicListFragment playFragment = new MusicListFragment();
                    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    Bundle bundle = new Bundle();
                    if (position == 0) {
                        bundle.putString("musicType", "favorite_music");
                    } else {
                        bundle.putString("musicType", "playlist_music");
                    }
                    bundle.putLong("libraryPlayId", playlists.get(position).getId());
                    bundle.putString("libraryName", playlists.get(position).getName());
                    bundle.putBoolean("isShowPlayBottom", true);
                    playFragment.setArguments(bundle);
                    playFragment.setPlaylistInfo(playlists.get(position));
                    playFragment.show(getChildFragmentManager(), "DetailFragmentDialog");
                    // On release nothing happens; an update reloads this fragment's list so counts
                    // and names stay current.
                    playFragment.setPlaylistListener(new MusicListFragment.PlaylistListener() {
                        @Override
                        public void onPlaylistReleased() {

                        }

                        @Override
                        public void onPlaylistUpdated() {
                            new LoadPlaylistsTask(PlaylistFragment.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    });
                }else {
                    // The factory may return null, in which case no playlist info or listener is
                    // attached.
                    MusicListFragment dd = (MusicListFragment) callback.newPlayFragment(position == 0 ? "favorite_music" : "playlist_music", playlists.get(position).getId(), "", playlists.get(position).getName(), false);
                    if (dd!=null){
                        dd.setPlaylistInfo(playlists.get(position));
                        dd.setPlaylistListener(new MusicListFragment.PlaylistListener() {
                            @Override
                            public void onPlaylistReleased() {

                            }

                            @Override
                            public void onPlaylistUpdated() {
                                new LoadPlaylistsTask(PlaylistFragment.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                            }
                        });
                    }
                }
            }
        });
    }
    /**
     * Holds the fragment weakly so that a grid adapter outliving the fragment does not keep it
     * alive; once the fragment is collected, every click does nothing.
     */
    private static class AdapterListener implements LibraryGridAdapter.GridListener {
        private final WeakReference<PlaylistFragment> fragmentRef;

        public AdapterListener(PlaylistFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onItemClick(int position) {
            PlaylistFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.openPlaylistDetail(position);
            }
        }

        @Override
        public void onMoreClick(View anchor, int position) {
            PlaylistFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.showMoreDialog(position);
            }
        }

        @Override
        public void onHeaderActionClick() {
            // PlaylistFragment does not need this
        }

        @Override
        public void onItemLongClick(int position) {
            // PlaylistFragment does not need long click
        }
    }

    /**
     * Same weak-reference forwarding as AdapterListener, but for the list layout's adapter.
     */
    private static class PlaylistListener implements GroupedTrackAdapter.SectionListener {
        private final WeakReference<PlaylistFragment> fragmentRef;

        public PlaylistListener(PlaylistFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onItemClick(int position) {
            PlaylistFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.openPlaylistDetail(position);
            }
        }

        @Override
        public void onMoreClick(int position) {
            PlaylistFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.showMoreDialog(position);
            }
        }
    }

    /**
     * Shows the options dialog for one playlist at a time: if a dialog with this tag is already in
     * the child manager, the tap is ignored and the open dialog keeps its item.
     */
    private void showMoreDialog(int position) {
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }

        // Guards against a position taken from a list that has since been reloaded with fewer
        // entries.
        if (position >= playlists.size() || position < 0) {
            return;
        }

        SongOptionsDialog dialog = (SongOptionsDialog) getChildFragmentManager().findFragmentByTag("PlaylistMoreFragmentDialog");
        if (dialog == null) {
            dialog = new SongOptionsDialog();
            dialog.setItem(playlists.get(position));
            dialog.setResultListener(new MoreDialogCallback());

            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            dialog.show(ft, "PlaylistMoreFragmentDialog");
        }
    }
    class SelectionCallback implements OperatingFragmentDialog.OperatingCallback {

        @Override
        public void onMusicDeleted(List<Song2> results) {
        }

        @Override
        public void onMusicRemoved(List<Song2> result) {
        }

        @Override
        public void onOperationDone(List<Song2> result) {
        }

        @Override
        public void onChangesCommitted(List<Song2> result) {

        }
    }
    /**
     * A deletion reloads the list so the removed playlist disappears; a failure changes nothing
     * here.
     */
    class MoreDialogCallback implements BaseDialogFragment.OnResultListener {

        @Override
        public void onDeleted() {
            new LoadPlaylistsTask(PlaylistFragment.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }

        @Override
        public void onFailed(String reason) {

        }
    }

    @Override
    public void onClick(View v) {
        // The add button opens a create-playlist dialog, and the menu button opens the operation
        // dialog over the playlists.
        int id = v.getId();
        if (id == ResourceIdsA.a2) {
            if (getActivity() == null || getActivity().isDestroyed()) {
                return;
            }

            InputDialog dialog = null;
            // Both variants are InputDialog instances, so the same submit callback is attached to
            // either.
            if (DeviceUtils.isLargeScreen(getActivity())) {
                dialog = new CreatePlaylistBindingDialog(getActivity());
            } else {
                dialog = new CreatePlaylistDialog(getActivity(), ResColor.n);
            }
            dialog.setListener(new CreatePlaylistCallback());
            dialog.show();
        } else if (id == ResourceIdsA.e2) {

            PermissionHelper.requestPermission(getActivity(), new PermissionHelper.PermissionCallback() {
                @Override
                public void onGranted() {
                    // Works on a copy, so removing the first entry does not change the list the
                    // adapter displays.
                    List<Playlist> playlists = new ArrayList<>();
                    playlists.addAll(PlaylistFragment.this.playlists);

                    // With one playlist or none, a toast is shown instead; for example, when only
                    // Favorites exists the size is 1 and no dialog opens.
                    if (playlists.size() > 1) {
                        // The first entry is dropped only when its name equals the StringIds.C
                        // string; otherwise every playlist is passed on.
                        if (getString(StringIds.C).equals(playlists.get(0).getName())) {
                            playlists.remove(0);
                        }

                        OperatingFragmentDialog operatingDialog = new OperatingFragmentDialog();
                        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                        SongSelection selection = new SongSelection();
                        selection.setPlaylist(playlists);
                        operatingDialog.setMusicList(selection, "playlist", false);
                        operatingDialog.setOperatingCallback(new SelectionCallback());
                        operatingDialog.setOperatingCallback(null);
                        operatingDialog.show(getChildFragmentManager(), "OperatingFragmentDialog");
                    } else {
                        Toast.makeText(PlaylistFragment.this.getActivity(), PlaylistFragment.this.getActivity().getString(StringIds.e0), Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated view is kept across view recreation. Binding and setupList still run every
        // time, which replaces the receiver and starts one more load on each call.
        if (rootView == null) {
            rootView = inflater.inflate(LayoutIds.q0, container, false);
        }
        bindViews(rootView);
        setupList();
        return rootView;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null && getActivity() != null) {
            try {
                getActivity().unregisterReceiver(receiver);
            } catch (Exception e) {
                // ignore

            }
        }
    }

    /**
     * Loads playlists off the main thread and applies them on it. The weak reference lets the task
     * run without keeping the fragment alive; if the fragment or its activity is gone at either
     * step, that step returns without effect.
     */
    private static class LoadPlaylistsTask extends AsyncTask<String, String, List<Playlist>> {
        private final WeakReference<PlaylistFragment> fragmentRef;
        /**
         * When true, onPostExecute opens the last playlist after the list is applied.
         */
        private boolean scrollToLast = false;

        public LoadPlaylistsTask(PlaylistFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }
        public LoadPlaylistsTask(PlaylistFragment fragment,boolean scrollToLast) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.scrollToLast = scrollToLast;
        }
        @Override
        protected List<Playlist> doInBackground(String... strings) {
            PlaylistFragment fragment = fragmentRef.get();
            if (fragment == null || fragment.getActivity() == null) return null;

            boolean canQuery = CommonUtils.hasPermission(fragment.getActivity());

            // Without the permission that CommonUtils checks, null is returned; onPostExecute then
            // keeps the current lists but still rebuilds the adapter and sets the title.
            if (!canQuery) return null;

            List<Playlist> musics = AudioRepository.getPlaylists(fragment.getActivity());
            Logger.info("musics.size=" + musics.size());

            // Moves each playlist named Favorites to index 0 during the scan; for example, [A, B,
            // Favorites] becomes [Favorites, A, B] at i = 2. The match is on that literal name,
            // not on a string resource.
            for (int i = 0; i < musics.size(); i++) {
                if ("Favorites".equals(musics.get(i).getName())) {
                    Playlist playlist1 = musics.get(i);
                    Logger.debug("getSongCount=" + playlist1.getSongCount());
                    musics.remove(i);
                    musics.add(0, playlist1);
                }

            }
            // The fragment's shared list is replaced in onPostExecute on the main thread.
            return musics;
        }

        @SuppressLint("StringFormatMatches")
        @Override
        protected void onPostExecute(List<Playlist> musics) {
            super.onPostExecute(musics);
            PlaylistFragment fragment = fragmentRef.get();
            if (fragment == null || fragment.getActivity() == null) return;
            // Refilled in place so the list instance shared with the list adapter stays the same;
            // a null result leaves it unchanged.
            if (fragment.playlists != null && musics != null) {
                fragment.playlists.clear();
                fragment.playlists.addAll(musics);
            }
            // The layout manager and adapter are rebuilt on every load rather than notified, using
            // the layout preference as it stands now.
            int layoutMode = AppPreferences.getPlaylistViewCount(fragment.getActivity());
            // 1002 selects the grid layout
            if (layoutMode == 1002) {
                // The holder's list is refilled only when both it and the result exist; otherwise
                // the grid shows the holder's previous content.
                if (fragment.playlistData != null && musics != null && fragment.playlistData.getPlaylists() != null) {
                    fragment.playlistData.getPlaylists().clear();
                    fragment.playlistData.getPlaylists().addAll(musics);
                }
                fragment.recyclerView.setLayoutManager(new GridLayoutManager(fragment.getActivity(), 2));
                fragment.gridAdapter = new LibraryGridAdapter(fragment.getActivity(), fragment.playlistData, "playlist");
                fragment.gridAdapter.setListener(new AdapterListener(fragment));
                fragment.recyclerView.setAdapter(fragment.gridAdapter);
            } else {
                fragment.recyclerView.setHasFixedSize(true);
                fragment.recyclerView.setLayoutManager(new RecyclerViewBugLayoutManager(fragment.getActivity()));
                fragment.playlistAdapter = new GroupedTrackAdapter(fragment.getActivity(), fragment.playlists);
                fragment.recyclerView.setAdapter(fragment.playlistAdapter);
                fragment.playlistAdapter.setListener(new PlaylistListener(fragment));
            }
            // The count comes from the fragment's list, so after a null result it still shows the
            // previous count.
            fragment.titleView.setText(CountFormatter.formatPlaylistCount(fragment.getContext(),fragment.playlists.size()));
            // Opens the last entry through the same permission-gated path as a tap; for example,
            // with six playlists this opens position 5.
            if (scrollToLast&& fragment.playlists.size()>0){
                fragment.openPlaylistDetail(fragment.playlists.size()-1);
            }
        }

    }
    /**
     * Non-static so it can start loads for this fragment; each of the three registered actions
     * starts a fresh LoadPlaylistsTask. Only the playlist-update branch catches
     * RejectedExecutionException from the thread pool.
     */
    private class MusicReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logger.debug("action =" + action);

            if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdatePlaylistAction())) {
                try {
                    new LoadPlaylistsTask(PlaylistFragment.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } catch (RejectedExecutionException e) {
                    e.printStackTrace();
                }
            } else if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateFavoriteListAction())) {
                new LoadPlaylistsTask(PlaylistFragment.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else if (action.equals(ActionNames.getOrCreate(context).getUpdateCoverAction())) {
                new LoadPlaylistsTask(PlaylistFragment.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

}

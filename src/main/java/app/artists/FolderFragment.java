/*
 * Shows the device's music folders as a list or a two-column grid, chosen by a stored preference,
 * with a letter index beside them for fast scrolling. Creating the view binds the views, picks the
 * layout, registers a broadcast receiver and starts a background task that builds one entry per
 * folder with its song count. When the task finishes it refills the shared folders list, rebinds
 * the letter index and installs a fresh adapter, and the receiver reruns the same task when the
 * library or current track changes. Taps open the folder's songs after a permission check, and the
 * more button opens a detail or options dialog.
 */
package app.artists;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.musiclib.fragment.ui.view.LetterView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import adapter.FolderListAdapter;
import adapter.LibraryGridAdapter;
import app.display.ActionNames;
import app.display.AppPreferences;
import app.display.CountFormatter;
import app.display.DeviceUtils;
import app.display.MusicRepository;
import app.folder.FolderDetailDialog;
import app.folder.FolderMoreDialog;
import app.folder.SafeDialogFragment;
import app.home.SortDialog;
import app.res.dimens.BaseMusicApplication;
import musicplayer.audio.R;
import library.fragments.LibraryFragmentFactory;
import logging.Logger;
import media.model.Folder;
import model.Song2;
import data.FolderDataHolder;
import app.ui.index.LetterViewHost;
import permission.PermissionHelper;

public class FolderFragment extends BaseFragment implements View.OnClickListener {

    private final String TAG = "FolderFragment";
    /**
     * Kept across onCreateView calls, so a recreated view reuses the inflated layout, while
     * initViews and setupRecyclerView still run again each time.
     */
    private View rootView;

    private LetterView letterView;
    private LinearLayout contentLayout;
    private RecyclerView recyclerView;
    private FolderListAdapter folderAdapter;
    /**
     * The single list that the letter index, the more dialog and playFolder all index by adapter
     * position; LoadFoldersTask refills it in place instead of replacing it.
     */
    private List<Folder> folders = new ArrayList<>();

    private ProgressBar progressBar;
    private ImageView sortButton;
    private TextView countText;

    private LibraryGridAdapter gridAdapter;
    /**
     * Backing data for the grid adapter; in grid mode onPostExecute copies the loaded folders into
     * its folder list, but only when that list is non-null.
     */
    private FolderDataHolder gridData = new FolderDataHolder();
    /**
     * Host that opens a folder's songs itself; when null, playFolder shows its own
     * MusicListFragment dialog instead.
     */
    private LibraryFragmentFactory listener;
    /**
     * Null until registerTrackReceiver runs; the null check there keeps a second onCreateView from
     * registering a second receiver.
     */
    private FolderReceiver receiver;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host becomes the listener only on tablets or large screens, only if none was set
        // through setListener, and only if it implements LibraryFragmentFactory; on phones
        // listener stays null unless setListener is called.
        if (DeviceUtils.isTablet(context)
                || DeviceUtils.isLargeScreen(context)) {
            if (listener == null) {
                if (context instanceof LibraryFragmentFactory) {
                    listener = (LibraryFragmentFactory) context;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_sort) {
            // The "folder" key tells the sort dialog which list it sorts, and it is shown through
            // the child fragment manager of this fragment.
            SortDialog dialog = SortDialog.newInstance("folder");
            dialog.show(getChildFragmentManager(), "SortFragmentDialog");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debug(this.getClass().getSimpleName());
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_folder2, container, false);
        }
        initViews(rootView);
        setupRecyclerView();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws for a receiver that is not registered, so the error is
        // swallowed; the receiver is released here, when the fragment is destroyed, not when its
        // view is.
        if (receiver != null && getActivity() != null) {
            try {
                getActivity().unregisterReceiver(receiver);
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Installs a first adapter before any data arrives, so an empty list shows while
     * LoadFoldersTask runs; onPostExecute later replaces both the layout manager and the adapter.
     */
    private void setupRecyclerView() {
        // layout mode 1002 shows the folders as a grid
        if (AppPreferences.getFolderViewCount(getActivity()) == 1002) {
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            gridAdapter = new LibraryGridAdapter(getActivity(), gridData, "folder", true, false);
            recyclerView.setAdapter(gridAdapter);
            gridAdapter.setListener(new GridItemListener());
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            folderAdapter = new FolderListAdapter(getActivity(), folders);
            recyclerView.setAdapter(folderAdapter);
            folderAdapter.setListener(new FolderItemListener());
        }
        // Registering before starting the task means an update broadcast sent during the first
        // load starts another load rather than being missed.
        registerTrackReceiver();
        progressBar.setVisibility(View.VISIBLE);
        // THREAD_POOL_EXECUTOR lets this load run in parallel with other AsyncTasks instead of
        // queuing behind them on the default serial executor.
        new LoadFoldersTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                letterView.onScrollStateChanged(newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The letter index is handed the current folders list on every scroll event, so it
                // always sees the contents of the latest reload.
                letterView.onScrolled(recyclerView, folders, "folder");
            }
        });
        letterView.setOnLetterCallback(new LetterViewHost.OnLetterChangeListener() {
            @Override
            public void onLetterChanged(char letter) {
                // A chosen letter becomes a scroll of recyclerView found by searching the same
                // folders list under the "folder" key.
                letterView.scrollToLetter(letter, recyclerView, folders, "folder");
            }

            @Override
            public void onTouchStart() {
                letterView.releaseLetter();
            }
        });
    }

    private void registerTrackReceiver() {
        if (getActivity() == null || receiver != null) return;
        receiver = new FolderReceiver();
        IntentFilter filter = new IntentFilter();
        // Three actions are listened for: the update-all-music-list and service-load-finished
        // actions from ActionNames, and a current-track notification prefixed with the package
        // name.
        filter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateAllMusicListAction());
        filter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getServiceLoadDataFinishAction());
        filter.addAction(getActivity().getPackageName()
                + "action_track_current_item_notify");
        getActivity().registerReceiver(receiver, filter);
    }

    private void initViews(View view) {
        letterView = view.findViewById(R.id.letter_view);
        contentLayout = view.findViewById(R.id.content_ll);
        recyclerView = view.findViewById(R.id.recycler_view);
        progressBar = view.findViewById(R.id.progress_bar);
        // The progress bar is tinted with the color value returned by getLyricOffset, and
        // onPostExecute reapplies the same tint.
        ColorStateList colorStateList = ColorStateList.valueOf(BaseMusicApplication.getInstance().getLyricOffset());
        progressBar.setIndeterminateTintList(colorStateList);
        progressBar.setIndeterminateTintMode(PorterDuff.Mode.SRC_ATOP);
        sortButton = view.findViewById(R.id.iv_sort);
        sortButton.setOnClickListener(this);
        countText = view.findViewById(R.id.tv_count);
    }

    private void showMoreDialog(int position) {
        if (getActivity() == null) return;
        // Nothing opens for an out-of-range position or while a dialog with the same tag is still
        // attached, so a quick double tap shows one dialog.
        if (folders != null && position < folders.size() && position >= 0
                && (SafeDialogFragment) getChildFragmentManager()
                .findFragmentByTag("AbstractFolderMoreDialog") == null) {
            SafeDialogFragment dialog;
            // Tablets and landscape screens get FolderDetailDialog, other screens
            // FolderMoreDialog; both receive the folder's path, name and song count as arguments.
            if (DeviceUtils.isTablet(getActivity()) || DeviceUtils.isLandscape(getActivity())) {
                dialog = new FolderDetailDialog();
            } else {
                dialog = new FolderMoreDialog();
            }
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.setTransition(4099);
            Bundle bundle = new Bundle();
            bundle.putString("folderPath", folders.get(position).getPath());
            bundle.putString("folderName", folders.get(position).getName());
            bundle.putInt("folderCount", folders.get(position).getMusicCount());
            dialog.setArguments(bundle);
            dialog.show(transaction, "AbstractFolderMoreDialog");
        }
    }

    /**
     * Rebuilds the folder entries off the main thread and applies them on it; several instances
     * can run at once, since the receiver starts a new one per handled broadcast.
     */
    class LoadFoldersTask extends AsyncTask<String, String, List<Folder>> {

        @Override
        protected List<Folder> doInBackground(String... strings) {
            // A null result makes onPostExecute leave the folders list unchanged, as happens when
            // the fragment has been detached.
            if (getActivity() == null) return null;
            List<Folder> list = MusicRepository.getFolders(getActivity());
            List<Folder> result = new ArrayList<>();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    // Each folder is rebuilt with its song count: one whose song lookup returns
                    // null is dropped, while one with an empty song list is kept with a count of
                    // 0. For a path such as /storage/Music/Rock the name becomes Rock, the last
                    // path segment.
                    Folder folder = new Folder();
                    String path = list.get(i).getPath();
                    folder.setPath(path);
                    List<Song2> infos = MusicRepository.getSongsByPath(getActivity(), path);
                    if (infos != null) {
                        folder.setMusicCount(infos.size());
                        folder.setName(new File(list.get(i).getPath()).getName());
                        result.add(folder);
                    }
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(List<Folder> list) {
            super.onPostExecute(list);
            if (list != null) {
                // Results replace the contents of the field rather than the field itself, because
                // the letter index, more dialog and playback all read positions from this same list.
                if (folders != null && folders.size() > 0) {
                    folders.clear();
                }
                folders.addAll(list);
                // An empty result hides the content layout entirely.
                contentLayout.setVisibility(list.size() != 0 ? View.VISIBLE : View.GONE);
                letterView.bind(recyclerView, list, "folder");
            }
            if (getActivity() == null) return;
            // The count comes from folders, so after a null result it still shows the previous
            // load's total.
            countText.setText(CountFormatter.formatFolderCount(getActivity(), folders.size()));
            if (AppPreferences.getFolderViewCount(getActivity()) == 1002) {
                if (gridData != null && list != null && gridData.getFolders() != null) {
                    gridData.getFolders().clear();
                    gridData.getFolders().addAll(list);
                }
                // An empty result in grid mode falls back to a linear layout manager; otherwise
                // two columns are used, as in setupRecyclerView.
                if (list != null && list.size() <= 0) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                } else {
                    recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                }
                // A new adapter and listener are built on every load rather than notifying the old
                // adapter of the change.
                gridAdapter = new LibraryGridAdapter(getActivity(),
                        gridData, "folder", true, false);
                recyclerView.setAdapter(gridAdapter);
                gridAdapter.setListener(new GridItemListener());
            } else {
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                // In list mode the adapter is handed the task's result list, which holds the same
                // folders just copied into the field.
                folderAdapter = new FolderListAdapter(getActivity(), list);
                recyclerView.setAdapter(folderAdapter);
                folderAdapter.setListener(new FolderItemListener());
            }
            progressBar.setVisibility(View.GONE);
            ColorStateList colorStateList = ColorStateList.valueOf(BaseMusicApplication.getInstance().getLyricOffset());
            progressBar.setIndeterminateTintList(colorStateList);
            progressBar.setIndeterminateTintMode(PorterDuff.Mode.SRC_ATOP);
        }
    }

    private class FolderReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the update-all-music-list and current-track actions are handled here; a full
            // library update shows the progress bar, while a track change reloads without it.
            if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateAllMusicListAction())) {
                progressBar.setVisibility(View.VISIBLE);
                new LoadFoldersTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else if (action.equals(context.getPackageName()
                    + "action_track_current_item_notify")) {
                new LoadFoldersTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    /**
     * Both listeners send item taps to playFolder and more-button taps to showMoreDialog, so list
     * and grid behave the same; the grid's header and long-click events do nothing.
     */
    class FolderItemListener implements FolderListAdapter.ArtistListListener {

        @Override
        public void onItemClick(int position) {
            playFolder(position);
        }

        @Override
        public void onMoreClick(int position) {
            showMoreDialog(position);
        }
    }

    class GridItemListener implements LibraryGridAdapter.GridListener {

        @Override
        public void onItemClick(int position) {
            playFolder(position);
        }

        @Override
        public void onHeaderActionClick() {
        }

        @Override
        public void onMoreClick(View view, int position) {
            showMoreDialog(position);
        }

        @Override
        public void onItemLongClick(int position) {
        }
    }

    private void playFolder(final int position) {
        // The folder opens only once the permission helper reports the grant; the position is
        // checked against folders inside the callback, since a reload may change the list while
        // the request is pending.
        PermissionHelper.requestPermission(getActivity(), new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                if (folders != null && position < folders.size() && position >= 0) {
                    // Without a host listener the songs open as a MusicListFragment dialog in this
                    // fragment's child manager with the play bar shown; with one, the host gets
                    // the same type, id, path and name to open them itself.
                    if (listener == null) {
                        MusicListFragment fragment = new MusicListFragment();
                        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                        transaction.setTransition(4099);
                        Bundle bundle = new Bundle();
                        bundle.putString("musicType", "folder_music");
                        bundle.putLong("libraryPlayId", 1L);
                        bundle.putString("libraryFolderPath", folders.get(position).getPath());
                        bundle.putString("libraryName", folders.get(position).getName());
                        bundle.putBoolean("isShowPlayBottom", true);
                        fragment.setArguments(bundle);
                        fragment.show(getChildFragmentManager(), "DetailFragmentDialog");
                    } else {
                        listener.newPlayFragment("folder_music",
                                1L, folders.get(position).getPath(),
                                folders.get(position).getName(), false);
                    }
                }
            }
        });
    }

    /**
     * Lets the host supply the listener directly; onAttach fills it in only while it is still
     * null, so a value set here before attach is kept.
     */
    public void setListener(LibraryFragmentFactory listener) {
        this.listener = listener;
    }
}

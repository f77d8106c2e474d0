/*
 * Shows the device's music genres in a RecyclerView, either as a two-column grid or as a list,
 * chosen by a stored preference. Each load runs LoadGenresTask on the thread pool. Its main-thread
 * step refills the shared genres list, rebuilds the layout manager and adapter, and updates the
 * count, the empty layout and the letter index. Reloads start from a receiver registered on the
 * host activity and from the per-genre action dialog when it finishes. Row clicks index into
 * genres: a tap opens the genre's track list, and a "more" tap opens the action dialog.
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
import com.fenvaro.musiclib.view.recycler.views.RecyclerViewBugLayoutManager;

import java.util.ArrayList;
import java.util.List;

import adapter.GenreListAdapter;
import adapter.LibraryGridAdapter;
import app.display.ActionNames;
import app.display.AppPreferences;
import app.display.CommonUtils;
import app.display.CountFormatter;
import app.display.DeviceUtils;
import app.display.MusicRepository;
import app.fragment.BaseDialogFragment;
import app.fragment.GenreActionDialog;
import app.fragment.TrackOperationDialog;
import app.home.SortDialog;
import app.res.dimens.BaseMusicApplication;
import app.res.dimens.LayoutIds;
import app.res.dimens.ResourceIdsA;
import data.FolderDataHolder;
import app.ui.index.LetterViewHost;
import library.fragments.LibraryFragmentFactory;
import logging.Logger;
import media.model.Folder2;
import permission.PermissionHelper;

public class GenreFragment extends BaseFragment implements View.OnClickListener {
    private final String TAG = "GenreFragment";
    private GenreListAdapter genreAdapter;
    private RecyclerView recyclerView;
    private View rootView;
    private LinearLayout emptyLayout;
    /**
     * Filled by onAttach only on tablets or in landscape, and only when the context implements
     * LibraryFragmentFactory, or filled by setListener. While it is null, genre detail opens as a
     * child dialog fragment instead.
     */
    private LibraryFragmentFactory listener;
    /**
     * The same instance is handed to the list adapter and the letter view and is refilled in place
     * on each load, so the field is never reassigned.
     */
    private List<Folder2> genres = new ArrayList<>();
    private BaseMusicApplication config;
    private ProgressBar progressBar;
    private ImageView sortButton;
    private TextView countText;
    /**
     * Backs the grid adapter only; list mode reads genres instead.
     */
    private FolderDataHolder genreDataSource = new FolderDataHolder();
    private LibraryGridAdapter gridAdapter;
    private LetterView letterView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The null check keeps a listener passed through setListener before attach from being
        // replaced by the activity.
        if ((DeviceUtils.isTablet(context) || DeviceUtils.isLandscape(context)) && listener == null) {
            if (context instanceof LibraryFragmentFactory) {
                listener = (LibraryFragmentFactory) context;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debug(getClass().getSimpleName());
        // The inflated hierarchy is kept across view recreation, but bindViews and setupViews
        // still run each time, so adapters, listeners and the receiver are set up again.
        if (rootView == null) {
            rootView = inflater.inflate(LayoutIds.fragment_genre, container, false);
        }
        bindViews();
        setupViews();
        return rootView;
    }

    private void bindViews() {
        letterView = rootView.findViewById(ResourceIdsA.letter_view);
        emptyLayout = rootView.findViewById(ResourceIdsA.top_layout);
        recyclerView = rootView.findViewById(ResourceIdsA.recycler_view);
        progressBar = rootView.findViewById(ResourceIdsA.progress_bar);
        // The same tint is applied again after every load in onPostExecute.
        ColorStateList colorStateList = ColorStateList.valueOf(BaseMusicApplication.getInstance().getLyricOffset());
        progressBar.setIndeterminateTintList(colorStateList);
        progressBar.setIndeterminateTintMode(PorterDuff.Mode.SRC_ATOP);
        sortButton = rootView.findViewById(ResourceIdsA.sort_button);
        sortButton.setOnClickListener(this);
        countText = rootView.findViewById(ResourceIdsA.count_text);
    }

    private void setupViews() {
        config = BaseMusicApplication.getInstance();
        // 1002 is the grid display mode
        if (AppPreferences.getGenreViewCount(getActivity()) == 1002) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            recyclerView.setLayoutManager(gridLayoutManager);
            // This grid adapter starts with whatever genreDataSource holds; the first finished
            // load replaces it with a fresh adapter.
            gridAdapter = new LibraryGridAdapter(getActivity(), genreDataSource, "genre", true, false);
            gridAdapter.setListener(new GenreGridListener());
            recyclerView.setAdapter(gridAdapter);
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            genreAdapter = new GenreListAdapter(getActivity(), genres);
            recyclerView.setAdapter(genreAdapter);
            genreAdapter.setItemListener(new GenreListListener());
        }
        // This registration is balanced in onDestroyView, so a recreated view registers the
        // receiver only once at a time.
        registerReceiver2();
        // The bar stays visible until onPostExecute hides it, which happens even when the load
        // returns null.
        progressBar.setVisibility(View.VISIBLE);
        new LoadGenresTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                letterView.onScrollStateChanged(newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // genres is passed on every scroll so the letter shown matches the rows currently
                // loaded.
                letterView.onScrolled(recyclerView, genres, "genre");
            }
        });

        letterView.setOnLetterCallback(new LetterViewHost.OnLetterChangeListener() {
            @Override
            public void onLetterChanged(char letter) {
                // Scrolls the RecyclerView to the first genre in genres that matches the chosen
                // letter.
                letterView.scrollToLetter(letter, recyclerView, genres, "genre");
            }

            @Override
            public void onTouchStart() {
                letterView.releaseLetter();
            }
        });
    }

    private void registerReceiver2() {
        // With no activity attached nothing is registered, and the later unregister calls swallow
        // the resulting exception.
        if (getActivity() == null) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateAllMusicListAction());
        intentFilter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getServiceLoadDataFinishAction());
        // Registered on the activity rather than the fragment, so only activity.unregisterReceiver
        // can remove it.
        getActivity().registerReceiver(genreReceiver, intentFilter);
    }

    private final BroadcastReceiver genreReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the update-all-music-list action starts a reload; the service-load-finish
            // action passes the filter but does nothing here.
            if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateAllMusicListAction())) {
                progressBar.setVisibility(View.VISIBLE);
                // Each broadcast starts its own task, so several loads can overlap; each one's
                // onPostExecute clears and refills genres, and the last to finish decides what is
                // shown.
                new LoadGenresTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getActivity() != null) {
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered; that exception is ignored here.
                getActivity().unregisterReceiver(genreReceiver);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After onDestroyView has already unregistered the receiver, this second call throws, and
        // the exception is swallowed. The null test always passes because the field is final and
        // initialised.
        if (genreReceiver != null && getActivity() != null) {
            try {
                getActivity().unregisterReceiver(genreReceiver);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Loads genres off the main thread. A null result means "no data this time", and the rows
     * already shown are kept.
     */
    class LoadGenresTask extends AsyncTask<String, String, List<Folder2>> {

        @Override
        protected List<Folder2> doInBackground(String... strings) {
            // Runs on a worker thread, so the activity can detach at any moment; both a detached
            // fragment and missing permission give null.
            if (getActivity() == null) {
                return null;
            }
            if (!CommonUtils.hasPermission(getActivity())) {
                return null;
            }
            return MusicRepository.getGenres(getActivity());
        }

        @Override
        protected void onPostExecute(List<Folder2> list) {
            super.onPostExecute(list);
            if (list != null) {
                // The shared list is cleared and refilled here on the main thread, so each load
                // replaces the rows rather than appending to them.
                genres.clear();
                genres.addAll(list);
                // Zero genres hide emptyLayout, and one or more show it; a null list leaves it
                // unchanged.
                emptyLayout.setVisibility((list.size() == 0) ? View.GONE : View.VISIBLE);
                letterView.bind(recyclerView, list, "genre");
            }
            if (getActivity() == null) {
                return;
            }
            // The count is set even when the load returned null. In that case it reflects whatever
            // genres still holds.
            countText.setText(CountFormatter.formatGenreCount(getActivity(), genres.size()));
            // The preference is read again on every load, so the adapter type follows the current
            // setting rather than the one seen in setupViews.
            if (AppPreferences.getGenreViewCount(getActivity()) == 1002) {
                if (genreDataSource != null) {
                    if (list != null) {
                        // The grid source gets the new list only when its current list is
                        // non-null; otherwise the grid keeps its old contents.
                        if (genreDataSource.getGenres() != null) {
                            genreDataSource.getGenres().clear();
                            genreDataSource.setGenres(list);
                        }
                    }
                }

                // An empty grid result uses RecyclerViewBugLayoutManager instead of the grid. For
                // example, a list of size 0 takes this branch, while a null list (load failed)
                // still gets the two-column grid.
                if (list != null && list.size() <= 0) {
                    RecyclerViewBugLayoutManager layoutManager = new RecyclerViewBugLayoutManager(getActivity());
                    recyclerView.setLayoutManager(layoutManager);
                } else {
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
                    recyclerView.setLayoutManager(gridLayoutManager);
                }
                gridAdapter = new LibraryGridAdapter(getActivity(), genreDataSource, "genre", true, false);
                gridAdapter.setListener(new GenreGridListener());
                recyclerView.setAdapter(gridAdapter);
            } else {
                // List mode always builds a new adapter over the shared genres list instead of
                // notifying the old one.
                RecyclerViewBugLayoutManager layoutManager = new RecyclerViewBugLayoutManager(getActivity());
                recyclerView.setLayoutManager(layoutManager);
                genreAdapter = new GenreListAdapter(getActivity(), genres);
                genreAdapter.setItemListener(new GenreListListener());
                recyclerView.setAdapter(genreAdapter);
            }
            progressBar.setVisibility(View.GONE);
            ColorStateList colorStateList = ColorStateList.valueOf(BaseMusicApplication.getInstance().getLyricOffset());
            progressBar.setIndeterminateTintList(colorStateList);
            progressBar.setIndeterminateTintMode(PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Opens the per-genre action dialog for a row. Positions outside genres, for example a stale
     * position after a reload shrank the list, are ignored.
     */
    private void showMoreDialog(int position) {
        if (getContext() == null) {
            return;
        }
        if (position < genres.size() && position >= 0) {
            BaseDialogFragment fragment;
            // Tablets and large screens get GenreActionDialog, and other devices get
            // TrackOperationDialog. If a dialog with this tag is already showing, the method
            // returns so a second one is not stacked.
            if (DeviceUtils.isTablet(getContext()) || DeviceUtils.isLargeScreen(getContext())) {
                fragment = (GenreActionDialog) getChildFragmentManager().findFragmentByTag("AbstractGenreMoreDialog");
                if (fragment != null)
                    return;
            } else {
                fragment = (TrackOperationDialog) getChildFragmentManager().findFragmentByTag("AbstractGenreMoreDialog");
                if (fragment != null)
                    return;
            }
            if (DeviceUtils.isTablet(getContext()) || DeviceUtils.isLargeScreen(getContext())) {
                fragment = new GenreActionDialog();
            } else {
                fragment = new TrackOperationDialog();
            }
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            Bundle bundle = new Bundle();
            // The dialog receives the genre's id, name and track count from the row at this
            // position, read when the dialog opens.
            bundle.putLong("genreId", genres.get(position).getGenreId());
            bundle.putString("genreName", genres.get(position).getName());
            bundle.putInt("genreCount", genres.get(position).getMusicCount());
            fragment.setArguments(bundle);
            fragment.setOnFinishListener(new BaseDialogFragment.OnFinishListener() {
                @Override
                public void onFinish() {
                    // Once the dialog finishes, the genres are loaded again so changes made
                    // through it show up.
                    progressBar.setVisibility(View.VISIBLE);
                    new LoadGenresTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            });
            fragment.show(transaction, "AbstractGenreMoreDialog");
        }
    }

    /**
     * Opens the track list for a genre once the permission callback grants access.
     */
    private void openGenreDetail(int position) {
        PermissionHelper.requestPermission(getActivity(), new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                // The bounds check runs inside onGranted, after the grant, because genres may have
                // been refilled between the click and the callback.
                if (position < genres.size() && position >= 0) {
                    // With no listener the detail shows as a child dialog configured by the
                    // bundle; otherwise the listener receives the genre id and name, with an empty
                    // string and false as the other arguments.
                    if (null == listener) {
                        MusicListFragment fragment = new MusicListFragment();
                        getChildFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                        Bundle bundle = new Bundle();
                        bundle.putString("musicType", "genre_music");
                        bundle.putLong("libraryPlayId", genres.get(position).getGenreId());
                        bundle.putString("libraryName", genres.get(position).getName());
                        bundle.putBoolean("isShowPlayBottom", true);
                        fragment.setArguments(bundle);
                        fragment.show(getChildFragmentManager(), "DetailFragmentDialog");
                    } else {
                        listener.newPlayFragment("genre_music", genres.get(position).getGenreId(), "", genres.get(position).getName(), false);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The sort button is the only view that registers this fragment as its click listener.
        if (view.getId() == ResourceIdsA.sort_button) {
            SortDialog.newInstance("genre").show(getChildFragmentManager(), "SortFragmentDialog");
        }
    }

    /**
     * Routes list-mode row taps to the detail view and "more" taps to the action dialog.
     */
    class GenreListListener implements GenreListAdapter.ItemListener {

        @Override
        public void onItemClick(int position) {
            openGenreDetail(position);
        }

        @Override
        public void onMoreClick(int position) {
            showMoreDialog(position);
        }
    }

     /**
      * Grid-mode callbacks; long clicks and header actions do nothing, and the other two route
      * like the list ones.
      */
     class GenreGridListener implements LibraryGridAdapter.GridListener {

        @Override
        public void onItemClick(int position) {
            openGenreDetail(position);
        }

        @Override
        public void onItemLongClick(int position) {

        }

        @Override
        public void onHeaderActionClick() {
        }

        @Override
        public void onMoreClick(View view, int position) {
            showMoreDialog(position);
        }
    }

    /**
     * Returns this so it can be chained after construction. A listener set here before attach is
     * kept, because onAttach only fills the field while it is null.
     */
    public GenreFragment setListener(LibraryFragmentFactory listener) {
        this.listener = listener;
        return this;
    }
}

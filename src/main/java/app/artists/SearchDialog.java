/*
 * Runs a music-library search screen: a non-empty edit, the keyboard search action and an
 * update-list broadcast each start a SearchTask, which queries MusicRepository off the main thread
 * and, if its key still matches the box, refills the shared results list and hands it to
 * SearchResultAdapter. onCreateView must call bindViews before setupViews, because setupViews uses
 * the bound views and creates the adapter, handler and receiver. Tapping a row copies the results
 * into the application's playing list and broadcasts a toggle-play action. Each row's menu opens a
 * song sheet whose actions call ArtworkManager or CutActionHelper. The receiver registered on the
 * activity is unregistered in onDestroy.
 */
package app.artists;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.musiclib.view.recycler.views.RecyclerViewBugLayoutManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import adapter.SearchResultAdapter;
import app.dialog.MusicOptionsDialog;
import app.dialog.SongSheet;
import app.display.ActionNames;
import app.display.CutActionHelper;
import app.display.DeviceUtils;
import app.display.DpConverter;
import app.display.IntentUtils;
import app.display.KeyboardUtils;
import app.display.MusicRepository;
import app.res.dimens.BaseMusicApplication;
import app.res.dimens.DrawableIds;
import app.res.dimens.LayoutIds;
import app.res.dimens.ResColor;
import app.res.dimens.ResourceIdsA;
import artwork.ArtworkManager;
import logging.Logger;
import callback.OperationCallback;
import model.Song2;

public class SearchDialog extends TransparentDialogFragment implements View.OnClickListener, SearchResultAdapter.ResultListener {
    private final String tag = "ML9_SearchFragmentDialog";
    private ImageView backButton;
    private EditText searchBox;
    private RecyclerView resultList;
    private ImageView coverImage;
    private RelativeLayout containerLayout;
    private SearchResultAdapter adapter;
    private BaseMusicApplication settings;
    /**
     * Shared list the adapter is built over; SearchTask.onPostExecute, loadSongs and the text
     * watcher clear and refill it in place rather than replacing it, and onItemClick copies it
     * into the playing list.
     */
    private List<Song2> results = new ArrayList<>();
    private Song2 selectedSong;
    /**
     * Set by the keyboard search action (trimmed) and by the update-list broadcast (untrimmed);
     * each then passes it to a SearchTask.
     */
    private String query = "";
    private ImageView actionButton;
    private LinearLayout headerLayout;
    private View divider;
    /**
     * Main-looper handler through which the library rescan thread in onActivityResult asks for the
     * results to be reloaded.
     */
    private SearchHandler handler;
    private ActionReceiver receiver;

    /**
     * Every non-empty edit starts its own background search. Tasks are not cancelled; a finished
     * search is shown only if its text still matches the box.
     */
    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Text made only of spaces still counts as non-empty and is searched untrimmed; an
            // empty box clears the list at once and turns the empty state off, so no "no results"
            // view shows for a blank query.
            if (s != null && s.length() > 0) {
                Logger.debug( "刷新");
                adapter.setShowEmptyState(true);
                new SearchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, String.valueOf(s));
            } else if (results != null) {
                results.clear();
                adapter.setShowEmptyState(false);
                // settings stays null if setupViews returned early, so no current song is passed
                // then.
                adapter.setResults(results, settings != null ? settings.getCurrentSong() : null);
                adapter.setQuery(null);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    // Message 1 reloads the results for the current search text
    private static class SearchHandler extends Handler {
        /**
         * Held weakly so a queued message does not keep a destroyed dialog reachable; once it is
         * cleared, handleMessage does nothing.
         */
        private WeakReference owner;

        public SearchHandler(SearchDialog owner) {
            // Bound to the main looper so handleMessage, and the adapter update inside loadSongs,
            // run on the UI thread.
            super(Looper.getMainLooper());
            this.owner = new WeakReference(owner);
        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SearchDialog dialog = (SearchDialog) owner.get();
            if (dialog != null && msg.what == 1) {
                // Unlike SearchTask, this reloads synchronously on the main thread with the box's
                // untrimmed text.
                dialog.loadSongs(dialog.searchBox.getText().toString());
            }
        }
    }

    /**
     * Needs the views from bindViews; it returns before creating the adapter, handler or receiver
     * when there is no activity.
     */
    private void setupViews() {
        if (getActivity() == null) return;
        settings = app.res.dimens.BaseMusicApplication.getInstance();

        if (settings != null) {
            // With loopEnabled the cover image is shown and loaded; otherwise the container gets a
            // solid background colour instead.
            if (settings.loopEnabled) {
                coverImage.setVisibility(View.VISIBLE);
                settings.loadImagesWithDefault(getContext(), coverImage);
            } else {
                containerLayout.setBackgroundColor(getActivity().getResources().getColor(ResColor.search_background));
            }
            settings.setImagesAlpha(actionButton);
        }

        handler = new SearchHandler(this);

        resultList.setHasFixedSize(true);
        resultList.setLayoutManager(new RecyclerViewBugLayoutManager(getActivity()));
        // The adapter gets the same results list object, so later in-place changes to results are
        // what it displays after setResults.
        adapter = new SearchResultAdapter(getActivity(), results, false);
        resultList.setAdapter(adapter);
        adapter.setListener(this);

        searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; returning false leaves the event unconsumed,
                // so the editor's default handling still runs for every action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimming means a box holding "  rain " searches "rain"; onPostExecute still
                    // accepts that result because it also compares against the trimmed box text.
                    query = v.getText().toString().trim();
                    if (query.length() > 0) {
                        new SearchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, query);
                    }
                    KeyboardUtils.hideKeyboard(getActivity(), searchBox);
                }
                return false;
            }
        });

        searchBox.addTextChangedListener(textWatcher);
        searchBox.requestFocus();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(getActivity(), searchBox);
            }
        }, 200);

        // Registered only after handler and adapter exist, since the receiver uses the adapter.
        registerReceiver4();

        resultList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only scrolling toward later rows (positive dy) hides the keyboard; scrolling
                // back up leaves it as it is.
                if (dy > 0) {
                    KeyboardUtils.hideKeyboard(getActivity(), searchBox);
                }
            }
        });
    }

    /**
     * The three action strings come from ActionNames; ActionReceiver compares incoming actions
     * against the same lookups to pick a branch.
     */
    private void registerReceiver4() {
        if (getActivity() == null) return;
        receiver = new ActionReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ActionNames.getOrCreate(app.res.dimens.BaseMusicApplication.getInstance()).getUpdateListViewAction());
        filter.addAction(ActionNames.getOrCreate(app.res.dimens.BaseMusicApplication.getInstance()).getUpdateMusicAction());
        filter.addAction(ActionNames.getOrCreate(app.res.dimens.BaseMusicApplication.getInstance()).getUpdateCoverAction());
        // Registered on the activity rather than the fragment, so onDestroy must unregister it
        // from that same activity.
        getActivity().registerReceiver(receiver, filter);
    }

    private class ActionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logger.debug("action =" + action);

            // An update-list broadcast re-runs the search with the box's untrimmed text; with an
            // empty box the key is "", which matches the empty text in onPostExecute, so whatever
            // the repository returns for "" is shown.
            if (action.equals(ActionNames.getOrCreate(app.res.dimens.BaseMusicApplication.getInstance()).getUpdateListViewAction())) {
                query = searchBox.getText().toString();
                Logger.debug( "刷新");
                new SearchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, query);
            } else if (action.equals(ActionNames.getOrCreate(app.res.dimens.BaseMusicApplication.getInstance()).getUpdateMusicAction())) {
                // Moves the adapter's highlight to currentIndex, which indexes the playing list
                // that onItemClick sets from these results.
                if (settings != null)
                    adapter.setSelectedPosition(settings.currentIndex);
            } else if (action.equals(ActionNames.getOrCreate(app.res.dimens.BaseMusicApplication.getInstance()).getUpdateCoverAction())) {
                // A cover change only redraws the existing rows; no new search is run.
                if (settings != null)
                    adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Looks up every view used later; it must run before setupViews, which reads these fields.
     */
    private void bindViews(View view) {
        backButton = (ImageView) view.findViewById(ResourceIdsA.back_button);
        searchBox = (EditText) view.findViewById(ResourceIdsA.search_edit);
        resultList = (RecyclerView) view.findViewById(ResourceIdsA.result_list);
        coverImage = (ImageView) view.findViewById(ResourceIdsA.cover_image);
        actionButton = (ImageView) view.findViewById(ResourceIdsA.action_image);
        containerLayout = (RelativeLayout) view.findViewById(ResourceIdsA.container_layout);
        headerLayout = (LinearLayout) view.findViewById(ResourceIdsA.header_layout);
        divider = (View) view.findViewById(ResourceIdsA.divider);
        backButton.setOnClickListener(this);

        if (getContext() != null) {
            searchBox.setHintTextColor(ContextCompat.getColor(getContext(), BaseMusicApplication.getInstance().getSecondaryColor()));
            searchBox.setHighlightColor(BaseMusicApplication.getInstance().getLastPosition());
            // Tablets get 7 dp padding around the box, the large-screen view, a drawn search-bar
            // background and no divider; other devices keep the divider, tinted from the
            // application.
            if (DeviceUtils.isTablet(getContext())) {
                int searchPadding = DpConverter.dpToPx(getContext(), 7);
                searchBox.setPadding(searchPadding, searchPadding, searchPadding, searchPadding);
                ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(ResourceIdsA.search_bar);
                view.findViewById(ResourceIdsA.large_screen_view).setVisibility(View.VISIBLE);
                constraintLayout.setBackgroundResource(DrawableIds.search_bar_background);
                divider.setVisibility(View.GONE);
            } else {
                divider.setBackgroundColor(BaseMusicApplication.getInstance().getLyricOffset());
            }
        }

    }

    @Override
    public void onMoreClick(int position) {
        showMoreDialog(position);
    }

    private void showMoreDialog(int position) {
        if (getContext() == null) return;
        // Positions outside results are ignored; an existing sheet under the "AbstractMoreDialog"
        // tag also stops a second one, so a repeated tap opens only one menu.
        if (position >= 0 && position < results.size()) {
            SongSheet songMenu = (SongSheet) getChildFragmentManager().findFragmentByTag("AbstractMoreDialog");
            if (songMenu != null) {
                return;
            }
            songMenu = new MusicOptionsDialog();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            songMenu.show(transaction, "AbstractMoreDialog");
            songMenu.setListener(new SongSheet.Listener() {
                @Override
                public void onDismissed() {
                    Logger.debug("刷新");
                    // Called with no argument: doInBackground returns null at the length check and
                    // key stays null, so onPostExecute skips the match check, keeps results
                    // unchanged and only passes them and the current song to the adapter again.
                    new SearchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }

                @Override
                public void onPlay(final Song2 song) {
                    if (getActivity() == null) {
                        return;
                    }
                    // On success it broadcasts the cover-update action, which this dialog's
                    // receiver turns into notifyDataSetChanged.
                    OperationCallback changeArtwork = new OperationCallback() {
                        @Override
                        public void onResult(
                                boolean isSuccess,
                                long modifySongId,
                                String updateSongNme,
                                int originSize,
                                int targetSize) {
                            Logger.info("changeArtworkToRefreshList");
                            if (isSuccess && getContext() != null) {
                                getContext().sendBroadcast(IntentUtils.createActionIntent(getContext(), ActionNames.getOrCreate(app.res.dimens.BaseMusicApplication.getInstance()).getUpdateCoverAction()));
                            }
                        }
                    };
                    // Same call as onAddToQueue except that this passes null where that passes the
                    // song title.
                    ArtworkManager.changeArtwork(SearchDialog.this, song.getId(), 0, null, changeArtwork);
                }

                @Override
                public void onAddToQueue(Song2 song) {
                    if (getActivity() == null) {
                        return;
                    }
                    ArtworkManager.changeArtwork(
                            SearchDialog.this,
                            song.getId(),
                            0,
                            song.getTitle(),
                            new OperationCallback() {
                                @Override
                                public void onResult(
                                        boolean isSuccess,
                                        long modifySongId,
                                        String updateSongNme,
                                        int originSize,
                                        int targetSize) {
                                    Logger.info("changeArtworkToRefreshList");
                                    if (isSuccess && getContext() != null) {
                                        getContext().sendBroadcast(IntentUtils.createActionIntent(getContext(), ActionNames.getOrCreate(app.res.dimens.BaseMusicApplication.getInstance()).getUpdateCoverAction()));
                                    }
                                }
                            });
                }

                @Override
                public void onAddToPlaylist(Song2 song) {
                    if (getActivity() == null) {
                        return;
                    }
                    // Hands the song to CutActionHelper with the hosting activity.
                    CutActionHelper.startCutAction(getActivity(), song);
                }

                @Override
                public void onMoreClicked(View view, Song2 song) {

                }
            });
            // The sheet is bound to the row's song after the listener is set; selectedSong records
            // the same song.
            songMenu.bindSong(results.get(position));
            selectedSong = results.get(position);
        }
    }

    /**
     * Inner class that reads the dialog's fields; key is written in doInBackground and read in
     * onPostExecute to drop stale results.
     */
    class SearchTask extends AsyncTask<String, String, List<Song2>> {
        private String key;

        @Override
        protected List<Song2> doInBackground(String... strings) {
            // Returns null without searching when settings is missing or no argument was given;
            // key then stays null.
            if (settings == null || strings.length == 0) return null;
            key = strings[0];
            List<Song2> mResults = MusicRepository.searchSongsByName(getActivity(), key);
            return mResults;
        }

        @Override
        protected void onPostExecute(List<Song2> songs) {
            super.onPostExecute(songs);
            String text = searchBox.getText().toString();
            // Example: key "ab" while the box now says "abc" is dropped; key "rain" with box "rain
            // " is kept via the trimmed compare; a null key is always kept.
            if (key != null && !key.equals(text) && !key.equals(text.trim())) return;

            // A null result keeps the previous results, but the adapter still receives them and
            // the box's current text.
            if (songs != null) {
                if (results != null) results.clear();
                else results = new ArrayList<>();
                results.addAll(songs);
            }

            adapter.setResults(results, settings != null ? settings.getCurrentSong() : null);
            // The adapter gets the box text as typed, untrimmed, not the task's key.
            adapter.setQuery(searchBox.getText().toString());
        }
    }

    /**
     * Called only from SearchHandler on the main thread; results are cleared first, so a null
     * search leaves an empty list.
     */
    private void loadSongs(String key) {
        if (settings == null) return;
        if (results != null) results.clear();
        List<Song2> list = MusicRepository.searchSongsByName(getActivity(), key);
        if (list != null)
            results.addAll(list);
        adapter.setResults(results, settings.getCurrentSong());
    }

    @Override
    public void dismiss() {
        // Hides the keyboard before the dialog is removed.
        KeyboardUtils.hideKeyboardCompat(getActivity(), searchBox);
        super.dismiss();
    }

    @Override
    public void onItemClick(int position) {
        // Taps before setup, after detach or with a negative position are ignored.
        if (settings == null || getActivity() == null || adapter == null) return;
        if (position < 0) return;
        // Makes a copy of the search results the playing list: assigned on first use, otherwise
        // replaced through replaceSongs. Indices in currentIndex then refer to that copy.
        if (settings.musicList == null) settings.musicList = new ArrayList<>(results);
        else
            settings.replaceSongs(results);
        // position indexes results, and so the copy just placed in the playing list, making it
        // usable as currentIndex.
        adapter.setSelectedPosition(position);
        settings.currentIndex = position;
        // The toggle-play broadcast is sent after musicList and currentIndex are updated, so a
        // receiver reading them sees the new song.
        if (getActivity() != null)
            getActivity().sendBroadcast(IntentUtils.createActionIntent(getActivity(), ActionNames.getOrCreate(app.res.dimens.BaseMusicApplication.getInstance()).getTogglePlayAction()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(getContext()!=null) {
            // ArtworkManager sees every result first, whatever the codes are.
            ArtworkManager.onActivityResult(getContext(),requestCode,resultCode,data);
        }

        Logger.debug(getClass().getSimpleName() + "_requestCode=" + requestCode + "_resultCode=" + resultCode);

        // Only resultCode 101 together with requestCode 104 triggers the library reload below.
        if (resultCode == 101) {
            if (requestCode == 104) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // On a background thread: reload all songs, replace the playlist manager's
                        // contents, message the handler to reload the search, then broadcast; the
                        // update-list broadcast also reaches this dialog's receiver, so a
                        // SearchTask runs after loadSongs.
                        List<Song2> allSongs = MusicRepository.getSongsList(getActivity());

                        if (allSongs != null) {
                            Logger.trace("addAll");
                            settings.playlistManager.replaceAll(allSongs);
                        }

                        if (handler != null)
                            handler.sendEmptyMessage(1);

                        if (getActivity() != null) {
                            getActivity().sendBroadcast(IntentUtils.createActionIntent(getActivity(), ActionNames.getOrCreate(app.res.dimens.BaseMusicApplication.getInstance()).getUpdateAllMusicListAction()));
                            getActivity().sendBroadcast(IntentUtils.createActionIntent(getActivity(), ActionNames.getOrCreate(app.res.dimens.BaseMusicApplication.getInstance()).getUpdateListViewAction()));
                        }
                    }
                }).start();
            }

        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The back button is the only view given this listener in bindViews.
        if (id == ResourceIdsA.back_button) {
            KeyboardUtils.hideKeyboardCompat(getActivity(), searchBox);
            // dismiss() also hides the keyboard, so this close path hides it twice.
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates, binds and sets up in that order; setupViews depends on the fields bindViews
        // fills.
        View view = inflater.inflate(LayoutIds.fragment_search, container, false);
        bindViews(view);
        setupViews();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info("onDestroy");
        KeyboardUtils.hideKeyboardCompat(getActivity(), searchBox);
        // Any exception from unregistering, for example when the receiver is not registered with
        // this activity, is caught and ignored.
        if (receiver != null && getActivity() != null) {
            try {
                getActivity().unregisterReceiver(receiver);
            } catch (Exception e) {
            }
        }
    }
}

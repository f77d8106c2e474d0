/*
 * Shows a bottom-anchored sheet for one folder with its title, song count, a folder cover and a
 * three-entry action menu, while a background task loads the folder's songs into the songs list.
 * onCreateView reads the arguments, binds the views, then starts the load and builds the menu. The
 * task's onPostExecute fills songs and raises songsLoaded on the main thread. Menu taps arrive
 * through onItemClick and button taps through onClick, and both hand the loaded songs to the
 * application's music manager or to an add-to-playlist child dialog. onStart then sizes and
 * positions the window.
 */
package app.folder;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.MenuAdapter;

import com.fenvaro.musiclib.view.dialog.AddPlaylistFragmentDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.Song2;

import app.res.dimens.BaseMusicApplication;
import app.res.dimens.DrawableIds;
import app.res.dimens.LayoutIds;
import app.res.dimens.ResourceIdsA;
import app.res.dimens.StringIds;
import app.display.ActionNames;
import app.display.CountFormatter;
import app.display.DeviceUtils;
import app.display.DpConverter;
import app.display.IntentUtils;
import logging.Logger;
import app.display.MusicRepository;
import app.display.ThemeUtils;

public class FolderDetailDialog extends SafeDialogFragment implements View.OnClickListener, MenuAdapter.MenuItemListener {

    /**
     * Parallel arrays: index i of menuTitles pairs with index i of menuIcons, so both must keep
     * the same order, and menuIcons must be at least as long because the menu loop runs to
     * menuTitles.length. onItemClick branches on these same title ids.
     */
    private static final int[] menuTitles = new int[]{StringIds.play, StringIds.add_to_queue, StringIds.add_to_playlist};
    private static final int[] menuIcons = new int[]{DrawableIds.ic_menu_play, DrawableIds.ic_menu_add_queue, DrawableIds.ic_menu_add_playlist};
    private DetailHandler handler;
    private String folderPath = "";
    private String folderName = "";
    private int songCount;
    private BaseMusicApplication musicManager;
    /**
     * The field is never reassigned, so this one list is used for the dialog's whole life. The
     * load task clears and refills it, and it stays empty until onPostExecute runs.
     */
    private List<Song2> songs;
    private ImageView coverImage;
    private TextView titleText;
    private TextView countText;
    private Group contentGroup;
    private RecyclerView recyclerView;
    /**
     * Set only in onPostExecute. While it is false, the play action starts nothing but still
     * dismisses.
     */
    private boolean songsLoaded;

    public FolderDetailDialog() {
        this.songs = new ArrayList();
        this.songsLoaded = false;
    }

    /**
     * With no bundle, the field defaults stay. With a bundle, folderPath falls back to the empty
     * string, folderName becomes null if its key is absent, and songCount becomes 0.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            folderPath = arguments.getString("folderPath", "");
            folderName = arguments.getString("folderName");
            songCount = arguments.getInt("folderCount");
        }
    }

    private void setupContent() {
        // musicManager must be set before any click arrives, since every click guard returns early
        // while it is null. The task starts here so that loading overlaps the rest of the view
        // setup.
        musicManager = BaseMusicApplication.getInstance();
        handler = new DetailHandler(this);
        // THREAD_POOL_EXECUTOR runs the load in parallel instead of queuing it behind other
        // AsyncTasks on the default serial executor.
        new DetailLoadSongsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        titleText.setText(folderName);
        // The count comes from the arguments, not from the loaded list, so it can be drawn before
        // any song has loaded.
        String formattedCount = CountFormatter.Companion.formatSongCount(getContext(), songCount);
        countText.setText(formattedCount);
        BaseRecyclerAdapter.loadImageWithFallback(getContext(), coverImage, DrawableIds.ic_folder_cover, "", false);

        // Each menu entry is a map with the keys "title" and "icon". With three ids per array,
        // three entries are built; for example, i = 1 pairs add_to_queue with ic_menu_add_queue.
        List<Map<String, Integer>> menuItems = new ArrayList();
        for (int i = 0; i < menuTitles.length; i++) {
            Map<String, Integer> item = new HashMap();
            item.put("title", menuTitles[i]);
            item.put("icon", menuIcons[i]);
            menuItems.add(item);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        MenuAdapter adapter = new MenuAdapter(menuItems, this, getContext());
        recyclerView.setAdapter(adapter);
    }

    private void initViews(View view) {
        coverImage = view.findViewById(ResourceIdsA.iv_cover);
        titleText = view.findViewById(ResourceIdsA.tv_title);
        countText = view.findViewById(ResourceIdsA.tv_count);
        contentGroup = view.findViewById(ResourceIdsA.group_content);
        recyclerView = view.findViewById(ResourceIdsA.rv_menu);
        CardView cardView = view.findViewById(ResourceIdsA.card_view);
        // The corner radius follows the device style, checked in the order small, square, large.
        // setRadius takes pixels, so 6, 0 and 16 are raw pixel values. If no style matches, the
        // layout's own radius stays.
        if (DeviceUtils.isSmallCornerStyle(getContext())) {
            cardView.setRadius(6.0f);
        } else if (DeviceUtils.isSquareCornerStyle(getContext())) {
            cardView.setRadius(0.0f);
        } else if (DeviceUtils.isLargeCornerStyle(getContext())) {
            cardView.setRadius(16.0f);
        }
        // Only the large style also insets the content by 18 dp on each side, converted to pixels
        // because setPadding takes pixels.
        if (DeviceUtils.isLargeCornerStyle(getContext())) {
            view.findViewById(ResourceIdsA.layout_content).setPadding(DpConverter.dpToPx(getContext(), 18), 0, DpConverter.dpToPx(getContext(), 18), 0);
        }
    }

    /**
     * MenuAdapter calls this with an entry's action id. The branches mirror onClick's play,
     * add-to-queue and add-to-playlist cases.
     */
    @Override
    public void onItemClick(int actionType) {
        if (actionType == StringIds.play) {
            // When anything needed is missing, this returns without dismissing, so the sheet stays
            // open.
            if (musicManager == null || musicManager.musicList == null || getActivity() == null || songs == null) {
                return;
            }
            // Before the load finishes, the tap only dismisses. Once loaded, the queue is replaced
            // with the folder's songs and playback starts from index 0.
            if (songsLoaded) {
                musicManager.replaceSongs(songs);
                musicManager.currentIndex = 0;
                // setPackage keeps the play broadcast within this app's package.
                getActivity().sendBroadcast(IntentUtils.createActionIntent(
                        getActivity(),
                        ActionNames.getOrCreate(BaseMusicApplication.getInstance())
                                .getTogglePlayAction()).setPackage(BaseMusicApplication.getInstance().getPackageName()));
            }
            dismiss();

        } else if (actionType == StringIds.add_to_queue) {
            // This adds whatever songs holds at tap time, which is empty if the load has not
            // finished. The dismiss below runs even when the guard skips the add.
            Logger.debug("FolderMoreDialog", "==" + songs.size());
            if (musicManager != null && musicManager.musicList != null && getActivity() != null) {
                musicManager.addSongs(songs);
                Toast.makeText(getActivity(), getString(StringIds.added_to_queue), Toast.LENGTH_SHORT).show();
            }
            dismiss();

        } else if (actionType == StringIds.add_to_playlist) {
            // The playlist chooser is shown as a child of this dialog, and this dialog stays open.
            // It closes only through the chooser's cancel callback, while each add broadcasts the
            // playlist-update action.
            AddPlaylistFragmentDialog addPlaylistDialog = new AddPlaylistFragmentDialog();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            addPlaylistDialog.setMusicList(songs);
            addPlaylistDialog.show(transaction, "AddPlaylistFragmentDialog");
            // The callback is attached right after show. show only commits the transaction, which
            // runs later, so the chooser already holds the callback when it appears.
            addPlaylistDialog.setCallback(new AddPlaylistFragmentDialog.Callback() {
                @Override
                public void onAdded(int position) {
                    if (getActivity() != null) {
                        getActivity().sendBroadcast(IntentUtils.createActionIntent(
                                getActivity(),
                                ActionNames.getOrCreate(BaseMusicApplication.getInstance())
                                        .getUpdatePlaylistAction()));
                    }
                }

                @Override
                public void cancel() {
                    dismiss();
                }
            });
        }
    }

    /**
     * Handles the ids rb_play, rb_add_playlist, rb_add_queue and tv_cancel with the same effects
     * as the matching onItemClick cases; any other id is ignored.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        if (viewId == ResourceIdsA.rb_play) {
            if (musicManager == null || musicManager.musicList == null || getActivity() == null || songs == null) {
                return;
            }
            if (songsLoaded) {
                musicManager.replaceSongs(songs);
                musicManager.currentIndex = 0;
                getActivity().sendBroadcast(IntentUtils.createActionIntent(
                        getActivity(),
                        ActionNames.getOrCreate(BaseMusicApplication.getInstance())
                                .getTogglePlayAction()).setPackage(BaseMusicApplication.getInstance().getPackageName()));
            }
            dismiss();

        } else if (viewId == ResourceIdsA.rb_add_playlist) {
            AddPlaylistFragmentDialog addPlaylistDialog = new AddPlaylistFragmentDialog();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            addPlaylistDialog.setMusicList(songs);
            addPlaylistDialog.show(transaction, "AddPlaylistFragmentDialog");
            addPlaylistDialog.setCallback(new AddPlaylistFragmentDialog.Callback() {
                @Override
                public void onAdded(int position) {
                    if (getActivity() != null) {
                        getActivity().sendBroadcast(IntentUtils.createActionIntent(
                                getActivity(),
                                ActionNames.getOrCreate(BaseMusicApplication.getInstance())
                                        .getUpdatePlaylistAction()));
                    }
                }

                @Override
                public void cancel() {
                    dismiss();
                }
            });

        } else if (viewId == ResourceIdsA.rb_add_queue) {
            Logger.debug("FolderMoreDialog", "==" + songs.size());
            if (musicManager != null && musicManager.musicList != null && getActivity() != null) {
                musicManager.addSongs(songs);
                Toast.makeText(getActivity(), getString(StringIds.added_to_queue), Toast.LENGTH_SHORT).show();
            }
            dismiss();

        } else if (viewId == ResourceIdsA.tv_cancel) {
            // Cancel closes the sheet without touching the queue.
            dismiss();
        }
    }

    /**
     * Order matters here. readArguments must precede setupContent so the load task sees folderPath
     * and the title shows folderName, and initViews must also precede it, because setupContent
     * writes into the bound views.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.dialog_folder_detail, container, false);
        readArguments();
        initViews(rootView);
        setupContent();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        // Color 0 is fully transparent, so only the inflated layout draws, not the default dialog
        // frame.
        window.setBackgroundDrawable(new ColorDrawable(0));
        // windowAnimations is written on the same attributes object that is fetched again below,
        // so setAttributes applies it too.
        window.getAttributes().windowAnimations = ThemeUtils.getDialogAnimation();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams params = window.getAttributes();
        // Bottom gravity, full width and wrapped height form a bottom sheet. With the large style,
        // verticalMargin 0.08 lifts the sheet by 8% of the screen height, for example 160 px on a
        // 2000 px display.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        if (DeviceUtils.isLargeCornerStyle(getContext())) {
            params.verticalMargin = 0.08f;
        }
        window.setAttributes(params);
    }

    /**
     * This main-thread handler holds the dialog weakly, so a queued message does not keep a closed
     * dialog alive. The raw WeakReference is why handleMessage needs a cast.
     */
    private static class DetailHandler extends Handler {
        private WeakReference activityRef;

        public DetailHandler(FolderDetailDialog dialog) {
            super(Looper.getMainLooper());
            activityRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            FolderDetailDialog fragment = (FolderDetailDialog) activityRef.get();
            // Only message code 1 acts: it shows the finished toast, notifies dismissListener from
            // SafeDialogFragment if one is set, then dismisses. A cleared reference or any other
            // code does nothing.
            if (fragment != null && message.what == 1) {
                Toast.makeText(fragment.getActivity(), fragment.getString(StringIds.task_finished), Toast.LENGTH_SHORT).show();
                if (fragment.dismissListener != null) {
                    fragment.dismissListener.onDismiss();
                }
                fragment.dismiss();
            }
        }
    }

    /**
     * The class is inner rather than static, so it reads and writes the dialog's songs, folderPath
     * and songsLoaded directly.
     */
    class DetailLoadSongsTask extends AsyncTask<String, String, List<Song2>> {
        @Override
        protected List<Song2> doInBackground(String... params) {
            // If onCreateView runs again for the same instance, songs still holds the earlier
            // results. Clearing them first keeps the new load from duplicating entries.
            if (songs != null && songs.size() > 0) {
                songs.clear();
            }
            return MusicRepository.getSongsByPath(FolderDetailDialog.this.getActivity(), folderPath);
        }

        /**
         * This runs on the main thread, so songs and songsLoaded change on the same thread the
         * click handlers read them from. A null result still marks loading done and leaves songs
         * empty.
         */
        @Override
        protected void onPostExecute(List<Song2> result) {
            super.onPostExecute(result);
            if (result != null) {
                songs.addAll(result);
            }
            songsLoaded = true;
        }
    }
}

/*
 * Shows a bottom-anchored action sheet for one folder with play, add-to-playlist, add-to-queue and
 * cancel buttons, while a background task loads the folder's songs. onCreateView binds the views
 * and listeners, reads the arguments, and then calls initData. initData starts the load and, when
 * the music manager's autoPlay flag is set, draws its artwork behind a visible overlay. onClick
 * hands the loaded songs to the music manager or to a child add-to-playlist dialog, and
 * onPostExecute fills songs and raises songsLoaded on the main thread.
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
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.fenvaro.musiclib.view.dialog.AddPlaylistFragmentDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import model.Song2;

import app.res.dimens.BaseMusicApplication;
import app.res.dimens.LayoutIds;
import app.res.dimens.ResourceIdsA;
import app.res.dimens.StringIds;
import app.display.ActionNames;
import app.display.IntentUtils;
import logging.Logger;
import app.display.MusicRepository;
import app.display.ThemeUtils;

public class FolderMoreDialog extends SafeDialogFragment implements View.OnClickListener {

    private String folderPath = "";
    private String folderName = "";
    private BaseMusicApplication musicManager;
    /**
     * The field is never reassigned, so this one list is used throughout. The load task clears and
     * refills it, and every button reads it at tap time.
     */
    private List<Song2> songs;
    private ImageView artworkView;
    private ImageView artworkOverlay;
    private RadioButton confirmButton;
    private RadioButton addToPlaylistButton;
    private RadioButton addSongsButton;
    private TextView cancelButton;
    private MoreDialogHandler handler;
    /**
     * Raised once loading completes. Until then, play only closes the sheet.
     */
    private boolean songsLoaded;

    public FolderMoreDialog() {
        this.songs = new ArrayList<>();
        this.songsLoaded = false;
    }

    /**
     * With no bundle, both fields keep their empty-string defaults. A bundle without "folderName"
     * sets folderName to null.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            folderPath = arguments.getString("folderPath", "");
            folderName = arguments.getString("folderName");
        }
    }

    /**
     * musicManager must be set before any click arrives, because onClick's guards return early
     * while it is null.
     */
    private void initData() {
        musicManager = BaseMusicApplication.getInstance();
        handler = new MoreDialogHandler(this);
        // When autoPlay is set, the manager's image fills artworkView and artworkOverlay is shown
        // over it with the manager's alpha. Otherwise the overlay keeps the layout's visibility.
        if (musicManager.autoPlay) {
            musicManager.loadImage(getContext(), artworkView);
            musicManager.setImagesAlpha(artworkOverlay);
            artworkOverlay.setVisibility(View.VISIBLE);
        }
        // The parallel executor keeps the load from waiting behind other AsyncTasks on the default
        // serial executor.
        new LoadSongsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * All four controls share this class as their listener, so onClick tells them apart by view
     * id.
     */
    private void initViews(View view) {
        confirmButton = view.findViewById(ResourceIdsA.rb_play);
        addToPlaylistButton = view.findViewById(ResourceIdsA.rb_add_playlist);
        addSongsButton = view.findViewById(ResourceIdsA.rb_add_queue);
        cancelButton = view.findViewById(ResourceIdsA.tv_cancel);
        artworkView = view.findViewById(ResourceIdsA.iv_background);
        artworkOverlay = view.findViewById(ResourceIdsA.iv_background_mask);
        confirmButton.setOnClickListener(this);
        addToPlaylistButton.setOnClickListener(this);
        addSongsButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        onViewsBound();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        // Returns early, leaving the sheet open, if the manager, its musicList, the activity or
        // songs is missing. Otherwise the sheet closes whether or not playback started.
        if (viewId == ResourceIdsA.rb_play) {
            if (musicManager == null || musicManager.musicList == null || getActivity() == null || songs == null) {
                return;
            }
            if (songsLoaded) {
                musicManager.replaceSongs(songs);
                musicManager.currentIndex = 0;
                // setPackage limits the play broadcast to receivers in this app's own
                // package.
                getActivity().sendBroadcast(IntentUtils.createActionIntent(
                        getActivity(),
                        ActionNames.getOrCreate(BaseMusicApplication.getInstance())
                                .getTogglePlayAction()).setPackage(BaseMusicApplication.getInstance().getPackageName()));
            }
            dismiss();

        } else if (viewId == ResourceIdsA.rb_add_playlist) {
            // The chooser is a child of this sheet, which stays open until the chooser calls
            // cancel. Each add broadcasts the playlist-update action while the activity is
            // attached.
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
            // Queues whatever songs holds now, which is an empty list before loading completes.
            // The sheet closes even if the guard skips the add.
            Logger.debug("FolderMoreDialog", "==" + songs.size());
            if (musicManager != null && musicManager.musicList != null && getActivity() != null) {
                musicManager.addSongs(songs);
                Toast.makeText(getActivity(), getString(StringIds.added_to_queue), Toast.LENGTH_SHORT).show();
            }
            dismiss();

        } else if (viewId == ResourceIdsA.tv_cancel) {
            dismiss();
        }
    }

    /**
     * Views are bound before the arguments are read, which works because binding uses no argument.
     * readArguments must still precede initData, whose task reads folderPath.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.dialog_folder_more, container, false);
        initViews(rootView);
        readArguments();
        initData();
        return rootView;
    }

    /**
     * Applies a transparent background, the theme's dialog animation and a full-width bottom
     * placement. Height and vertical margin keep the window's values, unlike the detail dialog.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.getAttributes().windowAnimations = ThemeUtils.getDialogAnimation();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    private void onViewsBound() {
    }

    /**
     * Holds the dialog weakly on the main looper. Message code 1 shows the toast, notifies
     * dismissListener and dismisses; any other code, or a collected dialog, is ignored.
     */
    private static class MoreDialogHandler extends Handler {
        private WeakReference activityRef;

        public MoreDialogHandler(FolderMoreDialog dialog) {
            super(Looper.getMainLooper());
            activityRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            FolderMoreDialog fragment = (FolderMoreDialog) activityRef.get();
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
     * An inner class, so it can clear and refill the dialog's songs and set songsLoaded.
     * doInBackground runs off the main thread and onPostExecute runs on it.
     */
    class LoadSongsTask extends AsyncTask<String, String, List<Song2>> {
        @Override
        protected List<Song2> doInBackground(String... params) {
            // Empties the results left from an earlier view creation, so the new results are not
            // appended after the old ones.
            if (songs != null && songs.size() > 0) {
                songs.clear();
            }
            return MusicRepository.getSongsByPath(FolderMoreDialog.this.getActivity(), folderPath);
        }

        @Override
        protected void onPostExecute(List<Song2> result) {
            super.onPostExecute(result);
            // A null result leaves songs empty but still marks loading done, so play then replaces
            // the queue with an empty list.
            if (result != null) {
                songs.addAll(result);
            }
            songsLoaded = true;
        }
    }
}

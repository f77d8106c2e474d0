/*
 * A bottom dialog offering play, add, delete and cancel over the songs of one genre, which
 * LoadTracksTask loads in the background into selectedTracks. onCreateView binds and wires the
 * four clickable views and reads genreId and genreName. Then loadData sets up the shared
 * BaseMusicApplication, an optional cover with a play icon, and starts the load. onClick
 * dispatches on the clicked view's id, and the delete path opens an OperatingFragmentDialog whose
 * callbacks close this dialog.
 */
package app.fragment;

import android.app.Dialog;
import android.graphics.Color;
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

import com.fenvaro.musiclib.view.dialog.OperatingFragmentDialog;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.display.ActionNames;
import app.display.IntentUtils;
import app.display.MusicRepository;
import app.display.ThemeUtils;
import app.res.dimens.BaseMusicApplication;
import app.res.dimens.LayoutIds;
import app.res.dimens.ResourceIdsA;
import app.res.dimens.StringIds;
import model.Song2;

import selection.SongSelection;
public class TrackOperationDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * onClick dispatches on view ids rather than on these field names: addRadio carries
     * operation_play and removeRadio carries operation_add.
     */
    private RadioButton addRadio, removeRadio, deleteRadio;

    private TextView cancelButton;

    private ImageView coverImage, playIcon;

    /**
     * 0 when no arguments arrive, -1 when the bundle has no genreId key.
     */
    private long genreId = 0;

    private String genreName = "";

    private BaseMusicApplication musicLib;

    /**
     * Empty until LoadTracksTask completes; play, add and delete use whatever it holds at click
     * time.
     */
    private List<Song2> selectedTracks = new ArrayList<>();

    private TrackHandler trackHandler;

    /**
     * Must run before loadData, which writes into coverImage and playIcon.
     */
    private void initViews(View root) {
        addRadio = root.findViewById(ResourceIdsA.operation_play);
        removeRadio = root.findViewById(ResourceIdsA.operation_add);
        deleteRadio = root.findViewById(ResourceIdsA.operation_delete);
        cancelButton = root.findViewById(ResourceIdsA.operation_cancel);
        coverImage = root.findViewById(ResourceIdsA.operation_cover);
        playIcon = root.findViewById(ResourceIdsA.operation_play_icon);
        addRadio.setOnClickListener(this);
        removeRadio.setOnClickListener(this);
        deleteRadio.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        onViewsBound();
    }

    private void onViewsBound() {

    }

    /**
     * Runs before loadData so the background load queries the right genreId.
     */
    private void readArguments() {
        Bundle data = getArguments();
        if (data != null) {
            genreId = data.getLong("genreId", -1L);
            genreName = data.getString("genreName");
        }
    }

    private void loadData() {
        musicLib = BaseMusicApplication.getInstance();
        trackHandler = new TrackHandler(this);
        // The cover is loaded and the play icon shown only when autoPlay is set; otherwise
        // playIcon keeps the visibility its layout gives it.
        if (musicLib.autoPlay) {
            musicLib.loadImage(getContext(), coverImage);
            musicLib.setImagesAlpha(playIcon);
            playIcon.setVisibility(View.VISIBLE);
        }
        // Started after musicLib is assigned, since doInBackground returns null while musicLib is
        // null.
        new LoadTracksTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Play replaces the app's song list with selectedTracks, broadcasts the toggle-play
        // intent, then dismisses. If musicLib, its musicList or the activity is missing, nothing
        // happens and the dialog stays open.
        if (viewId == ResourceIdsA.operation_play) {
            if (musicLib != null && musicLib.musicList != null) {
                if (getActivity() != null) {
                    if (selectedTracks != null) {
                        musicLib.replaceSongs(selectedTracks);
                        if (getActivity() != null) {
                            getActivity().sendBroadcast(IntentUtils.createActionIntent(getActivity(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getTogglePlayAction()));
                        }
                        dismiss();
                    }
                }
            }
        } else if (viewId == ResourceIdsA.operation_add) {
            // Add appends and shows a toast only when musicLib, its list and the activity are
            // present, but it dismisses in every case.
            if (musicLib != null && musicLib.musicList != null) {
                if (getActivity() != null) {
                    musicLib.addSongs(selectedTracks);
                    Toast.makeText(getActivity(), getString(StringIds.added_to_list), Toast.LENGTH_SHORT).show();
                }
            }
            dismiss();
        } else if (viewId == ResourceIdsA.operation_delete) {
            // Delete hands the songs to an OperatingFragmentDialog, shown through this dialog's
            // child fragment manager with deleteOperating set. Removed, deleted or committed
            // results close this dialog; onOperationDone does not.
            if (getActivity() == null || getActivity().isDestroyed()) {
                return;
            }
            OperatingFragmentDialog fragmentDia = new OperatingFragmentDialog();
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.setTransition(4099);
            SongSelection songSelection = new SongSelection();
            songSelection.setMusicList(selectedTracks);
            fragmentDia.setMusicList(songSelection, "track", false);
            Bundle bundle = new Bundle();
            bundle.putBoolean("deleteOperating", true);
            fragmentDia.setArguments(bundle);
            fragmentDia.setOperatingCallback(new OperatingFragmentDialog.OperatingCallback() {
                @Override
                public void onMusicRemoved(List<Song2> features) {
                    dismiss();
                }

                @Override
                public void onMusicDeleted(List<Song2> features) {
                    dismiss();
                }

                @Override
                public void onChangesCommitted(List<Song2> features) {
                    dismiss();
                }

                @Override
                public void onOperationDone(List<Song2> features) {

                }
            });
            fragmentDia.show(fragmentTransaction, "OperatingFragmentDialog");
        } else if (viewId == ResourceIdsA.operation_cancel) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before the arguments are read, and loadData needs both the views and
        // genreId.
        View root = inflater.inflate(LayoutIds.dialog_track_operation, container, false);
        initViews(root);
        readArguments();
        loadData();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is anchored to the bottom, full width, with a transparent background. Unlike
        // the genre menu, its height and vertical margin keep the window's defaults.
        Dialog dia = getDialog();
        Window window = dia.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getAttributes().windowAnimations = ThemeUtils.getThemeColor();
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    /**
     * Main-looper handler that holds the dialog only weakly. A message with what == 1 while the
     * activity is alive shows the done toast, calls the OnFinishListener if one is set and
     * dismisses.
     */
    private static class TrackHandler extends Handler {

        private WeakReference dialogRef;

        public TrackHandler(TrackOperationDialog dialog) {
            super(Looper.getMainLooper());
            dialogRef = new WeakReference(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TrackOperationDialog dialog = (TrackOperationDialog) dialogRef.get();
            if (dialog != null) {
                if (msg.what == 1 && dialog.getActivity() != null && !dialog.getActivity().isDestroyed() && !dialog.getActivity().isFinishing()) {
                    Toast.makeText(dialog.getActivity(), dialog.getActivity().getString(StringIds.operation_done), Toast.LENGTH_SHORT).show();
                    if (dialog.listener != null) {
                        dialog.listener.onFinish();
                    }
                    dialog.dismiss();
                }
            }
        }
    }

    /**
     * Queries the genre's songs off the main thread and appends the result to selectedTracks on
     * the main thread; a null result, such as when the fragment is detached, adds nothing.
     */
    class LoadTracksTask extends AsyncTask<String, String, List<Song2>> {
        @Override
        protected List<Song2> doInBackground(String... strings) {
            if (getActivity() == null || musicLib == null) {
                return null;
            }
            // Previous entries are cleared first so a rerun does not duplicate songs.
            if (selectedTracks != null && selectedTracks.size() > 0) {
                selectedTracks.clear();
            }
            return MusicRepository.getGenreSongs(getActivity(), genreId);
        }

        @Override
        protected void onPostExecute(List<Song2> songs2) {
            super.onPostExecute(songs2);
            if (songs2 != null) {
                selectedTracks.addAll(songs2);
            }
        }
    }
}

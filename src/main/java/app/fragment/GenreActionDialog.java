/*
 * A bottom dialog for one genre that shows the genre's name, song count and cover, with a
 * three-entry menu to play, queue or delete its songs. onCreateView reads the arguments, binds the
 * views and then starts LoadTracksTask. That task fetches the genre's songs in the background and
 * appends them to tracks on the main thread. onItemClick then hands tracks to the app-wide
 * BaseMusicApplication list, or to an OperatingFragmentDialog for deletion. onStart pins the
 * window to the bottom of the screen at full width.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.MenuAdapter;

import app.display.ActionNames;
import app.display.CountFormatter;
import app.display.DeviceUtils;
import app.display.DpConverter;
import app.display.IntentUtils;
import app.display.MusicRepository;
import app.display.ThemeUtils;
import app.res.dimens.BaseMusicApplication;
import app.res.dimens.DrawableIds;
import app.res.dimens.LayoutIds;
import app.res.dimens.ResourceIdsA;
import app.res.dimens.StringIds;
import com.fenvaro.musiclib.view.dialog.OperatingFragmentDialog;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.Song2;

import selection.SongSelection;
public class GenreActionDialog extends BaseDialogFragment implements MenuAdapter.MenuItemListener {
    /**
     * titleResIds and iconResIds are read together by index, so both arrays must keep the same
     * length and order. onItemClick compares its argument against these same string ids.
     */
    private static final int[] titleResIds = new int[]{
            StringIds.menu_play,
            StringIds.menu_add,
            StringIds.menu_delete
    };

    private static final int[] iconResIds = new int[]{
            DrawableIds.ic_menu_play,
            DrawableIds.ic_menu_add,
            DrawableIds.ic_menu_delete
    };
    private Group group;
    private TextView titleText, countText;
    private RecyclerView recyclerView;
    private ImageView cover;
    private BaseMusicApplication musicLib;
    private GenreHandler genreHandler;

    /**
     * Stays 0 when there are no arguments; with arguments but no genreId key it becomes -1.
     */
    private long genreId = 0;

    /**
     * Becomes null if the bundle has no genreName entry, because getString returns null for a
     * missing key.
     */
    private String genreName = "";

    /**
     * Filled only by LoadTracksTask, so it stays empty until that task finishes and menu actions
     * chosen earlier act on an empty list.
     */
    private List<Song2> tracks = new ArrayList<>();

    /**
     * Used only for the count label; 0 when absent.
     */
    private int genreCount = 0;

    /**
     * Must run before setupContent, which reads genreName and genreCount and starts the load that
     * uses genreId.
     */
    private void readArguments() {
        Bundle data = getArguments();
        if (data != null) {
            genreId = data.getLong("genreId", -1L);
            genreName = data.getString("genreName");
            genreCount = data.getInt("genreCount");
        }
    }

    private void setupContent() {
        musicLib = BaseMusicApplication.getInstance();
        // musicLib is assigned before the task starts, because doInBackground returns null while
        // it is still null.
        genreHandler = new GenreHandler(this);
        new LoadTracksTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        titleText.setText(genreName);
        countText.setText(CountFormatter.formatSongCount(getContext(), genreCount));
        BaseRecyclerAdapter.loadImageWithFallback(getContext(), cover, DrawableIds.ic_genre_cover, "", false);
        // Builds one map per menu entry, holding resource ids under the keys "title" and "icon",
        // in the order of the two arrays. MenuAdapter gets this dialog as its listener.
        List<Map<String, Integer>> list = new ArrayList<>();
        for (int i = 0; i < titleResIds.length; i++) {
            Map<String, Integer> map = new HashMap<>();
            map.put("title", titleResIds[i]);
            map.put("icon", iconResIds[i]);
            list.add(map);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        MenuAdapter adapter = new MenuAdapter(list, this, getContext());
        recyclerView.setAdapter(adapter);
    }

    private void bindViews(View root) {
        cover = root.findViewById(ResourceIdsA.genre_cover);
        titleText = root.findViewById(ResourceIdsA.genre_title);
        countText = root.findViewById(ResourceIdsA.genre_count);
        group = root.findViewById(ResourceIdsA.genre_group);
        recyclerView = root.findViewById(ResourceIdsA.genre_menu_list);
        CardView cardView = root.findViewById(ResourceIdsA.genre_card);
        // The card's corner radius follows the device corner style, giving 6, 0 or 16. The styles
        // are checked in that order, so the first match wins, and with no match the layout's
        // radius stays. CardView.setRadius takes pixels, so these values are not scaled by
        // density.
        if (DeviceUtils.isSmallCornerStyle(getContext())) {
            cardView.setRadius(6);
        } else if (DeviceUtils.isSquareCornerStyle(getContext())) {
            cardView.setRadius(0);
        } else if (DeviceUtils.isLargeCornerStyle(getContext())) {
            cardView.setRadius(16);
        }
        // The large-corner style also gets 18dp of horizontal padding on the content layout,
        // converted to pixels.
        if (DeviceUtils.isLargeCornerStyle(getContext())) {
            ConstraintLayout constraintLayout = root.findViewById(ResourceIdsA.genre_content);
            constraintLayout.setPadding(DpConverter.dpToPx(getContext(), 18), 0, DpConverter.dpToPx(getContext(), 18), 0);
        }
    }

    @Override
    public void onItemClick(int position) {
        // Play replaces the app's song list with tracks, broadcasts the toggle-play action limited
        // to this app's package, then dismisses. A missing musicLib, musicList or activity leaves
        // the dialog open.
        if (position == StringIds.menu_play) {
            if (musicLib != null && musicLib.musicList != null) {
                if (getActivity() != null) {
                    if (tracks != null) {
                        musicLib.replaceSongs(tracks);
                        if (getActivity() != null) {
                            getActivity().sendBroadcast(IntentUtils.createActionIntent(getActivity(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getTogglePlayAction())
                                    .setPackage(BaseMusicApplication.getInstance().getPackageName()));
                        }
                        dismiss();
                    }
                }
            }
        } else if (position == StringIds.menu_add) {
            // Add appends tracks and shows a toast only when musicLib, its list and the activity
            // are present, but it dismisses in every case.
            if (musicLib != null && musicLib.musicList != null) {
                if (getActivity() != null) {
                    musicLib.addSongs(tracks);
                    Toast.makeText(getActivity(), getString(StringIds.added_to_list), Toast.LENGTH_SHORT).show();
                }
            }
            dismiss();
        } else if (position == StringIds.menu_delete) {
            // Delete does nothing and keeps the dialog open when the activity is gone or
            // destroyed.
            if (getActivity() == null || getActivity().isDestroyed()) {
                return;
            }
            // The operation dialog is shown as a child of this one, with the genre's songs wrapped
            // in a SongSelection and deleteOperating set. Removal, deletion or committed changes
            // dismiss this dialog; onOperationDone does nothing.
            OperatingFragmentDialog fragmentDia = new OperatingFragmentDialog();
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.setTransition(4099);
            SongSelection songSelection = new SongSelection();
            songSelection.setMusicList(tracks);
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
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments are read first, then views are bound, then content is set up, since
        // setupContent writes into the bound views and needs the argument values.
        View root = inflater.inflate(LayoutIds.dialog_genre_action, container, false);
        readArguments();
        bindViews(root);
        setupContent();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window exists by onStart. Its background is made transparent so only the
        // inflated layout is drawn, and its animation style comes from ThemeUtils.getThemeColor().
        Dialog dia = getDialog();
        Window window = dia.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getAttributes().windowAnimations = ThemeUtils.getThemeColor();
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // verticalMargin is a fraction of the screen height, so 0.08 lifts the bottom-anchored
        // dialog by 8% of that height.
        if (DeviceUtils.isLargeCornerStyle(getContext())) {
            params.verticalMargin = 0.08f;
        }
        window.setAttributes(params);
    }

    /**
     * Runs on the main looper and holds the dialog only weakly, so a queued message does not keep
     * a closed dialog reachable. On what == 1 with a live activity it shows the done toast, calls
     * the OnFinishListener if one is set and dismisses.
     */
    private static class GenreHandler extends Handler {

        private WeakReference dialogRef;

        public GenreHandler(GenreActionDialog dialog) {
            super(Looper.getMainLooper());
            dialogRef = new WeakReference(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            GenreActionDialog dialog = (GenreActionDialog) dialogRef.get();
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
     * doInBackground runs on a pool thread and asks MusicRepository for the songs of genreId.
     * onPostExecute appends the result on the main thread, and a null result leaves tracks as it
     * is.
     */
    class LoadTracksTask extends AsyncTask<String, String, List<Song2>> {
        @Override
        protected List<Song2> doInBackground(String... strings) {
            if (getActivity() == null || musicLib == null) {
                return null;
            }
            // Leftover entries are cleared before the new load, so a rerun replaces the list
            // instead of extending it.
            if (tracks != null && tracks.size() > 0) {
                tracks.clear();
            }
            return MusicRepository.getGenreSongs(getActivity(), genreId);
        }

        @Override
        protected void onPostExecute(List<Song2> songs2) {
            super.onPostExecute(songs2);
            if (songs2 != null) {
                tracks.addAll(songs2);
            }
        }
    }
}

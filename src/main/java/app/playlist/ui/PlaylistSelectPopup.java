/*
 * Shows presets in a focusable popup list with volume icons, no header and tap handling only. The
 * adapter position goes to the listener as it is, and the popup then closes.
 */
package app.playlist.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.adapter.PresetAdapter;
import equalizer.EqualizerBroadcaster;
import effect.IdRes;
import effect.LayoutRes;
import model.Playlist;

public class PlaylistSelectPopup extends PopupWindow {


    private Context         context;
    private RecyclerView    recyclerView;
    private PresetAdapter   adapter;
    private Listener        listener;

    public PlaylistSelectPopup(Context context, List<Playlist> playlists, int width, int height) {
        this.context = context;
        final View popupView = LayoutInflater.from(context).inflate(LayoutRes.popup_list, null);
        setContentView(popupView);
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable());
        recyclerView = popupView.findViewById(IdRes.recycler_view);
        int[] icons = EqualizerBroadcaster.getVolumeIcons();
        // icons[0] is read here, so an empty icon array throws.
        adapter = new PresetAdapter(playlists, icons, icons[0], false);
        recyclerView.setAdapter(adapter);

        adapter.setListener(new PresetAdapter.OnPresetClickListener() {
            @Override
            public void onItemClick(int position) {
                // With no header row the adapter position already equals the list index. The
                // listener gets only that index and looks up the playlist itself.
                if (listener != null) {
                    listener.onItemSelected(position);
                }
                dismiss();
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Reports taps only, since long presses are not handled by this popup.
     */
    public interface Listener {
        void onItemSelected(int position);
    }
}

/*
 * Shows presets in a focusable popup list and turns adapter row numbers back into indexes into the
 * playlists list. When withHeader is true, adapter row 0 is a header and every later row is moved
 * down by one before the list is read. Taps go to the listener and close the popup. A long press
 * can be refused for a preset that EqualizerBroadcaster reports as active, but only when
 * checkDuplicates is true.
 */
package app.playlist.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.adapter.PresetAdapter;
import equalizer.EqualizerBroadcaster;
import effect.IdRes;
import effect.LayoutRes;
import effect.StringRes;
import model.Playlist;

public class PlaylistPopup extends PopupWindow {


    private Context        context;
    private RecyclerView   recyclerView;
    private PresetAdapter  adapter;
    private Listener       listener;
    /**
     * When true, a long press on an active preset shows a toast and leaves the popup open without
     * calling the listener.
     */
    private boolean        checkDuplicates;

    public PlaylistPopup(Context context, List<Playlist> playlists, boolean withHeader, int width, int height) {
        this.context = context;
        final View popupView = LayoutInflater.from(context).inflate(LayoutRes.popup_list, null);
        setContentView(popupView);
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background is set together with outside-touchable so that a tap outside the popup
        // dismisses it.
        setBackgroundDrawable(new ColorDrawable());
        recyclerView = popupView.findViewById(IdRes.recycler_view);
        int[] icons = EqualizerBroadcaster.getPresetIcons();
        // icons[0] is read here, so an empty icon array throws before the popup is built.
        adapter = new PresetAdapter(playlists, icons, icons[0], false);
        adapter.setShowHeader(withHeader);
        recyclerView.setAdapter(adapter);

        adapter.setListener(new PresetAdapter.OnPresetClickListener() {
            @Override
            public void onItemClick(int position) {
                // Example: with a header, adapter row 3 becomes playlists index 2, and row 0 only
                // fires onHeaderClicked.
                if (withHeader) {
                    if (position == 0) {
                        // header click
                        if (listener != null) {
                            listener.onHeaderClicked();
                        }
                        dismiss();
                        return;
                    }
                    position--;
                }
                if (listener != null) {
                    listener.onItemSelected(position, playlists.get(position));
                }
                dismiss();
            }

            @Override
            public void onItemLongClick(int position) {
                if (withHeader) {
                    // A long press on the header is ignored and the popup stays open.
                    if (position == 0) {
                        return;
                    }
                    position--;
                }
                if (checkDuplicates) {
                    if (EqualizerBroadcaster.isPlaylistActive(context, playlists.get(position).getId())) {
                        Toast.makeText(context, StringRes.playlist_in_use, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (listener != null) {
                    listener.onItemLongClicked(position, playlists.get(position));
                }
                dismiss();
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Every position passed out is a playlists index with any header already removed.
     */
    public interface Listener {
        void onItemSelected(int position, Playlist playlist);
        void onHeaderClicked();
        void onItemLongClicked(int position, Playlist playlist);
    }
}

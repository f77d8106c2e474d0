/*
 * Builds a list menu from two fixed arrays of title and icon ids, shows the item's name and
 * formatted song count, and routes a tap to the listener by the title id of the tapped entry.
 * onCreateView stores the item's id from the arguments; onItemClick later passes it on and always
 * closes the dialog.
 */
package app.ui.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.adapter.MenuAdapter;
import app.display.CountFormatter;
import app.fragment.BaseDialogFragment;
import musicplayer.audio.R;

/**
 * The menu of an artist or album (arguments LibraryPlayId, LibraryName, LibraryMusicCount): play
 * its songs, add them to the queue or a playlist, remove them from the playlist, or drop the
 * picture chosen for it. Each action goes to the listener with the item's id, then the menu closes.
 */
public class ArtistMenuDialog extends BaseDialogFragment implements MenuAdapter.MenuItemListener {
    /**
     * TITLES and ICONS are parallel: entry i pairs TITLES[i] with ICONS[i], so both must keep the
     * same length and order, or the loop below throws ArrayIndexOutOfBoundsException when ICONS is
     * shorter.
     */
    private static final int[] TITLES = {R.string.menu_play, R.string.add_to_queue, R.string.menu_add,
            R.string.remove, R.string.remove_picture};
    private static final int[] ICONS = {R.drawable.ic_menu_play, R.drawable.ic_menu_add_queue,
            R.drawable.ic_menu_add_playlist, R.drawable.ic_remove, R.drawable.ic_menu_delete};

    /**
     * Set in onCreateView from the arguments and read by onItemClick, which can only run once the
     * list built there is showing.
     */
    private long itemId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_item_menu, container, false);
        // requireArguments throws IllegalStateException when the dialog has no arguments; missing
        // keys read as 0 for the id and count and null for the name.
        Bundle args = requireArguments();
        itemId = args.getLong("LibraryPlayId");
        ((TextView) view.findViewById(R.id.item_menu_title)).setText(args.getString("LibraryName"));
        ((TextView) view.findViewById(R.id.item_menu_count)).setText(
                CountFormatter.formatSongCount(getContext(), args.getInt("LibraryMusicCount")));
        List<Map<String, Integer>> items = new ArrayList<>();
        for (int i = 0; i < TITLES.length; i++) {
            Map<String, Integer> item = new HashMap<>();
            item.put("title", TITLES[i]);
            item.put("icon", ICONS[i]);
            items.add(item);
        }
        RecyclerView list = view.findViewById(R.id.item_menu_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new MenuAdapter(items, this, getContext()));
        return view;
    }

    @Override
    public void onItemClick(int titleResId) {
        // Dispatch is by title id, so the four checked titles map to their actions and any other
        // id goes to onDelete; tapping remove_picture calls onDelete(itemId).
        if (actionListener != null) {
            if (titleResId == R.string.menu_play) actionListener.onPlay(itemId);
            else if (titleResId == R.string.add_to_queue) actionListener.onAddToQueue(itemId);
            else if (titleResId == R.string.menu_add) actionListener.onAddToPlaylist(itemId);
            else if (titleResId == R.string.remove) actionListener.onRemove(itemId);
            else actionListener.onDelete(itemId);
        }
        // Runs even when actionListener is null, so the menu closes without any action.
        dismiss();
    }
}

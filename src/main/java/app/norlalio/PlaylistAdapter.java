/*
 * Flattens the categories into one row list of headers and songs, rebuilt on every category change
 * and redrawn in full. setCategories supplies the lists, and setCurrentMusic marks the playing
 * song. A header tap changes the selected category, stores the choice that
 * FloatWindowManager.getPlaylistType reads, and rebuilds the rows. A song tap passes a copy of the
 * selected list and the song's index to the manager's listener.
 */
package app.norlalio;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.data.PrefsUtil;
import model.Song2;

/**
 * The lists of the floating player: a header row per list, and below the chosen list its songs.
 * A header tap chooses that list; a song tap plays the list from that song.
 */
public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.RowHolder> {
    private final Context context;
    private final List<PlaylistCategory> categories = new ArrayList<>();
    /**
     * Mixed PlaylistCategory and Song2 objects; onBindViewHolder tells them apart with instanceof,
     * so both kinds share one view type.
     */
    private final List<Object> rows = new ArrayList<>();
    /**
     * Both stay -1 until setCurrentMusic is called.
     */
    private long currentId = -1;
    private int queuePosition = -1;

    public PlaylistAdapter(Context context) {
        this.context = context;
    }

    public void setCurrentMusic(long musicId, int position) {
        currentId = musicId;
        queuePosition = position;
        notifyDataSetChanged();
    }

    public void setCategories(List<PlaylistCategory> list) {
        categories.clear();
        categories.addAll(list);
        buildRows();
    }

    private void buildRows() {
        rows.clear();
        for (PlaylistCategory category : categories) {
            rows.add(category);
            // Only a selected category adds its songs, so song rows always follow their own
            // header.
            if (category.selected) rows.addAll(category.songs);
        }
        notifyDataSetChanged();
    }

    private PlaylistCategory selectedCategory() {
        for (PlaylistCategory category : categories) if (category.selected) return category;
        return null;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, parent.getResources().getDisplayMetrics());
        view.setPadding(pad, pad, pad, pad);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RowHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        Object row = rows.get(position);
        TextView view = (TextView) holder.itemView;
        if (row instanceof PlaylistCategory) {
            PlaylistCategory category = (PlaylistCategory) row;
            view.setText(category.title + " (" + category.count + ")");
            // Typeface and click listener are set on every bind because one recycled TextView can
            // serve both headers and songs.
            view.setTypeface(null, Typeface.BOLD);
            view.setOnClickListener(v -> {
                // The tapped category, matched by identity, becomes the only selected one; all
                // others are cleared.
                for (PlaylistCategory c : categories) c.selected = c == category;
                // Stores type minus one, e.g. favourites (4) is stored as 3.
                PrefsUtil.putPreference(context, "key_float_playlist_type", category.type - 1);
                buildRows();
            });
        } else {
            Song2 song = (Song2) row;
            PlaylistCategory category = selectedCategory();
            // A song's index in its list is its distance below the header: with rows [queue, all,
            // s0, s1] and the header at 1, position 3 gives index 1.
            int index = position - rows.indexOf(category) - 1;
            // In the queue the playing row is matched by index against queuePosition; in the other
            // lists it is matched by song id against currentId.
            boolean current = category.type == 1 ? index == queuePosition : song.getId() == currentId;
            view.setText(song.getTitle());
            view.setTypeface(null, current ? Typeface.BOLD_ITALIC : Typeface.NORMAL);
            view.setOnClickListener(v -> {
                FloatWindowCallback callback = FloatWindowManager.getInstance().getListener();
                // The songs are copied into a new ArrayList before being handed over; without a
                // listener the tap does nothing.
                if (callback != null) callback.float_playList(new ArrayList<>(category.songs), index);
            });
        }
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(TextView view) {
            super(view);
        }
    }
}

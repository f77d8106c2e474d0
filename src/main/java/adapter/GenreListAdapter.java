/*
 * Shows each Folder2 genre in the artist row layout, with the same genre cover on every row and a
 * formatted song count. The list is held by reference, so the caller changes it and then notifies
 * the adapter. Taps on a row and on its more button both go to one ItemListener, by position.
 */
package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.display.CountFormatter;
import media.model.Folder2;
import musicplayer.audio.R;

/** The genres tab as a list: each genre's name and song count, with its more button. */
public class GenreListAdapter extends RecyclerView.Adapter<GenreListAdapter.GenreViewHolder> {
    public interface ItemListener {
        void onItemClick(int position);

        void onMoreClick(int position);
    }

    private final Activity activity;
    private final List<Folder2> genres;
    private ItemListener listener;

    public GenreListAdapter(Activity activity, List<Folder2> genres) {
        this.activity = activity;
        this.genres = genres;
    }

    public void setItemListener(ItemListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public GenreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GenreViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_artist, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GenreViewHolder holder, int position) {
        Folder2 genre = genres.get(position);
        holder.name.setText(genre.getName());
        holder.count.setText(CountFormatter.formatSongCount(activity, genre.getMusicCount()));
        holder.cover.setImageResource(R.drawable.ic_genre_cover);
        // Listeners are set on every bind and read the position at tap time, so moved rows report
        // correctly. The position can be NO_POSITION while the row is being removed, and it is
        // passed on as it is.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(holder.getAdapterPosition());
        });
        holder.more.setOnClickListener(v -> {
            if (listener != null) listener.onMoreClick(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return genres.size();
    }

    static class GenreViewHolder extends RecyclerView.ViewHolder {
        final TextView name, count;
        final ImageView cover, more;

        GenreViewHolder(View itemView) {
            super(itemView);
            // The genre rows reuse item_artist, so these are the artist row's ids, and the
            // subtitle view holds the song count.
            name = itemView.findViewById(R.id.artist_name);
            count = itemView.findViewById(R.id.artist_subtitle);
            cover = itemView.findViewById(R.id.artist_image);
            more = itemView.findViewById(R.id.artist_more);
        }
    }
}

/*
 * Lists Playlist entries with their title and size, gives the first entry its own icon, and
 * highlights the entry whose id matches the current song. updateTracks refreshes the entries and
 * the current id, then calls l. Row clicks are passed to the OnItemClickListener.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseRecyclerAdapter;
import media.Playlist;
import media.Song2;
import app.res.dimens.DrawableIds;
import app.res.dimens.LayoutIds;
import app.res.dimens.ResColor;
import app.res.dimens.ResourceIdsA;

public class TrackQueueAdapter extends BaseRecyclerAdapter<TrackQueueAdapter.QueueViewHolder> {

	private Context context;
	/**
	 * The constructor and updateTracks copy entries into this list rather than keeping the
	 * caller's list.
	 */
	private List<Playlist> tracks = new ArrayList<Playlist>();
	private final String tag = "ML9_TracksAdapter";

	private int selectedIndex = -1;
	/**
	 * -1 means no entry is highlighted; updateTracks sets it from the current Song2's id.
	 */
	private long currentId = -1;


	public static interface OnItemClickListener {
		void onItemClick(int position);
	}

	public OnItemClickListener listener;

	public void setListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	class QueueViewHolder extends RecyclerView.ViewHolder {
		TextView titleView;
		TextView artistView;
		ImageView iconView;

		public QueueViewHolder(View itemView) {
			super(itemView);
			titleView = itemView.findViewById(ResourceIdsA.playlist_title);
			artistView = itemView.findViewById(ResourceIdsA.playlist_count);
			iconView = itemView.findViewById(ResourceIdsA.playlist_icon);

			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					if (listener != null)
						listener.onItemClick(t());
				}
			});

		}
	}

	public TrackQueueAdapter(Context activity, List<Playlist> tracklist) {
		context = activity;
		tracks.clear();
		tracks.addAll(tracklist);
	}


	@Override
	public QueueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_playlist, parent, false);

		QueueViewHolder vh = new QueueViewHolder(v);
		return vh;
	}

	@Override
	public void onBindViewHolder(QueueViewHolder p1, int p2) {

		p1.titleView.setText(tracks.get(p2).getTitle());
		// The int is turned into text by concatenation, so 12 becomes "12"; passing the int
		// straight to setText would make it be read as a string resource id.
		p1.artistView.setText("" + tracks.get(p2).getSize());

		// Only the row at position 0 gets ic_playlist_first; every other row gets ic_playlist.
		if (p2 == 0) {
			p1.iconView.setImageResource(DrawableIds.ic_playlist_first);
		} else {
			p1.iconView.setImageResource(DrawableIds.ic_playlist);
		}

		// Highlight the entry whose id matches the current one
		if ( currentId >= 0) {
			if (tracks.get(p2).getId() == currentId) {
				p1.titleView.setTextColor(androidx.core.content.a_2.c(context, ResColor.highlight));
				p1.artistView.setTextColor(androidx.core.content.a_2.c(context, ResColor.highlight));
			} else {
				p1.titleView.setTextColor(androidx.core.content.a_2.c(context, ResColor.queue_title));
				p1.artistView.setTextColor(androidx.core.content.a_2.c(context, ResColor.subtitle));
			}
		}

	}


	public void updateTracks(List<Playlist> list, Song2 current) {


		// A null list keeps the current entries, while a null song clears the highlight by setting
		// currentId to -1.
		if (list != null) {
			tracks.clear();
			tracks.addAll(list);
		}

		if (current != null)
			currentId = current.getId();
		else
			currentId = -1;

		l();
	}


	@Override
	public int getItemCount() {
		return tracks != null ? tracks.size() : 0;
	}

}

/*
 * Shows the songs of a SongSelection as rows with check boxes, each box mirroring its song's
 * isSelected flag when bound. A click anywhere on a row is forwarded to that row's check box, and
 * the check box's click handler notifies the OnCheckListener. updateTracks swaps in another
 * SongSelection and then calls m with the given mode. Positions index getSongs() directly, with no
 * mapping.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.adapter.BaseRecyclerAdapter;
import media.Song2;
import app.res.dimens.DrawableIds;
import app.res.dimens.LayoutIds;
import app.res.dimens.ResourceIdsA;
import selection.SongSelection;

public class CheckTrackAdapter extends BaseRecyclerAdapter<CheckTrackAdapter.CheckViewHolder> {

	private final String tag = "ML9_TracksAdapter";

	private Context context;
	/**
	 * Read on every bind and count, so replacing it in updateTracks changes what all rows show.
	 */
	private SongSelection tracks;
	private boolean selectionMode = false;
	private boolean dirty = false;

	public CheckTrackAdapter(Context context, SongSelection tracks) {
		this.context = context;
		this.tracks = tracks;
	}

	public static interface OnCheckListener {
		void onCheck(int position);
	}

	public OnCheckListener listener;

	public void setListener(OnCheckListener listener) {
		this.listener = listener;
	}

	class CheckViewHolder extends RecyclerView.ViewHolder {
		View itemView;
		TextView titleView;
		TextView artistView;
		ImageView iconView;
		AppCompatCheckBox checkBox;
		TextView badgeView;

		public CheckViewHolder(View itemView) {
			super(itemView);

			this.itemView = itemView;

			titleView = itemView.findViewById(ResourceIdsA.check_track_title);
			artistView = itemView.findViewById(ResourceIdsA.check_track_artist);
			iconView = itemView.findViewById(ResourceIdsA.check_track_icon);
			checkBox = itemView.findViewById(ResourceIdsA.check_box);
			badgeView = itemView.findViewById(ResourceIdsA.check_track_badge);

			// A click on the row toggles its check box
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// The box is found inside the clicked row; performClick runs the box's own
					// listener, so row clicks and direct box clicks take the same path.
					CheckBox checkBox = v.findViewById(ResourceIdsA.check_box);
					if (checkBox != null) {
						checkBox.performClick();
					}
				}
			});

			checkBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					// The box has already toggled itself by now; a later bind resets it from the
					// song's isSelected flag, not from the box.
					if (listener != null)
						listener.onCheck(t());

				}
			});

		}
	}


	@Override
	public void onBindViewHolder(CheckViewHolder holder, int position) {

		// Set on every bind so each recycled row uses the same check drawable.
		holder.checkBox.setButtonDrawable(DrawableIds.check_button);

		List<Song2> track_list = tracks.getSongs();


		// Both branches set the state explicitly, so a recycled row never keeps the previous
		// song's check.
		if (track_list.get(position).isSelected()) {
			holder.checkBox.setChecked(true);
		} else
			holder.checkBox.setChecked(false);


		holder.titleView.setText(track_list.get(position).getTitle());
		holder.artistView.setText(track_list.get(position).getArtist());
		// The badge is hidden on every bind.
		holder.badgeView.setVisibility(View.GONE);

	}


	@Override
	public CheckViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_check_track, parent, false);
		CheckViewHolder viewHolder = new CheckViewHolder(v);
		return viewHolder;
	}


	public void updateTracks(SongSelection list, int mode) {

		// The new selection object replaces the old one as is; it is not copied.
		tracks = list;

		m(mode);
	}


	@Override
	public int getItemCount() {
		// No rows when either the selection or its song list is null.
		return (tracks == null || tracks.getSongs() == null ? 0 : tracks.getSongs().size());
	}

}

/*
 * Binds a list of Artist2 objects to a RecyclerView, with ad rows mixed in and one placeholder row
 * when the list is empty. Row count and row type (0 placeholder, 1 artist, 2 ad) come from
 * getItemCount and getItemViewType. onCreateViewHolder inflates the layout for that type and
 * MediaViewHolder wires up its views. onBindViewHolder converts each adapter position with
 * ProgressUtils.toBaseValue before reading items, while click positions go through mapPosition on
 * their way to the OnItemActionListener.
 */
package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseRecyclerAdapter;
import app.display.AdManager;
import app.display.CountFormatter;
import app.display.DeviceUtils;
import app.display.ProgressUtils;
import media.model.Artist2;
import app.res.dimens.DrawableIds;
import app.res.dimens.LayoutIds;
import app.res.dimens.ResColor;
import app.res.dimens.ResourceIdsA;
import app.res.dimens.StringIds;
public class MediaListAdapter extends BaseRecyclerAdapter<MediaListAdapter.MediaViewHolder> {

	private Activity activity;
	/**
	 * Filled by copying the constructor's list, so changes the caller later makes to its own list
	 * do not reach the adapter.
	 */
	private List<Artist2> items = new ArrayList<>();
	private final String tag = "ML9_TracksAdapter";
	private int selectedIndex = -1;
	/**
	 * Artist id shown in the highlight color; while it is negative, bind does not touch the text
	 * colors.
	 */
	private long currentId = -1;

	public MediaListAdapter(Activity activity, List<Artist2> list) {
		this.activity = new WeakReference<>(activity).get();
		items.clear();
		// A null list makes addAll throw NullPointerException.
		items.addAll(list);
	}

	/**
	 * Both callbacks receive positions already passed through mapPosition.
	 */
	public static interface OnItemActionListener {
		void onItemClick(int position);

		void onMoreClick(int position);
	}

	public OnItemActionListener listener;

	public void setListener(OnItemActionListener listener) {
		this.listener = listener;
	}

	class MediaViewHolder extends RecyclerView.ViewHolder {
		/**
		 * Decides which fields are set: type 1 sets the artist views, type 0 sets the placeholder
		 * views, and type 2 sets none.
		 */
		private final int viewType;
		TextView titleView;
		TextView subtitleView;
		ImageView iconView, moreView;
		private ImageView placeholderIcon;
		private TextView placeholderText;

		public MediaViewHolder(View itemView, int viewType) {
			super(itemView);
			this.viewType = viewType;

			if (viewType == 1) {
				// Normal item views
				titleView = itemView.findViewById(ResourceIdsA.artist_name);
				subtitleView = itemView.findViewById(ResourceIdsA.artist_subtitle);
				iconView = itemView.findViewById(ResourceIdsA.artist_image);
				moreView = itemView.findViewById(ResourceIdsA.artist_more);

				CardView card = itemView.findViewById(ResourceIdsA.card);
				// Tablet wins over landscape, so a landscape tablet gets radius 6; when no branch
				// matches, the layout's radius is kept.
				if (DeviceUtils.isTablet(activity)) {
					float radius = 6;
					card.setRadius(radius);
				} else if (DeviceUtils.isLandscape(activity)) {
					float radius = 0;
					card.setRadius(radius);
				} else if (DeviceUtils.isPhone(activity)) {
					float radius = 16;
					card.setRadius(radius);
				}

				itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						MediaListAdapter adapter = MediaListAdapter.this;

						if (adapter.listener != null) {
							// The position is read when the click happens, so it reflects where
							// the row is now.
							adapter.listener.onItemClick(adapter.mapPosition(getAdapterPosition()));
						}

					}
				});

				moreView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						MediaListAdapter adapter = MediaListAdapter.this;

						if (adapter.listener != null) {
							adapter.listener.onMoreClick(adapter.mapPosition( getAdapterPosition()));
						}

					}
				});
			} else if (viewType == 0) {
				// Placeholder layout
				// Initialize placeholder views
				placeholderIcon = itemView.findViewById(ResourceIdsA.empty_icon);
				placeholderText = itemView.findViewById(ResourceIdsA.empty_text);
			}

		}
	}

	@Override
	public void onBindViewHolder(MediaViewHolder holder, int position) {
		if (holder.viewType == 2) {
			AdManager.attachAd(activity, holder.itemView, true);
		} else if (holder.viewType == 1) {
			// Converted because adapter positions include ad rows; the result indexes items for
			// the name, song count, highlight and artwork.
			int itemPosition = ProgressUtils.toBaseValue(position);
			holder.titleView.setText(items.get(itemPosition).getName());
			holder.subtitleView.setText(CountFormatter.formatSongCount(activity, items.get(itemPosition).getMusicCount()));

			// Both branches recolor title and subtitle, so recycled rows never keep another
			// artist's highlight while currentId is set.
			if (currentId >= 0) {
				if (items.get(itemPosition).getArtistId() == currentId) {
					holder.titleView.setTextColor(activity.getResources().getColor(ResColor.highlight));
					holder.subtitleView.setTextColor(activity.getResources().getColor(ResColor.highlight));
				} else {
					holder.titleView.setTextColor(activity.getResources().getColor(ResColor.title));
					holder.subtitleView.setTextColor(activity.getResources().getColor(ResColor.subtitle));
				}
			}

			// Artwork is requested by artist id, with the artist name and ic_artist_default as
			// further arguments.
			loadAppContextArtwork(activity, holder.iconView, items.get(itemPosition).getArtistId(),
					items.get(itemPosition).getName(),
					DrawableIds.ic_artist_default);
		} else if (holder.viewType == 0) {
			// Set custom icon and text for placeholder
			holder.placeholderIcon.setImageResource(DrawableIds.ic_empty_artists);
			holder.placeholderText.setText(StringIds.empty_artists);
		}
	}

	@Override
	public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		int layoutResource;
		if (viewType == 2) {
			// Ad rows inflate whatever resource AdManager.getAdHeight returns.
			layoutResource = AdManager.getAdHeight();
		} else if (viewType == 1) {
			layoutResource = LayoutIds.item_artist;
		} else {
			// Types other than 1 and 2, such as the placeholder type 0, use the empty layout.
			layoutResource = LayoutIds.item_empty;
		}
		View view = LayoutInflater.from(parent.getContext()).inflate(layoutResource, parent, false);
		return new MediaViewHolder(view, viewType);
	}


	@Override
	public int getItemCount() {
		int itemCount = (items != null ? items.size() : 0);
		// A null or empty list still reports one row for the placeholder; otherwise
		// ProgressUtils.nextStep of the artist count is used.
		return itemCount > 0 ?
				ProgressUtils.nextStep(itemCount)
				: 1;
	}

	@Override
	public int getItemViewType(int position) {
		int itemCount = (items != null ? items.size() : 0);
		if (itemCount > 0) {
			// With 10 or fewer artists, the last row's type is getColumnCount(). Other rows are
			// ads (2) where ProgressUtils.isThreshold holds and artists (1) otherwise. An empty
			// list gives type 0 for its one row.
			return itemCount <= 10 && position == getItemCount() - 1 ?
					getColumnCount()
					: (ProgressUtils.isThreshold(position) ? 2 : 1);
		} else
			return 0; // Placeholder View
	}


}

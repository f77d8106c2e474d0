/*
 * Binds a list of Album objects to a RecyclerView, adding ad rows and showing one placeholder row
 * when the list is empty. getItemCount and getItemViewType decide how many rows there are and what
 * type each row has: 0 for the placeholder, 1 for an album and 2 for an ad. onCreateViewHolder
 * inflates the layout for that type, MediaViewHolder looks up only the views that type uses, and
 * onBindViewHolder fills them in. Adapter positions are converted with ProgressUtils.toBaseValue
 * before indexing items, and click positions pass through mapPosition before they reach the
 * OnItemActionListener.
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

import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseRecyclerAdapter;
import app.display.AdManager;
import app.display.CountFormatter;
import app.display.DeviceUtils;
import app.display.DisplayUtils;
import app.display.ProgressUtils;
import media.model.Album;
import app.res.dimens.DrawableIds;
import app.res.dimens.LayoutIds;
import app.res.dimens.ResColor;
import app.res.dimens.ResourceIdsA;
import app.res.dimens.StringIds;
public class MediaItemAdapter extends BaseRecyclerAdapter<MediaItemAdapter.MediaViewHolder> {

	private final Activity activity;
	/**
	 * The constructor copies the caller's albums into this list, so later changes to the caller's
	 * list are not seen here.
	 */
	private List<Album> items = new ArrayList<>();
	private final String tag = "ML9_TracksAdapter";
	private int selectedPosition = -1;
	/**
	 * Album id whose row is drawn in the highlight color; while it is negative, onBindViewHolder
	 * leaves the text colors alone.
	 */
	private long currentId = -1;
	private int gridSpan;

	public MediaItemAdapter(Activity activity, List<Album> list) {
		this.activity = activity;
		// addAll throws NullPointerException if list is null, so callers must pass a list, even an
		// empty one.
		items.clear();
		items.addAll(list);

		// Passed as the last argument of every loadAlbumImage call in onBindViewHolder.
		gridSpan = DisplayUtils.getDefaultArtRes(activity);
	}

	/**
	 * Receives clicks on album rows; both methods get the position after mapPosition, not the raw
	 * adapter position.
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
		 * onBindViewHolder branches on this; for type 2 none of the view fields below are set, and
		 * for type 0 only the placeholder fields are.
		 */
		private final int viewType;
		TextView titleView;
		TextView subtitleView, durationView;
		ImageView iconView, moreView;
		private ImageView placeholderIcon;
		private TextView placeholderText;

		public MediaViewHolder(View itemView, int viewType) {
			super(itemView);
			this.viewType = viewType;

			if (viewType == 1) {
				// Normal item views
				titleView = itemView.findViewById(ResourceIdsA.album_title);
				subtitleView = itemView.findViewById(ResourceIdsA.album_subtitle);
				iconView = itemView.findViewById(ResourceIdsA.album_art);
				durationView = itemView.findViewById(ResourceIdsA.album_artist);
				moreView = itemView.findViewById(ResourceIdsA.album_more);

				CardView card = itemView.findViewById(ResourceIdsA.card);
				ImageView badgeView = itemView.findViewById(ResourceIdsA.card_overlay);
				// Tablet is tested first, so a tablet in landscape still gets radius 6. The
				// overlay becomes visible only in the phone branch, and if no branch matches the
				// card keeps the radius from its layout.
				if (DeviceUtils.isTablet(activity)) {
					float radius = 6;
					card.setRadius(radius);
				} else if (DeviceUtils.isLandscape(activity)) {
					float radius = 0;
					card.setRadius(radius);
				} else if (DeviceUtils.isPhone(activity)) {
					float radius = 16;
					card.setRadius(radius);
					badgeView.setVisibility(View.VISIBLE);
				}


				itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						MediaItemAdapter adapter = MediaItemAdapter.this;

						if (adapter.listener != null) {
							// getAdapterPosition is read at click time, so the row's current place
							// is used rather than the position it had when it was bound.
							adapter.listener.onItemClick(adapter.mapPosition(getAdapterPosition()));
						}

					}
				});

				moreView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						MediaItemAdapter adapter = MediaItemAdapter.this;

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
			// Adapter positions count ad rows too, so the converted value is the index used for
			// the texts, the highlight check and the artwork below.
			int itemPosition = ProgressUtils.toBaseValue(position);
			holder.titleView.setText(items.get(itemPosition).getName());
			holder.subtitleView.setText(CountFormatter.formatSongCount(activity, items.get(itemPosition).getMusicCount()));
			holder.durationView.setText(items.get(itemPosition).getArtistName());

			// Both branches set title and subtitle colors, so a recycled row cannot keep an old
			// highlight while currentId is set.
			if (currentId >= 0) {
				if (items.get(itemPosition).getAlbumId() == currentId) {
					holder.titleView.setTextColor(activity.getResources().getColor(ResColor.highlight));
					holder.subtitleView.setTextColor(activity.getResources().getColor(ResColor.highlight));
				} else {
					holder.titleView.setTextColor(activity.getResources().getColor(ResColor.title));
					holder.subtitleView.setTextColor(activity.getResources().getColor(ResColor.subtitle));
				}
			}

			loadAlbumImage(activity, holder.iconView, items.get(itemPosition).getAlbumId(), gridSpan);

		} else if (holder.viewType == 0) {
			// Set custom icon and text for placeholder
			holder.placeholderIcon.setImageResource(DrawableIds.ic_empty_albums);
			holder.placeholderText.setText(StringIds.empty_albums);
		}
	}

	@Override
	public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		int layoutResource;
		if (viewType == 2) {
			// For ad rows, the value returned by AdManager.getAdHeight is used as the layout
			// resource to inflate.
			layoutResource = AdManager.getAdHeight();
		} else if (viewType == 1) {
			layoutResource = LayoutIds.item_album;
		} else {
			// Any type other than 1 or 2, including the placeholder type 0, gets the empty layout.
			layoutResource = LayoutIds.item_empty;
		}
		// attachToRoot is false because RecyclerView adds the view itself; the parent is still
		// passed so that the layout params are built for it.
		View view = LayoutInflater.from(parent.getContext()).inflate(layoutResource, parent, false);
		return new MediaViewHolder(view, viewType);
	}


	@Override
	public int getItemCount() {
		int itemCount = (items != null ? items.size() : 0);
		// An empty or null list still gives one row, so the placeholder can show; otherwise the
		// count is ProgressUtils.nextStep of the album count.
		return itemCount > 0 ?
				ProgressUtils.nextStep(itemCount)
				: 1;
	}

	@Override
	public int getItemViewType(int position) {
		int itemCount = (items != null ? items.size() : 0);
		if (itemCount > 0) {
			// For at most 10 albums, the last row takes its type from getColumnCount(). Every
			// other row is type 2 where ProgressUtils.isThreshold is true and type 1 otherwise.
			// With 0 albums, every position is type 0, which matches the single row getItemCount
			// reports.
			return itemCount <= 10 && position == getItemCount() - 1 ?
					getColumnCount()
					: (ProgressUtils.isThreshold(position) ? 2 : 1);
		} else
			return 0; // Placeholder View
	}


}

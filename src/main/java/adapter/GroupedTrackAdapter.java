/*
 * Shows playlists in a RecyclerView using the same row scheme as the other adapters. Type 1 rows
 * are bound from the list copied at construction, type 2 rows receive an ad, and a single type 0
 * row shows when the list is empty. Binding converts the adapter position with
 * ProgressUtils.toBaseValue, while clicks send getAdapterPosition through mapPosition to the
 * SectionListener. A row whose playlist id equals playingId is drawn in the highlight color, and
 * other rows get the normal colors.
 */
package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseRecyclerAdapter;
import app.display.AdManager;
import app.display.CountFormatter;
import app.display.ProgressUtils;
import model.Playlist;
import app.res.dimens.DrawableIds;
import app.res.dimens.LayoutIds;
import app.res.dimens.ResColor;
import app.res.dimens.ResourceIdsA;
public class GroupedTrackAdapter extends BaseRecyclerAdapter<GroupedTrackAdapter.SectionViewHolder> {
    private final String tag = "ML9_TracksAdapter";
    private Activity activity;
    /**
     * Holds Playlist entries even though the field is named tracks; it is filled once, in the
     * constructor.
     */
    private List<Playlist> tracks = new ArrayList<>();
    private int position = -1;
    /**
     * While this is -1, onBindViewHolder skips setting text colors altogether.
     */
    private long playingId = -1;

    public interface SectionListener {
        void onItemClick(int realPosition);

        void onMoreClick(int realPosition);
    }

    public SectionListener listener;

    public void setListener(SectionListener listener) {
        this.listener = listener;
    }

    public GroupedTrackAdapter(Activity activity, List<Playlist> tracks) {
        this.activity = activity;
        this.tracks.clear();
        this.tracks.addAll(tracks);
    }

    @Override
    public void onBindViewHolder(SectionViewHolder holder, int position) {
        if (SectionViewHolder.getViewType(holder) == 2) {
            AdManager.attachAd(activity, holder.itemView, true);
        } else if (holder.getViewType(holder) == 1) {
            // The adapter position includes ad rows, so it is mapped to an index into the playlist
            // list first.
            int realPosition = ProgressUtils.toBaseValue(position);
            holder.titleView.setText(tracks.get(realPosition).getName());
            // The song count is formatted through CountFormatter with the activity as context.
            holder.subtitleView.setText(CountFormatter.formatSongCount(activity,
                    (tracks.get(realPosition).getSongCount())));
            holder.iconView.setImageResource(ResColor.playlistIconColor);
            // Only the playlist at index 0 gets its own cover image; every other index uses the
            // shared playlist cover.
            if (realPosition == 0) {
                holder.coverView.setImageResource(DrawableIds.firstPlaylistCover);
            } else {
                holder.coverView.setImageResource(DrawableIds.playlistCover);
            }
            // Text colors are set only once a playing id is known. The matching playlist gets the
            // highlight color on both lines.
            if (playingId >= 0) {
                if (tracks.get(realPosition).getId() == playingId) {
                    holder.titleView.setTextColor(activity.getResources().getColor(ResColor.highlightText));
                    holder.subtitleView.setTextColor(activity.getResources().getColor(ResColor.highlightText));
                } else {
                    holder.titleView.setTextColor(activity.getResources().getColor(ResColor.playlistTitleText));
                    holder.subtitleView.setTextColor(activity.getResources().getColor(ResColor.subtitleText));
                }
            }

        }
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 inflates the layout id supplied by AdManager, type 1 the playlist row, and any
        // other type the empty layout.
        int layoutRes = viewType == 2 ? AdManager.getAdHeight() : viewType == 1 ? LayoutIds.itemPlaylist : LayoutIds.itemEmpty;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new SectionViewHolder(view, viewType);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (tracks != null) {
            count = tracks.size();
        }
        // A null or empty list still yields one row for the placeholder. Otherwise the playlist
        // count is passed through ProgressUtils.nextStep.
        return count > 0 ? ProgressUtils.nextStep(count) : 1;
    }

    @Override
    public int getItemViewType(int position) {
        int count = 0;
        if (tracks != null) {
            count = tracks.size();
        }
        if (count > 0) {
            // For lists of 10 or fewer, the last position takes its type from
            // BaseRecyclerAdapter.getColumnCount() instead of the ad or item checks.
            if (count <= 10 && position == getItemCount() - 1) {
                return BaseRecyclerAdapter.getColumnCount();
            }
            if (ProgressUtils.isThreshold(position)) {
                return 2;
            }
            return 1;
        }
        // Type 0 is returned only when there are no playlists, which matches the single
        // placeholder row.
        return 0;
    }

    /**
     * Only type 1 holders look up their views and attach click handlers. Ad and placeholder rows
     * have none.
     */
    class SectionViewHolder extends RecyclerView.ViewHolder {
        private final int viewType;
        TextView titleView;
        TextView subtitleView;
        ImageView coverView;
        ImageView moreView;
        ImageView iconView;

        public SectionViewHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            if (viewType == 1) {
                titleView = itemView.findViewById(ResourceIdsA.playlistTitle);
                subtitleView = itemView.findViewById(ResourceIdsA.playlistSubtitle);
                coverView = itemView.findViewById(ResourceIdsA.playlistCover);
                moreView = itemView.findViewById(ResourceIdsA.playlistMore);
                iconView = itemView.findViewById(ResourceIdsA.playlistIcon);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(mapPosition(getAdapterPosition()));
                        }
                    }
                });
                moreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // Unlike the item click, the more-button callback receives no view,
                            // only the mapped position.
                            listener.onMoreClick(mapPosition(getAdapterPosition()));
                        }
                    }
                });
            }
        }

        /**
         * Static accessor for the private viewType, used to pick the binding branch.
         */
        static int getViewType(SectionViewHolder holder) {
            return holder.viewType;
        }
    }
}

/*
 * Renders a checkable list from a SongSelection: its playlists when listType is "playlist",
 * otherwise its songs. getItemCount and onBindViewHolder read from the same branch. A tap anywhere
 * on a row is forwarded to the row's checkbox, and the checkbox click reports the adapter position
 * to the CheckListener. The adapter never toggles selection itself; it reads isSelected from the
 * models on each bind. Songs whose ids are in selectedIds show as checked, disabled and tinted
 * with the secondary color, so they cannot be picked again.
 */
package adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.adapter.BaseRecyclerAdapter;
import app.display.DeviceUtils;
import app.display.DisplayUtils;
import logging.Logger;
import model.Playlist;
import model.Song2;
import app.res.dimens.BaseMusicApplication;
import app.res.dimens.DrawableIds;
import app.res.dimens.LayoutIds;
import app.res.dimens.ResourceIdsA;
import selection.SongSelection;
public class SelectableTrackAdapter extends BaseRecyclerAdapter<SelectableTrackAdapter.TrackViewHolder> {
    private final String tag = "ML9_TracksAdapter";
    private Context context;
    private SongSelection source;
    /**
     * "playlist" selects the playlist branch; any other value, including null, selects the song
     * branch.
     */
    private String listType;
    /**
     * Kept as the caller's list without copying, so ids added outside the adapter take effect on
     * the next bind.
     */
    private final List<Long> selectedIds;
    private boolean editable = false;
    /**
     * Read during bind. setMoreVisible does not notify, so it applies only to rows bound
     * afterwards.
     */
    private boolean showMore = false;

    public void setMoreVisible(boolean visible) {
        showMore = visible;
    }

    public interface CheckListener {
        void onCheckClick(int position);

        void onTouchDown(RecyclerView.ViewHolder holder);
    }

    public CheckListener listener;

    public void setListener(CheckListener listener) {
        this.listener = listener;
    }

    public SelectableTrackAdapter(Context context, SongSelection selection, String type,
                                  List<Long> selectedIds) {
        this.context = context;
        source = selection;
        listType = type;
        this.selectedIds = selectedIds;
    }

    @Override
    public void onBindViewHolder(TrackViewHolder holder, int position) {
        // Checkbox styling is set on every bind because holders are recycled between rows.
        // Unchecked uses the secondary color and checked uses the accent from getLyricOffset.
        if (DeviceUtils.isLargeCornerStyle(context)) {
            holder.checkBox.setButtonDrawable(DrawableIds.checkBoxButton);
        } else {
            int[][] states = new int[][]{new int[]{-android.R.attr.state_checked},
                    new int[]{android.R.attr.state_checked},};
            int[] colors = new int[]{
                    ContextCompat.getColor(holder.checkBox.getContext(), BaseMusicApplication.getInstance().getSecondaryColor()),
                    BaseMusicApplication.getInstance().getLyricOffset()};
            ColorStateList myList = new ColorStateList(states, colors);
            holder.checkBox.setButtonTintList(myList);
        }
        Logger.debug("GGGGG_position=" + position + "_" + listType);
        // Playlist mode re-enables the row and the checkbox, which song mode may have disabled on
        // a recycled holder.
        if ("playlist".equals(listType)) {
            holder.indexView.setVisibility(View.VISIBLE);
            holder.cardView.setVisibility(View.VISIBLE);
            holder.rootView.setEnabled(true);
            holder.checkBox.setEnabled(true);
            if (showMore) {
                holder.moreView.setVisibility(View.VISIBLE);
            } else {
                holder.moreView.setVisibility(View.GONE);
            }
            List<Playlist> data = source.getPlaylist();
            holder.titleView.setText(data.get(position).getName());
            // The song count is shown as a bare number, with no formatting.
            holder.subtitleView.setText(data.get(position).getSongCount() + "");
            if (data.get(position).isSelected()) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            // A cover is loaded only for the small and large corner styles; the square style loads
            // none here.
            if (DeviceUtils.isSmallCornerStyle(context)) {
                BaseRecyclerAdapter.loadImageWithFallback(context, holder.coverView, DrawableIds.playlistCoverSmall, null, true);
            } else if (DeviceUtils.isLargeCornerStyle(context)) {
                BaseRecyclerAdapter.loadImageWithFallback(context, holder.coverView, DisplayUtils.getPlaylistCover(context), null, true);
            }
        } else {
            List<Song2> data = source.getMusicList();
            holder.titleView.setText(data.get(position).getTitle());
            holder.subtitleView.setText(data.get(position).getArtist());
            holder.indexView.setVisibility(View.GONE);
            holder.cardView.setVisibility(View.GONE);
            if (showMore) {
                holder.moreView.setVisibility(View.VISIBLE);
            } else {
                holder.moreView.setVisibility(View.GONE);
            }
            // The long id is boxed to Long for contains, which compares by value.
            long trackId = data.get(position).getId();
            boolean selected = selectedIds.contains(trackId);
            // Disabling the row stops its click handler from firing, so already selected songs can
            // only be changed from outside the adapter.
            holder.rootView.setEnabled(!selected);
            if (selected) {
                // Tracks that are already selected stay checked and cannot be toggled.
                if (DeviceUtils.isLargeCornerStyle(context)) {
                    holder.checkBox.setButtonDrawable(DrawableIds.checkBoxButton);
                } else {
                    int[][] states = new int[][]{new int[]{-android.R.attr.state_checked},
                            new int[]{android.R.attr.state_checked},};
                    int[] colors = new int[]{
                            holder.checkBox.getContext().getResources().getColor(BaseMusicApplication.getInstance().getSecondaryColor()),
                            holder.checkBox.getContext().getResources().getColor(BaseMusicApplication.getInstance().getSecondaryColor())};
                    ColorStateList myList = new ColorStateList(states, colors);
                    holder.checkBox.setButtonTintList(myList);
                }
                holder.checkBox.setChecked(true);
                holder.checkBox.setEnabled(false);
            } else {
                // The checkbox is re-enabled here because a recycled holder may have been disabled
                // by the branch above.
                holder.checkBox.setEnabled(true);
                if (data.get(position).isSelected()) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }
            }
            // Song artwork falls back to the default song cover drawable.
            BaseRecyclerAdapter.loadSongArtwork(context, holder.coverView, data.get(position), DrawableIds.defaultSongCover, true);
        }
        // The touch listener is attached each time the more button is visible. It reports only
        // ACTION_DOWN and returns false, so normal click handling still runs.
        if (holder.moreView.getVisibility() == View.VISIBLE) {
            holder.moreView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (listener != null) {
                            listener.onTouchDown(holder);
                        }
                    }
                    return false;
                }
            });
        }

    }

    @Override
    public TrackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is chosen by corner style: the round variant for large corners and the
        // standard one otherwise.
        View view = DeviceUtils.isLargeCornerStyle(context) ? LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemSelectTrackRound, parent, false) : LayoutInflater.from(parent.getContext()).inflate(LayoutIds.itemSelectTrack, parent, false);
        return new TrackViewHolder(view);
    }

    /**
     * Swaps both the source and the mode, then rebinds every row, since the row count may change.
     */
    public void updateData(SongSelection selection, String type) {
        source = selection;
        listType = type;
        notifyDataSetChanged();
    }

    /**
     * Rebinds only the given row, so the new selection must match the old one at every other
     * position.
     */
    public void updateItem(SongSelection selection, int position) {
        source = selection;
        notifyItemChanged(position);
    }

    /**
     * A null source or a null list gives 0 rows; this adapter has no placeholder row.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        if (source != null) {
            if ("playlist".equals(listType)) {
                if (source.getPlaylist() != null) {
                    count = source.getPlaylist().size();
                }
            } else {
                if (source.getMusicList() != null) {
                    count = source.getMusicList().size();
                }
            }
        }
        return count;
    }

    class TrackViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView subtitleView;
        ImageView coverView;
        AppCompatCheckBox checkBox;
        TextView indexView;
        ImageView moreView;
        CardView cardView;
        View rootView;

        /**
         * There is a single view type, so every holder looks up all of its views and attaches both
         * handlers.
         */
        public TrackViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            titleView = itemView.findViewById(ResourceIdsA.selectTrackTitle);
            subtitleView = itemView.findViewById(ResourceIdsA.selectTrackSubtitle);
            coverView = itemView.findViewById(ResourceIdsA.selectTrackCover);
            checkBox = itemView.findViewById(ResourceIdsA.selectCheckBox);
            indexView = itemView.findViewById(ResourceIdsA.selectTrackIndex);
            moreView = itemView.findViewById(ResourceIdsA.selectTrackMore);
            cardView = itemView.findViewById(ResourceIdsA.coverCard);
            if (DeviceUtils.isSmallCornerStyle(getContext(SelectableTrackAdapter.this))) {
                cardView.setRadius(6);
            } else if (DeviceUtils.isSquareCornerStyle(getContext(SelectableTrackAdapter.this))) {
                cardView.setRadius(0);
            } else if (DeviceUtils.isLargeCornerStyle(getContext(SelectableTrackAdapter.this))) {
                cardView.setRadius(16);
            }
            // A row tap calls performClick on the checkbox, so the checkbox toggles and its
            // listener is the one place that reports the click.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox checkBox = v.findViewById(ResourceIdsA.selectCheckBox);
                    if (checkBox != null) {
                        checkBox.performClick();
                    }
                }
            });

            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The adapter position is passed on unmapped, because this adapter inserts
                        // no extra rows.
                        listener.onCheckClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Gives the inner holder access to the adapter's context for the corner-style checks.
     */
    static Context getContext(SelectableTrackAdapter adapter) {
        return adapter.context;
    }
}

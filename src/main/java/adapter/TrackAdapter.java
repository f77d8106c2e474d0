/*
 * Feeds a RecyclerView with Song2 tracks, mixing in ad rows, and shows a placeholder row when the
 * list is empty. The adapter keeps its own copy of the tracks plus a selected id, a selected
 * position and a playing flag. updateTracks, setSelectedPosition and setSelectedTrack change the
 * selection, and setPlaying toggles only the animation of the selected row through a payload. Row
 * types decide which layout onCreateViewHolder inflates and which branch the bind methods take.
 * Each track row's clicks reach an OnTrackActionListener after mapPosition converts the adapter
 * position.
 */
package adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.musiclib.view.EffectView;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

import app.adapter.BaseRecyclerAdapter;
import app.res.dimens.BaseMusicApplication;
import app.res.dimens.LayoutIds;
import app.res.dimens.ResColor;
import app.res.dimens.ResourceIdsA;
import logging.Logger;
import model.Song2;
import app.display.AdManager;
import app.display.DeviceUtils;
import app.display.DisplayUtils;
import app.display.ProgressUtils;

public class TrackAdapter extends BaseRecyclerAdapter<TrackAdapter.TrackViewHolder> {
    private final String tag = "ML9_TracksAdapter";
    /**
     * Private copy of the caller's list; adapter positions are turned into indexes here with
     * ProgressUtils.toBaseValue.
     */
    private List<Song2> tracks;
    /**
     * Index in tracks of the highlighted track, or -1 when none is known; used as the target row
     * of payload notifications.
     */
    private int selectedPosition;
    /**
     * Id of the highlighted track; rows are compared by id, not by position, so the highlight
     * follows the track when the list changes. -1 means no highlight.
     */
    private long selectedId;
    /**
     * Whether the selected row's EffectView should animate; read on every bind.
     */
    private boolean playing;
    private Activity activity;
    private BaseMusicApplication config;
    public OnTrackActionListener listener;

    /**
     * The given list must be non-null; its elements are copied into a new list, so later changes
     * to the caller's list only show after updateTracks.
     */
    public TrackAdapter(Activity activity, List<Song2> tracks) {
        this.tracks = new ArrayList<>();
        this.selectedPosition = -1;
        this.selectedId = -1L;
        this.playing = false;
        this.activity = activity;
        this.tracks.clear();
        this.tracks.addAll(tracks);
        this.config = BaseMusicApplication.getInstance();
    }

    /**
     * Linear search by id that returns the first matching index and skips null entries. It returns
     * -1 for a null track, a null list or no match; with ids [7, 3, 3] and a track of id 3 it
     * returns 1.
     */
    private int indexOfTrack(List<Song2> list, Song2 t) {
        int index = -1;
        
        if (t != null && null != list) {

            for (int i = 0 ; i < list.size() ; i++) {

                // Check for a match:
                if (list.get(i) != null && list.get(i).getId() == t.getId()) {
                    return i;
                }
            }
        }
        return index;
    }

    /**
     * A null list keeps the current tracks and a null track keeps selectedId, but selectedPosition
     * is always recomputed against the argument, so either null gives -1. The whole list is then
     * rebound.
     */
    public void updateTracks(List<Song2> tracks, Song2 t) {
        if (null != tracks) {
            this.tracks.clear();
            this.tracks.addAll(tracks);
        }

        if (null != t) {
            selectedId = t.getId();
        }

        selectedPosition = indexOfTrack(tracks, t);

        notifyDataSetChanged();
    }

    /**
     * Payload 0 makes the payload bind only start or stop the EffectView of the selected row,
     * leaving text, colors and cover as they are.
     */
    public void setPlaying(boolean playing) {
        this.playing = playing;
        notifyItemPayloadChanged(selectedPosition, 0);
    }

    /**
     * An empty list gives type 0, the placeholder. Otherwise the last row of a list of at most ten
     * tracks takes its type from BaseRecyclerAdapter.getColumnCount(). Positions where
     * ProgressUtils.isThreshold holds become ad rows (2), and the rest are track rows (1).
     */
    @Override
    public int getItemViewType(int position) {
        int itemCount = tracks != null ? tracks.size() : 0;
        if (itemCount > 0) {
            if (itemCount <= 10 && position == getItemCount() - 1) {
                return BaseRecyclerAdapter.getColumnCount();
            } else if (ProgressUtils.isThreshold(position)){
                return 2;
            } else {
                return 1;
            }
        } else {
            return 0;
        }
    }

    /**
     * A null or empty list still yields one row so that the type 0 placeholder shows; otherwise
     * the row count, ad rows included, comes from ProgressUtils.nextStep.
     */
    @Override
    public int getItemCount() {
        int size = tracks != null ? tracks.size() : 0;
        return size > 0 ? ProgressUtils.nextStep(size) : 1;
    }

    /**
     * Full bind that handles only types 1 and 2, so placeholder rows keep their inflated content.
     * Track rows convert the adapter position to a list index first, because ad rows shift
     * positions.
     */
    @Override
    @SuppressLint("StringFormatMatches")
    public void onBindViewHolder(TrackViewHolder holder, int position) {
        if (TrackViewHolder.getViewType(holder) == 2) {
            AdManager.attachAd(activity, holder.itemView, true);
        } else if (TrackViewHolder.getViewType(holder) == 1){
            int validPosition = ProgressUtils.toBaseValue(position);

            holder.titleView.setText(tracks.get(validPosition).getTitle());
            holder.artistView.setText(tracks.get(validPosition).getArtist());
            // With a selection, the row whose id matches gets the getLyricOffset() color and a
            // visible EffectView. Every other row is reset to theme colors, which recycled holders
            // need because they keep the colors of their last bind.
            if (selectedId >= 0) {
                if (tracks.get(validPosition).getId() == selectedId) {
                    holder.titleView.setTextColor(BaseMusicApplication.getInstance().getLyricOffset());
                    holder.artistView.setTextColor(BaseMusicApplication.getInstance().getLyricOffset());
                    holder.effectView.setVisibility(View.VISIBLE);
                } else {
                    holder.titleView.setTextColor(ContextCompat.getColor(activity, ResColor.textPrimary));
                    holder.artistView.setTextColor(ContextCompat.getColor(activity, ResColor.textSecondary));
                    holder.effectView.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.titleView.setTextColor(ContextCompat.getColor(activity, ResColor.textPrimary));
                holder.artistView.setTextColor(ContextCompat.getColor(activity, ResColor.textSecondary));
                holder.effectView.setVisibility(View.INVISIBLE);
            }
            // The cover is loaded only on a full bind; the payload 1 path skips it.
            loadTrackImage(activity, holder.coverView, tracks.get(validPosition), DisplayUtils.getDefaultArtRes(activity));

            // Every track row starts or stops its EffectView, including rows where it is
            // invisible.
            if (playing) {
                holder.effectView.start();
            } else {
                holder.effectView.stop();
            }
        }
    }

    /**
     * With no payloads this falls back to the full bind. Payload 0 only syncs the animation with
     * playing, and payload 1 redoes text, colors and animation but not the cover. Non-Integer
     * payloads and other integers are ignored.
     */
    @Override
    public void onBindViewHolder(TrackViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            for (Object payload : payloads) {
                if (payload instanceof Integer) {
                    if ((int) payload == 0) {
                        if (playing) {
                            holder.effectView.start();
                        } else {
                            holder.effectView.stop();
                        }
                    } else if ((int) payload == 1) {
                        if (TrackViewHolder.getViewType(holder) == 2) {
                            AdManager.attachAd(activity, holder.itemView, true);
                        } else if (TrackViewHolder.getViewType(holder) == 1){
                            int validPosition = ProgressUtils.toBaseValue(position);
                            Logger.debug("validPosition=" + (validPosition));

                            holder.titleView.setText(tracks.get(validPosition).getTitle());
                            holder.artistView.setText(tracks.get(validPosition).getArtist());
                            if (selectedId >= 0) {
                                if (tracks.get(validPosition).getId() == selectedId) {
                                    holder.titleView.setTextColor(BaseMusicApplication.getInstance().getLyricOffset());
                                    holder.artistView.setTextColor(BaseMusicApplication.getInstance().getLyricOffset());
                                    holder.effectView.setVisibility(View.VISIBLE);
                                } else {
                                    holder.titleView.setTextColor(ContextCompat.getColor(activity, ResColor.textPrimary));
                                    holder.artistView.setTextColor(ContextCompat.getColor(activity, ResColor.textSecondary));
                                    holder.effectView.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                holder.titleView.setTextColor(ContextCompat.getColor(activity, ResColor.textPrimary));
                                holder.artistView.setTextColor(ContextCompat.getColor(activity, ResColor.textSecondary));
                                holder.effectView.setVisibility(View.INVISIBLE);
                            }

                            if (playing) {
                                holder.effectView.start();
                            } else {
                                holder.effectView.stop();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Type 2 inflates the resource id returned by AdManager.getAdHeight() and type 1 the track
     * layout; any other type gets the placeholder layout.
     */
    @Override
    public TrackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int view = 0;
        if (viewType == 2) {
            view = AdManager.getAdHeight();
        } else if (viewType == 1){
            view = LayoutIds.itemTrack;
        } else {
            view = LayoutIds.itemPlaceholder;
        }
        return new TrackViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                view, parent, false), viewType);
    }

    /**
     * Callbacks receive positions already passed through mapPosition, not raw adapter positions.
     */
    public interface OnTrackActionListener {
        void onClick2(int position);
        void onMenuClick(View menuPlay, int position);
        void onLongClick2(int position);
    }

    /**
     * A non-negative position that differs from the current one refreshes both the old and the new
     * row. selectedId is updated only when the position lies inside tracks. A negative position
     * sets selectedId to 0, leaves selectedPosition unchanged and rebinds every row.
     */
    public void setSelectedPosition(int position) {
        if (position >= 0) {
            if (selectedPosition != position) {
                notifyItemChangedAt(selectedPosition);
                selectedPosition = position;
                if (position < tracks.size()) {
                    selectedId = tracks.get(position).getId();
                }
                notifyItemChangedAt(position);
            }
        } else {
            selectedId = 0;
            notifyDataSetChanged();
        }
    }

    /**
     * The old row is notified with payload 1 before the fields change. The new selection is then
     * located by id in the current list and notified only when found. A null track keeps
     * selectedId but sets selectedPosition to -1.
     */
    public void setSelectedTrack(Song2 selectedSong) {
        notifyItemPayloadChanged(selectedPosition, 1);
        if (selectedSong != null) {
            selectedId = selectedSong.getId();
        }
        selectedPosition = indexOfTrack(tracks, selectedSong);
        if (selectedPosition >= 0) {
            notifyItemPayloadChanged(selectedPosition, 1);
        }
    }

    public void setOnTrackActionListener(OnTrackActionListener listener) {
        this.listener = listener;
    }

    /**
     * Inner and non-static so it can read activity and reach the adapter through
     * TrackAdapter.this. Only type 1 holders look up views and attach listeners; for every other
     * type all view fields stay null.
     */
    class TrackViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView artistView;
        EffectView effectView;
        ImageView coverView;
        ImageView moreButton;
        private final int viewType;

        public TrackViewHolder(View view, int viewType) {
            super(view);
            this.viewType = viewType;

            if (viewType == 1) {
                titleView = view.findViewById(ResourceIdsA.trackTitle);
                artistView = view.findViewById(ResourceIdsA.trackArtist);
                coverView = view.findViewById(ResourceIdsA.trackCover);
                effectView = view.findViewById(ResourceIdsA.trackEffect);
                moreButton = view.findViewById(ResourceIdsA.trackMore);

                CardView cardView = view.findViewById(ResourceIdsA.trackCard);

                // Corner radius follows the device style, checked in the order small (6), square
                // (0), large (16); if none matches, the radius from the layout remains.
                if (DeviceUtils.isSmallCornerStyle(activity)) {
                    cardView.setRadius(6);
                } else if (DeviceUtils.isSquareCornerStyle(activity)) {
                    cardView.setRadius(0);
                }else if(DeviceUtils.isLargeCornerStyle(activity)){
                    cardView.setRadius(16);
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TrackAdapter adapter = getOuterAdapter();
                        if (null != adapter.listener) {
                            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the
                            // row is being removed or not yet laid out, and that value goes to
                            // mapPosition as it is.
                            adapter.listener.onClick2(adapter.mapPosition(getAdapterPosition()));
                        }
                    }
                });

                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        TrackAdapter adapter = getOuterAdapter();
                        if (adapter.listener != null) {
                            adapter.listener.onLongClick2(adapter.mapPosition(getAdapterPosition()));
                        }
                        // Returning true consumes the long press.
                        return true;
                    }
                });

                moreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TrackAdapter adapter = getOuterAdapter();
                        if (adapter.listener != null) {
                            adapter.listener.onMenuClick(v, adapter.mapPosition(getAdapterPosition()));
                        }
                    }
                });
            }
        }

        /**
         * The type is fixed at construction and matches the layout inflated for this holder.
         */
        static int getViewType(TrackViewHolder holder) {
            return holder.viewType;
        }

        final TrackAdapter getOuterAdapter() {
            return TrackAdapter.this;
        }
    }
}

/*
 * Feeds a RecyclerView with a list of tracks copied at construction, mixing in rows of view type 2
 * that get an ad, and showing one type 0 placeholder row when the list is empty. Binding turns
 * each adapter position into a list index with ProgressUtils.toBaseValue, and clicks pass
 * getAdapterPosition through mapPosition before reaching the EffectListener. The now-playing track
 * is kept as both playingPosition and playingId. setPlayingPosition and setPlayingTrack refresh
 * the old and new rows, and onBindViewHolder compares each row's id with playingId to color it and
 * show the EffectView. setPlaying then starts or stops that view's animation on the playing row.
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

import app.adapter.BaseRecyclerAdapter;
import app.display.AdManager;
import app.display.DeviceUtils;
import app.display.DisplayUtils;
import app.display.ProgressUtils;
import model.Song2;
import app.res.dimens.BaseMusicApplication;
import app.res.dimens.LayoutIds;
import app.res.dimens.ResColor;
import app.res.dimens.ResourceIdsA;
public class EffectTrackAdapter extends BaseRecyclerAdapter<EffectTrackAdapter.EffectViewHolder> {
    private final String tag = "ML9_TracksAdapter";
    private Activity activity;
    private List<Song2> tracks = new ArrayList<>();
    /**
     * Adapter position of the highlighted row, or -1 when none is known; used only to decide which
     * rows to refresh.
     */
    private int playingPosition = -1;
    /**
     * Id of the playing track, compared by value in onBindViewHolder; -1 means no track is marked
     * as playing.
     */
    private long playingId = -1;
    /**
     * Read on every bind to decide whether the EffectView animates or stays stopped.
     */
    private boolean playing = false;
    /**
     * Cover size taken once from DisplayUtils in the constructor and passed to every image load.
     */
    private int coverSize;

    private BaseMusicApplication settings;

    public interface EffectListener {
        void onItemClick(int realPosition);

        void onItemLongClick(int realPosition);

        void onMoreClick(View view, int realPosition);

        void onEffectClick(int realPosition);
    }

    public EffectListener listener;

    public void setListener(EffectListener listener) {
        this.listener = listener;
    }

    public EffectTrackAdapter(Activity activity, List<Song2> tracks) {
        this.activity = activity;
        this.tracks.clear();
        this.tracks.addAll(tracks);
        settings = BaseMusicApplication.getInstance();
        coverSize = DisplayUtils.getDefaultArtRes(activity);
    }

    /**
     * Linear search that matches by id rather than by object identity and returns the first hit.
     * It returns -1 when target or list is null or no id matches. Example: ids [5, 9, 9] with a
     * target of id 9 gives 1.
     */
    private int indexOfTrack(List<Song2> list, Song2 target) {
        int index = -1;
        if (target == null || list == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == target.getId()) {
                index = i;
                break;
            }
        }

        return index;
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void onBindViewHolder(EffectViewHolder holder, int position) {
        // The view type stored in the holder at creation decides the binding. Type 2 rows only get
        // an ad, type 1 rows get track data, and type 0 rows are left as inflated.
        if (EffectViewHolder.getViewType(holder) == 2) {
            AdManager.attachAd(activity, holder.itemView, true);
        } else if (holder.getViewType(holder) == 1) {
            // Positions include the ad rows, so the position is converted to an index into tracks
            // before the lookup.
            int realPosition = ProgressUtils.toBaseValue(position);
            Song2 track = tracks.get(realPosition);
            if (track != null) {
                holder.titleView.setText(track.getTitle());
                holder.subtitleView.setText(track.getArtist());
            }
            // Colors and EffectView visibility are set here only while a playing id is known. The
            // playing row gets the color from getLyricOffset and a visible effect, and every other
            // row gets the normal colors and an invisible effect.
            if (playingId >= 0) {
                if (track != null && track.getId() == playingId) {
                    holder.titleView.setTextColor(BaseMusicApplication.getInstance().getLyricOffset());
                    holder.subtitleView.setTextColor(BaseMusicApplication.getInstance().getLyricOffset());
                    holder.effectView.setVisibility(View.VISIBLE);
                } else {
                    holder.titleView.setTextColor(activity.getResources().getColor(ResColor.trackTitleText));
                    holder.subtitleView.setTextColor(activity.getResources().getColor(ResColor.subtitleText));
                    holder.effectView.setVisibility(View.INVISIBLE);
                }
            }
            // Starting or stopping the animation may throw. Such failures are ignored so that
            // binding still goes on to load the cover.
            try {
                if (playing) {
                    holder.effectView.start();
                } else {
                    holder.effectView.stop();
                }
            } catch (Exception e) {

            }
            if (track != null) {
                BaseRecyclerAdapter.loadTrackImage(activity, holder.coverView, track, coverSize);
            }
        }
    }

    @Override
    public EffectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 inflates the layout id supplied by AdManager, type 1 the playing-track row, and
        // any other type the empty layout.
        int layoutRes = viewType == 2 ? AdManager.getAdHeight() : viewType == 1 ? LayoutIds.itemPlayingTrack : LayoutIds.itemEmpty;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new EffectViewHolder(view, viewType);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (tracks != null) {
            count = tracks.size();
        }
        // A null or empty list still reports one row so the type 0 placeholder can show. Otherwise
        // the track count is passed through ProgressUtils.nextStep.
        return count > 0 ? ProgressUtils.nextStep(count) : 1;
    }

    /**
     * Only the current playing row is refreshed, so its EffectView starts or stops when it is
     * rebound.
     */
    public void setPlaying(boolean playing) {
        this.playing = playing;
        notifyItemChangedAt(playingPosition);
    }

    @Override
    public int getItemViewType(int position) {
        int count = 0;
        if (tracks != null) {
            count = tracks.size();
        }
        if (count > 0) {
            // For lists of 10 tracks or fewer, the last adapter position takes its type from
            // BaseRecyclerAdapter.getColumnCount() instead of the usual checks.
            if (count <= 10 && position == getItemCount() - 1) {
                return BaseRecyclerAdapter.getColumnCount();
            }
            if (ProgressUtils.isThreshold(position)) {
                return 2;
            }
            return 1;
        }
        // Type 0 is returned only when there are no tracks, which matches the single row that
        // getItemCount reports in that case.
        return 0;
    }

    /**
     * The old row is refreshed first so it drops its highlight. playingId is updated only when the
     * position is below the list size; otherwise the previous id stays in place.
     */
    public void setPlayingPosition(int position) {
        notifyItemChangedAt(playingPosition);
        playingPosition = position;
        if (position < tracks.size()) {
            playingId = tracks.get(position).getId();
        }
        notifyItemChangedAt(position);
    }

    /**
     * A null track leaves playingId unchanged but sets playingPosition to -1, because indexOfTrack
     * returns -1 for null. The new row is refreshed only when it is found.
     */
    public void setPlayingTrack(Song2 track) {
        notifyItemChangedAt(playingPosition);
        if (track != null) {
            playingId = track.getId();
        }
        int index = indexOfTrack(tracks, track);
        playingPosition = index;
        if (index >= 0) {
            notifyItemChangedAt(index);
        }
    }

    /**
     * Child views are looked up only for type 1. Ad and empty holders keep them null, which is why
     * onBindViewHolder checks the type before touching them.
     */
    class EffectViewHolder extends RecyclerView.ViewHolder {
        private final int viewType;
        TextView titleView;
        TextView subtitleView;
        ImageView coverView;
        ImageView moreView;
        EffectView effectView;

        public EffectViewHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            if (viewType == 1) {
                titleView = itemView.findViewById(ResourceIdsA.playingTrackTitle);
                subtitleView = itemView.findViewById(ResourceIdsA.playingTrackSubtitle);
                coverView = itemView.findViewById(ResourceIdsA.playingTrackCover);
                effectView = itemView.findViewById(ResourceIdsA.playingTrackEffect);
                moreView = itemView.findViewById(ResourceIdsA.playingTrackMore);
                CardView cardView = itemView.findViewById(ResourceIdsA.coverCard);
                // The cover card's corner radius follows the device corner style: 6 for small, 0
                // for square and 16 for large. Any other style keeps the radius from the layout.
                if (DeviceUtils.isSmallCornerStyle(getActivity(EffectTrackAdapter.this))) {
                    cardView.setRadius(6);
                } else if (DeviceUtils.isSquareCornerStyle(getActivity(EffectTrackAdapter.this))) {
                    cardView.setRadius(0);
                } else if (DeviceUtils.isLargeCornerStyle(getActivity(EffectTrackAdapter.this))) {
                    cardView.setRadius(16);
                }
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // getAdapterPosition is passed through mapPosition so the listener
                            // receives a position on the same basis as realPosition.
                            listener.onItemClick(mapPosition(getAdapterPosition()));
                        }
                    }
                });
                itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (listener != null) {
                            // Fires even when no listener is set, because the return value below
                            // does not depend on one.
                            listener.onItemLongClick(mapPosition(getAdapterPosition()));
                        }
                        // Returning true consumes the long press.
                        return true;
                    }
                });
                moreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onMoreClick(v, mapPosition(getAdapterPosition()));
                        }
                    }
                });
                effectView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onEffectClick(mapPosition(getAdapterPosition()));
                        }
                    }
                });
            }
        }

        /**
         * Static accessor for the private viewType, read by onBindViewHolder.
         */
        static int getViewType(EffectViewHolder holder) {
            return holder.viewType;
        }
    }

    /**
     * Gives the inner holder access to the adapter's activity for the corner-style checks.
     */
    static Activity getActivity(EffectTrackAdapter adapter) {
        return adapter.activity;
    }
}

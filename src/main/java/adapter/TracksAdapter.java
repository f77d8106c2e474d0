/*
 * Lists songs in a RecyclerView, one row per track, with rows handed to AdManager.attachAd at the
 * positions where ProgressUtils.isThreshold holds. The adapter keeps its own copy of the song
 * list, replaced through setTracks, and binds title, artist, track number and cover into each
 * type-1 row. The current song is held as selectedId and selectedPosition. selectPosition,
 * setSelectedTrack and setTracks update these and notify rows, and the payload form of
 * onBindViewHolder recolors a row for payload 1 without reloading its cover. Clicks go to
 * TrackListener, with positions passed through mapPosition.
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseRecyclerAdapter;
import app.display.AdManager;
import app.display.DeviceUtils;
import app.display.DisplayUtils;
import app.display.ProgressUtils;
import app.res.dimens.BaseMusicApplication;
import app.res.dimens.LayoutIds;
import app.res.dimens.ResColor;
import app.res.dimens.ResourceIdsA;
import logging.Logger;
import model.Song2;

public class TracksAdapter extends BaseRecyclerAdapter<TracksAdapter.TrackViewHolder> {
    private final String logTag = "ML9_TracksAdapter";

    private Activity activity;
    private BaseMusicApplication theme;
    /**
     * Placeholder for covers, taken from DisplayUtils.getDefaultArtRes at construction.
     */
    private int coverRes;

    /**
     * The adapter's own list. The constructor and setTracks copy elements into it, so later
     * changes to a caller's list are not seen until setTracks runs again.
     */
    private List<Song2> tracks = new ArrayList<>();
    /**
     * List index of the highlighted song; setTracks and setSelectedTrack set it to -1 when the
     * song is not found.
     */
    private int selectedPosition = -1;
    /**
     * Any value of zero or more turns on the highlight comparison in binding. selectPosition with
     * a negative position sets it to 0.
     */
    private long selectedId = -1;

    private boolean showFooter = false;

    public TrackListener listener;

    /**
     * The given list must not be null because addAll is called on it. The application instance and
     * the placeholder art are cached once here.
     */
    public TracksAdapter(Activity activity, List<Song2> tracks) {
        super();
        this.activity = activity;
        this.tracks.clear();
        this.tracks.addAll(tracks);

        this.theme = BaseMusicApplication.getInstance();
        coverRes = DisplayUtils.getDefaultArtRes(activity);
    }

    /**
     * Récupère la position d'une piste par son ID
     */
    private int indexOfTrack(List<Song2> list, Song2 track) {
        // Returns -1 for a null list or track and skips null entries. Matching is by id, and the
        // first match wins.
        if (track == null || list == null) return -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null && list.get(i).getId() == track.getId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Full bind: type-2 rows are handed to AdManager with true, type-1 rows get text, colors and
     * cover, and any other type is left untouched.
     */
    @SuppressLint("StringFormatMatches")
    @Override
    public void onBindViewHolder(TrackViewHolder holder, int position) {
        Logger.debug("position=" + position);
        // Si c'est une vue de progression, il n'y a rien de plus à faire
        if (TrackViewHolder.getViewType(holder) == 2) {
            // Affichage de la progression
            AdManager.attachAd(activity, holder.itemView, true);
        } else if (TrackViewHolder.getViewType(holder) == 1) {
            // Converts the row position to a list index with ProgressUtils.toBaseValue; every get
            // below uses the converted value.
            position = ProgressUtils.toBaseValue(position);
            // Affichage des infos de base
            holder.titleText.setText(tracks.get(position).getTitle());
            holder.subtitleText.setText(tracks.get(position).getArtist());
            // durationText is looked up from the track-number view, so it shows getNumber rather
            // than a duration.
            holder.durationText.setText(String.valueOf(tracks.get(position).getNumber()));
            // MAJ de la position active
            if (selectedId >= 0) {
                if (tracks.get(position).getId() == selectedId) {
                    holder.titleText.setTextColor(BaseMusicApplication.getInstance().getLyricOffset());
                    holder.subtitleText.setTextColor(BaseMusicApplication.getInstance().getLyricOffset());
                } else {
                    holder.titleText.setTextColor(ContextCompat.getColor(activity, ResColor.primaryText));
                    holder.subtitleText.setTextColor(ContextCompat.getColor(activity, ResColor.secondaryText));
                }
            } else {
                holder.titleText.setTextColor(ContextCompat.getColor(activity, ResColor.primaryText));
                holder.subtitleText.setTextColor(ContextCompat.getColor(activity, ResColor.secondaryText));
            }
            // MAJ de la jaquette
            BaseRecyclerAdapter.loadTrackImage(activity, holder.coverImage, tracks.get(position), coverRes);
        }
    }

    /**
     * An empty payload list means a full rebind. Otherwise each Integer payload is handled in
     * order: 1 refreshes the row's text and colors, 0 or any other number does nothing, and other
     * objects are ignored. For example, setSelectedTrack posts 1 to the old and new rows so they
     * are recolored without reloading images.
     */
    @Override
    public void onBindViewHolder(TrackViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            for (Object obj : payloads) {
                if (obj instanceof Integer) {
                    int key = ((Integer) obj);
                    switch (key) {
                        case 1:
                            // Si c'est une vue de progression, il n'y a rien de plus à faire
                            if (TrackViewHolder.getViewType(holder) == 2) {
                                // Affichage de la progression
                                AdManager.attachAd(activity, holder.itemView, true);
                            } else if (TrackViewHolder.getViewType(holder) == 1) {
                                // Kept separate from position so the converted index is used only
                                // for list lookups in this case.
                                int validPosition = ProgressUtils.toBaseValue(position);
                                Logger.debug("validPosition=" + validPosition);
                                // Affichage des infos de base
                                holder.titleText.setText(tracks.get(validPosition).getTitle());
                                holder.subtitleText.setText(tracks.get(validPosition).getArtist());
                                holder.durationText.setText(String.valueOf(tracks.get(validPosition).getNumber()));
                                // MAJ de la position active
                                if (selectedId >= 0) {
                                    if (tracks.get(validPosition).getId() == selectedId) {
                                        holder.titleText.setTextColor(BaseMusicApplication.getInstance().getLyricOffset());
                                        holder.subtitleText.setTextColor(BaseMusicApplication.getInstance().getLyricOffset());
                                    } else {
                                        holder.titleText.setTextColor(ContextCompat.getColor(activity, ResColor.primaryText));
                                        holder.subtitleText.setTextColor(ContextCompat.getColor(activity, ResColor.secondaryText));
                                    }
                                } else {
                                    holder.titleText.setTextColor(ContextCompat.getColor(activity, ResColor.primaryText));
                                    holder.subtitleText.setTextColor(ContextCompat.getColor(activity, ResColor.secondaryText));
                                }
                            }
                            break;
                        case 0:
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Type 2 inflates the resource returned by AdManager.getAdHeight, type 1 the track row, and
     * any other type the header layout, which TrackViewHolder does not bind.
     */
    @Override
    public TrackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Retourne le type de vue : elements ou progression
        int layout;
        if (viewType == 2) {
            layout = AdManager.getAdHeight();
        } else if (viewType == 1) {
            layout = LayoutIds.trackItem;
        } else { // header
            layout = LayoutIds.headerItem;
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(layout, parent, false);
        return new TrackViewHolder(view, viewType);
    }

    @Override
    public int getItemCount() {
        // Never less than 1. An empty list gives one row, which getItemViewType makes type 0;
        // otherwise the count goes through ProgressUtils.nextStep.
        int itemCount = tracks != null ? tracks.size() : 0;
        return itemCount > 0 ? ProgressUtils.nextStep(itemCount) : 1;
    }

    /**
     * A null list keeps the current songs and a null selected keeps the previous selectedId, but
     * selectedPosition is searched in newTracks itself, so either null gives -1. All rows are then
     * redrawn.
     */
    public void setTracks(List<Song2> newTracks, Song2 selected) {
        if (newTracks != null) {
            tracks.clear();
            tracks.addAll(newTracks);
        }
        if (selected != null) selectedId = selected.getId();
        selectedPosition = indexOfTrack(newTracks, selected);
        notifyDataSetChanged();
    }

    /**
     * Notifies selectedPosition with payload 0, for which the payload bind changes nothing.
     */
    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
        notifyItemChanged(selectedPosition, 0);
    }

    /**
     * An empty list yields type 0. For ten songs or fewer the last row returns
     * BaseRecyclerAdapter.getColumnCount() as its type, compared against the recomputed
     * getItemCount(). Other rows are type 2 where ProgressUtils.isThreshold holds and type 1
     * elsewhere.
     */
    @Override
    public int getItemViewType(int position) {
        int itemCount = tracks != null ? tracks.size() : 0;
        if (itemCount > 0) {
            if (itemCount <= 10) {
                // La position dernière a un type de vue spécifique
                if (position == getItemCount() - 1) return BaseRecyclerAdapter.getColumnCount();
            }
            if (ProgressUtils.isThreshold(position))
                return 2;
            else return 1;
        } else return 0;
    }

    /**
     * Does nothing when the position is already selected. The old row is notified before
     * selectedPosition changes, so both rows repaint. The id is updated only for a position inside
     * the list, so a larger value moves the index but keeps the old id. A negative position sets
     * the id to 0 and redraws everything.
     */
    public void selectPosition(int position) {
        if (position >= 0) {
            if (selectedPosition != position) {
                // MAJ de l'affichage : ancien selectionné
                notifyItemChangedAt(selectedPosition);
                selectedPosition = position;
                if (position < tracks.size()) {
                    selectedId = tracks.get(position).getId();
                }
                // MAJ de l'affichage : nouvelle position
                notifyItemChangedAt(position);
            }
        } else {
            selectedId = 0;
            notifyDataSetChanged();
        }
    }

    /**
     * Notifies the old row with payload 1 before selectedPosition is replaced, then the new row if
     * the song is found. Both rebind later against the new id, so the old row loses its highlight.
     * A null track keeps selectedId but makes selectedPosition -1.
     */
    public void setSelectedTrack(Song2 track) {
        notifyItemPayloadChanged(selectedPosition, 1);
        if (track != null) selectedId = track.getId();
        selectedPosition = indexOfTrack(tracks, track);
        if (selectedPosition >= 0) {
            notifyItemPayloadChanged(selectedPosition, 1);
        }
    }

    /**
     * Static accessor that TrackViewHolder uses to read the corner style.
     */
    static Activity getActivity(TracksAdapter adapter) {
        return adapter.activity;
    }

    public void setListener(TrackListener trackListener) {
        this.listener = trackListener;
    }

    /**
     * Each position passed here is the holder's adapter position after mapPosition.
     */
    public interface TrackListener {
        void onItemClick(int position);

        void onMoreClick(View view, int position);

        void onItemLongClick(int position);
    }

    /**
     * Only type-1 holders look up views and set listeners; for any other type every view field
     * stays null.
     */
    class TrackViewHolder extends RecyclerView.ViewHolder {
        TextView titleText, subtitleText, durationText;
        ImageView coverImage, menuButton;
        private final int viewType;

        public TrackViewHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            if (viewType == 1) {
                titleText = itemView.findViewById(ResourceIdsA.trackTitle);
                subtitleText = itemView.findViewById(ResourceIdsA.trackSubtitle);
                coverImage = itemView.findViewById(ResourceIdsA.trackCover);
                menuButton = itemView.findViewById(ResourceIdsA.trackMenu);
                durationText = itemView.findViewById(ResourceIdsA.trackNumber);

                CardView cover = itemView.findViewById(ResourceIdsA.trackCoverCard);
                // Sets the cover card's corner radius from the device's corner style: 6 for small,
                // 0 for square, 16 for large. If none matches, the layout's own radius stays.
                if (DeviceUtils.isSmallCornerStyle(TracksAdapter.getActivity(TracksAdapter.this))) {
                    cover.setRadius(6f);
                } else if (DeviceUtils.isSquareCornerStyle(TracksAdapter.getActivity(TracksAdapter.this))) {
                    cover.setRadius(0.0f);
                } else if (DeviceUtils.isLargeCornerStyle(TracksAdapter.getActivity(TracksAdapter.this))) {
                    cover.setRadius(16f);
                }

                itemView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        TrackViewHolder holder = TrackViewHolder.this;
                        TracksAdapter adapter = holder.getOuter();
                        TrackListener listener = adapter.listener;
                        // The listener is read at click time, so one set after the holder was
                        // built still receives the click.
                        if (listener != null) {
                            listener.onItemClick(adapter.mapPosition(holder.getAdapterPosition()));
                        }
                    }
                });
                itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    public boolean onLongClick(View v) {
                        TrackViewHolder holder = TrackViewHolder.this;
                        TracksAdapter adapter = holder.getOuter();
                        TrackListener listener = adapter.listener;
                        if (listener != null) {
                            listener.onItemLongClick(adapter.mapPosition(holder.getAdapterPosition()));
                        }

                        // Returning true consumes the long press, so no regular click follows it.
                        return true;
                    }
                });
                menuButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        TrackViewHolder holder = TrackViewHolder.this;
                        TracksAdapter adapter = holder.getOuter();
                        TrackListener listener = adapter.listener;
                        if (listener != null) {
                            listener.onMoreClick(v, adapter.mapPosition(holder.getAdapterPosition()));
                        }
                    }
                });
            }
        }

        /**
         * Static accessor for the private viewType, used by both onBindViewHolder forms.
         */
        static int getViewType(TrackViewHolder holder) {
            return holder.viewType;
        }

        /**
         * Lets the anonymous listeners reach the adapter's listener and mapPosition.
         */
        final TracksAdapter getOuter() {
            return TracksAdapter.this;
        }
    }
}

/*
 * Shows a playlist as RecyclerView rows and marks the song that is playing. The constructor copies
 * the caller's list into items, so later changes to that list show only after updateList().
 * Selection state lives in selectedPosition and currentSongId. A row is highlighted only when its
 * song id equals currentSongId and its position equals the application's currentIndex.
 * selectPosition(), showPlaying() and setPlaying() rebind just the old and new rows, so the
 * highlight and the playing effect move. An empty list still yields one row drawn from the empty
 * layout, and clicks go out through PlaylistAdapterListener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.musiclib.view.EffectView;

import java.util.ArrayList;
import java.util.List;

import app.display.CommonUtils;
import app.display.DeviceUtils;
import app.display.DisplayUtils;
import app.res.dimens.BaseMusicApplication;
import app.res.dimens.LayoutIds;
import app.res.dimens.ResColor;
import app.res.dimens.ResourceIdsA;
import logging.Logger;
import model.Song2;
public class PlaylistAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder>{
    private Context context;
    private PlaylistAdapterListener listener;
    /**
     * When true, the more button is hidden and rows get no long-click listener.
     */
    private boolean hideActions = false;
    /**
     * When false, every song row hides its duration; when true, only the highlighted row hides it,
     * where the playing effect shows instead.
     */
    private boolean showDuration = true;
    private List<Song2> items = new ArrayList<>();
    /**
     * -1 means no row is selected; updateList() resets it from the application's currentIndex.
     */
    private int selectedPosition = -1;
    /**
     * -1 means no current song; while it is negative, onBindViewHolder leaves row colours and
     * effect visibility as they are.
     */
    private long currentSongId = -1;
    private boolean playing = false;
    private final String tag2 = "PlaylistDialogFragmentAdapter";
    /**
     * Resource id passed to loadSongArtwork() as the placeholder and error image for each song
     * row.
     */
    private int artworkType;
    private BaseMusicApplication settings;

    /**
     * A null list leaves items empty, so the adapter shows its single empty row; showDuration
     * keeps its default of true.
     */
    public PlaylistAdapter(Context context, List<Song2> items, boolean hideActions) {
        this.context = context;
        this.hideActions = hideActions;
        this.items.clear();
        if(items != null) {
            this.items.addAll(items);
        }
        settings = BaseMusicApplication.getInstance();
        artworkType = DisplayUtils.getFavoriteButtonRes(context);
    }

    public PlaylistAdapter(Context context, List<Song2> items, boolean hideActions, boolean showDuration) {
        this.context = context;
        this.hideActions = hideActions;
        this.items.clear();
        if(items != null) {
            this.items.addAll(items);
        }
        this.showDuration = showDuration;
        settings = BaseMusicApplication.getInstance();
        artworkType = DisplayUtils.getFavoriteButtonRes(context);
    }

    /**
     * Takes the selection from settings.currentIndex rather than from current, then redraws every
     * row; a null list keeps the old items and a null current keeps the old song id.
     */
    public void updateList(List<Song2> list, Song2 current) {
        if(settings != null) {
            selectedPosition = settings.currentIndex;
        }
        if(list != null) {
            items.clear();
            items.addAll(list);
        }

        if(current != null) {
            currentSongId = current.getId();
        }

        notifyDataSetChanged();
    }

    /**
     * Notifies the old row first so it drops its highlight, then the new one. currentSongId
     * changes only when position is inside the list: position 7 with 5 items moves
     * selectedPosition but keeps the old song id.
     */
    public void selectPosition(int position) {
        Logger.debug("mSelectPosition=" + selectedPosition + "_position="+ position);
        if(items != null) {
            notifyItemChanged(selectedPosition);
            selectedPosition = position;
            if(position < items.size()) {
                currentSongId = items.get(position).getId();
            }
            notifyItemChanged(position);
        }
    }

    /**
     * Moves the highlight to position and, when song2 is given, to its id.
     */
    public void showPlaying(Song2 song2, int position) {
        Logger.debug("showPlayMusic");
        if(song2 != null) {
            currentSongId = song2.getId();
        }

        // Skips the old row when it is none (-1) or the same as the new one, so the row is not
        // notified twice.
        if(selectedPosition >= 0 && selectedPosition != position) {
            notifyItemChanged(selectedPosition);
        }
        selectedPosition = position;
        notifyItemChanged(position);
    }

    /**
     * Rebinds only the selected row, where onBindViewHolder starts or stops the effect view to
     * match playing.
     */
    public void setPlaying(boolean isPlaying) {
        Logger.debug("setPlayState");
        playing = isPlaying;
        notifyItemChanged(selectedPosition);
    }

    /**
     * Shifts the selection up one row, e.g. 5 becomes 4, leaving -1 as it is; no row is notified.
     */
    public void decrementSelection() {
        if(selectedPosition != -1) {
            --selectedPosition;
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * No row is notified, so rows keep their old highlight until they are bound again.
     */
    public void setSelectedPositionSilently(int position) {
        this.selectedPosition = position;
    }

    /**
     * With no items the count is 1, not 0, so the empty row is drawn.
     */
    @Override
    public int getItemCount() {
        int count = items != null ? items.size() : 0;
        return count > 0 ? count : 1;
    }

    /**
     * Type 1 means song rows and type 0 the single empty row; every row shares one type, chosen by
     * the list size and not by the position.
     */
    @Override
    public int getItemViewType(int position) {
        int count = items != null ? items.size() : 0;
        return count > 0 ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 1) {
            View view;
            // Large screens get the numbered layout, which shows a track number and loads no
            // artwork in onBindViewHolder.
            if(DeviceUtils.isLargeScreen(parent.getContext())) {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(LayoutIds.numberedPlaylistItem, parent, false);
                return new NumberedViewHolder(view);
            } else {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(LayoutIds.songPlaylistItem, parent, false);
                return new SongViewHolder(view);
            }
        } else {
            View view  = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.emptyPlaylistItem, parent, false);
            return new EmptyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof SongViewHolder) {
            ((SongViewHolder) holder).titleView
                    .setText(items.get(position).getTitle());
            ((SongViewHolder) holder).artistView
                    .setText(items.get(position).getArtist());
            // When showDuration is false the view is set GONE here and never made visible again by
            // this adapter.
            if(showDuration) {
                ((SongViewHolder) holder).durationView
                        .setText(CommonUtils.formatDuration(items.get(position).getDuration()) + "");

            } else {
                ((SongViewHolder) holder).durationView.setVisibility(View.GONE);
            }

            if(currentSongId >= 0 && settings != null) {
                // Both the id and the position must match, so a song that appears twice is
                // highlighted only at the application's current index; the highlight colour comes
                // from getLyricOffset().
                if (items.get(position).getId() == currentSongId && position == settings.currentIndex) {
                    ((SongViewHolder) holder).titleView.setTextColor(BaseMusicApplication.getInstance().getLyricOffset());
                    ((SongViewHolder) holder).artistView.setTextColor(BaseMusicApplication.getInstance().getLyricOffset());
                    ((SongViewHolder)holder).effectView.setVisibility(View.VISIBLE);
                    // Only when durations are shown is the view toggled, so the hidden state set
                    // above stays when showDuration is false.
                    if(showDuration) {
                        ((SongViewHolder) holder).durationView.setVisibility(View.GONE);
                    }
                } else {
                    ((SongViewHolder) holder).titleView.setTextColor(context.getResources().getColor(ResColor.titleColor));
                    ((SongViewHolder) holder).artistView.setTextColor(context.getResources().getColor(ResColor.artistColor));
                    ((SongViewHolder)holder).effectView.setVisibility(View.INVISIBLE);
                    if(showDuration) {
                        ((SongViewHolder) holder).durationView.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Runs after setText above, so a song with an empty artist loses the artist line.
            if(((SongViewHolder) holder).artistView.getText().length() > 0) {
                ((SongViewHolder) holder).artistView.setVisibility(View.VISIBLE);
            } else {
                ((SongViewHolder) holder).artistView.setVisibility(View.GONE);
            }

            // Start and stop follow the playing flag on every bound row; any exception they throw
            // is ignored.
            try {
                if(playing) {
                    ((SongViewHolder) holder).effectView.start();
                } else ((SongViewHolder) holder).effectView.stop();
            } catch (Exception e ) {}

            // Passes true as the background flag, which only changes the result on tablets.
            loadSongArtwork(context, ((SongViewHolder) holder).artworkView, items.get(position), artworkType, true);

            // A new long-click listener is set on each bind; it hands over the holder itself
            // rather than a position.
            if(!hideActions) {
                ((SongViewHolder) holder).container.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (listener != null) {
                            listener.onItemLongClick(holder);
                        }
                        return false;
                    }
                });
            }
        } else if(holder instanceof NumberedViewHolder) {

            // Pads to two digits: position 0 shows "01" and position 10 shows "11"; from position
            // 99 on, the text has three digits or more.
            String position2 = String.valueOf(position+1);
            if(position2.length() == 1) {
                position2 = "0"+position2;
            }

            ((NumberedViewHolder) holder).trackNumber.setText(position2);
            ((NumberedViewHolder) holder).titleView.setText(items.get(position).getTitle());
            ((NumberedViewHolder) holder).artistView.setText(items.get(position).getArtist());

            if(currentSongId >= 0 && settings != null) {
                // Same rule as song rows; while highlighted, the track number is hidden and the
                // effect view takes its place.
                if (items.get(position).getId() == currentSongId && position == settings.currentIndex) {
                    ((NumberedViewHolder) holder).titleView.setTextColor(BaseMusicApplication.getInstance().getLyricOffset());
                    ((NumberedViewHolder) holder).artistView.setTextColor(BaseMusicApplication.getInstance().getLyricOffset());
                    ((NumberedViewHolder)holder).effectView.setVisibility(View.VISIBLE);
                    ((NumberedViewHolder)holder).trackNumber.setVisibility(View.INVISIBLE);
                } else {
                    ((NumberedViewHolder) holder).titleView.setTextColor(context.getResources().getColor(ResColor.titleColor));
                    ((NumberedViewHolder) holder).artistView.setTextColor(context.getResources().getColor(ResColor.artistColor));
                    ((NumberedViewHolder)holder).effectView.setVisibility(View.INVISIBLE);
                    ((NumberedViewHolder)holder).trackNumber.setVisibility(View.VISIBLE);
                }
            }

            if(((NumberedViewHolder) holder).artistView.getText().length() > 0) {
                ((NumberedViewHolder) holder).artistView.setVisibility(View.VISIBLE);
            } else {
                ((NumberedViewHolder) holder).artistView.setVisibility(View.GONE);
            }

            try {
                if(playing) {
                    ((NumberedViewHolder) holder).effectView.start();
                } else ((NumberedViewHolder) holder).effectView.stop();
            } catch (Exception e ) {}

            if(!hideActions) {
                ((NumberedViewHolder) holder).container.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (listener != null) {
                            listener.onItemLongClick(holder);
                        }
                        return false;
                    }
                });
            }
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    class SongViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        ImageView artworkView;
        TextView titleView;
        TextView artistView;
        TextView durationView;
        ImageView moreButton;
        EffectView effectView;

        public SongViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(ResourceIdsA.itemContainer);
            artworkView = itemView.findViewById(ResourceIdsA.artworkImage);
            titleView = itemView.findViewById(ResourceIdsA.titleText);
            artistView = itemView.findViewById(ResourceIdsA.artistText);
            durationView = itemView.findViewById(ResourceIdsA.durationText);
            moreButton = itemView.findViewById(ResourceIdsA.actionImage);

            // Hiding the more button leaves the click listener set below in place.
            if(hideActions) {
                moreButton.setVisibility(View.GONE);
            }
            effectView = itemView.findViewById(ResourceIdsA.effectView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null) {
                        // getAdapterPosition() returns RecyclerView.NO_POSITION (-1) while the
                        // row's position is not known, so listeners may receive -1.
                        listener.onItemClick(getAdapterPosition());
                    }
                }
            });

            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null) {
                        listener.onMoreClick(getAdapterPosition());
                    }
                }
            });

        }
    }

    class NumberedViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        TextView trackNumber;
        TextView titleView;
        TextView artistView;
        ImageView artworkView;
        EffectView effectView;

        public NumberedViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(ResourceIdsA.itemContainer);
            trackNumber = itemView.findViewById(ResourceIdsA.trackNumberText);
            titleView = itemView.findViewById(ResourceIdsA.titleText);
            artistView = itemView.findViewById(ResourceIdsA.artistText);
            // Here artworkView is bound to the action image and serves as the row's more button,
            // calling onMoreClick().
            artworkView = itemView.findViewById(ResourceIdsA.actionImage);
            if(hideActions) {
                artworkView.setVisibility(View.GONE);
            }
            effectView = itemView.findViewById(ResourceIdsA.effectView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null) {
                        listener.onItemClick(getAdapterPosition());
                    }
                }
            });

            artworkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null) {
                        listener.onMoreClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    public void setListener(PlaylistAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Positions are adapter positions; onItemLongClick gets the holder, so the receiver can read
     * its position itself.
     */
    public interface PlaylistAdapterListener {
        void onItemClick(int position);
        void onMoreClick(int position);
        void onItemLongClick(RecyclerView.ViewHolder holder);
    }
}

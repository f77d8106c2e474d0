/*
 * Shows songs in a RecyclerView, mixed with ad rows and a header row, and marks the song now
 * playing. setData copies the list and records the current song's id and index. Binding compares
 * each row's id with selectedId to color the text and show the EffectView, and the playing flag
 * starts or stops that effect. setPlaying and setSelectedPosition send targeted refreshes whose
 * Integer payloads the three-argument onBindViewHolder handles: 0 only toggles the effect, while 1
 * redraws the row. Row, long-press, more, effect and header taps reach the listener, with
 * positions passed through mapPosition.
 */
package adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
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
import app.res.dimens.BaseMusicApplication;
import app.res.dimens.LayoutIds;
import app.res.dimens.ResColor;
import app.res.dimens.ResourceIdsA;
import media.model.Song2;

public class LibraryDetailAdapter extends BaseRecyclerAdapter<LibraryDetailAdapter.LibraryDetailViewHolder> {
    private Activity activity;
    /**
     * Private copy replaced by setData; it starts empty and the field is never reassigned.
     */
    private List<Song2> items = new ArrayList<>();
    /**
     * Index in items of the selected song, or -1. It targets refreshes, while the highlight itself
     * is decided by selectedId.
     */
    private int selectedPosition = -1;
    /**
     * Id of the highlighted song, or -1 for none; any negative value turns highlighting off in
     * onBindViewHolder.
     */
    private long selectedId = -1;
    /**
     * Whether the row effect should run; it is applied on every song-row bind and by payload 0.
     */
    private boolean playing = false;
    private final String tag3 = "ML9_LibraryDetailAdapter";
    /**
     * Read once in the constructor and passed to the artwork loader for every song row.
     */
    private int themeColor;
    public LibraryDetailAdapter.LibraryDetailListener listener;
    /**
     * When true, the header row shows a tinted action icon and a tappable text that calls
     * onHeaderClick.
     */
    private final boolean compact;

    /**
     * A null list is accepted here and leaves the adapter empty, so one header row is shown.
     */
    public LibraryDetailAdapter(Activity act, List<Song2> list, boolean compact) {
        activity = act;
        this.compact = compact;
        if (list != null) {
            items.clear();
            items.addAll(list);
        }
        themeColor = DisplayUtils.getFavoriteButtonRes(activity);
    }

    /**
     * Linear scan that returns the first index whose song id equals the id of s, skipping null
     * entries; null or empty input gives -1. For example, ids [7, 3, 3] and a song with id 3 give
     * 1.
     */
    private int findIndex(List<Song2> playings, Song2 s) {
        if (s == null || playings == null) return -1;
        if (playings.size() == 0) return -1;
        for (int i = 0; i < playings.size(); i++) {
            if (playings.get(i) != null && playings.get(i).getId() == s.getId()) return i;
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        int size = items != null ? items.size() : 0;
        if (size > 0) {
            // short lists end with an extra row of the base adapter's type
            if (size <= 10 && position == getItemCount() - 1) {
                // With 6 songs, for example, the row at getItemCount() - 1 takes whatever type
                // getColumnCount returns instead of being a song or an ad.
                return BaseRecyclerAdapter.getColumnCount();
            }
            // Checked after the tail case, so the last row of a short list is never an ad.
            if (ProgressUtils.isThreshold(position)) {
                return 2;
            }
            return 1;
        }
        return 0;
    }

    @Override
    public LibraryDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 2: ad row, 1: song row, anything else: header layout
        int layoutId;
        if (viewType == 2) {
            layoutId = AdManager.getAdHeight();
        } else {
            if (viewType == 1) {
                // Any type other than 1 or 2, including the tail type from getColumnCount, falls
                // through to the header layout.
                layoutId = LayoutIds.libraryDetailItem;
            } else {
                layoutId = LayoutIds.headerLayout;
            }
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new LibraryDetailViewHolder(view, viewType);
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void onBindViewHolder(LibraryDetailViewHolder holder, final int position) {
        // Header rows have no branch here; their views are set up once in the holder constructor.
        if (holder.viewType == 2) {
            ProgressUtils.applyToActivityView(activity, holder.itemView, true);
        } else if (holder.viewType == 1) {
            // Converts the adapter position, which counts ad rows, back to an index into items.
            int localPos = ProgressUtils.toBaseValue(position);
            holder.titleView.setText(items.get(localPos).getTitle());
            holder.subtitleView.setText(items.get(localPos).getArtist());
            // Every branch sets both text colors and the effect visibility, because a recycled
            // holder keeps what a previous song left; without this reset a reused row could stay
            // highlighted.
            if (selectedId >= 0) {
                if (items.get(localPos).getId() == selectedId) {
                    // The highlight color comes from getLyricOffset on the application instance,
                    // the same value that tints the compact header icon.
                    holder.titleView.setTextColor(BaseMusicApplication.getInstance().getLyricOffset());
                    holder.subtitleView.setTextColor(BaseMusicApplication.getInstance().getLyricOffset());
                    holder.equalizerView.setVisibility(View.VISIBLE);
                } else {
                    holder.titleView.setTextColor(activity.getResources().getColor(ResColor.titleColor));
                    holder.subtitleView.setTextColor(activity.getResources().getColor(ResColor.subtitleColor));
                    // INVISIBLE rather than GONE keeps the effect's space, so titles line up
                    // across rows.
                    holder.equalizerView.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.titleView.setTextColor(activity.getResources().getColor(ResColor.titleColor));
                holder.subtitleView.setTextColor(activity.getResources().getColor(ResColor.subtitleColor));
                holder.equalizerView.setVisibility(View.INVISIBLE);
            }

            // The effect is started or stopped on every song row, including rows where it is
            // hidden.
            if (playing) {
                holder.equalizerView.startEffect();
            } else {
                holder.equalizerView.stopEffect();
            }
            // The last argument is false only for the small corner style.
            BaseRecyclerAdapter.loadSongArtwork(activity, holder.artView, items.get(localPos), themeColor, !DeviceUtils.isSmallCornerStyle(activity));
        }
    }

    @Override
    public void onBindViewHolder(LibraryDetailViewHolder holder, int position, List<Object> payloads) {
        // With no payloads RecyclerView expects a full bind, so this delegates to the two-argument
        // version.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Payloads are applied in order; non-Integer payloads and Integer values other than 0
            // and 1 are ignored.
            for (Object payload : payloads) {
                if (payload instanceof Integer) {
                    Integer notifyEvent = (Integer) payload;
                    // 0 only syncs the effect animation with playing, leaving text, colors and
                    // artwork as they were.
                    if (notifyEvent == 0) {
                        if (playing) {
                            holder.equalizerView.startEffect();
                        } else {
                            holder.equalizerView.stopEffect();
                        }
                    } else if (notifyEvent == 1) {
                        // 1 repeats the full bind except for artwork loading, so a change of
                        // selection or playing state does not reload the image.
                        if (holder.viewType == 2) {
                            ProgressUtils.applyToActivityView(activity, holder.itemView, true);
                        } else if (holder.viewType == 1) {
                            int localPos = ProgressUtils.toBaseValue(position);
                            holder.titleView.setText(items.get(localPos).getTitle());
                            holder.subtitleView.setText(items.get(localPos).getArtist());
                            if (selectedId >= 0) {
                                if (items.get(localPos).getId() == selectedId) {
                                    holder.titleView.setTextColor(BaseMusicApplication.getInstance().getLyricOffset());
                                    holder.subtitleView.setTextColor(BaseMusicApplication.getInstance().getLyricOffset());
                                    holder.equalizerView.setVisibility(View.VISIBLE);
                                } else {
                                    holder.titleView.setTextColor(activity.getResources().getColor(ResColor.titleColor));
                                    holder.subtitleView.setTextColor(activity.getResources().getColor(ResColor.subtitleColor));
                                    holder.equalizerView.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                holder.titleView.setTextColor(activity.getResources().getColor(ResColor.titleColor));
                                holder.subtitleView.setTextColor(activity.getResources().getColor(ResColor.subtitleColor));
                                holder.equalizerView.setVisibility(View.INVISIBLE);
                            }

                            if (playing) {
                                holder.equalizerView.startEffect();
                            } else {
                                holder.equalizerView.stopEffect();
                            }
                        }
                    }
                }
            }
        }
    }


    @Override
    public int getItemCount() {
        int size = items != null ? items.size() : 0;
        if (size > 0) {
            // A non-empty list reports the count ProgressUtils.nextStep derives from the song
            // count; an empty one keeps a single header row.
            return ProgressUtils.nextStep(size);
        }
        return 1;
    }


    /**
     * A null list keeps the current items but still updates the selection. findIndex searches the
     * argument, so selectedPosition becomes -1 while selectedId holds the song's id.
     */
    public void setData(List<Song2> list, Song2 playing) {
        if (list != null) {
            items.clear();
            items.addAll(list);
        }

        if (playing != null) {
            selectedId = playing.getId();
            // The index is found by id, so a different Song2 object with the same id still
            // matches.
            selectedPosition = findIndex(list, playing);
        } else {
            selectedId = -1;
            selectedPosition = -1;
        }

        // Called after both the list and the selection are updated, so the rebind sees the new
        // state.
        notifyDataChanged();
    }

    /**
     * Sends payload 1 to the selected row so its effect starts or stops without rebinding other
     * rows; rows bound later read the flag in onBindViewHolder.
     */
    public void setPlaying(boolean playing) {
        this.playing = playing;
        if (items != null && selectedPosition < items.size()) {
            notifyItemPayloadChanged(selectedPosition, 1);
        }
    }

    /**
     * Out-of-range input, such as -1 or items.size(), refreshes the old row and clears the
     * selection. A different in-range position refreshes the old row, stores the new index and its
     * id, then refreshes the new row. Choosing the current position again does nothing. With 5
     * songs and selection 0, for example, calling with 2 unhighlights row 0 and highlights row 2.
     */
    public void setSelectedPosition(int position) {
        if (position >= items.size() || position < 0) {
            notifyItemPayloadChanged(selectedPosition, 1);
            selectedId = -1;
            selectedPosition = -1;
        } else {
            if (selectedPosition != position) {
                notifyItemChangedAt(selectedPosition);
                this.selectedPosition = position;
                // selectedId is set before the new row is refreshed because binding decides the
                // highlight by id.
                selectedId = items.get(position).getId();
                notifyItemPayloadChanged(position, 1);
            }
        }
    }


    class LibraryDetailViewHolder extends RecyclerView.ViewHolder {

        ImageView artView;
        ImageView moreView;
        EffectView equalizerView;
        TextView titleView;
        TextView subtitleView;
        ImageView headerIcon;
        TextView headerText;
        /**
         * Read directly by onBindViewHolder to choose its branch.
         */
        private int viewType;

        public LibraryDetailViewHolder(View view, int type) {
            super(view);
            viewType = type;
            if (type == 1) {
                titleView = view.findViewById(ResourceIdsA.songTitle);
                subtitleView = view.findViewById(ResourceIdsA.songArtist);
                artView = view.findViewById(ResourceIdsA.songArt);
                equalizerView = view.findViewById(ResourceIdsA.songEffect);
                moreView = view.findViewById(ResourceIdsA.songMore);
                CardView cardView = view.findViewById(ResourceIdsA.cardView);
                // The first matching style sets a radius of 6, 0 or 16 pixels; with none, the
                // layout's radius stays.
                if (DeviceUtils.isSmallCornerStyle(getActivity(LibraryDetailAdapter.this))) {
                    cardView.setRadius(6.0f);
                } else if (DeviceUtils.isSquareCornerStyle(getActivity(LibraryDetailAdapter.this))) {
                    cardView.setRadius(0);
                } else if (DeviceUtils.isLargeCornerStyle(getActivity(LibraryDetailAdapter.this))) {
                    cardView.setRadius(16f);
                }
                // Each handler reads t() at click time, passes it through mapPosition, and does
                // nothing while listener is null.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(mapPosition(t()));
                        }
                    }
                });
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (listener != null) {
                            listener.onItemLongClick(mapPosition(t()));
                        }
                        // Returning true reports the long press as consumed.
                        return true;
                    }
                });
                moreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onMoreClick(mapPosition(t()));
                        }
                    }
                });

                // A tap on the effect itself is reported separately through onEffectClick.
                equalizerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onEffectClick(mapPosition(t()));
                        }
                    }
                });
            } else if (type == 0) {
                // Outside compact mode the header views are never looked up and stay null.
                if (isCompact(LibraryDetailAdapter.this)) {
                    headerIcon = view.findViewById(ResourceIdsA.actionIcon);
                    // SRC_IN paints the icon entirely in the highlight color while keeping its
                    // shape.
                    headerIcon.setColorFilter(new PorterDuffColorFilter(BaseMusicApplication.getInstance().getLyricOffset(), PorterDuff.Mode.SRC_IN));
                    headerText = view.findViewById(ResourceIdsA.actionText);
                    headerIcon.setVisibility(View.VISIBLE);
                    headerText.setVisibility(View.VISIBLE);
                    // Only the text, not the icon, takes the header click.
                    headerText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onHeaderClick();
                            }
                        }
                    });
                }
            }
        }

        final LibraryDetailAdapter getOuter() {
            return LibraryDetailAdapter.this;
        }
    }

    /**
     * Static accessors let the holder read the outer adapter's private compact flag and activity.
     */
    static boolean isCompact(LibraryDetailAdapter d) {
        return d.compact;
    }

    static Activity getActivity(LibraryDetailAdapter d) {
        return d.activity;
    }


    public void setListener(LibraryDetailAdapter.LibraryDetailListener listener) {
        this.listener = listener;
    }

    public interface LibraryDetailListener {
        void onItemClick(int position);

        void onMoreClick(int position);

        void onItemLongClick(int position);

        void onHeaderClick();

        void onEffectClick(int position);
    }
}

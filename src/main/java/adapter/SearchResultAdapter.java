/*
 * Lists search result songs, coloring the part of each title and artist that matches the current
 * query. The selected song is drawn entirely in the color from getLyricOffset. There are no ad
 * rows here, so adapter positions index results directly and clicks report getAdapterPosition
 * unchanged. Callers update the adapter through setResults, setQuery and setSelectedPosition, each
 * of which triggers a rebind. When showEmptyState is on and there are no results, a single type 0
 * placeholder row shows instead.
 */
package adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseRecyclerAdapter;
import app.display.DisplayUtils;
import model.Song2;
import app.res.dimens.BaseMusicApplication;
import app.res.dimens.LayoutIds;
import app.res.dimens.ResColor;
import app.res.dimens.ResourceIdsA;

public class SearchResultAdapter extends BaseRecyclerAdapter<SearchResultAdapter.ResultViewHolder> {
    private final String tag = "ML9_TracksAdapter";
    private Context context;
    private List<Song2> results = new ArrayList<>();
    /**
     * When false, an empty result list shows no rows at all, not even the placeholder.
     */
    private boolean showEmptyState = false;
    private String query;
    /**
     * selectedPosition is used only to choose which rows to refresh; the highlight itself is
     * driven by selectedId.
     */
    private int selectedPosition = -1;
    private long selectedId = -1;
    private int coverSize;

    public interface ResultListener {
        void onItemClick(int realPosition);

        void onMoreClick(int realPosition);
    }

    public ResultListener listener;

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public SearchResultAdapter(Context context, List<Song2> tracks, boolean showEmpty) {
        this.context = context;
        showEmptyState = showEmpty;
        this.results.clear();
        this.results.addAll(tracks);
        coverSize = DisplayUtils.getDefaultArtRes(context);
    }

    // Colors the first case-insensitive occurrence of spanText inside fullText.
    public static SpannableStringBuilder highlightText(Context context, String fullText, String spanText, int color) {
        // Matching lowercases both strings, and the span covers spanText's length from the match
        // start. Example: fullText "Hello World" with spanText "WORLD" gives start 6 and a span
        // over 6 to 11. EXCLUSIVE_INCLUSIVE means text appended at the span's end would take the
        // color too.
        SpannableStringBuilder style = new SpannableStringBuilder(fullText);
        int start = fullText.toLowerCase().indexOf(spanText.toLowerCase());
        if (start > -1) {
            try {
                style.setSpan(new ForegroundColorSpan(color), start, spanText.length() + start, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return style;
    }

    @Override
    public void onBindViewHolder(ResultViewHolder holder, int position) {
        // Type 0 placeholder rows are left unbound.
        if (ResultViewHolder.getViewType(holder) == 1) {
            String title = results.get(position).getTitle();
            String subtitle = results.get(position).getArtist();
            // The selected song gets no query highlighting; both lines take the accent color in
            // full.
            if (results.get(position).getId() == selectedId) {
                holder.titleView.setTextColor(BaseMusicApplication.getInstance().getLyricOffset());
                holder.subtitleView.setTextColor(BaseMusicApplication.getInstance().getLyricOffset());
                // The text is set whether or not a query is set, so a recycled row never keeps
                // whatever text it showed before.
                holder.titleView.setText(title);
                holder.subtitleView.setText(subtitle);
            } else {
                // Non-selected rows reset both colors on every bind, because recycled holders may
                // still carry the selected color.
                holder.titleView.setTextColor(context.getResources().getColor(ResColor.trackTitleText));
                holder.subtitleView.setTextColor(context.getResources().getColor(ResColor.subtitleText));
                // A null or empty query shows plain text. Otherwise highlightText colors the first
                // match in the title and, separately, in the artist.
                if (!TextUtils.isEmpty(query)) {
                    holder.titleView.setText(highlightText(context, title,
                            query, BaseMusicApplication.getInstance().getLyricOffset()));
                } else {
                    holder.titleView.setText(title);
                }
                if (!TextUtils.isEmpty(query)) {
                    holder.subtitleView.setText(highlightText(context, subtitle,
                            query, BaseMusicApplication.getInstance().getLyricOffset()));
                } else {
                    holder.subtitleView.setText(subtitle);
                }
            }
            // Artwork is loaded with the cover size computed in the constructor.
            BaseRecyclerAdapter.loadSongArtwork(context, holder.coverView, results.get(position), coverSize, true);
        }
    }

    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 1 gets the result row layout; type 0 gets the empty layout.
        int layoutRes = viewType == 1 ? LayoutIds.itemSearchResult : LayoutIds.itemEmpty;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new ResultViewHolder(view, viewType);
    }

    /**
     * A null list keeps the current results but still updates the selection. A null selected song
     * clears selectedId to -1. Either way the whole list rebinds.
     */
    public void setResults(List<Song2> tracks, Song2 selected) {
        if (tracks != null) {
            this.results.clear();
            this.results.addAll(tracks);
        }
        if (selected != null) {
            this.selectedId = selected.getId();
        } else {
            this.selectedId = -1;
        }
        notifyDataSetChanged();
    }

    public void setQuery(String query) {
        this.query = query;
        notifyDataSetChanged();
    }

    /**
     * The first selection, where the old position is -1, rebinds everything because there is no
     * single old row to clear. Later calls refresh only the old and new rows. A position outside 0
     * to size-1 is still stored but leaves selectedId unchanged.
     */
    public void setSelectedPosition(int position) {
        int oldPosition = this.selectedPosition;
        this.selectedPosition = position;
        if (this.selectedPosition < results.size()) {
            if (this.selectedPosition >= 0) {
                this.selectedId = results.get(position).getId();
            }
        }
        if (oldPosition == -1) {
            notifyDataSetChanged();
        } else {
            notifyItemChanged(oldPosition);
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (results != null) {
            count = results.size();
        }
        // Example: with showEmptyState on and 0 results, the count is 1 (the placeholder); with it
        // off, the count is 0.
        return showEmptyState && (count <= 0) ? 1 : count;
    }

    @Override
    public int getItemViewType(int position) {
        int count = 0;
        if (results != null) {
            count = results.size();
        }
        // Every row is type 1 unless the empty state is on and the list is empty.
        if (showEmptyState) {
            return count > 0 ? 1 : 0;
        }
        return 1;
    }

    /**
     * Nothing is notified here, so the change shows only after the next refresh, such as
     * setResults or setQuery.
     */
    public void setShowEmptyState(boolean show) {
        showEmptyState = show;
    }

    class ResultViewHolder extends RecyclerView.ViewHolder {
        private int viewType;
        TextView titleView;
        TextView subtitleView;
        ImageView moreView;
        ImageView coverView;

        public ResultViewHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            if (viewType == 1) {
                titleView = itemView.findViewById(ResourceIdsA.searchTitle);
                subtitleView = itemView.findViewById(ResourceIdsA.searchSubtitle);
                moreView = itemView.findViewById(ResourceIdsA.searchMore);
                coverView = itemView.findViewById(ResourceIdsA.searchCover);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The position is passed on unmapped, since this adapter has no ad
                            // rows.
                            listener.onItemClick(getAdapterPosition());
                        }
                    }
                });
                moreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onMoreClick(getAdapterPosition());
                        }
                    }
                });
            }
        }

        static int getViewType(ResultViewHolder holder) {
            return holder.viewType;
        }
    }
}

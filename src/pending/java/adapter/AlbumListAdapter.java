/*
 * Feeds a RecyclerView with album rows built from a private copy of a Folder2 list, mixed with ad
 * rows and a header row chosen by view type. getItemViewType assigns each position a type, and
 * onCreateViewHolder inflates the matching layout. The AlbumViewHolder constructor binds child
 * views, sets the card radius and wires clicks. onBindViewHolder fills each row using the list
 * index from ProgressUtils.toBaseValue. Clicks reach whatever listener setListener last stored,
 * fetched when the click happens, and the list is set only at construction.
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

import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseRecyclerAdapter;
import app.display.AdManager;
import app.display.CountFormatter;
import app.display.DeviceUtils;
import app.display.ProgressUtils;
import app.res.dimens.DrawableIds;
import app.res.dimens.LayoutIds;
import app.res.dimens.ResourceIdsA;
import app.res.dimens.StringIds;
import media.model.Folder2;

public class AlbumListAdapter extends BaseRecyclerAdapter<AlbumListAdapter.AlbumViewHolder> {
    private Activity activity;
    /**
     * Filled only by the constructor, so later edits to the caller's list are not seen.
     */
    private List<Folder2> items = new ArrayList<>();
    private AlbumListAdapter.AlbumListListener listener;

    /**
     * A null list makes addAll throw NullPointerException, while an empty one leaves only the
     * header row.
     */
    public AlbumListAdapter(Activity act, List<Folder2> list) {
        activity = act;
        items.clear();
        items.addAll(list);
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void onBindViewHolder(AlbumListAdapter.AlbumViewHolder holder, int position) {
        if (holder.getViewType() == 2) {
            // Ad rows are handed to ProgressUtils.applyToActivityView with the row's root view.
            ProgressUtils.applyToActivityView(activity, holder.itemView, true);
        } else if (holder.getViewType() == 1) {
            // The adapter position also counts ad rows, so it is turned back into an index into
            // items.
            int localPos = ProgressUtils.toBaseValue(position);
            holder.titleView.setText(items.get(localPos).getName());
            // The subtitle shows the formatted track count of the album.
            holder.subtitleView.setText(CountFormatter.formatter.formatCount(activity, items.get(localPos).getMusicCount()));
            // Every album row gets the same placeholder drawable as art, with an empty string as
            // the last argument.
            BaseRecyclerAdapter.loadResourceImage(activity, holder.artView, DrawableIds.artPlaceholder, "");

        } else if (holder.getViewType() == 0) {
            // Shown for an empty list, where the single row has type 0.
            holder.getHeaderIcon().setImageResource(DrawableIds.albumIcon);
            holder.getHeaderText().setText(StringIds.albumHeaderText);
        }
    }

    @Override
    public AlbumListAdapter.AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 2: ad row, 1: album row, anything else: header layout
        int layoutId;
        if (viewType == 2) {
            // The return value is inflated as the ad row's layout resource.
            layoutId = AdManager.getAdHeight();
        } else if (viewType == 1) {
            layoutId = LayoutIds.albumItem;
        } else {
            layoutId = LayoutIds.headerLayout;
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new AlbumListAdapter.AlbumViewHolder(view, viewType);
    }

    @Override
    public int getItemCount() {
        // Null and empty both count as zero.
        int size = (items != null && items.size()>0) ? items.size() : 0;
        if (size > 0) {
            // The count for a non-empty list comes from ProgressUtils.nextStep of its size; an
            // empty list keeps one row so the header appears.
            return ProgressUtils.nextStep(size);
        }
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        int size = (items != null && items.size()>0) ? items.size() : 0;
        if (size > 0) {
            // short lists end with an extra row of the base adapter's type
            if (size <= 10 && position == getItemCount() - 1) {
                // With 3 albums, for example, position getItemCount() - 1 takes the type returned
                // by getColumnCount; a value other than 1 or 2 inflates the header layout, which
                // the holder fills only for type 0.
                return BaseRecyclerAdapter.getColumnCount();
            }
            // Checked after the tail case, so the last row of a short list cannot become an ad.
            if (ProgressUtils.isThreshold(position)) {
                return 2;
            }
            return 1;
        }
        return 0;
    }

    /**
     * Views are looked up only for types 1 and 0; other types keep null fields and are bound
     * through itemView alone.
     */
    class AlbumViewHolder extends RecyclerView.ViewHolder {
        ImageView artView;
        TextView titleView;
        TextView subtitleView;
        ImageView moreView;
        private ImageView headerIcon;
        private TextView headerText;
        private final int viewType;

        public AlbumViewHolder(View view, int type) {
            super(view);
            viewType = type;
            if (type == 1) {
                artView = view.findViewById(ResourceIdsA.albumArt);
                titleView = view.findViewById(ResourceIdsA.albumName);
                subtitleView = view.findViewById(ResourceIdsA.albumCount);
                moreView = view.findViewById(ResourceIdsA.albumMore);
                CardView cardView = view.findViewById(ResourceIdsA.cardView);
                // The first matching corner style wins: 6 pixels for small, 0 for square, 16 for
                // large; if none match, the layout's radius is kept.
                if (DeviceUtils.isSmallCornerStyle(getActivity(AlbumListAdapter.this))) {
                    cardView.setRadius(6.0f);
                } else if (DeviceUtils.isSquareCornerStyle(getActivity(AlbumListAdapter.this))) {
                    cardView.setRadius(0);
                } else if (DeviceUtils.isLargeCornerStyle(getActivity(AlbumListAdapter.this))) {
                    cardView.setRadius(16f);
                }
                // t() is read when the click happens and passed through mapPosition, so a moved
                // row reports its current place; with no listener the tap does nothing.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != getListener(AlbumListAdapter.this)) {
                            getListener(AlbumListAdapter.this).onItemClick(mapPosition(t()));
                        }
                    }
                });
                // Uses the same position mapping, reported as a tap on the more button.
                moreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != getListener(AlbumListAdapter.this)) {
                            getListener(AlbumListAdapter.this).onMoreClick(mapPosition(t()));
                        }
                    }
                });
            } else if (type == 0) {
                headerIcon = view.findViewById(ResourceIdsA.emptyIcon);
                headerText = view.findViewById(ResourceIdsA.emptyText);
            }
        }

        final AlbumListAdapter getOuter() {
            return AlbumListAdapter.this;
        }

        public ImageView getHeaderIcon() {
            return headerIcon;
        }

        public TextView getHeaderText() {
            return headerText;
        }

        public int getViewType() {
            return viewType;
        }
    }


    /**
     * Lets the holder read its adapter's private listener at click time.
     */
    static AlbumListListener getListener(AlbumListAdapter d) {
        return d.listener;
    }

    static Activity getActivity(AlbumListAdapter d) {
        return d.activity;
    }


    public void setListener(AlbumListAdapter.AlbumListListener listener) {
        this.listener = listener;
    }

    public interface AlbumListListener {
        void onItemClick(int position);

        void onMoreClick(int position);
    }
}

/*
 * Feeds a RecyclerView with folder rows built from a private copy of a Folder list, mixed with ad
 * rows and a header row chosen by view type. getItemViewType assigns each position a type, and
 * onCreateViewHolder inflates the matching layout. The ArtistViewHolder constructor finds child
 * views, sets the card radius and wires clicks. onBindViewHolder then fills each row, turning the
 * adapter position into a list index through ProgressUtils.toBaseValue. Clicks go to the listener
 * stored by setListener, which is read at click time, and updateList replaces the copy and rebinds
 * every row.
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
import media.model.Folder;

public class FolderListAdapter extends BaseRecyclerAdapter<FolderListAdapter.ArtistViewHolder> {
    private Activity activity;
    /**
     * Owned copy filled by the constructor and updateList, so later edits to the caller's list are
     * not seen until updateList is called again.
     */
    private List<Folder> items = new ArrayList<>();
    private FolderListAdapter.ArtistListListener listener;

    /**
     * A null list makes addAll throw NullPointerException, while an empty list yields the single
     * header row.
     */
    public FolderListAdapter(Activity act, List<Folder> list) {
        activity = act;
        items.clear();
        items.addAll(list);
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void onBindViewHolder(FolderListAdapter.ArtistViewHolder holder, int position) {
        // The branch follows the type stored in the holder, so it always matches the layout
        // inflated in onCreateViewHolder; a holder of any other type is left as inflated.
        if (holder.getViewType() == 2) {
            AdManager.attachAd(activity, holder.itemView, true);
        } else if (holder.getViewType() == 1) {
            // Ad rows share the adapter's positions with folders, so the position is converted
            // back to an index into items before any folder is read.
            int localPos = ProgressUtils.toBaseValue(position);
            holder.titleView.setText(items.get(localPos).getName());
            holder.subtitleView.setText(items.get(localPos).getPath());
            holder.detailView.setText(CountFormatter.formatSongCount(activity, items.get(localPos).getMusicCount()));
        } else if (holder.getViewType() == 0) {
            // Reached for an empty list: getItemCount returns 1 and getItemViewType gives 0 for
            // position 0, so the header layout shows the folder icon and text.
            holder.getHeaderIcon().setImageResource(DrawableIds.folderIcon);
            holder.getHeaderText().setText(StringIds.folderHeaderText);
        }
    }

    @Override
    public FolderListAdapter.ArtistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 2: ad row, 1: folder row, anything else: header layout
        int layoutId;
        if (viewType == 2) {
            // Whatever this returns is passed to inflate as the layout resource for the ad row.
            layoutId = AdManager.getAdHeight();
        } else if (viewType == 1) {
            layoutId = LayoutIds.folderItem;
        } else {
            layoutId = LayoutIds.headerLayout;
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new FolderListAdapter.ArtistViewHolder(view, viewType);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both count as size 0.
        int size = (items != null && items.size()>0) ? items.size() : 0;
        if (size > 0) {
            // A non-empty list reports the count that ProgressUtils.nextStep derives from its
            // size, which leaves room for the extra rows typed in getItemViewType.
            return ProgressUtils.nextStep(size);
        }
        // An empty list still reports one row so the header can appear.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        int size = (items != null && items.size()>0) ? items.size() : 0;
        if (size > 0) {
            // short lists end with an extra row of the base adapter's type
            if (size <= 10 && position == getItemCount() - 1) {
                // The value from getColumnCount becomes the view type. Unless it is 1 or 2,
                // onCreateViewHolder inflates the header layout for it, and the holder looks up
                // header views only when it is 0. With 4 folders, for example, position
                // getItemCount() - 1 takes this type.
                return BaseRecyclerAdapter.getColumnCount();
            }
            // Checked after the short-list tail, so the last row of a short list is never an ad.
            if (ProgressUtils.isThreshold(position)) {
                return 2;
            }
            return 1;
        }
        return 0;
    }

    /**
     * Child views are looked up only for types 1 and 0; for other types every view field stays
     * null and binding uses itemView alone.
     */
    class ArtistViewHolder extends RecyclerView.ViewHolder {
        ImageView artView;
        TextView titleView;
        TextView subtitleView;
        TextView detailView;
        ImageView moreView;
        private ImageView headerIcon;
        private TextView headerText;
        /**
         * Fixed at construction and read by onBindViewHolder to pick its branch.
         */
        private final int viewType;

        public ArtistViewHolder(View view, int type) {
            super(view);
            viewType = type;
            if (type == 1) {
                artView = view.findViewById(ResourceIdsA.folderArt);
                titleView = view.findViewById(ResourceIdsA.folderName);
                subtitleView = view.findViewById(ResourceIdsA.folderPath);
                detailView = view.findViewById(ResourceIdsA.folderCount);
                moreView = view.findViewById(ResourceIdsA.folderMore);
                CardView cardView = view.findViewById(ResourceIdsA.cardView);
                // Corner styles are tested in the order small, square, large, and the first match
                // sets a radius of 6, 0 or 16 pixels; if none match, the layout's own radius
                // stays.
                if (DeviceUtils.isSmallCornerStyle(getActivity(FolderListAdapter.this))) {
                    cardView.setRadius(6.0f);
                } else if (DeviceUtils.isSquareCornerStyle(getActivity(FolderListAdapter.this))) {
                    cardView.setRadius(0);
                } else if (DeviceUtils.isLargeCornerStyle(getActivity(FolderListAdapter.this))) {
                    cardView.setRadius(16f);
                }
                // The adapter position is read when the click happens, not captured at bind time,
                // so a moved row reports its current place after mapPosition; with no listener the
                // tap does nothing.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != getListener(FolderListAdapter.this)) {
                            getListener(FolderListAdapter.this).onItemClick(mapPosition(getAdapterPosition()));
                        }
                    }
                });
                // The overflow button reports the same mapped position through onMoreClick.
                moreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != getListener(FolderListAdapter.this)) {
                            getListener(FolderListAdapter.this).onMoreClick(mapPosition(getAdapterPosition()));
                        }
                    }
                });
            } else if (type == 0) {
                headerIcon = view.findViewById(ResourceIdsA.emptyIcon);
                headerText = view.findViewById(ResourceIdsA.emptyText);
            }
        }

        final FolderListAdapter getOuter() {
            return FolderListAdapter.this;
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
     * Static accessors let the inner holder read the outer adapter's private fields; the listener
     * is fetched again on every click.
     */
    static FolderListAdapter.ArtistListListener getListener(FolderListAdapter d) {
        return d.listener;
    }

    static Activity getActivity(FolderListAdapter d) {
        return d.activity;
    }


    public void setListener(FolderListAdapter.ArtistListListener listener) {
        this.listener = listener;
    }

    public interface ArtistListListener {
        void onItemClick(int position);

        void onMoreClick(int position);
    }

    /**
     * Clears and copies, then notifyDataSetChanged rebinds every row, since the count and the ad
     * positions may all shift.
     */
    public void updateList(List<Folder> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }
}

package app.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.res.dimens.LayoutIds;
import app.res.dimens.ResourceIdsA;
import app.res.dimens.StringIds;
import com.fenvaro.musiceffect.utils.EffectConfig;

import model.Playlist;

import java.util.List;

/**
 * Adapter for displaying preset items in a RecyclerView.
 * When showHeader is true, position 0 displays a header and data starts at position 1.
 *
 */
public class PresetAdapter extends RecyclerView.Adapter<PresetAdapter.ItemViewHolder> {
    /**
     * Rows map one-to-one to items unless setShowHeader(true) adds the header row.
     */
    private List<Playlist> items;
    private OnPresetClickListener listener;
    private int[] icons;
    private int defaultIconResId;
    /**
     * When true, icons are picked by each playlist's getPresetIndex(), otherwise by row position.
     */
    private boolean zeroBasedIcons;
    /** Flag indicating whether to display a header at position 0 */
    private boolean showHeader = false;
    /** The highlighted row (its text in the accent colour); -1 for none. */
    private int selectedIndex = -1;

    /**
     * Interface for handling item click and long-click events.
     */
    public static class OnPresetClickListener {
        /**
         * Called when an item is clicked.
         *
         * @param position the position of the clicked item
         */
        public void onItemClick(int position) {}

        /**
         * Called when an item is long-clicked.
         *
         * @param position the position of the long-clicked item
         */
        public void onItemLongClick(int position) {}
    }

    /**
     * Creates a new PresetAdapter.
     *
     * @param items           the list of playlist items to display
     * @param icons           array of icon resource IDs for each item
     * @param defaultIconResId default icon resource ID used when icons array is exhausted
     * @param zeroBasedIcons  if true, icons are indexed by playlist index - 1; otherwise by position
     */
    public PresetAdapter(List<Playlist> items, int[] icons, int defaultIconResId, boolean zeroBasedIcons) {
        this.items = items;
        this.icons = icons;
        this.defaultIconResId = defaultIconResId;
        this.zeroBasedIcons = zeroBasedIcons;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // With the header (setShowHeader), data rows start at position 1
        if (showHeader) {
            if (position == 0) {
                // Position 0 is the header
                holder.getTextView().setText(StringIds.presetHeader);
                holder.getTextView().setTextColor(Color.parseColor("#00FF00")); // Header text color (green)

            } else {
                // Positions > 0 contain data items
                holder.getTextView().setText(items.get(position - 1).getName());
                holder.getTextView().setTextColor(Color.WHITE); // Item text color (white)
                // In the header layout, data starts at row 1, so every data lookup subtracts one
                // from the position.
                if (zeroBasedIcons) {
                    // Use icon matching the playlist index
                    if (items.get(position - 1).getPresetIndex() < icons.length) {
                        holder.iconView.setImageResource(icons[items.get(position - 1).getPresetIndex()]);
                    } else {
                        holder.iconView.setImageResource(defaultIconResId);
                    }
                } else {
                    if (position - 1 < icons.length) {
                        holder.iconView.setImageResource(icons[position - 1]);
                    } else {
                        holder.iconView.setImageResource(defaultIconResId);
                    }
                }
            }

        } else {
            // showHeader is false, use simple 1:1 mapping
            holder.getTextView().setText(items.get(position).getName());
            holder.getTextView().setTextColor(position == selectedIndex
                    ? EffectConfig.getInstance().accentColor : Color.WHITE);
            if (zeroBasedIcons) {
                // Playlist indices are expected to start at 1. For example, index 3 picks
                // icons[2]. Only the upper end is compared with icons.length.
                if (items.get(position).getPresetIndex() < icons.length) {
                    holder.iconView.setImageResource(icons[items.get(position).getPresetIndex()]);
                } else {
                    holder.iconView.setImageResource(defaultIconResId);
                }
            } else {
                // Rows past the end of icons use defaultIconResId. For example, with 3 icons, row
                // 5 gets the default.
                if (position < icons.length) {
                    holder.iconView.setImageResource(icons[position]);
                } else {
                    holder.iconView.setImageResource(defaultIconResId);
                }
            }
        }
        // Every icon is tinted white on each bind. SRC_IN keeps the icon's alpha shape and
        // replaces its colors.
        holder.iconView.setColorFilter(ContextCompat.getColor(holder.iconView.getContext(), android.R.color.white), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public int getItemCount() {
        // Return items.size() + 1 when showHeader is true to include the header
        return showHeader ? items.size() + 1 : items.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.presetItem, parent, false);
        return new ItemViewHolder(view);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;
        private ImageView iconView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(ResourceIdsA.presetName);
            iconView = itemView.findViewById(ResourceIdsA.presetIcon);
            itemView.findViewById(ResourceIdsA.presetItem).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(getAdapterPosition());
                    }
                }
            });
            // Returns true so the long press is consumed and the click listener does not also
            // fire.
            itemView.findViewById(ResourceIdsA.presetItem).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onItemLongClick(getAdapterPosition());
                    }
                    // The long press counts as handled even when no listener is set.
                    return true;
                }
            });
        }

        public TextView getTextView() {
            return textView;
        }
    }

    public void setListener(OnPresetClickListener listener) {
        this.listener = listener;
    }

    /** Position 0 becomes the header row (StringIds.presetHeader); the items follow it. */
    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
        notifyDataSetChanged();
    }

    public void setSelected(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}

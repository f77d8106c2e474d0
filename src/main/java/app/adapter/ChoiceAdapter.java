/*
 * A single-choice RecyclerView list over TrackInfo rows, each showing an icon, a title and a check
 * box. Only a row whose getArtist() value equals selectedId shows its box, checked; every other
 * row hides its box. Clicks on a row or its box pass that row's getArtist() value to an
 * OnSelectListener. selectedId is set only in the constructor, so the marked row does not move
 * while this adapter lives.
 */
package app.adapter;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.CompoundButtonCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.data.TrackInfo;
import app.res.dimens.BaseMusicApplication;
import app.res.dimens.LayoutIds;
import app.res.dimens.ResourceIdsA;
import java.util.List;

public class ChoiceAdapter extends BaseRecyclerAdapter<ChoiceAdapter.ChoiceViewHolder> {

    /**
     * The caller's list is held by reference, not copied, and must not be null because
     * getItemCount calls size() on it.
     */
    private List<TrackInfo> items;
    /**
     * Compared with equals in onBindViewHolder, so it must be non-null.
     */
    private String selectedId;
    private OnSelectListener listener;

    public ChoiceAdapter(List<TrackInfo> items, String selectedId) {
        this.selectedId = selectedId;
        this.items = items;
    }

    @NonNull
    @Override
    public ChoiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_choice, parent, false);
        return new ChoiceViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ChoiceViewHolder holder, int position) {
        // The icon's resource id comes from the item's getDuration() value. It is tinted with the
        // getLyricOffset() color in SRC_ATOP mode, which recolors the drawable's opaque pixels.
        holder.getIcon().setImageResource(items.get(position).getDuration());
        holder.getIcon().setColorFilter(new PorterDuffColorFilter(BaseMusicApplication.getInstance().getLyricOffset(), PorterDuff.Mode.SRC_ATOP));
        holder.getTitle().setText(items.get(position).getTitle());
        // This is the same two-state tint as the checkable list: index 0 (secondary color
        // resource) is used when unchecked and index 1 when checked.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}
        };
        int[] checkedColors = new int[]{holder.getCheckBox().getContext().getResources().getColor(BaseMusicApplication.getInstance().getSecondaryColor()), BaseMusicApplication.getInstance().getLyricOffset()};
        ColorStateList checkBoxTint = new ColorStateList(states, checkedColors);
        CompoundButtonCompat.setButtonTintList(holder.getCheckBox(), checkBoxTint);
        // Example: with selectedId "a" and rows whose artists are "a" and "b", only the first row
        // shows a checked box. The second row's box is unchecked and INVISIBLE but keeps its
        // space.
        if (selectedId.equals(items.get(position).getArtist())) {
            holder.getCheckBox().setChecked(true);
            holder.getCheckBox().setVisibility(View.VISIBLE);
        } else {
            holder.getCheckBox().setChecked(false);
            holder.getCheckBox().setVisibility(View.INVISIBLE);
        }
        // The listener gets the artist value read from items at click time, at the position
        // captured during this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onSelect(items.get(position).getArtist());
                }
            }
        });
        holder.getCheckBox().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onSelect(items.get(position).getArtist());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSelectListener {

        public void onSelect(String selectedId);
    }

    /**
     * Caches the three child views by id; the getters expose them to the adapter.
     */
    class ChoiceViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;

        private TextView title;

        private CheckBox checkBox;

        public ChoiceViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(ResourceIdsA.choice_icon);
            title = itemView.findViewById(ResourceIdsA.choice_title);
            checkBox = itemView.findViewById(ResourceIdsA.choice_check);
        }

        public ImageView getIcon() {
            return icon;
        }

        public TextView getTitle() {
            return title;
        }

        public CheckBox getCheckBox() {
            return checkBox;
        }

    }
}

package app.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.CompoundButtonCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.data.ItemState;
import app.res.dimens.BaseMusicApplication;
import app.res.dimens.LayoutIds;
import app.res.dimens.ResourceIdsA;

import java.util.ArrayList;
import java.util.List;

public class CheckableAdapter extends RecyclerView.Adapter<CheckableAdapter.CheckableViewHolder> {

    private List<ItemState> items = new ArrayList<>();

    private Context context;

    private OnItemClickListener listener;

    /**
     * The items are copied into an owned list, so later changes to the caller's list do not show
     * until setItems is called.
     */
    public CheckableAdapter(Context context, List<ItemState> items) {
        this.context = context;
        this.items.clear();
        this.items.addAll(items);
    }

    @NonNull
    @Override
    public CheckableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_checkable,
                parent, false);
        return new CheckableViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull CheckableViewHolder holder, int position) {
        // Same state order as in ChoiceAdapter: unchecked then checked, since the first match
        // wins.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}
        };
        int[] checkedColors = new int[]{holder.checkBox.getContext().getResources().getColor(BaseMusicApplication.getInstance().getSecondaryColor()), BaseMusicApplication.getInstance().getLyricOffset()};
        ColorStateList checkBoxTint = new ColorStateList(states, checkedColors);
        CompoundButtonCompat.setButtonTintList(holder.checkBox, checkBoxTint);
        holder.title.setText(items.get(position).getLabel());
        holder.title.setTextColor(holder.title.getContext().getResources().getColor(BaseMusicApplication.getInstance().getAccentColor()));
        // Checked state follows the item's getSelected value, and the icon is shown only for
        // checked rows; INVISIBLE keeps the row layout stable.
        if (items.get(position).getSelected()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        // The bound position is captured; it goes stale if items move without a rebind, so
        // replacing content should go through setItems.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        // The box is set again from the same value just before reading isChecked, so the icon
        // always matches the model and not state left over from a recycled view.
        holder.checkBox.setChecked(items.get(position).getSelected());
        holder.icon.setVisibility(holder.checkBox.isChecked() ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * A null list keeps the current items but still runs notifyDataSetChanged() afterwards.
     */
    public void setItems(List<ItemState> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Ids equal positions, so they are only stable while the list order does not change.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Treats a null list as empty.
        return items != null ? items.size() : 0;
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);

    }

    class CheckableViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;

        TextView title;

        CheckBox checkBox;

        ImageView icon;

        public CheckableViewHolder(View root) {
            super(root);
            container = root.findViewById(ResourceIdsA.checkable_layout);
            title = root.findViewById(ResourceIdsA.checkable_title);
            checkBox = root.findViewById(ResourceIdsA.checkable_check);
            icon = root.findViewById(ResourceIdsA.checkable_icon);
        }

    }
}

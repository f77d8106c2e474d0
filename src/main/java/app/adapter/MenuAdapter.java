/*
 * Shows menu rows built from maps of two resource ids, title and icon, and reports a tap as the
 * row's title resource id, so a sheet can tell items apart without positions. The item list is
 * held by reference and the listener is fixed at construction; with a null listener, taps do
 * nothing.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

import musicplayer.audio.R;

/**
 * The rows of a menu sheet: each item maps "title" to a string resource and "icon" to a drawable.
 * A tap reports the row's title resource id, which the sheets compare with their StringIds.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {
    public interface MenuItemListener {
        void onItemClick(int titleResId);
    }

    private final List<Map<String, Integer>> items;
    private final MenuItemListener listener;
    private final Context context;

    public MenuAdapter(List<Map<String, Integer>> items, MenuItemListener listener, Context context) {
        this.items = items;
        this.listener = listener;
        this.context = context;
    }

    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MenuViewHolder(LayoutInflater.from(context).inflate(R.layout.item_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
        Map<String, Integer> item = items.get(position);
        // Unboxed from the map, so an item without a title key throws NullPointerException; the
        // same holds for icon below.
        int title = item.get("title");
        holder.title.setText(title);
        holder.icon.setImageResource(item.get("icon"));
        holder.itemView.setOnClickListener(v -> {
            // The title id is captured at bind time, so a tap reports the row as it was last
            // bound.
            if (listener != null) listener.onItemClick(title);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class MenuViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        MenuViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.menu_icon);
            title = itemView.findViewById(R.id.menu_title);
        }
    }
}

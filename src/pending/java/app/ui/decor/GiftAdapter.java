/*
 * Shows GiftEntity items in a RecyclerView, each row with an icon, a scrolling title and an action
 * button, and passes clicks on a row to an optional listener. The constructors copy the given
 * list, optionally dropping its first entry, and set the row layout, the cap on shown rows and
 * whether rows appear only while PromotionHelper reports gifts enabled. getItemCount applies those
 * limits and onCreateViewHolder inflates the chosen layout. onBindViewHolder sets the title and
 * then the icon, either from the bitmap the loader returns or from one handed to its callback.
 */
package app.ui.decor;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.promotion.ads.widget.view.MarqueeTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fenvaro.android.xmlparser.GiftEntity;
import net.fenvaro.android.xmlparser.ImageLoader;
import net.fenvaro.android.xmlparser.PromotionHelper;
import net.fenvaro.android.xmlparser.gift.GiftTextHelper;

import resources.Layouts;
import resources.ViewIds;

public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.GiftViewHolder> {
    private OnItemClickListener listener;
    private int layoutRes = Layouts.giftItem;
    /**
     * Default cap of three rows, kept by the three-argument constructor.
     */
    private int maxCount = 3;
    /**
     * Off by default, but the five-argument constructor turns it on.
     */
    private boolean requireGiftEnabled = false;
    private final Context context;
    private final List<GiftEntity> items;

    /**
     * A null or empty list becomes an immutable empty list; skipFirst drops the head only when at
     * least two entries exist, so [a, b, c] becomes [b, c] while [a] stays [a].
     */
    public GiftAdapter(Context context, List<GiftEntity> list, boolean skipFirst) {
        this.context = context;
        if (list != null && !list.isEmpty()) {
            // Removing the head from this copy leaves the caller's list unchanged.
            List<GiftEntity> copy = new ArrayList<>(list);
            items = copy;
            if (copy.size() > 1 && skipFirst) {
                copy.remove(0);
            }
        } else {
            items = Collections.emptyList();
        }
    }

    @Override
    public void onBindViewHolder(GiftAdapter.GiftViewHolder holder, int position) {
        GiftEntity item = items.get(position);
        // On a null entry the recycled row keeps whatever it showed before.
        if (item == null) {
            return;
        }
        // Selection starts the marquee scrolling.
        holder.titleView.setSelected(true);
        GiftTextHelper.setText(holder.titleView, GiftTextHelper.getTextConfig(context), item.getTitle(), item.getTitle());
        // A non-null return value is shown at once, and onIconLoaded sets the icon whenever the
        // callback receives a non-null bitmap; a null from either leaves the current image.
        Bitmap bitmap = new ImageLoader().loadImage(PromotionHelper.iconPath, item,
                (path, loaded) -> onIconLoaded(holder, path, loaded));
        if (bitmap != null) {
            holder.iconView.setImageBitmap(bitmap);
        }
    }

    @Override
    public GiftAdapter.GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        return new GiftAdapter.GiftViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The gift switch is read on every call, so the count can drop to 0 between calls. With
        // the switch on, 5 items and maxCount 3 give 3 rows, and 2 items give 2.
        if (requireGiftEnabled) {
            if (PromotionHelper.isGiftEnabled()) {
                return Math.min(items.size(), maxCount);
            }
            return 0;
        }
        return Math.min(items.size(), maxCount);
    }

    public GiftAdapter(Context context, List<GiftEntity> list, int layoutRes, int maxCount, boolean skipFirst) {
        // This overload always turns on the gift-enabled check.
        this(context, list, layoutRes, maxCount, skipFirst, true);
    }

    public GiftAdapter(Context context, List<GiftEntity> list, int layoutRes, int maxCount, boolean skipFirst,
            boolean requireGiftEnabled) {
        // The base constructor fills items first; the assignments after it replace its default
        // layout, cap and flag.
        this(context, list, skipFirst);
        this.layoutRes = layoutRes;
        this.maxCount = maxCount;
        this.requireGiftEnabled = requireGiftEnabled;
    }

    /**
     * The path argument is not used, and a null bitmap leaves the icon unchanged.
     */
    private static void onIconLoaded(GiftAdapter.GiftViewHolder holder, String path, Bitmap bitmap) {
        if (bitmap != null) {
            holder.iconView.setImageBitmap(bitmap);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(GiftEntity item);
    }

    class GiftViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AppCompatImageView iconView;
        MarqueeTextView titleView;
        AppCompatImageButton actionButton;

        GiftViewHolder(View view) {
            super(view);
            // The inflated layout must contain the root and action ids, since both get click
            // listeners right away.
            ConstraintLayout itemLayout = view.findViewById(ViewIds.itemRoot);
            iconView = view.findViewById(ViewIds.itemIcon);
            titleView = view.findViewById(ViewIds.itemTitle);
            actionButton = view.findViewById(ViewIds.itemAction);
            itemLayout.setOnClickListener(this);
            actionButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Only clicks on the row root or the action button are passed on, and nothing happens
            // while no listener is set.
            if ((view.getId() == ViewIds.itemRoot || view.getId() == ViewIds.itemAction) && GiftAdapter.this.listener != null) {
                GiftAdapter.this.listener.onItemClick(GiftAdapter.this.items.get(u()));
            }
        }
    }
}

/*
 * Fills a two-column grid with six home-screen widget previews, each shown with an icon and a
 * label. Tapping an item passes that widget's provider class and its freshly built RemoteViews to
 * WidgetUtils.createWidget. The icon array, the label array and the click branches are all indexed
 * by adapter position, so they must stay in the same order. The adapter sets its own grid layout
 * manager and spacing when attached to a RecyclerView.
 */
package app.widget2;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.musicwidget.utils.WidgetUtils;
import com.fenvaro.musicwidget.widget.MusicWidget2x2;
import com.fenvaro.musicwidget.widget.MusicWidget2x2_2;
import com.fenvaro.musicwidget.widget.MusicWidget4x1;
import com.fenvaro.musicwidget.widget.MusicWidget4x2;
import com.fenvaro.musicwidget.widget.MusicWidget4x4;
import com.fenvaro.musicwidget.widget.MusicWidget4x4_2;

import app.res.dimens.DrawableIds;
import app.res.dimens.ResourceIdsA;
import app.res.dimens.LayoutIds;
import app.res.dimens.StringIds;
public class WidgetPreviewAdapter extends RecyclerView.Adapter<WidgetPreviewAdapter.WidgetViewHolder> {
    private Context context;
    /**
     * Parallel to labelIds and to the position branches in onBindViewHolder: index i is the same
     * widget in all three places. The item count comes from this array.
     */
    private final int[] iconIds = {DrawableIds.widget_preview_2x2, DrawableIds.widget_preview_2x2_2, DrawableIds.widget_preview_4x1,
            DrawableIds.widget_preview_4x2, DrawableIds.widget_preview_4x4, DrawableIds.widget_preview_4x4_2};
    /**
     * Both 2x2 variants, and both 4x4 variants, share the same label; only the icons tell them
     * apart.
     */
    private final int[] labelIds = {StringIds.widget_2x2, StringIds.widget_2x2, StringIds.widget_4x1, StringIds.widget_4x2, StringIds.widget_4x4, StringIds.widget_4x4};

    public WidgetPreviewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public WidgetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_widget_preview, parent, false);
        WidgetViewHolder viewHolder = new WidgetViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(WidgetViewHolder holder, int position) {
        holder.iconView.setImageResource(iconIds[position]);
        holder.labelView.setText(labelIds[position]);
        // Each bind replaces the listener, so a recycled holder always acts on its current
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View view) {
                                            // Positions 0 to 5 map to the widget classes in the
                                            // same order as iconIds. Any other position does
                                            // nothing.
                                            if (position == 0) {
                                                WidgetUtils.createWidget(context, MusicWidget2x2.class, MusicWidget2x2.getInstance().buildRemoteViews(context));
                                            } else if (position == 1) {
                                                WidgetUtils.createWidget(context, MusicWidget2x2_2.class, MusicWidget2x2_2.getInstance().buildRemoteViews(context));
                                            } else if (position == 2) {
                                                WidgetUtils.createWidget(context, MusicWidget4x1.class, MusicWidget4x1.getInstance().buildRemoteViews(context));
                                            } else if (position == 3) {
                                                WidgetUtils.createWidget(context, MusicWidget4x2.class, MusicWidget4x2.getInstance().buildRemoteViews(context));
                                            } else if (position == 4) {
                                                WidgetUtils.createWidget(context, MusicWidget4x4.class, MusicWidget4x4.getInstance().buildRemoteViews(context));
                                            } else if (position == 5) {
                                                WidgetUtils.createWidget(context, MusicWidget4x4_2.class, MusicWidget4x4_2.getInstance().buildRemoteViews(context));
                                            }
                                        }
                                    }
        );
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The RecyclerView's layout manager is set here, so the host layout does not need one: a
        // grid with two columns.
        GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        // 5 dp is converted to pixels and applied around every item by SpacingDecoration.
        int spacingInPixels = WidgetUtils.dp2px(recyclerView.getContext(), 5.0F);
        recyclerView.addItemDecoration(new SpacingDecoration(spacingInPixels));
    }



    @Override
    public int getItemCount() {
        return iconIds.length;
    }

    /**
     * Holds the preview image and the name text found in item_widget_preview.
     */
    public class WidgetViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView labelView;

        public WidgetViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(ResourceIdsA.iv_widget_preview);
            labelView = itemView.findViewById(ResourceIdsA.tv_widget_name);
        }
    }

    public class SpacingDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every item gets the same inset on all four sides. Two neighbouring items are
            // therefore 2 × 5 dp = 10 dp apart, while items at the grid edge are 5 dp from it.
            outRect.left = spacing;
            outRect.top = spacing;
            outRect.right = spacing;
            outRect.bottom = spacing;
        }
    }

}

/*
 * Binds a list of image file paths to grid cells, each a center-cropped Glide thumbnail, and
 * reports the position of a tapped cell to the OnImageClickListener. ImageShowActivity supplies
 * the list and maps positions back to paths.
 */
package com.fenvaro.visualizerlib.picture;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.res.dimens.LayoutIds;
import app.res.dimens.ResourceIdsA;

import java.util.ArrayList;

public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageViewHolder> {
    private final String tag = "ML9_ImageFileAdapter";
    private Context context;
    private ArrayList<String> imagePaths;

    public OnImageClickListener listener;

    public ImageGridAdapter(Context context, ArrayList<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {
        // Loading into the holder's view replaces any earlier request on that view, so a recycled
        // cell does not show its previous path.
        Glide.with(holder.thumbnail).load(imagePaths.get(position)).centerCrop().into(holder.thumbnail);
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.imageGridItem, parent, false);
        return new ImageViewHolder(view);
    }

    public void updateImages(ArrayList<String> imagePaths) {
        // The list is kept by reference. ImageShowActivity hands in the same list it later sends
        // to ImageDetailActivity, so the positions reported by clicks index that list.
        this.imagePaths = imagePaths;
        notifyDataSetChanged();
    }

    public void setListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as no images.
        return imagePaths != null ? imagePaths.size() : 0;
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;

        public ImageViewHolder(View view) {
            super(view);

            thumbnail = (ImageView) view.findViewById(ResourceIdsA.imageItem);
        }
    }

    public interface OnImageClickListener {
        void onItemClick(int pos);
    }
}

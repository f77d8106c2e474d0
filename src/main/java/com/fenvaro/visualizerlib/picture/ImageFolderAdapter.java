/*
 * Binds a list of ImageEntry folders to rows, each showing the folder's title, a count, and a
 * center-cropped Glide cover loaded from the entry's path. A tap on a row goes to the
 * OnFolderClickListener with the row position, which ImageFileActivity maps back to an entry in
 * its own list.
 */
package com.fenvaro.visualizerlib.picture;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.gallery.ImageEntry;
import app.res.dimens.LayoutIds;
import app.res.dimens.ResourceIdsA;

import java.util.List;

public class ImageFolderAdapter extends RecyclerView.Adapter<ImageFolderAdapter.FolderViewHolder> {
    private final String tag = "ML9_ImageFileAdapter";
    private Context context;
    private List<ImageEntry> folders;

    public OnFolderClickListener listener;

    public ImageFolderAdapter(Context context, List<ImageEntry> folders) {
        this.context = context;
        this.folders = folders;
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.imageFolderItem, parent, false);
        return new FolderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FolderViewHolder holder, final int position) {
        holder.nameText.setText(folders.get(position).getTitle());
        // The number shown is whatever getPosition returns; ImageFileActivity adds one to the
        // entry's position field for each image row in the bucket.
        holder.countText.setText(folders.get(position).getPosition() + "");
        // the folder's newest picture is its cover
        Glide.with(holder.coverView).load(folders.get(position).path).centerCrop().into(holder.coverView);

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The position is the one bound for this row. It indexes the caller's folder
                    // list, which is the same list handed to the constructor and updateFolders.
                    listener.onItemClick(position);
                }
            }
        });
    }

    public void updateFolders(List<ImageEntry> folders) {
        // The list is kept by reference, not copied. ImageFileActivity passes its own list, so
        // refilling that list and calling this redraws every row.
        this.folders = folders;
        notifyDataSetChanged();
    }

    public void setListener(OnFolderClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return folders != null ? folders.size() : 0;
    }

    class FolderViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView countText;
        LinearLayout container;
        ImageView coverView;

        public FolderViewHolder(View view) {
            super(view);

            nameText = (TextView) view.findViewById(ResourceIdsA.folderName);
            countText = (TextView) view.findViewById(ResourceIdsA.folderCount);
            container = (LinearLayout) view.findViewById(ResourceIdsA.folderItem);
            coverView = (ImageView) view.findViewById(ResourceIdsA.folderCover);
        }
    }

    public interface OnFolderClickListener {
        void onItemClick(int pos);
    }
}

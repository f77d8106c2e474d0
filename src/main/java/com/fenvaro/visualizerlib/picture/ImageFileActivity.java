/*
 * Lists the media buckets that hold images on external storage. When one is picked, it opens
 * ImageShowActivity for it and passes a chosen cover path back to its own caller. A CursorLoader
 * asks MediaStore for each image row's path, bucket name and bucket id, newest first. loadFolders
 * groups the rows by bucket id into ImageEntry objects, and ImageFolderAdapter shows them. The
 * theme color and white-theme flag come from the intent and are kept in static fields that
 * ImageShowActivity reads later.
 */
package com.fenvaro.visualizerlib.picture;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.ImageEntry;
import app.res.dimens.AnimResources;
import app.res.dimens.ResColor;
import app.res.dimens.DrawableIds;
import app.res.dimens.LayoutIds;
import app.res.dimens.ResourceIdsA;
import media2.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ImageFileActivity extends Activity implements View.OnClickListener, LoaderManager.LoaderCallbacks<Cursor>, ImageFolderAdapter.OnFolderClickListener {
    private final String tag = "ImageFileActivity";

    private TextView titleView;
    private RelativeLayout rootLayout;
    private RecyclerView folderList;
    private ImageView backButton;

    private ImageFolderAdapter folderAdapter;
    private List<ImageEntry> folders = new ArrayList<ImageEntry>();

    // key: bucket id
    private HashMap<String, ImageEntry> foldersById = new HashMap<String, ImageEntry>();

    /**
     * These are static so ImageShowActivity can apply the same theme without the values being
     * passed again; 0 means no custom color.
     */
    public static int colorPrimary;
    public static boolean whiteTheme;

    private void setupList() {
        folderList.setLayoutManager(new LinearLayoutManager(this));
        folderAdapter = new ImageFolderAdapter(this, folders);
        folderList.setAdapter(folderAdapter);

        // Loader id 1 with no arguments. The query is built in onCreateLoader, and results arrive
        // in onLoadFinished, which refills the same folders list the adapter already holds.
        getLoaderManager().initLoader(1, null, this);

        folderAdapter.setListener(this);

    }

    private void applyTheme() {
        if (getIntent() != null) {
            // This must run before bindViews, which reads both static fields. whiteTheme defaults
            // to true when the extra is missing, and with no intent the values from an earlier
            // launch stay.
            colorPrimary = getIntent().getIntExtra("IMAGEFILE_COLORPRIMARY", 0);
            whiteTheme = getIntent().getBooleanExtra("IMAGEFILE_SHOULDWHITE", true);

            if (colorPrimary != 0) {
                AppUtils.setStatusBarColor(this, colorPrimary);
            } else {
                AppUtils.setStatusBarColor(this, getResources().getColor(ResColor.defaultPrimary));
            }
        }
    }

    private void bindViews() {
        titleView = (TextView) findViewById(ResourceIdsA.fileTitle);
        rootLayout = (RelativeLayout) findViewById(ResourceIdsA.aif_root_rl);
        folderList = (RecyclerView) findViewById(ResourceIdsA.fileList);

        backButton = (ImageView) findViewById(ResourceIdsA.fileBack);
        backButton.setOnClickListener(this);

        // Theme color
        if (colorPrimary != 0) {
            rootLayout.setBackgroundColor(colorPrimary);
        }

        titleView.setTextColor(whiteTheme ? Color.WHITE : Color.BLACK);
        backButton.setImageResource(whiteTheme ? DrawableIds.backWhite : DrawableIds.backBlack);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        applyTheme();
        setContentView(LayoutIds.imageFile);
        bindViews();
        setupList();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        String[] strArr = new String[]{
                "_data",
                "bucket_display_name",
                "bucket_id"
        };
        // Sorting by datetaken descending makes the first row seen for each bucket its newest
        // image, and loadFolders keeps that row's path for the folder.
        return new CursorLoader(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, strArr, null, null, "datetaken desc");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        loadFolders(cursor);
        folderAdapter.updateFolders(folders);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    private void loadFolders(Cursor cursor) {
        // Both collections are cleared first, so a reload or a null cursor leaves no folders from
        // an earlier load.
        folders.clear();
        foldersById.clear();

        if (cursor == null) return;
        if (cursor.moveToNext()) {
            int fp = cursor.getColumnIndexOrThrow("_data");
            int fdbdn = cursor.getColumnIndexOrThrow("bucket_display_name");
            int fbi = cursor.getColumnIndexOrThrow("bucket_id");

            do {
                String filePath = cursor.getString(fp);
                String folderName = cursor.getString(fdbdn);
                String folderId = cursor.getString(fbi);

                // Rows are merged by bucket id. The first row of a bucket creates its entry with
                // the bucket name as title, that row's file path, and the bucket id stored through
                // setName. Every row then adds one to position, so a bucket with 7 images ends
                // with position 7.
                ImageEntry temp = foldersById.get(folderId);
                if (temp == null) {
                    temp = new ImageEntry();
                    foldersById.put(folderId, temp);
                    temp.title = folderName;
                    temp.setPath(filePath);
                    temp.setName(folderId);
                }
                temp.position++;
            } while (cursor.moveToNext());
        }

        // Entries are copied out in HashMap iteration order, so the folder list is not ordered by
        // name or date.
        Iterator iterator = foldersById.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            folders.add((ImageEntry) entry.getValue());
        }
    }

    @Override
    public void onItemClick(int pos) {
        // getName returns the bucket id stored in loadFolders, which ImageShowActivity uses to
        // filter its query.
        String folderId = folders.get(pos).getName();
        Intent intent = new Intent(this, ImageShowActivity.class);
        intent.putExtra("bucketId", folderId);
        startActivityForResult(intent, 102);
        overridePendingTransition(AnimResources.slideIn, AnimResources.stay);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any OK result that carries data, whatever the request code, is passed on as
        // key_cover_path and this activity closes, so the chosen path reaches whoever opened the
        // folder list.
        if (resultCode == RESULT_OK && data != null) {
            Intent intent = new Intent();
            intent.putExtra("key_cover_path", data.getStringExtra("key_cover_path"));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
        overridePendingTransition(AnimResources.stay, AnimResources.slideOut);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ResourceIdsA.fileBack) {
            finish();
            overridePendingTransition(AnimResources.stay, AnimResources.slideOut);
        }
    }
}

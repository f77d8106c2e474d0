/*
 * Shows every image of one media bucket in a three-column grid, newest added first, and passes a
 * confirmed cover path back to ImageFileActivity. The bucket id comes from the intent, the theme
 * from ImageFileActivity's static fields, and the paths from a CursorLoader filtered on that id. A
 * tap opens ImageDetailActivity on the whole list at the tapped position, and its OK result is
 * forwarded as key_cover_path.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.dimens.AnimResources;
import app.res.dimens.ResColor;
import app.res.dimens.DrawableIds;
import app.res.dimens.LayoutIds;
import app.res.dimens.ResourceIdsA;
import media2.AppUtils;

import java.util.ArrayList;

public class ImageShowActivity extends Activity implements LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener, ImageGridAdapter.OnImageClickListener {
    private final String tag = "ImageShowActivity";

    private TextView titleView;
    private RelativeLayout rootLayout;
    private RecyclerView gridView;
    private ImageView backButton;

    private ImageGridAdapter gridAdapter;
    private ArrayList<String> imagePaths = new ArrayList<String>();

    private String bucketId;
    private boolean whiteTheme = true;

    private void setupGrid() {
        gridView.setLayoutManager(new GridLayoutManager(this, 3));
        gridAdapter = new ImageGridAdapter(this, imagePaths);
        gridView.setAdapter(gridAdapter);

        getLoaderManager().initLoader(1, null, this);

        gridAdapter.setListener(this);
    }

    private void applyTheme() {
        // Reads the static values that ImageFileActivity set from its own intent. 0 means no
        // custom color, so the default primary color resource is used.
        if (ImageFileActivity.colorPrimary != 0) {
            AppUtils.setStatusBarColor(this, ImageFileActivity.colorPrimary);
        } else {
            AppUtils.setStatusBarColorRes(this, ResColor.defaultPrimary);
        }
        whiteTheme = ImageFileActivity.whiteTheme;
    }

    private void bindViews() {
        rootLayout = (RelativeLayout) findViewById(ResourceIdsA.ais_root_rl);
        titleView = (TextView) findViewById(ResourceIdsA.showTitle);
        gridView = (RecyclerView) findViewById(ResourceIdsA.showList);
        backButton = (ImageView) findViewById(ResourceIdsA.showBack);
        backButton.setOnClickListener(this);

        if (ImageFileActivity.colorPrimary != 0) {
            rootLayout.setBackgroundColor(ImageFileActivity.colorPrimary);
        }
        titleView.setTextColor(whiteTheme ? Color.WHITE : Color.BLACK);
        backButton.setImageResource(whiteTheme ? DrawableIds.backWhite : DrawableIds.backBlack);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // applyTheme must run before bindViews, which reads whiteTheme. readBucketId must run
        // before setupGrid, because initLoader can call onCreateLoader at once and that query uses
        // bucketId.
        applyTheme();
        setContentView(LayoutIds.imageShow);

        bindViews();
        readBucketId();
        setupGrid();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        String[] strArr = new String[]{
                "_data",
                "date_added",
                "_data"
        };

        // The selection argument binds bucketId into bucket_id=?, so only that folder's rows come
        // back, sorted by date_added descending.
        return new CursorLoader(
                this,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                strArr,
                "bucket_id=? ",
                new String[]{this.bucketId},
                "date_added desc"
        );
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // The list is cleared and refilled in place, so the adapter and later the detail intent
        // share the same instance. A null or empty cursor leaves it empty.
        imagePaths.clear();
        if (cursor != null && cursor.moveToNext()) {
            int fp = cursor.getColumnIndex("_data");
            int da = cursor.getColumnIndex("date_added");
            int data = cursor.getColumnIndex("_data");
            do {
                String filePath = cursor.getString(fp);
                long dateAdded = cursor.getLong(da);
                String path = cursor.getString(data);
                imagePaths.add(path);
            } while (cursor.moveToNext());
        }

        gridAdapter.updateImages(imagePaths);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    public void onItemClick(int pos) {
        Intent intent = new Intent(this, ImageDetailActivity.class);
        // The whole list goes along with the tapped index so the detail pager can swipe to
        // neighbouring images. A tap on the third cell sends clickPosition 2.
        intent.putStringArrayListExtra("imageList", imagePaths);
        intent.putExtra("clickPosition", pos);
        startActivityForResult(intent, 102);
        overridePendingTransition(AnimResources.slideIn, AnimResources.stay);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any OK result with data, whatever the request code, is repackaged and returned. This
        // activity then finishes, so ImageFileActivity receives the path next.
        if (resultCode == RESULT_OK && data != null) {
            Intent intent = new Intent();
            intent.putExtra("key_cover_path", data.getStringExtra("key_cover_path"));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void readBucketId() {
        bucketId = getIntent().getStringExtra("bucketId");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
        overridePendingTransition(AnimResources.stay, AnimResources.slideOut);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ResourceIdsA.showBack) {
            finish();
            overridePendingTransition(AnimResources.stay, AnimResources.slideOut);
        }
    }
}

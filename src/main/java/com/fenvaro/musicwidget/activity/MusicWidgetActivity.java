/*
 * Screen that previews the available music widgets. It inflates the widget layout under an
 * immersive bar, fills a RecyclerView with WidgetPreviewAdapter, shows a banner through
 * MusicWidgetLibrary, and routes the back and add buttons through one click handler. The banner
 * placed in adContainer during creation is released with the same container in onDestroy.
 */
package com.fenvaro.musicwidget.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.musicwidget.utils.MusicWidgetLibrary;
import com.fenvaro.musicwidget.utils.WidgetUtils;

import app.res.dimens.ResourceIdsA;
import app.res.dimens.LayoutIds;
import app.widget2.WidgetPreviewAdapter;

public class MusicWidgetActivity extends androidx.appcompat.app.AppCompatActivity implements View.OnClickListener {

    private ImageView backButton;
    private ImageView addWidget;

    private RecyclerView recyclerView;

    private ViewGroup adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called with true, which in WidgetUtils.immerseBar leaves out the light status bar and
        // navigation bar flags.
        WidgetUtils.immerseBar(this, true);
        setContentView(LayoutIds.musicWidgetLayout);
        // initViews must run first, because the recycler and click setup below use the fields it
        // assigns.
        initViews();
        initRecyclerView();
        bindClickListeners();
    }

    private void initViews() {
        backButton = findViewById(ResourceIdsA.backButton);
        addWidget = findViewById(ResourceIdsA.addWidget);
        recyclerView = findViewById(ResourceIdsA.recyclerView);
        adContainer = findViewById(ResourceIdsA.adContainer);
        MusicWidgetLibrary.showBannerAds(this, adContainer);
    }

    private void initRecyclerView(){
        WidgetPreviewAdapter adapter = new WidgetPreviewAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        addWidget.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIdsA.backButton) {
            onBackPressed();
        } else if (v.getId() == ResourceIdsA.addWidget) {
            // Opens the step-by-step instructions dialog for adding a widget.
            WidgetUtils.showWidgetAddDialog(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MusicWidgetLibrary.destroyAds(this, adContainer);
    }
}

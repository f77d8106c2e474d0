/*
 * Shows a swipeable pager over the image paths passed in the intent, starting at the one the user
 * tapped, and returns the path on screen as the "key_cover_path" result when the confirm button is
 * pressed. onCreate must bind the views, then read the intent, then build the pager, because the
 * adapter needs the list and the pager needs the ViewPager. The page listener keeps currentIndex
 * in step with swipes so onClick knows which path to return.
 */
package com.fenvaro.visualizerlib.picture;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.gallery.PageAdapter;
import app.res.dimens.AnimResources;
import app.res.dimens.LayoutIds;
import app.res.dimens.ResourceIdsA;
import media2.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageDetailActivity extends Activity implements View.OnClickListener {
    private final String tag = "ImageDetailActivity";

    private TextView titleView;
    private ViewPager viewPager;
    private ImageView backButton;
    private ImageView confirmButton;
    private PageAdapter pagerAdapter;

    private List<String> imageList = new ArrayList<String>();
    private int clickPosition = 0;
    private int currentIndex = 0;

    private void readIntent() {
        imageList = getIntent().getStringArrayListExtra("imageList");
        clickPosition = getIntent().getIntExtra("clickPosition", 0);
        // Starts equal to the tapped position because the page listener is attached after
        // setCurrentItem and so never reports the first page; confirming without swiping still
        // returns the tapped image.
        currentIndex = clickPosition;
    }

    private void setupPager() {
        pagerAdapter = new PageAdapter(this, imageList);
        viewPager.setAdapter(pagerAdapter);

        viewPager.setCurrentItem(clickPosition);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                currentIndex = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private void bindViews() {
        titleView = (TextView) findViewById(ResourceIdsA.detailTitle);
        viewPager = (ViewPager) findViewById(ResourceIdsA.detailPager);

        backButton = (ImageView) findViewById(ResourceIdsA.detailBack);
        backButton.setOnClickListener(this);

        confirmButton = (ImageView) findViewById(ResourceIdsA.detailConfirm);
        confirmButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setStatusBarColor(this, 0xFF000000);

        setContentView(LayoutIds.imageDetail);

        bindViews();
        readIntent();
        setupPager();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
        overridePendingTransition(AnimResources.stay, AnimResources.slideOut);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceIdsA.detailBack) {
            finish();
            overridePendingTransition(AnimResources.stay, AnimResources.slideOut);
        } else if (id == ResourceIdsA.detailConfirm && currentIndex < imageList.size() && currentIndex >= 0) {
            Intent intent = new Intent();
            intent.putExtra("key_cover_path", imageList.get(currentIndex));
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}

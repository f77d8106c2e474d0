package app.animation.view;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;


/**
 * Same effects as PagerTransformer, for the now-playing screen's pager; keep the two in step when
 * changing either.
 */
public class LegacyPagerTransformer implements ViewPager2.PageTransformer {
    private float zoomOffset;
    private int zoomOutIndex = 0;
    private int transformType;
    private int fadeIndex = 1;
    private int stackIndex = 2;
    private int flipIndex = 3;
    private int noneIndex = 4;
    private int slideIndex = 5;
    private float fadeFactor = 0.75f;
    private float rotationAngle = 90;
    private final float pivotX = 0.5f;
    private final float pivotY = 0.5f;

    public LegacyPagerTransformer(int transformType) {
        this.transformType = transformType;
    }

    private void applyNone(View view, float position) {

    }
    /**
     * Shrinks width toward the pivot edge. Position -0.25 gives scale 0.75, pivoted at the left
     * edge.
     */
    private void applySlide(View view, float position) {
        view.setPivotX(position < 0f ? 0f : view.getWidth());
        float scale = position < 0f ? position + 1f : 1f - position;
        view.setScaleX(scale);
    }

    /**
     * Tilts up to 20 degrees about the bottom centre; position 0.5 gives 10 degrees. Pages beyond
     * one page away are reset to 0.
     */
    private void applyStack(View view, float position) {
        if (position < -1)    // [-Infinity,-1)
        {
            view.setRotation(0f);
        } else if (position <= 1)    // [-1,1]
        {
            if (position < 0) {
                // This page is moving out to the left
                zoomOffset = position * 20;
                view.setPivotX(view.getMeasuredWidth() * pivotX);
                view.setPivotY(view.getMeasuredHeight());
                view.setRotation(zoomOffset);
            } else {
                // This page is moving in from the right
                zoomOffset = position * 20;
                view.setPivotX(view.getMeasuredWidth() * pivotX);
                view.setPivotY(view.getMeasuredHeight());
                view.setRotation(zoomOffset);
            }
        } else    // (1,+Infinity]
        {
            view.setRotation(0f);
        }
    }

    /**
     * Position 0 gives full height and alpha; position ±1 gives half. Only the vertical scale
     * changes.
     */
    private void applyFade(View view, float position) {
        float scaleFactor = 0.5f + (1 - Math.abs(position)) * 0.5f;
        float alphaFactor = 0.5f + (1 - Math.abs(position)) * 0.5f;
        view.setScaleY(scaleFactor);
        view.setAlpha(alphaFactor);
    }

    /**
     * Ends at half a turn per page of offset about the top centre; position 0.5 gives 90 degrees.
     */
    private void applyFlip(View view, float position) {
        view.setPivotX(view.getWidth() * 0.5f);
        view.setPivotY(0f);
        view.setTranslationX(0f);
        view.setRotation(-15f * position);
        view.setRotation(position * 180);
    }

    /**
     * Pages turn about their shared edge; position -0.5 gives -45 degrees about the right edge.
     * Beyond one page the angle stays at rotationAngle.
     */
    private void applyCube(View view, float position) {
        view.setPivotY(view.getHeight() / 2f);
        if (position < -1) {
            // axis x is at the middle of left side of view
            view.setPivotX(0f);
            view.setRotationY(rotationAngle);
        } else if (position <= 0) {
            // axis x is at the middle of right side of view
            view.setPivotX(view.getMeasuredWidth());
            view.setRotationY(position * rotationAngle);
        } else if (position <= 1) {
            // axis x is at the middle of left side of view
            view.setPivotX(0f);
            view.setRotationY(position * rotationAngle);
        } else {
            // axis x is at the middle of left side of view
            view.setPivotX(0f);
            view.setRotationY(rotationAngle);
        }
    }

    /**
     * Type 0 does nothing, 2 is cube, 4 is stack; unmatched types leave the page untouched.
     */
    @Override
    public void transformPage(View view, float position) {
        if (transformType == zoomOutIndex) {
            applyNone(view, position);
        } else if (transformType == stackIndex) {
            applyCube(view, position);
        } else if (transformType == fadeIndex) {
            applyFade(view, position);
        } else if (transformType == flipIndex) {
            applyFlip(view, position);
        } else if (transformType == noneIndex) {
            applyStack(view, position);
        } else if (transformType == slideIndex) {
            applySlide(view, position);
        }
    }
}

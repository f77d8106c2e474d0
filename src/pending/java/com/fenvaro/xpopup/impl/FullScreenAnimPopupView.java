/*
 * Shows a full-screen popup with a blurred snapshot of the activity behind a mask and a content
 * panel that scales in. The constructor looks up the views and fades the background in.
 * initPopupContent inflates the subclass layout into implContainer, blurs the activity, starts the
 * enter animation and installs touch listeners. doShowAnimation and doDismissAnimation fade a
 * status bar strip that dispatchDraw paints from statusBarColor, and the exit animation calls
 * dismiss() once the content has shrunk.
 */
package com.fenvaro.xpopup.impl;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.xpopup.core.BasePopupView;

import blur.BlurUtils;
import interpolator.ExitInterpolator;
import res.PopupIds;
import res.PopupLayouts;

/**
 * Description: 全屏动画弹窗
 */
public class FullScreenAnimPopupView extends BasePopupView {

    /**
     * Static, so one value is shared by every instance: the enter, exit and background fades use
     * 500 ms, while the status bar fade uses getAnimationDuration() instead.
     */
    protected static int animDuration = 500; //动画时长
    public ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    protected ConstraintLayout rootLayout;
    protected AppCompatImageView backgroundImage;
    protected View maskView;
    protected ViewGroup contentContainer;
    protected FrameLayout implContainer;

    //状态栏画笔
    private final Paint statusBarPaint = new Paint();
    //状态栏矩形
    protected Rect statusBarRect;
    //状态栏颜色
    int statusBarColor = 0;
    //点击外部消失
    private boolean outsideCancel = true;
    //点击
    private boolean touching = false;
    //模糊背景图
    private Bitmap blurBitmap;

    /**
     * Views are looked up right after super(context), so every PopupIds id used here must already
     * be in the hierarchy; findViewById gives null otherwise.
     */
    public FullScreenAnimPopupView(Context context) {
        super(context);
        rootLayout = findViewById(PopupIds.ROOT_LAYOUT);
        backgroundImage = findViewById(PopupIds.BACKGROUND_IMAGE);
        maskView = findViewById(PopupIds.MASK_VIEW);
        contentContainer = findViewById(PopupIds.CONTENT_CONTAINER);
        implContainer = findViewById(PopupIds.IMPL_CONTAINER);
        // The fade-in starts at construction, before loadBlurBackground sets the drawable in
        // initPopupContent.
        animateAlpha(backgroundImage, 0, 1, animDuration);
    }

    //透明度动画
    private void animateAlpha(View target, int startAlpha, int endAlpha, int duration) {
        // With the default interpolator, a 0 to 1 fade over 500 ms reaches alpha 0.5 at 250 ms.
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(startAlpha, endAlpha)
                .setDuration(duration);
        alphaAnimator.addUpdateListener(animation2 -> applyAnimatedAlpha(target, animation2));
        alphaAnimator.start();
    }

    //中心点位
    private void centerPivot(View view) {
        // Uses the measured size, so it is only correct after layout; a 400 by 300 view gets pivot
        // (200, 150).
        view.setPivotX(view.getMeasuredWidth() / 2f);
        view.setPivotY(view.getMeasuredHeight() / 2f);
    }

    //加载模糊背景图
    private void loadBlurBackground() {
        // The captured bitmap is recycled after blurring; only blurBitmap is kept, and onDestroy
        // releases it.
        Bitmap bitmap = BlurUtils.captureActivity(getActivity());
        blurBitmap = BlurUtils
                .blur(getActivity().getApplication(), bitmap, 2.5f);
        if (blurBitmap != null) {
            backgroundImage.setBackground(new BitmapDrawable(getResources(), blurBitmap));
        }
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    //状态栏颜色动画
    private void animateStatusBarColor(boolean isEnter) {
        // Skipped unless popupInfo is set with hasStatusBarBackground. Entering runs from 0 to
        // getStatusBarBgColor() and exiting runs the reverse, with ArgbEvaluator blending each
        // channel.
        if (popupInfo != null && popupInfo.hasStatusBarBackground) {
            ValueAnimator statusBarColorAnim = ValueAnimator.ofObject(argbEvaluator,
                    isEnter ? 0 : getStatusBarBgColor(),
                    isEnter ? getStatusBarBgColor() : 0);
            statusBarColorAnim.addUpdateListener(animation -> applyStatusBarColor(animation));
            statusBarColorAnim.setDuration(getAnimationDuration()).start();
        }
    }

    //入场动画
    private void animateEnter() {
        // Content starts invisible at scale 0, and OvershootInterpolator(1f) carries it slightly
        // past 1 before settling.
        contentContainer.setScaleX(0);
        contentContainer.setScaleY(0);
        contentContainer.setAlpha(0);
        // Posted so centerPivot reads the size measured after layout.
        contentContainer.post(this::setContentPivot);
        contentContainer.animate()
                .scaleX(1)
                .scaleY(1)
                .alpha(1)
                .setDuration(animDuration)
                .setInterpolator(new OvershootInterpolator(1f))
                .start();

        // The mask's view animation acts as the timer: its start launches a ValueAnimator that
        // sets the mask alpha to 0.5 with dimBackground or 0.1 without, and its end calls
        // onEnterFinished.
        maskView.animate()
                .alpha(0)
                .setDuration(animDuration)
                .setInterpolator(new OvershootInterpolator(0.1f))
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        ValueAnimator maskAnim = ValueAnimator.ofFloat(0f,
                                popupInfo.dimBackground ? 0.5f : 0.1f)
                                .setDuration(animDuration);
                        maskAnim.addUpdateListener(animation -> updateMaskAlpha(animation));
                        maskAnim.start();
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        onEnterFinished();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                }).start();
    }

    //透明度动画
    private static void applyAnimatedAlpha(View target, ValueAnimator animation2) {
        target.setAlpha((float) animation2.getAnimatedValue());
    }

    //状态栏颜色动画
    private void applyStatusBarColor(ValueAnimator animation) {
        // postInvalidate schedules a redraw, in which dispatchDraw paints the strip with this
        // color.
        statusBarColor = (Integer) animation.getAnimatedValue();
        postInvalidate();
    }

    //更新遮罩层透明度
    private void updateMaskAlpha(ValueAnimator animation) {
        float alpha = (float) animation.getAnimatedValue();
        maskView.setAlpha(alpha);
    }

    //根布局触摸事件
    private boolean onRootTouch(View v, MotionEvent event) {
        // Releasing a gesture the root received dismisses the popup unless touching is true or
        // setOutsideCancel(false) was called; returning true keeps the gesture with the root.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!touching && outsideCancel) {
                dismiss();
            }
        }
        return true;
    }

    //内容布局触摸事件
    private boolean onContentTouch(View v, MotionEvent event) {
        // touching is true between ACTION_DOWN and ACTION_UP on the content, and onRootTouch reads
        // it so that it does not dismiss; the gesture is consumed here.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touching = true;
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            touching = false;
        }
        return true;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initPopupContent() {
        super.initPopupContent();
        inflateImplLayout();
        // popupInfo must be non-null here; its x and y offset the content view.
        getPopupContentView().setTranslationX(popupInfo.x);
        getPopupContentView().setTranslationY(popupInfo.y);

        loadBlurBackground();
        animateEnter();
        // These hooks run back to back while the enter animation has only just started;
        // onEnterFinished is the one tied to its end.
        onPrepareShow();
        onShowStart();

        onShowFinished();
        rootLayout.setOnTouchListener((v, event) -> onRootTouch(v, event));

        contentContainer.setOnTouchListener((v, event) -> onContentTouch(v, event));
    }

    protected void inflateImplLayout() {
        // Inflating against implContainer with attachToRoot false gives the view that container's
        // layout params before addView attaches it.
        View view = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), implContainer, false);
        implContainer.addView(view);
    }

    protected void animateExit() {
        // The background fade and the content shrink run together; only the shrink's end calls
        // dismiss().
        animateAlpha(backgroundImage, 1, 0, animDuration);
        contentContainer.animate()
                .scaleX(0)
                .scaleY(0)
                .alpha(0)
                .setDuration(animDuration)
                .setInterpolator(new ExitInterpolator())
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        dismiss();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                }).start();
    }

    @Override
    protected void doDismissAnimation() {
        // After the base animation, the status bar fades to 0 and the content shrinks.
        super.doDismissAnimation();
        animateStatusBarColor(false);
        animateExit();
    }

    @Override
    protected void doShowAnimation(){
        super.doShowAnimation();
        animateStatusBarColor(true);
    }

    private void setContentPivot() {
        centerPivot(contentContainer);
    }

    /**
     * Empty hooks for subclasses: onPrepareShow, onShowStart and onShowFinished are called in that
     * order from initPopupContent.
     */
    protected void onShowStart() {

    }

    protected void onShowFinished() {

    }

    protected void onPrepareShow() {

    }

    protected void onEnterFinished() {

    }

    @Override
    protected int getInnerLayoutId() {
        return PopupLayouts.FULL_SCREEN_ANIM;
    }

    //点击外部消失
    protected void setOutsideCancel(boolean outsideCancel) {
        this.outsideCancel = outsideCancel;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children, so the strip covers the top getStatusBarHeight() pixels across
        // the measured width; the Rect is rebuilt on each draw.
        super.dispatchDraw(canvas);
        if (popupInfo != null && popupInfo.hasStatusBarBackground) {
            statusBarPaint.setColor(statusBarColor);
            statusBarRect = new Rect(0, 0, getMeasuredWidth(), getStatusBarHeight());
            canvas.drawRect(statusBarRect, statusBarPaint);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the field keeps a repeated onDestroy from recycling the bitmap twice.
        if (blurBitmap != null) {
            blurBitmap.recycle();
            blurBitmap = null;
        }
    }
}

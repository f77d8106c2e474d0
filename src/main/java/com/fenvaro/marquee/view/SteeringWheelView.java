/*
 * Turns touches on a square wheel into direction values for a listener, using a center knob and
 * four spokes. onMeasure makes the view a square no larger than the background's intrinsic width.
 * onSizeChanged then sets availableSize and calls rebuildLayout, which reloads, scales and places
 * every drawable and computes the knob's travel radius. onTouchEvent records the pressed spoke in
 * pressedIndex or moves the knob bounds. onDraw reports the knob offset divided by radius through
 * onMove, and fires onRelease on the first redraw after the finger lifts.
 */
package com.fenvaro.marquee.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import app.display.DpConverter;
import app.display.DrawableUtils;
import app.res.dimens.DrawableIds;
import app.res.dimens.ResColor;

public class SteeringWheelView extends View {

    private Drawable backgroundDrawable;
    private Drawable knobDrawable;
    private Drawable leftSpoke;
    private Drawable topSpoke;
    private Drawable rightSpoke;
    private Drawable bottomSpoke;
    private OnPositionChangeListener positionListener;
    protected boolean enabled = true;
    /**
     * Spoke the current gesture started on: 0 left, 1 top, 2 right, 3 bottom; -1 means the knob is
     * dragged or nothing is pressed.
     */
    private int pressedIndex = -1;
    protected int availableSize = 0;
    /**
     * rebuildLayout sets it only when availableSize is below the background's intrinsic width, so
     * it stays at or below 1.
     */
    protected float scale = 1;
    private int intrinsicSize;
    /**
     * Knob travel limit in pixels; radiusSq lets touch tests compare squared distances without a
     * square root.
     */
    private double radius = 0;
    private double radiusSq = 0;
    private float centerX = 0;
    private float centerY = 0;
    /**
     * Set by every touch event and never cleared in this class; onDraw reports knob motion only
     * once it is true.
     */
    private boolean moved = false;
    /**
     * Set on lift or cancel; onDraw consumes it to reset pressedIndex and call onRelease.
     */
    private boolean mLift = false;

    public SteeringWheelView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // Loaded here so onMeasure knows the intrinsic width before layout; if loading fails,
        // intrinsicSize stays 0.
        backgroundDrawable = VectorDrawableCompat.create(getResources(), DrawableIds.background, null);
        if (backgroundDrawable != null) {
            intrinsicSize = backgroundDrawable.getIntrinsicWidth();
        }
    }


    /**
     * Truncates the midpoint to whole pixels: left 10 and right 25 give 17.
     */
    private int[] getCenter(Rect frame) {
        int[] result = new int[2];

        result[0] = (int) (frame.left + (frame.right - frame.left) / 2f);
        result[1] = (int) (frame.top + (frame.bottom - frame.top) / 2f);

        return result;
    }

    /**
     * In a 300x300 view, a 100-wide, 80-high drawable at scale 0.5 gets (125, 130, 175, 170).
     */
    private Rect getScaledRect(float scale, Drawable drawable) {
        float width = drawable.getIntrinsicWidth() * scale;
        float height = drawable.getIntrinsicHeight() * scale;

        return new Rect(
                (int) (getWidth() / 2f - width / 2f),
                (int) (getHeight() / 2f - height / 2f),
                (int) (getWidth() / 2f - width / 2f + width),
                (int) (getHeight() / 2f - height / 2f + height));
    }

    /**
     * Centers the knob on the given point at the current scale, so it follows the finger without
     * resizing.
     */
    private void setKnobFrameAt(float x, float y, Drawable knob) {
        int w = (int) (knob.getIntrinsicWidth() * scale);
        int h = (int) (knob.getIntrinsicHeight() * scale);

        Rect rect = new Rect((int) (x - w / 2f), (int) (y - h / 2f),
                (int) (x - w / 2f + w), (int) (y - h / 2f + h));

        knob.setBounds(rect);
    }


    private void rebuildLayout() {
        // Skipped until the view has a real size; it runs from onSizeChanged and setEnable.
        if (getWidth() <= 0 || getHeight() <= 0) return;

        if (getContext() == null) return;

        // Reloading every drawable also drops any spoke tint left from a press and puts the knob
        // back in the center.
        backgroundDrawable = VectorDrawableCompat.create(getResources(), DrawableIds.background, null);
        knobDrawable = DrawableUtils.tint(getContext(), DrawableIds.knob, ContextCompat.getColor(getContext(), ResColor.accentColor));
        leftSpoke = VectorDrawableCompat.create(getResources(), DrawableIds.leftSpoke, null);
        topSpoke = VectorDrawableCompat.create(getResources(), DrawableIds.topSpoke, null);
        rightSpoke = VectorDrawableCompat.create(getResources(), DrawableIds.rightSpoke, null);
        bottomSpoke = VectorDrawableCompat.create(getResources(), DrawableIds.bottomSpoke, null);

        if (backgroundDrawable == null) {
            return;
        }

        // With 240 px available for a 300-wide background, scale becomes 0.8; with enough room,
        // scale keeps its current value.
        if (availableSize < backgroundDrawable.getIntrinsicWidth()) {
            scale = availableSize * 1f / (backgroundDrawable.getIntrinsicWidth() * 1f);
        }

        // Centers every drawable at the new scale; the spokes are then shifted from these bounds
        // and keep their size.
        scaleDrawables(scale, backgroundDrawable, knobDrawable, leftSpoke, topSpoke, rightSpoke, bottomSpoke);

        Rect bounds = backgroundDrawable.getBounds();

        // With a scaled background 180 px wide, the left and top margins are 15 and the right and
        // bottom ones are 20; the top spoke reuses the left margin.
        float leftSpokeMargin = (bounds.right - bounds.left) / 12f;
        float rightSpokeMargin = (bounds.right - bounds.left) / 9f;
        float bottomSpokeMargin = (bounds.right - bounds.left) / 9f;

        // Each spoke moves along one axis only: its leading edge is placed one margin in from the
        // matching background edge, and the other axis stays centered.
        leftSpoke.setBounds(
                (int) (bounds.left + leftSpokeMargin),
                leftSpoke.getBounds().top,
                (int) (bounds.left + leftSpokeMargin) + leftSpoke.getBounds().right - leftSpoke.getBounds().left,
                leftSpoke.getBounds().bottom);
        topSpoke.setBounds(
                topSpoke.getBounds().left,
                (int) (bounds.top + leftSpokeMargin),
                topSpoke.getBounds().right,
                (int) (bounds.top + leftSpokeMargin) + topSpoke.getBounds().bottom - topSpoke.getBounds().top);
        rightSpoke.setBounds(
                (int) (bounds.right - rightSpokeMargin),
                rightSpoke.getBounds().top,
                (int) (bounds.right - rightSpokeMargin) + rightSpoke.getBounds().right - rightSpoke.getBounds().left,
                rightSpoke.getBounds().bottom);
        bottomSpoke.setBounds(
                bottomSpoke.getBounds().left,
                (int) (bounds.bottom - bottomSpokeMargin),
                bottomSpoke.getBounds().right,
                (int) (bounds.bottom - bottomSpokeMargin) + bottomSpoke.getBounds().bottom - bottomSpoke.getBounds().top);

        // bgWidth 200 and knobWidth 40 give a radius of about 100 × 0.5967 − 20 ≈ 39.7 px.
        int knobWidth = (int) (knobDrawable.getIntrinsicWidth() * scale);
        int bgWidth = (int) (backgroundDrawable.getIntrinsicWidth() * scale);
        // Maximum distance the knob center may move away from the wheel center
        radius = bgWidth / 2f * 0.5966562173458726d - knobWidth / 2f;
        radiusSq = Math.pow(radius, 2);

        // Knob offsets and touch distances are measured from the view center, which is also the
        // centered background's center.
        centerX = getWidth() / 2f;
        centerY = getHeight() / 2f;

        invalidate();
    }

    protected final void scaleDrawables(float scale, Drawable... drawables) {
        for (Drawable one : drawables) {
            if (one != null) {
                Rect rect = getScaledRect(scale, one);
                one.setBounds(rect);
            }
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 告诉他的父们不要拦截触摸事件
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Drawn back to front, with the knob last so it stays above the spokes.
        if (backgroundDrawable != null) {
            backgroundDrawable.draw(canvas);
        }
        if (leftSpoke != null) {
            leftSpoke.draw(canvas);
        }
        if (topSpoke != null) {
            topSpoke.draw(canvas);
        }
        if (rightSpoke != null) {
            rightSpoke.draw(canvas);
        }
        if (bottomSpoke != null) {
            bottomSpoke.draw(canvas);
        }
        if (knobDrawable != null) {
            knobDrawable.draw(canvas);

            // The knob's offset from the center, divided by radius below, stays within about -1 to
            // 1 per axis: 20 px right of center with radius 40 reports x = 0.5.
            Rect frame = knobDrawable.getBounds();
            float knobValueX = frame.left + (frame.right - frame.left) / 2f - centerX;
            float knobValueY = frame.top + (frame.bottom - frame.top) / 2f - centerY;

            // Runs on each redraw while moved is set, no lift is pending and no spoke is pressed,
            // so values are reported per frame rather than per touch event.
            if (positionListener != null && moved && !mLift) {
                if (pressedIndex == -1) {
                    positionListener.onMove(knobValueX / radius, knobValueY / radius);
                }
            }
        }

        // Runs on the redraw that ACTION_UP or ACTION_CANCEL requests; without a listener the flag
        // stays set.
        if (positionListener != null && mLift) {
            pressedIndex = -1;
            mLift = false;
            positionListener.onRelease();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        // The side is the smaller of intrinsicSize and the parent's shorter side, and the parent's
        // modes are kept: a 300 background in a 1080x600 parent gives 300x300, an 800 background
        // gives 600x600.
        if (intrinsicSize < Math.min(parentWidth, parentHeight)) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(intrinsicSize, MeasureSpec.getMode(widthMeasureSpec)),
                    MeasureSpec.makeMeasureSpec(intrinsicSize, MeasureSpec.getMode(heightMeasureSpec)));
        } else {
            super.onMeasure(
                    MeasureSpec.makeMeasureSpec(Math.min(parentWidth, parentHeight), MeasureSpec.getMode(widthMeasureSpec)),
                    MeasureSpec.makeMeasureSpec(Math.min(parentWidth, parentHeight), MeasureSpec.getMode(heightMeasureSpec)));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Only start and end padding are subtracted from the shorter side.
        availableSize = Math.min(getWidth(), getHeight())
                - getPaddingStart() - getPaddingEnd();

        rebuildLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return false;
        }
        moved = true;
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // Each spoke answers to a circle of radius 32 dp around its center; the test order
                // left, top, right, bottom decides overlaps.
                double size = DpConverter.dpToPx(getContext(), 32);
                double sizeSq = Math.pow(size, 2);

                int[] leftSpokeCenter = getCenter(leftSpoke.getBounds());
                int[] topSpokeCenter = getCenter(topSpoke.getBounds());
                int[] rightSpokeCenter = getCenter(rightSpoke.getBounds());
                int[] bottomSpokeCenter = getCenter(bottomSpoke.getBounds());

                // Squared distance from the wheel center, compared with radiusSq.
                double knobSq = Math.pow(x - centerX, 2) + Math.pow(y - centerY, 2);

                pressedIndex = -1;

                // On a spoke hit, the field takes the accent-tinted drawable, and a single fixed
                // 0.1 step is sent instead of moving the knob.
                if (isPointInHandle(x, y, leftSpokeCenter, sizeSq)) {
                    pressedIndex = 0;
                    leftSpoke = DrawableUtils.tint(leftSpoke, ContextCompat.getColor(getContext(), ResColor.accentColor));
                    //点击左边 几乎在向左边一格移动
                    if (positionListener != null) positionListener.onMove(-0.1, 0.0);
                } else if (isPointInHandle(x, y, topSpokeCenter, sizeSq)) {
                    pressedIndex = 1;
                    topSpoke = DrawableUtils.tint(topSpoke, ContextCompat.getColor(getContext(), ResColor.accentColor));
                    //点击上边 几乎在向上边一格移动
                    if (positionListener != null) positionListener.onMove(0.0, -0.1);
                } else if (isPointInHandle(x, y, rightSpokeCenter, sizeSq)) {
                    pressedIndex = 2;
                    rightSpoke = DrawableUtils.tint(rightSpoke, ContextCompat.getColor(getContext(), ResColor.accentColor));
                    //点击右边 几乎在向右移动一格
                    if (positionListener != null) positionListener.onMove(0.1, 0.0);
                } else if (isPointInHandle(x, y, bottomSpokeCenter, sizeSq)) {
                    pressedIndex = 3;
                    bottomSpoke = DrawableUtils.tint(bottomSpoke, ContextCompat.getColor(getContext(), ResColor.accentColor));
                    //点击下边 几乎在向下移动一格
                    if (positionListener != null) positionListener.onMove(0.0, 0.1);
                } else if (knobSq > radiusSq) {
                    return false;
                }

                // For a spoke press, onPress follows the step already sent through onMove.
                if (positionListener != null) {
                    positionListener.onPress();
                }

                if (pressedIndex == -1) {
                    setKnobFrameAt(x, y, knobDrawable);
                }

                invalidate();

                return true;
            case MotionEvent.ACTION_MOVE:

                if (pressedIndex == -1) {
                    if (Math.pow(x - centerX, 2) + Math.pow(y - centerY, 2) <= radiusSq) {
                        setKnobFrameAt(x, y, knobDrawable);
                    } else {
                        // Outside the circle, the knob is pulled onto the edge along the same
                        // line: with radius 40 and the finger at offset (60, 80), the distance is
                        // 100, k is 0.4, and the knob lands at (24, 32).
                        double k = radius / (Math.sqrt(Math.pow(x - centerX, 2) + Math.pow(y - centerY, 2)));
                        setKnobFrameAt((float) (k * (x - centerX) + centerX), (float) (k * (y - centerY) + centerY), knobDrawable);
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The redraw this requests fires onRelease in onDraw.
                mLift = true;
                if (pressedIndex == -1) {
                    setKnobFrameAt(centerX, centerY, knobDrawable);
                } else if (positionListener != null) {

                    if (pressedIndex == 0) {
                        this.leftSpoke = DrawableUtils.tint(leftSpoke, ContextCompat.getColor(getContext(), android.R.color.white));
                    } else if (pressedIndex == 1) {
                        this.topSpoke = DrawableUtils.tint(topSpoke, ContextCompat.getColor(getContext(), android.R.color.white));
                    } else if (pressedIndex == 2) {
                        this.rightSpoke = DrawableUtils.tint(rightSpoke, ContextCompat.getColor(getContext(), android.R.color.white));
                    } else if (pressedIndex == 3) {
                        this.bottomSpoke = DrawableUtils.tint(bottomSpoke, ContextCompat.getColor(getContext(), android.R.color.white));
                    }
                }
                invalidate();
                break;
            default:
        }

        return true;
    }

    /**
     * Rebuilding reloads all drawables, which resets spoke tints and the knob position; the flag
     * itself only gates onTouchEvent.
     */
    public void setEnable(boolean enabled) {
        this.enabled = enabled;
        this.rebuildLayout();
    }

    private boolean isPointInHandle(float x, float y, int[] point, double sizeSq) {
        // Strict comparison: a point exactly 32 dp away does not count.
        return Math.pow(x - point[0], 2) + Math.pow(y - point[1], 2) < sizeSq;
    }

    public void setOnPositionChangeListener(OnPositionChangeListener listener) {
        this.positionListener = listener;
    }

    /**
     * onMove receives either the knob offset as a fraction of radius or a fixed ±0.1 spoke step;
     * onPress and onRelease bracket each accepted gesture.
     */
    public interface OnPositionChangeListener {
        void onRelease();

        void onMove(double x, double y);

        void onPress();
    }

}

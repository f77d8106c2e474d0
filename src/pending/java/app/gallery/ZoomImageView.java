/*
 * Image view that moves its picture through one Matrix for pinch zoom, double-tap zoom steps,
 * panning and tap detection. The first global layout with a drawable fits the image into the view
 * and records that scale as the lower limit. Pinches and animations then scale drawMatrix between
 * that limit and 4, calling centerImage after each change. Drags translate the matrix, and
 * keepInBounds pulls the edges back. Each touch goes first to the double-tap detector, then to the
 * scale detector, then to the drag and tap logic in onTouch.
 */
package app.gallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class ZoomImageView extends AppCompatImageView implements ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {
    
  private OnTapListener zoomListener;
  private static final String TAG = ZoomImageView.class.getSimpleName();
  /**
   * Fit scale from the first layout; pinching never goes below it, and a double-tap reset returns
   * to it.
   */
  private float minScale = 1f;
  /**
   * Stays true until a layout runs with a drawable present, so the initial fit happens once.
   */
  private boolean firstLayout = true;
  private final float[] matrixValues = new float[9];
  private ScaleGestureDetector scaleDetector = null;
  /**
   * The only transform applied to the image. Every scale uses equal x and y factors, so MSCALE_X
   * alone gives the zoom.
   */
  private final Matrix drawMatrix = new Matrix();
  /**
   * True while a ZoomAnimator runs; double taps are swallowed until it finishes.
   */
  private boolean animating;
  /**
   * Cleared per axis during a drag when the image is smaller than the view on that axis, so
   * keepInBounds leaves that axis alone.
   */
  private boolean allowVerticalPan = true;
  private boolean allowHorizontalPan = true ;
  /**
   * Pointer count of the previous event. A change resets the focus, so adding or lifting a finger
   * doesn't make the image jump.
   */
  private int lastPointerCount;
  private float lastFocusX, lastFocusY;
  private float downX;
  private float downY = 0;
  private int touchSlop;
  private boolean dragging;
  private GestureDetector gestureDetector;

  public ZoomImageView(Context context) {
    this(context, null);
  }

  public ZoomImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The MATRIX scale type is needed for setImageMatrix to take effect.
    super.setScaleType(ImageView.ScaleType.MATRIX);
    gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
      @Override
      public boolean onDoubleTap(MotionEvent e) {
        if (animating) return true;
        float x = e.getX();
        float y = e.getY();
        // Double taps cycle about the tapped point: below 2 goes to 2, from 2 up to 4 goes to 4,
        // and 4 or more returns to minScale.
        if (getScale() < 2) {
          // The animation starts 16 ms later. The flag is set in the same call, so it is already
          // true when the runnable first runs.
          postDelayed(new ZoomAnimator(2, x, y), 16);
          animating = true;
        } else if(getScale() >= 2 && getScale() < 4) {
          postDelayed(new ZoomAnimator(4, x, y), 16);
          animating = true;
        } else {
          postDelayed(new ZoomAnimator(minScale, x , y), 16);
          animating = true;
        }
        return true;
      }
    });
    scaleDetector = new ScaleGestureDetector(context, this);
    setOnTouchListener(this);
  }

  private class ZoomAnimator implements Runnable {
    private float focusX;
    private float focusY;
    private float targetScale;
    private float scaleStep;

    public ZoomAnimator(float targetScale, float focusX, float focusY) {
      this.targetScale = targetScale;
      this.focusX = focusX;
      this.focusY = focusY;
      // Direction is fixed from the scale at construction: 7% larger or smaller per frame.
      if (getScale() < this.targetScale) {
        scaleStep = 1.07f;
      } else {
        scaleStep = 0.93f;
      }
    }

    @Override
    public void run() {
      drawMatrix.postScale(scaleStep, scaleStep, focusX, focusY);
      centerImage();
      setImageMatrix(drawMatrix);
      float currentScale = getScale();
      // Stepping continues until the scale passes the target. From 1 to 2 that takes 11 frames
      // (1.07^11 ≈ 2.105). The else branch then multiplies by 2 / 2.105 ≈ 0.95 to land exactly on
      // 2.
      if ((scaleStep > 1f && currentScale < targetScale)
          || (scaleStep < 1f && targetScale < currentScale)) {
        postDelayed(this, 16);
      } else {
        float deltaScale = targetScale / currentScale;
        drawMatrix.postScale(deltaScale, deltaScale, focusX, focusY);
        centerImage();
        setImageMatrix(drawMatrix);
        // Clearing the flag re-enables double taps.
        animating = false;
      }
    }
  }

  /**
   * The drawable's intrinsic bounds mapped through drawMatrix into view coordinates, or an empty
   * rect when there is no drawable.
   */
  private RectF getMatrixRectF() {
    Matrix matrix = drawMatrix;
    RectF rectf = new RectF();
    Drawable drawable = getDrawable();
    if (drawable != null) {
      rectf.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
      matrix.mapRect(rectf);
    }
    return rectf;
  }

  private void centerImage() {
    RectF imageBounds = getMatrixRectF();
    int viewWidth = getWidth();
    int viewHeight = getHeight();
    float deltaX = 0, deltaY = 0;
    // When the image covers an axis, any gap at an edge is closed. The right or bottom check runs
    // second and wins if both apply.
    if (imageBounds.width() >= viewWidth) {
      if (imageBounds.left > 0) {
        deltaX = -imageBounds.left;
      }
      if (imageBounds.right < viewWidth) {
        deltaX = viewWidth - imageBounds.right;
      }
    }
    if (imageBounds.height() >= viewHeight) {
      if (imageBounds.top > 0) {
        deltaY = -imageBounds.top;
      }
      if (imageBounds.bottom < viewHeight) {
        deltaY = viewHeight - imageBounds.bottom;
      }
    }
    // When the image is smaller on an axis, its centre moves to the view centre. For a 1000-wide
    // view and an image spanning 100 to 700, the shift is 500 - 700 + 300 = 100, so the image ends
    // at 200 to 800.
    if (imageBounds.width() < viewWidth) {
      deltaX = viewWidth * 0.5f - imageBounds.right + 0.5f * imageBounds.width();
    }
    if (imageBounds.height() < viewHeight) {
      deltaY = viewHeight * 0.5f - imageBounds.bottom + 0.5f * imageBounds.height();
    }
    drawMatrix.postTranslate(deltaX, deltaY);
  }

  /**
   * Unlike centerImage it never centres. It only closes edge gaps, and only on axes whose allow
   * flag the drag left set.
   */
  private void keepInBounds() {
    RectF imageBounds = getMatrixRectF();
    float deltaX = 0, deltaY = 0;
    final float viewWidth = getWidth();
    final float viewHeight = getHeight();

    if (imageBounds.top > 0 && allowVerticalPan) {
      deltaY = -imageBounds.top;
    }
    if (imageBounds.bottom < viewHeight && allowVerticalPan) {
      deltaY = viewHeight - imageBounds.bottom;
    }
    if (imageBounds.left > 0 && allowHorizontalPan) {
      deltaX = -imageBounds.left;
    }
    if (imageBounds.right < viewWidth && allowHorizontalPan) {
      deltaX = viewWidth - imageBounds.right;
    }
    drawMatrix.postTranslate(deltaX, deltaY);
  }

  public final float getScale() {
    drawMatrix.getValues(matrixValues);
    return matrixValues[Matrix.MSCALE_X];
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Listens for layouts while attached, so the initial fit can run once the view has a size.
    getViewTreeObserver().addOnGlobalLayoutListener(this);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    getViewTreeObserver().removeGlobalOnLayoutListener(this);
  }

  @Override
  public void onGlobalLayout() {
    if (firstLayout) {
      Drawable drawable = getDrawable();
      // Without a drawable, firstLayout stays true and the fit is retried on a later layout.
      if (drawable == null) return;
      int viewWidth = getWidth();
      int viewHeight = getHeight();
      int drawableWidth = drawable.getIntrinsicWidth();
      int drawableHeight = drawable.getIntrinsicHeight();
      float scale = 1f;
      // Only images larger than the view shrink; a smaller one keeps scale 1. A 2000 x 1000
      // drawable in a 1000 x 1500 view exceeds only in width, so the scale is 0.5.
      if (drawableWidth > viewWidth && drawableHeight <= viewHeight) {
        scale = 1.0f * viewWidth / drawableWidth;
      }
      if (drawableHeight > viewHeight && drawableWidth <= viewWidth) {
        scale = 1.0f * viewHeight / drawableHeight;
      }
      if (drawableWidth > viewWidth && drawableHeight > viewHeight) {
        scale = Math.min(1.0f * viewWidth / drawableWidth, 1.0f
            * viewHeight / drawableHeight);
      }
      minScale = scale;
      // Translating first puts the image centre on the view centre, and scaling about that centre
      // keeps it there. In the example the shift is (-500, 250), giving a 1000 x 500 image
      // spanning y 500 to 1000.
      int deltaX = (viewWidth - drawableWidth) / 2;
      int deltaY = (viewHeight - drawableHeight) / 2;
      drawMatrix.postTranslate(deltaX, deltaY);
      drawMatrix.postScale(scale, scale, getWidth() / 2, getHeight() / 2);
      setImageMatrix(drawMatrix);
      firstLayout = false;
    }
  }

  @SuppressLint("NewApi")
  @Override
  public boolean onScale(ScaleGestureDetector detector) {
    float currentScale = getScale();
    float deltaScale = detector.getScaleFactor();
    if (getDrawable() == null) return true;
    // Zoom applies only inward below 4 or outward above minScale, with the product clamped to that
    // range. At 3.5, a factor of 1.5 would give 5.25, so it becomes 4 / 3.5 ≈ 1.14.
    if ((currentScale < 4 && deltaScale > 1) || (currentScale > minScale && deltaScale < 1)) {
      if ((deltaScale * currentScale) < minScale) {
        deltaScale = minScale / currentScale;
      }
      if ((deltaScale * currentScale) > 4) {
        deltaScale = 4 / currentScale;
      }
      drawMatrix.postScale(deltaScale, deltaScale, detector.getFocusX(), detector.getFocusY());
      centerImage();
      setImageMatrix(drawMatrix);
    }
    // Returning true marks the factor as used, so the detector measures the next factor from this
    // point.
    return true;
  }

  @Override
  public boolean onScaleBegin(ScaleGestureDetector detector) {
    return true;
  }

  @Override
  public void onScaleEnd(ScaleGestureDetector detector) {

  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // When the double-tap listener handles an event, processing stops here, so neither pinching
    // nor dragging sees it.
    if (gestureDetector.onTouchEvent(event)) {
      return true;
    }
    scaleDetector.onTouchEvent(event);
    float moveX = 0, moveY = 0;
    int pointerCount = event.getPointerCount();
    // Focus is the mean of all pointer positions, so a two-finger drag pans by its midpoint.
    for (int i = 0; i < pointerCount; i++) {
      moveX += event.getX(i);
      moveY += event.getY(i);
    }
    moveX = moveX / pointerCount;
    moveY = moveY / pointerCount;
    if (pointerCount != lastPointerCount) {
      dragging = false;
      lastFocusX = moveX;
      lastFocusY = moveY;
    }
    lastPointerCount = pointerCount;
    RectF imageBounds = getMatrixRectF();
    float deltaX = 0;
    float deltaY = 0;
    switch (event.getAction()) {
    case MotionEvent.ACTION_DOWN:
      // While the image overflows the view, the parent is asked not to intercept, so a surrounding
      // pager doesn't take the swipe.
      if (imageBounds.width() > getWidth() || imageBounds.height() > getHeight()) {
        getParent().requestDisallowInterceptTouchEvent(true);
      }
      downX = event.getX();
      downY = event.getY();
      break;
    case MotionEvent.ACTION_MOVE:
      if (imageBounds.width() > getWidth() || imageBounds.height() > getHeight()) {
        getParent().requestDisallowInterceptTouchEvent(true);
      }
      deltaX = moveX - lastFocusX;
      deltaY = moveY - lastFocusY;
      if (!dragging) {
        // Once a step reaches touchSlop, dragging stays on until the pointer count changes.
        dragging = isDragBeyondSlop(deltaX, deltaY);
      }
      if (dragging && getDrawable() != null) {
        allowVerticalPan = true;
        allowHorizontalPan = true;
        // An axis on which the image is smaller than the view isn't panned, and its allow flag is
        // cleared for keepInBounds.
        if (imageBounds.width() < getWidth()) {
          deltaX = 0;
          allowHorizontalPan = false;
        }
        if(imageBounds.height() < getHeight()){
          deltaY = 0;
          allowVerticalPan = false;
        }
        drawMatrix.postTranslate(deltaX, deltaY);
        keepInBounds();
        setImageMatrix(drawMatrix);
      }
      // Focus updates on every move, even before dragging starts, so the slop test measures each
      // step, not the distance from the down point.
      lastFocusX = moveX;
      lastFocusY = moveY;
      break;
    // Cancel shares this path, so a cancelled gesture that stayed within 5 px of the down point
    // also reports a tap.
    case MotionEvent.ACTION_CANCEL:
    case MotionEvent.ACTION_UP:
      // 判断手指移动范围，小于一定距离，执行点击操作
      float dx = Math.abs(event.getX() - downX);
      float dy = Math.abs(event.getY() - downY);
      if (dx < 5 && dy < 5) {
        if (zoomListener != null) {
          zoomListener.onTap();
        }
      }
      // Zeroing the count makes the next gesture reset its focus.
      lastPointerCount = 0;
      break;
    }
    // Always consuming keeps the rest of the gesture coming to this listener.
    return true;
  }

  private boolean isDragBeyondSlop(float deltaX, float deltaY) {
    return Math.sqrt((deltaX * deltaX) + (deltaY * deltaY)) >= touchSlop;
  }

  /**
   * Holds one tap listener; a new one replaces the old, and null turns taps off.
   */
  public void setZoomImageViewListener(OnTapListener listener) {
    this.zoomListener = listener;
  }

  public interface OnTapListener {
    void onTap();
  }
}

/*
 * Displays a drawable through one Matrix that pinch, drag and double-tap gestures all edit,
 * pushing it with setImageMatrix after each change. The first global layout fits the drawable into
 * the view and records that scale as the zoom-out limit; 4 is the zoom-in limit. onTouch feeds
 * each event to the double-tap detector, then the scale detector, then runs its own drag logic on
 * the finger centroid. Double taps post a ZoomAnimation that rescales in small steps every 16 ms,
 * and the animating flag blocks further double taps until it ends. A release with little movement
 * notifies the OnZoomListener.
 */
package zoom;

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

import androidx.appcompat.widget.AppCompatImageView;

public class ZoomImageView extends AppCompatImageView implements ScaleGestureDetector.OnScaleGestureListener,
		View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {
	private static final String TAG = ZoomImageView.class.getSimpleName();

	// 缩放的最小比例
	private float minScale = 1f;
	/**
	 * firstLayout makes the initial fit run once; animating is true while a ZoomAnimation is
	 * pending; the allow flags, set on each drag, tell clampTranslation which axes to pin to the
	 * view edges.
	 */
	private boolean firstLayout = true, animating, allowVertical = true, allowHorizontal = true;
	private GestureDetector gestureDetector; // 协助监听双击事件
	private ScaleGestureDetector scaleDetector; // 协助监听缩放事件
	private final Matrix imageMatrix = new Matrix(); // 重点，此矩阵是ImageView显示图片时的矩阵，包括图片平移，缩放等等，我们之后所有操作图片的显示都会用到该Matrix
	private final float[] matrixValues = new float[9]; // 用于保存Matrix的所有值，在获取缩放值的时候需要用到

	// 用于记录触摸事件
	private float lastFocusX, lastFocusY, downX, downY;
	/**
	 * lastPointerCount lets onTouch notice a finger being added or lifted, so the resulting
	 * centroid jump is not applied as a drag.
	 */
	private int lastPointerCount, touchSlop;
	private boolean dragging;


	public ZoomImageView(Context context) {
		this(context, null);
	}

	@SuppressLint("ClickableViewAccessibility")
	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setScaleType(ScaleType.MATRIX); // 设置ScaleType为MATRIX，我们将通过matrix来改变图片的显示
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDoubleTap(MotionEvent event) {
				// Ignoring double taps during an animation keeps a second ZoomAnimation from being
				// posted over a running one.
				if (animating) return true;
				final float x = event.getX();
				final float y = event.getY();
				// For example, at scale 1.5 the target is 2, at 2.5 it is 4, and at 4 or above the
				// image returns to minScale; the tap point is the zoom focus.
				if (getScale() < 2.0f) { // 如果缩放小于2倍
					postDelayed(new ZoomAnimation(2.0f, x, y), 16); // 则放大到两倍
					animating = true;
				} else if (getScale() >= 2.0f && getScale() < 4.0f) { // 如果大于两倍小于4倍
					postDelayed(new ZoomAnimation(4.0f, x, y), 16); // 则放大到四倍
					animating = true;
				} else { // 如果超过4倍，则缩小至最小值
					postDelayed(new ZoomAnimation(minScale, x, y), 16);
					animating = true;
				}
				return true;
			}
		});
		scaleDetector = new ScaleGestureDetector(context, this);
		setOnTouchListener(this);
	}

	/**
	 * 绘制时获取图片变换后的Rect
	 */
	private RectF getMatrixRectF() {
		// Maps the drawable's intrinsic bounds through the current matrix to get its on-screen
		// rectangle; with no drawable the rect stays empty at the origin.
		Matrix matrix = imageMatrix;
		RectF rectF = new RectF();
		Drawable d = getDrawable();
		if (d != null) {
			rectF.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			matrix.mapRect(rectF); // 将rectF通过当前的矩阵计算映射一遍，即可获得图片当前显示的宽度
		}
		return rectF;
	}

	/**
	 * 图片移动，首先通过Matrix获得图片当前的位置，再计算相应的平移值，将图片移动至ImageView中间位置
	 */
	private void centerImage() {
		RectF rect = getMatrixRectF();
		int width = getWidth(), height = getHeight();
		float deltaX = 0.0f, deltaY = 0.0f;

		// When the image covers an axis, only a gap at one edge is closed, by moving that edge to
		// the view border.
		if (rect.width() >= width) {
			if (rect.left > 0) deltaX = -rect.left;
			if (rect.right < width) deltaX = width - rect.right;
		}
		if (rect.height() >= height) {
			if (rect.top > 0) deltaY = -rect.top;
			if (rect.bottom < height) deltaY = (height - rect.bottom);
		}
		// A smaller image is centred instead: with view width 1000 and rect 100..700, deltaX = 500
		// - 700 + 300 = 100, giving 200..800.
		if (rect.width() < width) {
			deltaX = width * 0.5f - rect.right + 0.5f * rect.width();
		}
		if (rect.height() < height) {
			deltaY = height * 0.5f - rect.bottom + 0.5f * rect.height();
		}
		imageMatrix.postTranslate(deltaX, deltaY);
	}

	/**
	 * Pins the image to the view edges after a drag, only on axes the drag flagged as allowed; on
	 * the other axes the drag applied no movement.
	 */
	private void clampTranslation() {
		RectF rect = getMatrixRectF();
		float deltaX = 0.0f, deltaY = 0.0f;
		int width = getWidth(), height = getHeight();
		if (rect.top > 0 && allowVertical) {
			deltaY = -rect.top;
		}
		if (rect.bottom < height && allowVertical) {
			deltaY = height - rect.bottom;
		}
		if (rect.left > 0 && allowHorizontal) {
			deltaX = -rect.left;
		}
		if (rect.right < width && allowHorizontal) {
			deltaX = width - rect.right;
		}
		imageMatrix.postTranslate(deltaX, deltaY);
	}

	/**
	 * @return 获取当前缩放值
	 */
	public final float getScale() {
		// Reading only the X scale is enough because every postScale in this class is uniform,
		// keeping X and Y scales equal.
		imageMatrix.getValues(matrixValues);
		return matrixValues[Matrix.MSCALE_X];
	}

	/**
	 * 需要注意的是OnGlobalLayoutListener是ViewTreeObserver内部类，
	 * 所以务必在适当的时间把OnGlobalLayoutListener移除，否则可能会造成内存泄漏。
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}

	/**
	 * 当图片第一次显示时，需要根据它的大小与ImageView的大小进行合适的缩放。
	 */
	@Override
	public void onGlobalLayout() {
		// If no drawable is set yet, it returns with the flag still true, so a later layout pass
		// retries the fit.
		if (firstLayout) {
			Drawable d = getDrawable();
			if (d == null) return;
			float scale = 1.0f;
			int width = getWidth();
			int height = getHeight();
			int dw = d.getIntrinsicWidth(); // 获得图片的固有宽度
			int dh = d.getIntrinsicHeight();
			// 如果图片宽度大于ImageView宽度但是图片高度小于ImageView高度，
			// 则将图片宽度缩放到跟ImageView同宽
			if (dw > width && dh <= height) {
				scale = (width * 1.0f) / dw;
			}
			// Only the height is too large: fit to the view height. A drawable that fits both ways
			// keeps scale 1.
			if (dh > height && dw <= width) {
				scale = (height * 1.0f) / dh;
			}
			// 如果图片的宽和高均大于ImageView的宽和高，则取缩放比例较小的值将图片原比例缩小
			if (dw > width && dh > height) {
				// Both dimensions too large: the smaller ratio fits the whole image, e.g. a
				// 2000x1000 drawable in a 1000x800 view gives min(0.5, 0.8) = 0.5.
				float sw = (width) * 1.0f / dw;
				float sh = (height) * 1.0f / dh;
				scale = Math.min(sw, sh);
			}
			// The fitted scale becomes the lower bound for pinches and the double-tap reset.
			minScale = scale;
			// Centres the unscaled drawable, then scales about the view centre so it stays
			// centred; the offsets use integer division, dropping half a pixel on odd differences.
			imageMatrix.postTranslate((width - dw) / 2, (height - dh) / 2);
			imageMatrix.postScale(scale, scale, getWidth() / 2, getHeight() / 2);
			setImageMatrix(imageMatrix);
			firstLayout = false;
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 双击时的放大缩小操作在双击监听器的内部方法回调处控制，如果此时有双击事件发生，
		// 则不执行之后的拖动或者缩放操作；
		if (gestureDetector.onTouchEvent(event)) return true;
		// 把触摸事件交给scaleDetector处理，scaleDetector回调函数见后文;
		scaleDetector.onTouchEvent(event);

		// 后续代码为在拖动事件中的操作处理
		float x = 0f, y = 0f; // 代表多手指触碰屏幕的中心点，如果只有一只手指则为触碰点
		// Averaging every pointer into one focus point makes one- and multi-finger drags move the
		// image the same way.
		final int pointerCount = event.getPointerCount(); // 获得手指个数
		for (int i = 0; i < pointerCount; i++) {
			x += event.getX(i);
			y += event.getY(i);
		}
		x /= pointerCount;
		y /= pointerCount;
		if (pointerCount != lastPointerCount) { // 触碰点个数发生变化（新增或减少）
			// 当触摸手指的位置变化，需要将dragging置为false，减少滑动的跳动
			dragging = false;
			lastFocusX = x;
			lastFocusY = y;
		}
		lastPointerCount = pointerCount; // 保存最新的触摸事件触碰点个数
		RectF rect = getMatrixRectF();

		switch (event.getAction()) { // 根据不同的事件执行相应的操作
			case MotionEvent.ACTION_DOWN:
				// The parent is stopped from intercepting only while the image is larger than the
				// view and so has room to pan.
				if (rect.width() > getWidth() || rect.height() > getHeight()) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				downX = event.getX();
				downY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (rect.width() > getWidth() || rect.height() > getHeight()) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				float dx = x - lastFocusX, dy = y - lastFocusY;
				// Once movement since the last focus reaches touchSlop, dragging stays on until
				// the pointer count changes.
				if (!dragging) dragging = exceedsTouchSlop(dx, dy);
				if (dragging && getDrawable() != null) {
					// Axes on which the image is smaller than the view get no movement and are
					// excluded from clamping.
					allowVertical = allowHorizontal = true;
					if (rect.width() < getWidth()) {
						allowHorizontal = false;
						dx = 0.0f;
					}
					if (rect.height() < getHeight()) {
						allowVertical = false;
						dy = 0.0f;
					}
					imageMatrix.postTranslate(dx, dy);
					// Clamping right after the translate removes any overshoot past the view edges
					// in the same event.
					clampTranslation();
					setImageMatrix(imageMatrix);
				}
				lastFocusX = x;
				lastFocusY = y;
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				// A release within 5 px of the down point on both axes counts as a single tap;
				// CANCEL follows the same path.
				float absX = Math.abs(event.getX() - downX), absY = Math.abs(event.getY() - downY);
				if (absX < 5.0f && absY < 5.0f) {
					if (zoomListener != null) zoomListener.onSingleTap();
				}
				// Resetting the count makes the next gesture's first event refresh the focus point
				// instead of dragging from a stale one.
				lastPointerCount = 0;
				break;
		}
		return true;
	}

	private boolean exceedsTouchSlop(float dx, float dy) {
		float dist = (float) Math.sqrt(dx * dx + dy * dy);
		return dist >= touchSlop;
	}

	/**
	 * scaleDetector的回调，当有手指在屏幕上移动的时候就会被调用
	 */
	@SuppressLint("NewApi")
	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		final float scale = getScale();
		float s = detector.getScaleFactor();
		if (getDrawable() == null) return true;
		// Zooms in only below 4 and out only above minScale; pinches in the blocked direction are
		// ignored.
		if ((scale < 4f && s > 1.0f) || (scale > minScale && s < 1.0f)) {
			// The factor is clamped so the product stays in range: at scale 3.5 a factor of 1.3
			// would give 4.55, so it becomes 4 / 3.5, about 1.14.
			if (s * scale < minScale) s = minScale / scale;
			if (s * scale > 4f) s = 4f / scale;
			imageMatrix.postScale(s, s, detector.getFocusX(), detector.getFocusY());
			// Scaling about the finger focus can open edge gaps or shift a small image off-centre;
			// centerImage corrects both.
			centerImage();
			setImageMatrix(imageMatrix);
		}
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {

	}

	/****************************************************************************
	 * 缩放动画，分别对应预设的双击缩放效果
	 ****************************************************************************/
	private class ZoomAnimation implements Runnable {

		private float targetScale, focusX, focusY, scaleStep;

		public ZoomAnimation(float targetScale, float focusX, float focusY) {
			this.targetScale = targetScale;
			this.focusX = focusX;
			this.focusY = focusY;
			// Direction is fixed at creation: 7% per frame up when below the target, down
			// otherwise.
			if (getScale() < this.targetScale) { // 如果当前比例小于目标比例则放大
				scaleStep = 1.07f;
			} else { // 否则缩小
				scaleStep = 0.93f;
			}
		}

		@Override
		public void run() {
			// 进行缩放
			imageMatrix.postScale(scaleStep, scaleStep, focusX, focusY);
			// 图片移动
			centerImage();
			// 设置矩阵
			setImageMatrix(imageMatrix);

			float s = getScale(); // 获得当前缩放值
			// Reposts every 16 ms until a step crosses the target; from 1 to 2 that takes 11
			// steps, since 1.07^10 is about 1.97 and 1.07^11 about 2.10.
			if ((scaleStep > 1.0f && s < targetScale) || (scaleStep < 1.0f && targetScale < s)) {
				postDelayed(this, 16);
			} else { // 处理超出最大和最小的情况，比如在onScale函数中一样
				// The last step overshoots, so one corrective scale lands exactly on the target, 2
				// / 2.10 or about 0.95 in that example.
				float deltaScale = targetScale / s;
				imageMatrix.postScale(deltaScale, deltaScale, focusX, focusY);
				centerImage();
				setImageMatrix(imageMatrix);
				// Clearing the flag lets the next double tap start a new animation.
				animating = false;
			}
		}
	}

	public void setZoomImageViewListener(OnZoomListener zoomListener) {
		this.zoomListener = zoomListener;
	}

	/**
	 * Stays null until set; single taps are then ignored.
	 */
	private OnZoomListener zoomListener;

	public interface OnZoomListener {
		void onSingleTap();
	}
}

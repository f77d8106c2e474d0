/*
 * Draws a single bitmap scaled to fit the view and turns touches on it into three gestures: a tap,
 * a horizontal slide reported to a SlidingListener, and a vertical drag that moves the view's own
 * window through the WindowManager and layout params passed to attach. Once the finger passes the
 * touch slop, the first dominant direction is locked for the rest of the gesture, and up or cancel
 * clears the locks. Touches do nothing until attach has been called. In landscape the icon is also
 * fully transparent and ignores touches.
 */
package app.norlalio;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import app.res.dimens.DrawableIds;
public class FloatingIcon extends View {
    private boolean enabled = true;
    private Bitmap iconBitmap;
    private Matrix iconMatrix;
    private PaintFlagsDrawFilter drawFilter;
    private SlidingListener slidingListener;
    private float touchDownX;
    private float touchDownY;
    /**
     * Set once a move passes the slop or a direction is locked. It stays true through the up event
     * so the click path in super.onTouchEvent is skipped, and only the next down clears it.
     */
    private boolean moved = false;
    private boolean horizontalDrag = false;
    private boolean verticalDrag = false;
    /**
     * Makes onDragStart fire once per gesture, before the first onDrag.
     */
    private boolean slidingStarted = false;
    private int touchSlop;
    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;
    
    public interface SlidingListener {
        void onDrag(float offsetX);
        void onDragEnd(float rawX);
        void onDragStart();
        void onTap();
    }

    public FloatingIcon(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inScaled off the bitmap keeps its stored pixel size and is not density-scaled, so
        // onSizeChanged does all the scaling through iconMatrix.
        options.inScaled = false;
        iconBitmap = BitmapFactory.decodeResource(getResources(), DrawableIds.floatIcon, options);
        
        iconMatrix = new Matrix();
        // Clears no flags and adds anti-aliasing and bitmap filtering to each draw, so the
        // matrix-scaled bitmap comes out smoothed.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reached only through super.onTouchEvent, which onTouchEvent calls only while no
                // move has happened.
                if (slidingListener != null && enabled) {
                    slidingListener.onTap();
                }
            }
        });
    }

    /**
     * Must be called before touches do anything, because onTouchEvent returns false while either
     * reference is null. Vertical drags change the params object in place.
     */
    public void attach(WindowManager.LayoutParams params, WindowManager wm) {
        layoutParams = params;
        windowManager = wm;
    }

    @Override
    protected void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        
        // Only portrait and landscape change the state, and any other orientation value keeps the
        // current one. In landscape the view stays laid out but is invisible and ignores touches.
        if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            enabled = true;
            setAlpha(1.0f);
        } else if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            enabled = false;
            setAlpha(0.0f);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(drawFilter);
        canvas.drawBitmap(iconBitmap, iconMatrix, null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        
        if (w > 0 && h > 0) {
            RectF srcRect = new RectF(0, 0, iconBitmap.getWidth(), iconBitmap.getHeight());
            RectF dstRect = new RectF(0, 0, w, h);
            // CENTER keeps the aspect ratio and centres the result: a 100x50 bitmap in an 80x80
            // view scales by min(0.8, 1.6) = 0.8 to 80x40 and shifts down by 20.
            iconMatrix.setRectToRect(srcRect, dstRect, Matrix.ScaleToFit.CENTER);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return false;
        }
        
        if (layoutParams == null || windowManager == null) {
            return false;
        }
        
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                touchDownX = event.getRawX();
                touchDownY = event.getRawY();
                break;
                
            case MotionEvent.ACTION_MOVE:
                // Both deltas are totals from the touch-down point in screen coordinates, so
                // onDrag gets the whole distance so far: down at 100 and now at 160 gives 60.
                float deltaX = event.getRawX() - touchDownX;
                float deltaY = event.getRawY() - touchDownY;
                
                // Once a direction is locked, later moves are handled even if the finger returns
                // inside the slop.
                if (Math.abs(deltaX) > touchSlop || Math.abs(deltaY) > touchSlop || horizontalDrag || verticalDrag) {
                    moved = true;
                    
                    // the first dominant direction locks the gesture: horizontal slides, vertical moves the window
                    if (Math.abs(deltaX) > Math.abs(deltaY) && !verticalDrag) {
                        horizontalDrag = true;
                        if (slidingListener != null) {
                            if (!slidingStarted) {
                                slidingStarted = true;
                                slidingListener.onDragStart();
                            }
                            slidingListener.onDrag(deltaX);
                        }
                    } else if (!horizontalDrag) {
                        verticalDrag = true;
                        int screenHeight = windowManager.getDefaultDisplay().getHeight();
                        // y is the raw finger position minus half the display height: on a 2000 px
                        // display a finger at 1500 gives 500, and a finger at the middle gives 0.
                        layoutParams.y = (int) (event.getRawY() - screenHeight / 2);
                        windowManager.updateViewLayout(this, layoutParams);
                    }
                }
                break;
                
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                slidingStarted = false;
                horizontalDrag = false;
                verticalDrag = false;
                
                // onDragEnd fires on every up or cancel while a listener is set, including after a
                // plain tap, and gets the final raw x.
                if (slidingListener != null) {
                    slidingListener.onDragEnd(event.getRawX());
                }
                break;
        }
        
        // After a move the event is consumed without super.onTouchEvent, so no click is performed.
        if (moved) {
            return true;
        }
        
        return super.onTouchEvent(event);
    }

    public void setOnFloatSlidingListener(SlidingListener listener) {
        slidingListener = listener;
    }
}

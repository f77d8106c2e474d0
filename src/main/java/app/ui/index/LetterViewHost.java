/*
 * Draws a vertical letter bar along one side of the view and turns touches on it into letter
 * selections. setLetterList supplies the letters, and onSizeChanged fixes the slot height for each
 * letter. onDraw paints the rounded bar with the current letter highlighted, and onTouchEvent maps
 * the touch y to a slot through selectLetterAt, which updates currentLetter and tells the
 * listener. While a press that started on the bar is active, a large centered overlay shows the
 * letter and the parent is asked not to intercept. The bar sits on the right edge, or on the left
 * in a right-to-left default locale.
 */
package app.ui.index;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.Locale;

public class LetterViewHost extends View {
    private char currentLetter;
    private Paint paint;
    private TextPaint textPaint;
    private int width;
    private int backgroundColor;
    private int letterColor;
    private int highlightColor;
    private float padding;
    private float barWidth;
    private int height;
    private float letterHeight;
    private boolean touching;
    private List<Character> letters;
    private RectF rect;
    private boolean showingOverlay;
    private OnLetterChangeListener listener;

    public LetterViewHost(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterViewHost(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);

        paint = new Paint();
        rect = new RectF();

        // dpToPx rounds to whole pixels, e.g. 20dp at density 2.625 gives 53px.
        barWidth = dpToPx(20f);
        padding = dpToPx(5f);

        // Colors are only read when attributes are given; otherwise they stay 0 (fully
        // transparent) until setColors is called.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, LetterViewAttrs.LETTER_VIEW_STYLEABLE);
            backgroundColor = typedArray.getColor(LetterViewAttrs.BACKGROUND_COLOR, Color.parseColor("#4d000000"));
            letterColor = typedArray.getColor(LetterViewAttrs.LETTER_COLOR, Color.parseColor("#80ffffff"));
            highlightColor = typedArray.getColor(
                    LetterViewAttrs.HIGHLIGHT_COLOR,
                    ContextCompat.getColor(context, IndexResources.highlightColorId)
            );
            typedArray.recycle();
        }
    }

    public void setOnLetterCallback(OnLetterChangeListener listener) {
        this.listener = listener;
    }

    public void setColors(int bg, int letter, int highlight) {
        this.backgroundColor = bg;
        this.letterColor = letter;
        this.highlightColor = highlight;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters == null || letters.isEmpty()) {
            return;
        }

        // The bar is exactly as tall as its letters and centered vertically. Padding extends the
        // background above and below, but not the touch area.
        float barHeight = letterHeight * letters.size();

        paint.setColor(backgroundColor);
        if (!isRtl()) {
            rect.set(width - barWidth, (height - barHeight) / 2f - padding, width, (height + barHeight) / 2f + padding);
        } else {
            rect.set(0f, (height - barHeight) / 2f - padding, barWidth, (height + barHeight) / 2f + padding);
        }
        canvas.drawRoundRect(rect, barWidth / 2f, barWidth / 2f, paint);

        // Size is reset on every draw because the overlay below leaves the paint at 30dp in the
        // highlight color.
        textPaint.setTextSize(dpToPx(12f));
        for (int i = 0; i < letters.size(); i++) {
            char c = letters.get(i);
            float textWidth = textPaint.measureText(String.valueOf(c));
            float x = !isRtl()
                    ? width - (barWidth + textWidth) / 2f
                    : (barWidth - textWidth) / 2f;

            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // This is descent plus the negative ascent. Putting the baseline at the slot center
            // minus half this sum centers the span from ascent to descent on the slot.
            float textHeight = fm.descent + fm.ascent;
            float y = (height - barHeight) / 2f + i * letterHeight + (letterHeight - textHeight) / 2f;

            if (TextUtils.equals(String.valueOf(c), String.valueOf(currentLetter))) {
                textPaint.setColor(highlightColor);
                textPaint.setFakeBoldText(true);
            } else {
                textPaint.setColor(letterColor);
                textPaint.setFakeBoldText(false);
            }

            canvas.drawText(String.valueOf(c), x, y, textPaint);
        }

        if (showingOverlay) {
            // The overlay reuses paint, which still holds backgroundColor, so it has the same tint
            // as the bar.
            float overlaySize = dpToPx(60f);
            rect.set((width - overlaySize) / 2f, (height - overlaySize) / 2f,
                    (width + overlaySize) / 2f, (height + overlaySize) / 2f);
            canvas.drawRoundRect(rect, barWidth / 2f, barWidth / 2f, paint);

            textPaint.setTextSize(dpToPx(30f));
            textPaint.setColor(highlightColor);

            float textWidth = textPaint.measureText(String.valueOf(currentLetter));
            float x = (width - textWidth) / 2f;

            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float textHeight = fm.descent + fm.ascent;
            float y = (height - textHeight) / 2f;
            canvas.drawText(String.valueOf(currentLetter), x, y, textPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        width = w;
        height = h;
        // Divides the height minus four paddings into 28 equal slots, whatever the list length.
        // For example, 1000px with 10px padding gives (1000 - 40) / 28 ≈ 34.3px.
        letterHeight = ((height - 4 * padding) * 1f) / 28f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getVisibility() != VISIBLE || letters == null || letters.isEmpty()) {
            return false;
        }

        float barHeight = letterHeight * letters.size();

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (touching) {
                    if (listener != null) {
                        listener.onTouchStart();
                    }
                    selectLetterAt(event.getY(), barHeight);
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touching) {
                    showingOverlay = false;
                    invalidate();
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;

            case MotionEvent.ACTION_DOWN:
                // Only a press inside the bar starts a selection. The assignment records this, so
                // later MOVE and UP events act on it.
                if (touching = isTouchInside(event.getX(), event.getY(), barHeight)) {
                    if (listener != null) {
                        listener.onTouchStart();
                    }
                    selectLetterAt(event.getY(), barHeight);
                    showingOverlay = true;
                    invalidate();
                    // Keeps a scrolling parent from taking over the drag while letters are being
                    // picked.
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }

        return touching;
    }

    private void selectLetterAt(float y, float barHeight) {
        // Example: with h 1000, 10 letters and 34.3px slots, the bar starts at 328.6, so y 400
        // gives 71.4 / 34.3, which truncates to 2. Truncation toward zero maps up to one slot
        // above the top to index 0. Indexes outside the list are ignored, so the last letter stays
        // selected.
        int index = (int) ((y - (height - barHeight) / 2f) / letterHeight);
        if (index >= 0 && index < letters.size()) {
            char newLetter = letters.get(index);
            // The listener hears only real changes, but the redraw happens every time.
            if (currentLetter != newLetter && listener != null) {
                listener.onLetterChanged(newLetter);
            }
            setCurrentLetter(newLetter);
        }
    }

    private boolean isTouchInside(float x, float y, float barHeight) {
        // The vertical hit range leaves out the padding drawn around the bar.
        if (y < (height - barHeight) / 2f || y > (height + barHeight) / 2f) {
            return false;
        }
        if (!isRtl()) {
            return x >= width - barWidth && x <= width;
        } else {
            return x >= 0f && x <= barWidth;
        }
    }

    public void setCurrentLetter(char letter) {
        currentLetter = letter;
        invalidate();
    }

    public void setLetterList(List<Character> letters) {
        this.letters = letters;
        invalidate();
    }

    private int dpToPx(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Follows the default locale, not the view's resolved layout direction.
     */
    private boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * onTouchStart arrives on the press and again on every move; onLetterChanged arrives only when
     * the selected letter differs.
     */
    public interface OnLetterChangeListener {
        void onLetterChanged(char letter);
        void onTouchStart();
    }
}

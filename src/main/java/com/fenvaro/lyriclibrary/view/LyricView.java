/*
 * Renders timed lyric lines on a canvas, keeps the playing line at a set fraction of the view
 * height, paints its played part in a second color, and lets the user drag or fling through the
 * lyrics. setLyricList fills the line list, and setPlaybackTime turns a playback time into the
 * current index and a percentage; an index change animates scrollOffset, which onDraw uses to
 * shift every line. Touches go through a GestureDetector that moves scrollOffset directly, or
 * through a Scroller that computeScroll reads. When a gesture ends, the view snaps to the nearest
 * line and, after three seconds, returns to the playing line unless a tap on the play icon already
 * sought there. Per-line layouts are rebuilt when the size, text size or gravity changes.
 */
package com.fenvaro.lyriclibrary.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import androidx.core.content.ContextCompat;

import app.res.dimens.DrawableIds;
import res.StyleableRes;

import app.display.CommonUtils;
import app.display.DpConverter;
import lyrics.LyricIndexFinder;

import app.lyric.LyricLine;
import app.lyric.LyricTextLayout;
import player.PlaybackListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses LyricBaseView's colors, text sizes, lineSpacing, textX and layout helpers throughout.
 */
public class LyricView extends LyricBaseView {
    /**
     * Delay in ms after a touch or fling ends before resumeScrollRunnable brings the view back to
     * the playing line.
     */
    private static final long RESUME_DELAY = 3000L;
    /**
     * Upper bound for progressPercent, so a playback time past the line's end still draws the line
     * as fully played.
     */
    private static final int MAX_PERCENT = 100;

    private int iconSize;               // 播放按钮图标大小
    private TextPaint linePaint;        // 时间文字Paint
    private Paint.FontMetrics fontMetrics;  // 时间文字FontMetrics
    private int sideMargin;             // 时间文字和播放按钮所占的侧边宽度
    private List<LyricLine> lyricLines = new ArrayList<>();  // 解析过后的歌词集合
    private List<LyricTextLayout> lineLayouts = new ArrayList<>();   // 歌词集合对应的layout集合
    private int currentIndex;           // 当前正在播放的歌词所在lyricLines位置
    /**
     * Equals getLineY(i) when line i sits at the current-line position; larger values show earlier
     * lines, and drags keep it between getLineY(last) and getLineY(0).
     */
    private float scrollOffset;         // 控件中心到 歌词集合第一行 的距离
    private float currentLineHeightPercentage = 0.5f;   // 当前行所在控件高度的百分比（默认0.5f，在中间）
    private Scroller scroller;          // 惯性滑动
    private boolean flinging;           // 是否处于惯性滑动中
    private boolean userScrolling;      // 用户是否正在触摸滑动
    private boolean playButtonVisible; // 是否显示时间轴播放按钮
    private boolean drawingProgress = false;    // 是否正在画百分比，为true不画平移
    private int progressPercent = 0;    // 播放完毕的百分比
    private GestureDetector gestureDetector;    //手势控制器（点击、滑动等手势）
    private int timelineType;           // 时间轴按钮和时间文字的显示方式(0、1、2)
    private Drawable playIcon;          // 时间轴切换播放按钮icon
    private long scrollDuration;        // 切换行时平滑移动的时间
    private ValueAnimator scrollAnimator;   // 播放歌词时平滑移动的动画
    private PlaybackListener onPlayClickListener;
    private TextPaint textPaint;        // 歌词文字paint
    private Rect textBounds;            // 歌词文字可视区域，在该区域画该文字(滑动进度)
    private StaticLayout placeholderLayout;
    private StaticLayout loadingLayout;
    /**
     * 当停止触摸或者惯性滑动时，3秒后回到正在播放歌曲的歌词位置
     */
    private Runnable resumeScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // If the button is already hidden, for example after a tap on the play icon sought,
            // this does nothing; otherwise it hides the button and animates back to currentIndex
            // over scrollDuration.
            if (!hasLyrics()) return;
            if (playButtonVisible) {
                playButtonVisible = false;
                scrollToLineSmooth(currentIndex);
            }
        }
    };

    public LyricView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LyricView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // dispatchTouchEvent uses touchSlop to tell a vertical lyric drag from a horizontal swipe
        // meant for the parent.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        initFromAttributes(attrs);
    }

    //----------------------------初始化--------------
    private void initFromAttributes(AttributeSet attrs) {
        // 读取自定义属性
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableRes.LyricView);
        // Falls back to the built-in play drawable when the attribute is absent, so
        // drawPlayIndicator and the tap hit test always have an icon.
        playIcon = typedArray.getDrawable(StyleableRes.LyricView_lrcPlayIcon);
        if (playIcon == null) {
            playIcon = ContextCompat.getDrawable(getContext(), DrawableIds.ic_action_play);
        }
        // Tinted once here with normalColor, the same color as the timeline text.
        playIcon.setTint(normalColor);
        timelineType = typedArray.getInteger(StyleableRes.LyricView_lrcTimelineType, 0);
        currentLineHeightPercentage =
                typedArray.getFloat(StyleableRes.LyricView_lrcCurrentLineHeightPercentage, 0.5f);
        // The TypedArray must not be used after recycle, so every attribute is read before this
        // line.
        typedArray.recycle();

        //初始化配置
        scrollDuration = 1000L;
        float lineDividerWidth = DpConverter.dpToPx(getContext(), 1);
        float timeTextSize = DpConverter.spToPx(getContext(), 12);
        // With a 30 dp icon in a 50 dp margin, drawPlayIndicator leaves (50 - 30) / 2 = 10 dp on
        // each side of an icon centered in the margin.
        iconSize = DpConverter.dpToPx(getContext(), 30);
        sideMargin = DpConverter.dpToPx(getContext(), 50);

        //歌词相关的Paint
        textPaint = new TextPaint();
        // All lyric drawing shares this paint; onDraw changes its size and color for each line,
        // and clears bold again after the playing line.
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(currentTextSize);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setFakeBoldText(false);

        //时间轴相关文字
        linePaint = new TextPaint();
        linePaint.setAntiAlias(true);
        linePaint.setTextSize(timeTextSize);
        // Centered alignment makes the x passed to drawText the middle of the time text, so
        // sideMargin * 0.5 centers it in the left margin.
        linePaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(normalColor);
        linePaint.setStrokeWidth(lineDividerWidth);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        // Read once here, so it matches linePaint only while the text size stays at timeTextSize.
        fontMetrics = linePaint.getFontMetrics();

        textBounds = new Rect();

        gestureDetector = new GestureDetector(getContext(), gestureListener);
        // Long press is off; gestureListener handles only down, scroll, fling and confirmed single
        // tap.
        gestureDetector.setIsLongpressEnabled(false);

        // The Scroller only holds fling positions, and computeScroll copies its current y into
        // scrollOffset.
        scroller = new Scroller(getContext());
    }

    //----------------------------绘制相关---------------------------
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Loading text takes precedence even when lyrics are set; the placeholder shows only when
        // there are no lyrics.
        if (loading) {
            textPaint.setTextSize(normalTextSize);
            textPaint.setColor(placeholderColor);
            // Built lazily and kept until setTextSize or setGravity clears it, so it is rebuilt
            // only after a size or alignment change.
            if (loadingLayout == null) {
                loadingLayout =
                        buildLayout(loadingText, textPaint);
            }
            drawLayout(canvas, loadingLayout,
                    getHeight() / (float) 2);
        } else if (!hasLyrics()) { // 未搜索到歌词文本 / 歌词集合为空的情况 显示占位文本
            textPaint.setTextSize(normalTextSize);
            textPaint.setColor(placeholderColor);
            if (placeholderLayout == null) {
                placeholderLayout =
                        buildLayout(placeholderText, textPaint);
            }
            drawLayout(canvas, placeholderLayout,
                    getHeight() / (float) 2);
        } else {
            // This is the line nearest scrollOffset; while the user drags, the indicator shows its
            // time and it is highlighted.
            int currLine = getCenterLine();
            if (playButtonVisible) {
                //画播放按钮的时间
                drawPlayIndicator(canvas, CommonUtils.formatDuration(lyricLines.get(currLine).getTime()));
            }

            //画歌词文本
            if (!drawingProgress) {
                canvas.translate(
                        0, scrollOffset + getHeight() * (currentLineHeightPercentage - 0.5f));
            }
            // y is each line's vertical center in shifted coordinates, and lastHeight is the
            // previous line's drawn height. Consecutive centers are therefore half of both heights
            // plus lineSpacing apart, the same step that getLineY subtracts.
            float y = 0f;
            int lastHeight = 0;
            for (int i = 0; i < lineLayouts.size(); i++) {
                StaticLayout layout = lineLayouts.get(i).getLayout();
                // The playing line is rebuilt on every frame in bold at currentTextSize, so its
                // drawn height can differ from the normal-size layout stored in lineLayouts.
                if (i == currentIndex) {
                    textPaint.setFakeBoldText(true);
                    textPaint.setTextSize(currentTextSize);
                    textPaint.setColor(currentColor);
                    StaticLayout playingLayout = buildLayout(getCurrentText(), textPaint);
                    if (i > 0) {
                        y += (lastHeight + playingLayout.getHeight()) * 0.5f + lineSpacing;
                    }
                    layout = playingLayout;
                    drawLayout(canvas, layout, y);
                    // Switches the shared paint to playedColor, then redraws the playing layout
                    // once per wrapped line, clipped to the played width, over the text just drawn
                    // in currentColor.
                    textPaint.setColor(playedColor);
                    //对歌词分行单独进行画百分比
                    int lines = layout.getLineCount();
                    float heightPerLine = layout.getHeight() * 1f / lines;
                    float revisedProgress = textPaint.measureText(getCurrentText()) * progressPercent / 100f;
                    for (int j = 0; j < lines; j++) {
                        // The layout is centered on y, so its top is y - height / 2; each wrapped
                        // line gets an equal band of heightPerLine.
                        textBounds.top = (int) (j * heightPerLine + y - (layout.getHeight()) * 0.5f);
                        textBounds.bottom = (int) ((j + 1) * heightPerLine + y - (layout.getHeight()) * 0.5f);
                        // lineLeft and lineRight from the base view turn the line width and the
                        // remaining progress into horizontal clip bounds; the flag tells whether
                        // this line is fully played.
                        textBounds.left = lineLeft(layout.getLineWidth(j));
                        textBounds.right = lineRight(layout.getLineWidth(j),
                                revisedProgress, revisedProgress > layout.getLineWidth(j));
                        drawLayoutClipped(canvas, layout, textBounds, y);

                        // Subtracts this line's width so the next wrapped line continues where
                        // this one stopped.
                        revisedProgress -= layout.getLineWidth(j);
                    }
                    // Bold is cleared here because the paint is shared with the lines drawn after
                    // this one.
                    textPaint.setFakeBoldText(false);
                } else if (playButtonVisible && i == currLine) {
                    //画正在滑动的活动歌词
                    textPaint.setTextSize(normalTextSize);
                    // While the play button shows, the line nearest the center is drawn in
                    // currentColor at normal size, marking the line a tap on the icon would seek
                    // to; if it is also the playing line, the first branch draws it.
                    textPaint.setColor(currentColor);
                    if (i > 0) {
                        y += (lastHeight + layout.getHeight()) * 0.5f + lineSpacing;
                    }
                    drawLayout(canvas, layout, y);
                } else {
                    textPaint.setTextSize(normalTextSize);
                    textPaint.setColor(normalColor);
                    if (i > 0) {
                        y += (lastHeight + layout.getHeight()) * 0.5f + lineSpacing;
                    }
                    drawLayout(canvas, layout, y);
                }
                // Records the height actually drawn, which for currentIndex is the rebuilt playing
                // layout, for the next line's spacing.
                lastHeight = layout.getHeight();
            }
        }
    }

    /**
     * 画歌词
     *
     * @param canvas canvas
     * @param layout layout
     * @param top    top
     */
    private void drawLayout(Canvas canvas, StaticLayout layout, float top) {
        // A null layout draws nothing.
        if (layout == null) {
            return;
        }
        canvas.save();
        // Moves to textX and up by half the layout height, so top is the layout's vertical center,
        // not its top edge.
        canvas.translate(textX, top - layout.getHeight() * 0.5f);
        layout.draw(canvas);
        canvas.restore();
    }

    /**
     * 在剪切区域内画歌词
     *
     * @param canvas    canvas
     * @param layout    layout
     * @param clipRange clipRange
     * @param top       top
     */
    private void drawLayoutClipped(Canvas canvas, StaticLayout layout, Rect clipRange, float top) {
        if (layout == null) {
            return;
        }
        canvas.save();
        // The clip is set before the translation, in the same coordinates onDraw used to build
        // clipRange; restore drops both the clip and the translation.
        canvas.clipRect(clipRange);
        canvas.translate(textX, top - layout.getHeight() * 0.5f);
        layout.draw(canvas);
        canvas.restore();
    }

    /**
     * 绘制播放按钮和对应的时间
     *
     * @param canvas canvas
     * @param s      str
     */
    private void drawPlayIndicator(Canvas canvas, String s) {
        // The indicator stands at the current line's height, beside the line that it shows and
        // seeks to.
        float lineY = getHeight() * currentLineHeightPercentage;
        // Type 0 puts the icon in the right margin, a divider between the margins and the time in
        // the left margin. Example: width 1080, sideMargin 150 and iconSize 90 give an icon left
        // of 1080 - 30 - 90 = 960, ending at 1050.
        if (timelineType == 0) {    // 左文本
            int left = getWidth() - (sideMargin - iconSize) / 2 - iconSize;
            int top = (int) lineY - iconSize / 2;
            playIcon.setBounds(left, top, left + iconSize, top + iconSize);
            playIcon.draw(canvas);

            canvas.drawLine(sideMargin, lineY,
                    getWidth() - sideMargin, lineY, linePaint);
            // The baseline lineY - (descent + ascent) / 2 centers the text on lineY because ascent
            // is negative.
            canvas.drawText(s, sideMargin * 0.5f,
                    lineY - (fontMetrics.descent + fontMetrics.ascent) / 2f,
                    linePaint);
        } else if (timelineType == 1) { // 右文本
            // Type 1 centers the icon at sideMargin from the right edge and places the time in the
            // middle of the right margin; it draws no divider.
            int left = getWidth() - iconSize / 2 - sideMargin;
            int top = (int) lineY - iconSize / 2;
            playIcon.setBounds(left, top, left + iconSize, top + iconSize);
            playIcon.draw(canvas);

            canvas.drawText(s, getWidth() - sideMargin * 0.5f,
                    lineY - (fontMetrics.descent + fontMetrics.ascent) / 2f,
                    linePaint);
        } else if (timelineType == 2) { // 图标和文本都在左侧
            // Type 2 centers the icon in the left margin and places the time iconSize right of the
            // margin's middle. Any other timelineType draws no indicator and does not update the
            // icon bounds that the tap test reads.
            int left = (sideMargin - iconSize) / 2;
            int top = (int) lineY - iconSize / 2;
            playIcon.setBounds(left, top, left + iconSize, top + iconSize);
            playIcon.draw(canvas);
            canvas.drawText(s, sideMargin * 0.5f + iconSize, lineY - (fontMetrics.descent + fontMetrics.ascent) / 2f,
                    linePaint);
        }
    }

    //-------------------------------平滑滑动相关--------------------------
    private void cancelScrollAnimation() {
        // end() jumps a running animation to its final value, and its update listener writes that
        // value into scrollOffset.
        if (scrollAnimator != null && scrollAnimator.isRunning()) {
            scrollAnimator.end();
        }
    }

    /**
     * 对应位置的歌词 距离控件中心的y
     *
     * @param lineIndex 歌词在lyricLines位置
     * @return y
     */
    private float getLineY(int lineIndex) {
        // An out-of-range index gives 0, and with no layouts every index does.
        if (lineIndex >= lineLayouts.size()) {
            return 0;
        } else {
            // Float.MIN_VALUE marks a value not yet computed; once stored through setCachedWidth,
            // later calls return it without looping.
            if (lineLayouts.get(lineIndex).getCachedWidth() == Float.MIN_VALUE) {
                float y = getHeight() / (float) 2;
                for (int i = 1; i <= lineIndex; i++) {
                    y -= (lineLayouts.get(i - 1).getHeight() + lineLayouts.get(i).getHeight()) * 0.5f + (lineSpacing);
                }

                lineLayouts.get(lineIndex).setCachedWidth(y);
            }
            return lineLayouts.get(lineIndex).getCachedWidth();
        }
    }

    /**
     * 计算歌曲距离中心点距离最短的位置
     *
     * @return minLineIndex
     */
    private int getCenterLine() {
        // A linear scan in which strict < keeps the earlier line on a tie; an empty list returns
        // 0.
        int minLineIndex = 0;
        float minDistance = Float.MAX_VALUE;
        for (int i = 0; i < lyricLines.size(); i++) {
            if (Math.abs(scrollOffset - getLineY(i)) < minDistance) {
                minDistance = Math.abs(scrollOffset - getLineY(i));
                minLineIndex = i;
            }
        }
        return minLineIndex;
    }

    private void rebuildLayouts() {
        // Needs lyrics and a measured width; onSizeChanged calls this again once the view has a
        // size.
        if (!hasLyrics() || getWidth() == 0) return;
        lineLayouts.clear();
        // Every stored layout uses normalTextSize; only the playing line is rebuilt larger in
        // onDraw.
        textPaint.setTextSize(normalTextSize);
        for (LyricLine line : lyricLines) {
            lineLayouts.add(new LyricTextLayout(buildLayout(line.getText(), textPaint)));
        }

        scrollOffset = getHeight() / (float) 2;
    }

    /**
     * 根据当前播放时间判断播放到哪一行的歌词
     *
     * @param playingTime playingTime
     * @param endTime     endTime
     */
    private void updateProgress(long playingTime, long endTime) {
        if (!hasLyrics()) return;
        int count = LyricIndexFinder.findIndex(lyricLines, playingTime);

        // The end is the line's own end time when it is after its start, otherwise the next line's
        // start, and for the last line the song duration. Example: a line at 10000 ms with no end,
        // the next at 14000 ms and playback at 12000 ms give 50 percent.
        long s = count < lyricLines.size() ? lyricLines.get(count).getTime() : 0;
        long e;
        if (count < lyricLines.size() && lyricLines.get(count).getEndTime() > s) {
            e = lyricLines.get(count).getEndTime();
        } else if (count + 1 < lyricLines.size()) {
            e = lyricLines.get(count + 1).getTime();
        } else {
            e = endTime;
        }

        //更新百分比滑动
        updateLineProgress(playingTime, s, e);

        //正常滑动换行
        if (count != currentIndex) {
            // Only an index change moves the list; while the play button is up, the index changes
            // and redraws, but the view stays where the user left it.
            currentIndex = count;
            if (!playButtonVisible) {   //没有在操作歌词
                scrollToLineSmooth(count);
            } else {
                invalidate();
            }
        }
    }

    /**
     * 根据百分比划线
     *
     * @param playingTime playingTime
     * @param s           s
     * @param e           e
     */
    private void updateLineProgress(long playingTime, long s, long e) {
        // A line with no positive length leaves progressPercent unchanged.
        if (e > s) {
            long position = playingTime - s;
            long length = e - s;
            try {
                // Integer percentage, capped at MAX_PERCENT but not floored, so a time before s
                // gives a negative value.
                int percent = (int) (position * 100 / length);
                progressPercent = percent <= MAX_PERCENT ? percent : MAX_PERCENT;
                drawingProgress = true;
                invalidate();
                drawingProgress = false;
            } catch (Exception e1) {
                e1.printStackTrace();
            }

        }
    }

    //----------------------------滚动相关---------------------------
    private void scrollToLine(final int num, final long duration) {
        float targetY = getLineY(num);
        cancelScrollAnimation();
        // Starts from scrollOffset as cancelScrollAnimation left it, which is the previous target
        // if an animation was still running.
        scrollAnimator = ValueAnimator.ofFloat(scrollOffset, targetY);
        scrollAnimator.setDuration(duration);
        scrollAnimator.setInterpolator(new LinearInterpolator());
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the animated offset and asks for a redraw, so onDraw follows
                // the animation.
                scrollOffset = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        scrollAnimator.start();
    }

    /**
     * 平滑滑动到指定行
     *
     * @param num number
     */
    private void scrollToLineSmooth(final int num) {
        scrollToLine(num, scrollDuration);
    }

    /**
     * 移动到距离中心最近的歌词位置
     */
    private void recenterOnCurrentLine() {
        // A fixed 100 ms snap, much shorter than the 1000 ms scrollDuration used for line changes.
        scrollToLine(getCenterLine(), 100);
    }

    /**
     * 是否有歌词 / 是否有parse后的歌词集合
     *
     * @return Boolean
     */
    public boolean hasLyrics() {
        return !lyricLines.isEmpty();
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset advances the fling, and the redraw makes the view call computeScroll
        // again until the scroller finishes.
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrY();
            invalidate();
        }

        // flinging is cleared here, so this runs once per fling; the snap and the delayed return
        // happen only if no new touch has started.
        if (flinging && scroller.isFinished()) {
            flinging = false;
            if (hasLyrics() && !userScrolling) {
                recenterOnCurrentLine();
                postDelayed(resumeScrollRunnable, RESUME_DELAY);
            }
        }
    }

    //-----------------------------dispatchTouchEvent  &  onTouchEvent-------------------
    private float touchDownX = 0f;
    private float touchDownY = 0f;
    private boolean disallowIntercept = false;
    private int touchSlop;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 在一定条件下禁止父控件拦截取消 父控件 给 当前控件的 事件
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts undecided; disallowIntercept records that a vertical drag
                // was already recognized.
                disallowIntercept = false;
                touchDownX = ev.getX();
                touchDownY = ev.getY();
                //一开始按下不让父控件拦截
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                if (Math.abs(y - touchDownY) > touchSlop) {    //如果y的滑动距离超过了touchSlop，则说明滑动歌词,歌词控件 拦截事件
                    disallowIntercept = true;
                    // 既然决定拦截，就先告诉 父控件执行取消其拦截
                    // 下次的move事件就会进入onTouchEvent处理该事件
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {    // y的滑动距离没超过touchSlop，认为是要翻页
                    // 决定是否自行处理
                    if (Math.abs(x - touchDownX) > touchSlop) {
                        // Horizontal movement hands the gesture back to the parent only if no
                        // vertical drag was recognized earlier in the same gesture.
                        if (!disallowIntercept) {
                            // 交给父控件处理
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // 既然取消了，就不要再拦截了
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_UP:
                // Releasing the parent on up lets the next gesture start from the default.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector runs first so that a fling on ACTION_UP sets flinging before the check
        // below; after a fling, computeScroll does the snap once it ends.
        boolean handled = gestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            userScrolling = false;
            if (hasLyrics() && !flinging) {
                recenterOnCurrentLine();
                postDelayed(resumeScrollRunnable, RESUME_DELAY);
            }
        }
        return handled;
    }

    /**
     * 重置歌词和滑动状态
     */
    @Override
    public void reset() {
        super.reset();

        // Stops every source of scrolling, namely the line animation, the fling and the delayed
        // return, before the lines are cleared.
        cancelScrollAnimation();
        scroller.forceFinished(true);
        playButtonVisible = false;
        userScrolling = false;
        flinging = false;
        removeCallbacks(resumeScrollRunnable);


        lyricLines.clear();
        scrollOffset = 0;
        currentIndex = 0;
        invalidate();
    }

    //-----------------------------公共方法-------------------
    public String getCurrentText() {
        // An index past the end gives an empty string.
        if (lyricLines.size() > currentIndex) {
            return lyricLines.get(currentIndex).getText();
        } else {
            return "";
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Layouts depend on width, so they are rebuilt and the view jumps to the playing line with
        // a zero-length animation.
        rebuildLayouts();
        if (hasLyrics()) {
            scrollToLine(currentIndex, 0);
            computeScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending return to the playing line so it cannot run after detach.
        removeCallbacks(resumeScrollRunnable);
        super.onDetachedFromWindow();
    }

    //-----------------------set方法---------------------
    @Override
    public void setTextSize(float newTextSize) {
        super.setTextSize(newTextSize);

        // The cached placeholder and loading layouts were built at the old size; clearing them
        // makes onDraw rebuild them.
        placeholderLayout = null;
        loadingLayout = null;
        // The playing line is drawn 2 sp larger than the size given.
        currentTextSize = DpConverter.spToPx(getContext(),
                newTextSize + 2);
        rebuildLayouts();
        if (hasLyrics()) {
            scrollToLine(currentIndex, 0);
        }
        postInvalidate();
    }

    @Override
    public void setGravity(int gravity) {
        super.setGravity(gravity);

        placeholderLayout = null;
        loadingLayout = null;
        // Alignment affects every layout, so line layouts are rebuilt here as well as the two
        // cached ones cleared above.
        rebuildLayouts();
        if (hasLyrics()) {
            scrollToLine(currentIndex, 0);
        }
        postInvalidate();
    }

    public void setGravityAndTimeline(int gravity) {
        // The same int is stored as the timeline type and passed on as gravity.
        timelineType = gravity;
        setGravity(gravity);
    }

    public void setOnPlayClickListener(PlaybackListener onPlayClickListener) {
        this.onPlayClickListener = onPlayClickListener;
    }

    /**
     * 设置时间轴播放按钮和时间文字的显示方式
     *
     * @param timelineType 0、1 或 2
     */
    public void setTimelineType(int timelineType) {
        this.timelineType = timelineType;
        postInvalidate();
    }

    /**
     * 设置歌词集合
     *
     * @param lyricLines 歌词list
     */
    @Override
    public void setLyricList(List<LyricLine> lyricLines) {
        reset();
        if (lyricLines != null && !lyricLines.isEmpty()) {
            // The elements are copied into this view's own list; a null or empty list leaves the
            // placeholder showing.
            this.lyricLines.addAll(lyricLines);
        }
        rebuildLayouts();
        invalidate();
    }

    /**
     * 设置播放的进度
     * @param playTime 当前歌曲的播放进度(ms)
     * @param duration 当前歌曲的总时长(ms)
     */
    public void setPlaybackTime(long playTime, long duration) {
        // The update runs through runWhenReady from the base view, not directly.
        runWhenReady(() -> updateProgress(playTime, duration));
    }

    /**
     * 设置当前行高度所占控件的比例（0，1）
     * @param currentLineHeightPercentage 高度比例（0，1）
     */
    public void setCurrentLineHeightPercentage(float currentLineHeightPercentage) {
        // Only onDraw's translation and the indicator's y read this value; getLineY ignores it, so
        // stored line offsets stay valid.
        this.currentLineHeightPercentage = currentLineHeightPercentage;
        postInvalidate();
    }

    //----------------------------------滑动事件--------------------------
    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if(onPlayClickListener != null){
                // The icon bounds come from the last drawPlayIndicator call, so a hit counts only
                // on the icon as last drawn.
                if (hasLyrics() && playButtonVisible && playIcon.getBounds().contains((int) e.getX(), (int) e.getY())) {
                    int centerLine = getCenterLine();
                    long centerLineTime = lyricLines.get(centerLine).getTime();
                    //跳转到中心行歌词的时间
                    if (onPlayClickListener.onSeek(centerLineTime)) {     //如果它修改了进度
                        // Only a seek the listener accepts hides the button and makes the center
                        // line the playing line; a rejected seek leaves the drag state and the
                        // pending return as they were.
                        playButtonVisible = false;
                        removeCallbacks(resumeScrollRunnable);
                        currentIndex = centerLine;
                        invalidate();
                    }
                } else {        //没有点到播放按钮时，通知是否有歌词
                    // Any other tap, including one with no lyrics, reports only whether lyrics
                    // exist.
                    onPlayClickListener.onPlayingChanged(hasLyrics());
                }
                return true;
            }else {
                return super.onSingleTapConfirmed(e);
            }
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Without a listener the down goes to the default handler and no drag state is set.
            if(onPlayClickListener != null){
                if(hasLyrics()){
                    // A new touch stops a running fling, cancels the pending return and shows the
                    // play button until the gesture ends.
                    scroller.forceFinished(true);
                    removeCallbacks(resumeScrollRunnable);
                    userScrolling = true;
                    playButtonVisible = true;
                    invalidate();
                }
                return true;
            }else {
                return super.onDown(e);
            }
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if(hasLyrics()){
                // The fling range matches the drag clamp, from the last line's offset up to the
                // first's; downward velocity raises y, which shows earlier lines.
                scroller.fling(0, (int) scrollOffset, 0, (int) velocityY, 0, 0,
                        (int) getLineY(lyricLines.size() - 1), (int) getLineY(0));
                flinging = true;
                return true;
            }else {
                return super.onFling(e1, e2, velocityX, velocityY);
            }
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if(hasLyrics()){
                // distanceY is positive when the finger moves up, which lowers scrollOffset and
                // brings later lines to the current position; the two clamps keep it between the
                // last line and the first.
                scrollOffset -= distanceY;
                scrollOffset = Math.min(scrollOffset, getLineY(0));
                scrollOffset = Math.max(scrollOffset, getLineY(lyricLines.size() - 1));
                invalidate();
                return true;
            }else {
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
        }
    };
}

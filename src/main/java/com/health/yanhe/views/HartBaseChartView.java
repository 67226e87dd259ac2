/*
 * Draws a horizontally scrollable chart on a custom View: a unit label at the top right,
 * horizontal grid lines labelled by a string array, X labels along the bottom, and per-index
 * content drawn by subclasses through drawContent. setData and the setters call update, which
 * resets scroll, cached positions and click rectangles; onDraw then draws the unit text and grid
 * first, because those steps set mBottomLineY, mTopLineY and mFenceTextCropWidth, which the
 * X-label pass and drawContent read. Touch input moves mScroll within mMinScroll..mMaxScroll,
 * flings through the OverScroller, and in centred mode snaps to the nearest item through
 * mCheckScroll once scrolling stops. Taps are tested against rectangles that subclasses register
 * through getBounds, and a hit shows a tip bubble or forwards its text to a TipListen.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.health.yanhe.utils.DisplayUtils;
import com.health.yanhe.views.data.BaseData;
import com.health.yanhenew.R;
import com.zhpan.idea.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * X is the label type and Y the value type; T supplies one list of each, and the code indexes both
 * lists by the same position.
 */
public abstract class HartBaseChartView<X, Y, T extends BaseData<X, Y>> extends View {

    /**
     * Separates the top and bottom lines of tip content; showClickTip callers build "value,unit",
     * and drawShowTip splits on this character.
     */
    protected static final char TIPS_SPLIT = ',';
    private static final int LINE_WIDTH = 1;
    private static final float SHORT_LINE_HEIGHT = 6;//6
    private static final float SHORT_LINE_WIDTH = 1.3f;//1.3
    private static final int SHADOW_COLOR = 0xFFDDDDDD;
    private static final float DEFAULT_ASPECT_RATIO = 1.5f;
    private static final int DEFAULT_WIDTH =300;
    private static final int TIP_TOP = 10;
    private static final int TIP_WIDTH = 76;
    private static final int TIP_HEIGHT = 47;
    private static final int TIP_TRIANGLE_WIDTH = 8;
    private static final int TIP_TRIANGLE_HEIGHT = 8;
    private static final int SHADOW_SIZE = 5;
    private static final int TIP_TEXT_PADDING = 6;
    private static final int TIP_TOP_TEXT_COLOR = 0xFF333333;
    private static final int TIP_BOTTOM_TEXT_COLOR = 0xFF666666;
    private static final int TIP_TOP_TEXT_SIZE = 14;
    private static final int TIP_BOTTOM_TEXT_SIZE = 12;
    /**
     * Band in dp below the unit label and around the X labels; the normal X-label baseline sits
     * 5/7 of this band below the bottom grid line when short ticks are drawn.
     */
    private static final float EXTRA_FENCE_HEIGHT = 17.5f + 5.5f;
    /**
     * Added to the measured X-label text height in getBottomNeedHeight to reserve room under the
     * grid.
     */
    private static final float EXTRA_BOTTOM_HEIGHT = 25f;
    private static final float FENCE_PADDING_LEFT = 15;
    /**
     * Used both as the gap between items (mLineSpace) and as the space left under the bottom line
     * in onSizeChanged.
     */
    private static final int BOTTOM_ITEM_SPACE = 30;//30

    protected String mUnitText;
    private float mUnitWidth;
    private int mFenceColor;
    private int mBottomLineColor;
    private int mXTextColor;
    private int mYTextColor;
    private int mUnitTextColor;
    private int mXTextSize;
    private int mYTextSize;
    private int mUnitTextSize;
    /**
     * Vertical offset of the grid area, equal to the unit label's rect height; tip points add it
     * and findBounds subtracts it, because grid and click coordinates are measured from that
     * offset.
     */
    protected float mFenceTextCropHeight;
    private float mLastX;
    /**
     * Y of the last grid entry and of the first one, relative to the grid offset; onSizeChanged
     * seeds them and each drawFenceText pass overwrites them.
     */
    private float mTopLineY;
    private float mBottomLineY;
    protected OverScroller mScroller = new OverScroller(getContext());
    private VelocityTracker mVelocityTracker = VelocityTracker.obtain();
    protected Paint mTextPaint;
    protected Paint mTipsPaint;
    /**
     * Scroll offset in pixels, subtracted from item x positions; positive values move content
     * left.
     */
    private float mScroll;
    private float mMinScroll;
    private float mMaxScroll;
    private String[] mFenceEntries;
    private Rect mContentRect = new Rect();
    protected Paint mShortLinePaint;
    private boolean mCenterBottom;
    private boolean mAverageDistribution;
    private boolean mNeedShortLine = true;
    private boolean mNeedSpaceStart = true;
    private boolean mAverageBottomCenter = false;
    private float mStartX;
    protected T mData;
    protected OnChartClickListener mOnChartClickListener;
    /**
     * Per-index caches: X is rebuilt on every bottom-text pass, while Y is filled lazily and kept
     * until update or a size change.
     */
    protected Map<Object, Float> mPositionX = new HashMap();
    protected Map<Object, Float> mPositionY = new HashMap();
    /**
     * mFromCheck marks a scroller run started by a snap; computeScroll copies it into mChecked so
     * a snap does not trigger another snap, while a finished fling (mFromCheck false) posts one.
     */
    private boolean mFromCheck;
    private boolean mChecked;
    private float mDownX;
    private Rect mBottomNeedRect = new Rect();
    private int mShortLineWidth;
    private int mShortLineHeight;
    private float mLineSpace;
    /**
     * Horizontal centre of the label drawn in centred mode; snapping aligns the nearest item's x
     * with it.
     */
    private float mCurrentCenterX;

    private float mFencePaddingLeft;
    private float mExtraFenceHeight;
    private float mExtraBottomHeight;
    // 适应分布
    private boolean mIsScope;
    private PointF mClickDataPoint;
    private boolean mShowTip = false;
    private String mTipContent;
    private int mTipTop = DisplayUtils.dp2px(getContext(), TIP_TOP);
    private int mTipWidth = DisplayUtils.dp2px(getContext(), TIP_WIDTH);
    private int mTipHeight = DisplayUtils.dp2px(getContext(), TIP_HEIGHT);
    private int mTipShadowSize = DisplayUtils.dp2px(getContext(), SHADOW_SIZE);
    private int mTipPadding = DisplayUtils.dp2px(getContext(), TIP_TEXT_PADDING);
    private Path mTipPath = new Path();
    private float mTipTopTextSize = DisplayUtils.dp2px(getContext(), TIP_TOP_TEXT_SIZE);
    private float mTipBottomTextSize = DisplayUtils.dp2px(getContext(), TIP_BOTTOM_TEXT_SIZE);
    private int mTipTriangleWidth = DisplayUtils.dp2px(getContext(), TIP_TRIANGLE_WIDTH);
    private int mTipTriangleHeight = DisplayUtils.dp2px(getContext(), TIP_TRIANGLE_HEIGHT);
    private RectF mTipShadowRectF = new RectF();
    private SparseArray<RectF> mClickBounds = new SparseArray<>();
    private boolean mNeedFence = true;
    private boolean mScrollable;
    /**
     * Value range of the grid, parsed from the first and last grid labels; getUnitHeight divides
     * the line span by its width.
     */
    protected int mValueStart;
    protected int mValueEnd;
    /**
     * Width of the widest grid label plus left padding, reserved on the right; recomputed on every
     * grid draw.
     */
    private float mFenceTextCropWidth;
    private boolean mCenterStartData;
    /**
     * Cleared by update so the next normal bottom-text pass computes scroll limits once.
     */
    private boolean mScrollLimitsSet;
    /**
     * When set, the first limit computation after an update jumps the scroll to mMinScroll.
     */
    public void setCenterStartData(boolean centerStartData) {
        mCenterStartData = centerStartData;
        update();
    }

    public void setAverageDistribution(boolean averageDistribution) {
        setAverageDistribution(averageDistribution, false);
    }

    /**
     * Enabling average distribution turns off centred labels and scrolling; disabling leaves both
     * as they were. The second flag makes getAverageWidth use a fixed divisor instead of the
     * X-value count.
     */
    public void setAverageDistribution(boolean averageDistribution, boolean b) {
        mAverageDistribution = averageDistribution;
        mAverageBottomCenter = b;
        mCenterBottom = mAverageDistribution ? false : mCenterBottom;
        mScrollable = mAverageDistribution ? false : mScrollable;
        update();
    }

    public void setNeedShortLine(boolean needShortLine) {
        mNeedShortLine = needShortLine;
        update();
    }

    public void setNeedFence(boolean needFence) {
        mNeedFence = needFence;
    }

    public T getData() {
        return mData;
    }

    /**
     * Data that is equal to the current data is ignored, so scroll position and tips survive a
     * repeated set.
     */
    public void setData(T data) {
        if (mData == null || !mData.equals(data)) {
            mData = data;
            update();
        }
    }

    /**
     * Turning centred labels off also turns average distribution off; turning them on keeps it.
     */
    public void setCenterBottom(boolean centerBottom) {
        mCenterBottom = centerBottom;
        mAverageDistribution = mCenterBottom ? mAverageDistribution : false;
        update();
    }

    public void setFenceEntries(String[] fenceEntries) {
        mFenceEntries = fenceEntries;
        update();
    }

    /**
     * Snaps in centred mode: looks up the x of the item at getCenterPosition and scrolls by its
     * distance from mCurrentCenterX. For nearX 210 and centre 200, smoothX is 10 and the duration
     * is five times the dp-converted 10. mFromCheck keeps the finished snap from posting another
     * check.
     */
    private Runnable mCheckScroll = new Runnable() {
        @Override
        public void run() {
            if (mCenterBottom) {
                if (mData != null) {
                    int pos = getCenterPosition();
                    Float nearX = mPositionX.get(pos);
                    if (nearX != null && Math.abs(mCurrentCenterX - nearX) > 0.001f) {
                        mFromCheck = true;
                        int smoothX = (int) (nearX - mCurrentCenterX);
                        int duration = DisplayUtils.dp2px(getContext(), Math.abs(smoothX));
                        mScroller.startScroll((int) mScroll, 0, smoothX, 0, duration * 5);
                        invalidate();
                    }
                }
            }
        }
    };

    /**
     * All three constructors repeat the same paint and dimension setup; they differ only in the
     * attribute set and default style handed to obtainAttributeSet.
     */
    public HartBaseChartView(Context context) {
        super(context);
        this.mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mTextPaint.setStyle(Paint.Style.FILL);
        this.mTipsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mTipsPaint.setStyle(Paint.Style.FILL);
        this.mShortLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mShortLineWidth = DisplayUtils.dp2px(getContext(), SHORT_LINE_WIDTH);
        this.mShortLineHeight = DisplayUtils.dp2px(getContext(), SHORT_LINE_HEIGHT);
        this.mLineSpace = DisplayUtils.dp2px(getContext(), BOTTOM_ITEM_SPACE);
        this.mTextPaint.setStrokeWidth(DisplayUtils.dp2px(getContext(), LINE_WIDTH));
        mExtraFenceHeight = DisplayUtils.dp2px(getContext(), EXTRA_FENCE_HEIGHT);
        mFencePaddingLeft = DisplayUtils.dp2px(getContext(), FENCE_PADDING_LEFT);
        mExtraBottomHeight = DisplayUtils.dp2px(getContext(), EXTRA_BOTTOM_HEIGHT);
        obtainAttributeSet(null);
    }

    public HartBaseChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mTextPaint.setStyle(Paint.Style.FILL);
        this.mTipsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mTipsPaint.setStyle(Paint.Style.FILL);
        this.mShortLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mShortLineWidth = DisplayUtils.dp2px(getContext(), SHORT_LINE_WIDTH);
        this.mShortLineHeight = DisplayUtils.dp2px(getContext(), SHORT_LINE_HEIGHT);
        this.mLineSpace = DisplayUtils.dp2px(getContext(), BOTTOM_ITEM_SPACE);
        this.mTextPaint.setStrokeWidth(DisplayUtils.dp2px(getContext(), LINE_WIDTH));
        mExtraFenceHeight = DisplayUtils.dp2px(getContext(), EXTRA_FENCE_HEIGHT);
        mFencePaddingLeft = DisplayUtils.dp2px(getContext(), FENCE_PADDING_LEFT);
        mExtraBottomHeight = DisplayUtils.dp2px(getContext(), EXTRA_BOTTOM_HEIGHT);
        obtainAttributeSet(attrs);
    }

    public HartBaseChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mTextPaint.setStyle(Paint.Style.FILL);
        this.mTipsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mTipsPaint.setStyle(Paint.Style.FILL);
        this.mShortLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mShortLineWidth = DisplayUtils.dp2px(getContext(), SHORT_LINE_WIDTH);
        this.mShortLineHeight = DisplayUtils.dp2px(getContext(), SHORT_LINE_HEIGHT);
        this.mLineSpace = DisplayUtils.dp2px(getContext(), BOTTOM_ITEM_SPACE);
        this.mTextPaint.setStrokeWidth(DisplayUtils.dp2px(getContext(), LINE_WIDTH));
        mExtraFenceHeight = DisplayUtils.dp2px(getContext(), EXTRA_FENCE_HEIGHT);
        mFencePaddingLeft = DisplayUtils.dp2px(getContext(), FENCE_PADDING_LEFT);
        mExtraBottomHeight = DisplayUtils.dp2px(getContext(), EXTRA_BOTTOM_HEIGHT);
        obtainAttributeSet(attrs, defStyleAttr);
    }

    /**
     * Used when no defStyleAttr is given; the subclass's getDefStyle supplies the default style
     * resource and is called while this constructor runs.
     */
    private void obtainAttributeSet(AttributeSet attrs) {
        obtainAttributeSet(attrs, getDefStyle());
    }

    /**
     * Reads colours, sizes, unit text and scrollability from the BaseChartView styleable, each
     * falling back to an app resource or true for scrollable.
     */
    private void obtainAttributeSet(AttributeSet attrs, int defStyle) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.BaseChartView, 0, defStyle);
        mUnitText = ta.getString(R.styleable.BaseChartView_unitText);
        mScrollable = ta.getBoolean(R.styleable.BaseChartView_scrollable, true);
        mXTextColor = ta.getColor(R.styleable.BaseChartView_xTextColor, getResources().getColor(R.color.def_x_text_color));
        mYTextColor = ta.getColor(R.styleable.BaseChartView_yTextColor, getResources().getColor(R.color.def_y_text_color));
        mXTextSize = ta.getDimensionPixelSize(R.styleable.BaseChartView_xTextSize, DisplayUtils.dp2px(getContext(), getResources().getDimension(R.dimen.def_x_text_size)));
        mYTextSize = ta.getDimensionPixelSize(R.styleable.BaseChartView_yTextSize, DisplayUtils.dp2px(getContext(), getResources().getDimension(R.dimen.def_y_text_size)));
        mUnitTextSize = ta.getDimensionPixelSize(R.styleable.BaseChartView_unitTextSize, DisplayUtils.dp2px(getContext(), getResources().getDimension(R.dimen.def_unit_text_size)));
        mFenceColor = ta.getColor(R.styleable.BaseChartView_fenceColor, getResources().getColor(R.color.def_fence_color));
        mBottomLineColor = ta.getColor(R.styleable.BaseChartView_bottomLineColor, getResources().getColor(R.color.def_bottom_line_color));
        mUnitTextColor = ta.getColor(R.styleable.BaseChartView_unitTextColor, getResources().getColor(R.color.def_unit_text_color));
        // The grid labels come from the array resource at styleable index 2. A trailing "k" on the
        // last label is stripped before parsing, so "10k" gives mValueEnd 10. Any exception, such
        // as a missing array or a non-integer label, is swallowed, and fields not yet assigned
        // keep their earlier values.
        try {
            // fence entries string array
            mFenceEntries = getResources().getStringArray(ta.getResourceId(2, 0));
            if(mFenceEntries[mFenceEntries.length-1].contains("k")){
                mValueEnd=Integer.parseInt(mFenceEntries[mFenceEntries.length-1].substring(0,mFenceEntries[mFenceEntries.length-1].length()-1));
            }else{
                mValueEnd=Integer.parseInt(mFenceEntries[mFenceEntries.length-1]);
            }

            mValueStart=Integer.parseInt(mFenceEntries[0]);
        } catch (Exception ignored) {
        }
        ta.recycle();

    }

    /**
     * Replaces wrap_content (AT_MOST) with a 300dp width and a height of that width divided by 1.5
     * and rounded; at 2x density that is 600 by 400 pixels. Other modes pass through unchanged.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int defWidth = DisplayUtils.dp2px(getContext(), DEFAULT_WIDTH);
        int width = widthSpecMode == MeasureSpec.AT_MOST ? MeasureSpec.makeMeasureSpec(defWidth, MeasureSpec.EXACTLY) : widthMeasureSpec;
        int height = heightSpecMode == MeasureSpec.AT_MOST ? MeasureSpec.makeMeasureSpec((int) (defWidth / DEFAULT_ASPECT_RATIO + 0.5f), MeasureSpec.EXACTLY) : heightMeasureSpec;

        super.onMeasure(width, height);
    }

    public boolean isNeedSpaceStart() {
        return mNeedSpaceStart;
    }

    public void setNeedSpaceStart(boolean needSpaceStart) {
        mNeedSpaceStart = needSpaceStart;
        invalidate();
    }

    /**
     * Without data only the unit and grid labels are drawn. With data, checkData throws on empty
     * lists, the grid is drawn before the X labels because it sets the line positions, and the tip
     * is drawn last so it sits on top.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            drawDefaultFence(canvas);
            return;
        }
        checkData(mData);
        drawFence(canvas);
        drawShowTip(canvas, mClickDataPoint);
    }

    private void drawDefaultFence(Canvas canvas) {
        if (mNeedFence) {
            Rect rect = drawUnitText(canvas, 0, 0);
            drawFenceText(canvas, 0, rect.height());
        }
    }

    /**
     * Scope mode needs exactly two X values, which become the left and right end labels.
     */
    protected void checkData(T data) {
        if (data == null || data.getXValue() == null || data.getYValue() == null || data.getXValue().isEmpty() || data.getYValue().isEmpty()) {
            throw new RuntimeException("data error.");
        }
        if(mIsScope){
            if (getXValue().size()!=2) {
                throw new RuntimeException("data error.");
            }
        }
    }

    /**
     * The unit label's rect height becomes the grid top and the offset for the X-label pass. With
     * the grid switched off, both use 0 and mBottomLineY keeps its value from onSizeChanged or an
     * earlier draw.
     */
    private void drawFence(Canvas canvas) {
        int fenceTop = 0;
        Rect rect = null;

        if (mNeedFence) {
            rect = drawUnitText(canvas, 0, 0);//画Y单位
            fenceTop = rect.height();
            drawFenceText(canvas, 0, fenceTop);
        }

        int bottomTextTop = rect == null ? 0 : rect.height();
        drawBottomText(canvas, 0, bottomTextTop);
    }

    /**
     * Right-aligns the unit text and centres it vertically on offset, which is half of top padding
     * plus text height plus the extra band; subtracting (descent+ascent)/2 turns that centre into
     * a baseline. The returned rect runs from the top padding down to offset plus the band.
     */
    private Rect drawUnitText(Canvas canvas, int x, int y) {
        translateCanvas(canvas, x, y);

        //draw text
        mTextPaint.setColor(mUnitTextColor);
        mTextPaint.setTextSize(mUnitTextSize);
        Rect textRect = new Rect();
        mTextPaint.getTextBounds(mUnitText, 0, mUnitText.length(), textRect);
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        int width = textRect.width();
        int offset = (int) (getPaddingTop() + textRect.height() + mExtraFenceHeight) / 2;
        float tempX = getWidth() - width - getPaddingRight();
        float tempY = offset - (metrics.descent + metrics.ascent) / 2;
        mTextPaint.setColor(Color.BLACK);
        canvas.drawText(mUnitText, tempX, tempY, this.mTextPaint);

        restoreCanvas(canvas);
        return new Rect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), (int) (offset + mExtraFenceHeight) + getPaddingTop());
    }

    /**
     * First pass: finds the widest label to size the right-hand label column. Second pass: draws
     * each label right-aligned with a line ending at that column. Index 0 lands at the bottom and
     * the last index at the top, and these two set mBottomLineY and mTopLineY.
     */
    private Rect drawFenceText(Canvas canvas, int x, int y) {
        translateCanvas(canvas, x, y);

        mFenceTextCropHeight = y;
        mTextPaint.setColor(mYTextColor);
        mTextPaint.setTextSize(mYTextSize);
        mFenceTextCropWidth = 0;
        for (String entry : mFenceEntries) {
            float itemWidth = mTextPaint.measureText(entry);
            mFenceTextCropWidth = Math.max(mFenceTextCropWidth, itemWidth);
        }
        mFenceTextCropWidth += mFencePaddingLeft;

        for (int i = 0; i < mFenceEntries.length; i++) {
            // The last label gets the bottom-line colour, but black is set again just before
            // drawing.
            if(i==mFenceEntries.length-1){
                mTextPaint.setColor(mBottomLineColor);
            }
            String entry = mFenceEntries[i];
            float width = mTextPaint.measureText(entry);
            Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
            // getSingleFenceHeight evaluates the last index and therefore returns 0, so this
            // equals getFenceHeightForIndex. With 5 labels and 400px of grid height, lines fall at
            // 400, 300, 200, 100 and 0.
            float needHeight = calFenceTextHeight(i, y);
            float tempX = getWidth() - getPaddingRight() - width;
            float tempY = needHeight - (metrics.descent + metrics.ascent) / 2;
            mTextPaint.setColor(Color.BLACK);
            canvas.drawText(entry, tempX, tempY, this.mTextPaint);

            mTextPaint.setColor(mFenceColor);
            canvas.drawLine(getPaddingLeft(), needHeight, getWidth() - mFenceTextCropWidth, needHeight, this.mTextPaint);

            if (i == 0) {
                mBottomLineY = needHeight;
            } else if (i == mFenceEntries.length - 1) {
                mTopLineY = needHeight;
            }
        }

        restoreCanvas(canvas);
        return new Rect(getPaddingLeft(), (int) getFenceHeight(y), getWidth(), getHeight());
    }

    /**
     * Positions are cleared so only indices placed in this pass are found. The closing restore
     * pairs with the translate in the normal path and with the save in the scope path.
     */
    private void drawBottomText(Canvas canvas, int x, int y) {
        mPositionX.clear();
        if(mIsScope){
            drawBottomTextScope(canvas, x, y);
        }else{
            drawBottomTextNormal(canvas, x, y);
        }
        restoreCanvas(canvas);
    }

    /**
     * Scope mode draws X value 0 at the left and X value 1 at the right, then places items end to
     * end: each start equals the previous start plus getScope of the previous value times the
     * total width. With width 800, start 18 and scopes 0.25 and 0.5, positions are 18, 218 and
     * 618.
     */
    private void drawBottomTextScope(Canvas canvas, int x, int y) {
        canvas.save();
        mTextPaint.setColor(mXTextColor);
        mTextPaint.setTextSize(mXTextSize);
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        float startX = 0;
        startX = mNeedSpaceStart
                ? 1.0f * mLineSpace / 2 + getPaddingLeft() : getPaddingLeft();
        float textY = mBottomLineY + mExtraFenceHeight / 7 * 5 - (metrics.descent + metrics.ascent) / 2;

        String textMin = (String) getXValue(1).toString();
        String textMax = (String) getXValue(0).toString();
        float minWidth = mTextPaint.measureText(textMin);
        canvas.drawText(textMax, startX + DisplayUtils.dp2px(getContext(), 3), textY, mTextPaint);
        canvas.drawText(textMin, getTotalWidth() - minWidth - DisplayUtils.dp2px(getContext(), 3), textY, mTextPaint);

        List<Y> yValues = getYValue();
        mPositionX.put(0, startX);
        drawContent(canvas, 0);
        float width=0;
        for (int i = 1; i < yValues.size(); i++) {
            Y yValue = yValues.get(i - 1);
            width = getScope(yValue) * (getTotalWidth());
            startX = startX + width;
            mPositionX.put(i, startX);
            drawContent(canvas, i);
        }
    }

    /**
     * Translates by the grid offset and clips to the chart area left of the label column; after
     * the clip restore the translate stays in force until drawBottomText restores it.
     */
    private void drawBottomTextNormal(Canvas canvas, int x, int y) {
        translateCanvas(canvas, x, y);
        canvas.save();

        canvas.clipRect(getPaddingLeft(), -y, getWidth() - mFenceTextCropWidth - getPaddingLeft(), getHeight());

        mTextPaint.setColor(mXTextColor);
        mTextPaint.setTextSize(mXTextSize);
        List<X> xValues = mData.getXValue();
        List<Y> yValues = mData.getYValue();

        float startX = 0;
        // Items get half a line gap of leading space unless that is turned off or average
        // distribution is on.
        startX = mNeedSpaceStart && !mAverageDistribution
                ? 1.0f * mLineSpace / 2 + getPaddingLeft() : getPaddingLeft();

        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        float textY = mNeedShortLine
                ? mBottomLineY + (mExtraFenceHeight / 7 * 5) - (metrics.descent + metrics.ascent) / 2
                : mBottomLineY + mExtraFenceHeight / 2 - (metrics.descent + metrics.ascent) / 2;

        float width = 0;
        // Centred mode draws only the label at the centre position, centred in a box at least
        // getMinItemWidth wide, and records its midpoint for snapping.
        if (mCenterBottom) {
            int pos = getCenterPosition();
            String text = (String) xValues.get(pos).toString();

            float textWidth = mTextPaint.measureText(text);
            float tempWidth = getFenceItemDrawWidth(mTextPaint, text);
            float textX = (getWidth() - getPaddingLeft()) / 2 - tempWidth / 2;
            canvas.drawText(text, textX, textY, mTextPaint);

            mShortLinePaint.setColor(mBottomLineColor);
            mCurrentCenterX = textX + textWidth / 2;
            if (mNeedShortLine) {
                canvas.drawRect(mCurrentCenterX - mShortLineWidth / 2, mBottomLineY, mCurrentCenterX + mShortLineWidth / 2, mBottomLineY + mShortLineHeight, mShortLinePaint);
            }
        }

        // Runs once for each Y value. In centred mode, or for indices past the X list, the item
        // width is the minimum width; otherwise every X position is recomputed.
        for (int i = 0; i < yValues.size(); i++) {
            if (mCenterBottom || i >= getXValue().size()) {
                width = getMinItemWidth();
            } else {
                mShortLinePaint.setColor(mBottomLineColor);
                if (mNeedShortLine)
                    canvas.drawRect(0 - mShortLineWidth / 2, mBottomLineY, 0 + mShortLineWidth / 2, mBottomLineY + mShortLineHeight, mShortLinePaint);
                // X values must be integer strings: "3" with a 25px average width sits at 3*25 +
                // startX - mScroll + 12.5. Empty strings get no position.
                for (int j = 0; j < getXValue().size(); j++) {
                    if (!TextUtils.isEmpty((String) getXValue().get(j))) {
                        width = getAverageWidth();
                        mPositionX.put(j, Integer.parseInt((String) getXValue().get(j)) * width + startX - mScroll + width / 2);
                    }
                }
            }

            drawContent(canvas, i);
        }
        // Stores the width last used, which getCenterPosition adds to the line gap as the item
        // pitch.
        mUnitWidth = width;

        canvas.restore();

        // Scroll limits are computed only once after update() resets them. Later draws
        // reuse them until the next update.
        if (!mScrollLimitsSet) {
            mScrollLimitsSet = true;
            // Centred mode extends the left limit by half the usable width plus a 23dp band so the
            // first item can reach the centre. startX still holds its initial value here, so the
            // max term is often 0. Without centring, two item widths are then added to the right
            // limit.
            float extraStart = mCenterBottom ? DisplayUtils.dp2px(getContext(), EXTRA_FENCE_HEIGHT) : 0;
            float extraEnd = mAverageDistribution ? mLineSpace : 0;
            float tempWidth = getWidth() - getPaddingLeft() - getPaddingRight() - mFenceTextCropWidth;
            mMinScroll = getPaddingLeft() + (mCenterBottom ? -tempWidth * 0.5f : 0) - extraStart;
            mMaxScroll = Math.max(0, startX - 1f * extraEnd / 2 - (mCenterBottom ? tempWidth * 0.5f : tempWidth));
            if (extraStart == 0) {
                mMaxScroll = mMaxScroll + (extraStart + (width * 2));
            }
            // The first item is shown at once; mChecked is cleared so the next computeScroll posts
            // a snap.
            if (mCenterStartData) {
                mChecked = false;
                mScroll = mMinScroll;
                invalidate();
            }

        }
    }

    /**
     * Divides the drawing width evenly: 600px over 24 X values gives 25px per value.
     */
    protected float getAverageWidth() {
        float width = 0;
        if (mAverageBottomCenter) {
            width = 1.0f * getTotalWidth() / 1439;
        } else {
            width = 1.0f * getTotalWidth() / getXValue().size();
        }
        return width;
    }

    /**
     * Fraction of the total width that a value spans in scope mode; 0 here places every item at
     * the start.
     */
    protected float getScope(Y value) {
        return 0;
    }

    /**
     * Converts scroll to an item index: (scroll minus any half-gap offset plus half the usable
     * width) divided by the item pitch, plus 0.5 and truncated. With a 110px pitch, scroll 220 and
     * 880px usable width: 2 + 4 + 0.5 = 6.5, giving 6, capped at the last Y index.
     */
    protected int getCenterPosition() {
        float itemWidth = getUnitWidth() + mLineSpace;
        if (itemWidth < 0.01f) {
            return 0;
        }

        float usefulWidth = getWidth() - mFenceTextCropWidth - getPaddingLeft() - getPaddingRight();

        return (int) Math.min(((mScroll - (!mNeedSpaceStart ? mLineSpace / 2 : 0)) / itemWidth + ((usefulWidth / 2) / itemWidth) + .5f), getYValue().size() - 1);
    }

    private TipListen tipListen;

    /**
     * When set, drawShowTip passes the text before the first comma and mTipTime to this listener
     * and draws no bubble.
     */
    public interface TipListen {
        void tipChange(String tip,int time);
    }

    public void setTipListen(TipListen tipListen) {
        this.tipListen = tipListen;
    }

    /**
     * The bubble is a rectangle mTipWidth wide ending mTipTop plus the triangle height above the
     * point, with a triangle pointing down to mTipTop above the point. Tip content must contain a
     * comma, because index 1 of the split becomes the second line.
     */
    protected void drawShowTip(Canvas canvas, PointF clickDataPoint) {
        if (!mShowTip || clickDataPoint == null) {
            return;
        }

        if (tipListen != null) {
            String tipValue = mTipContent.split(",")[0];
            tipListen.tipChange(tipValue,mTipTime);
            return;
        }

        // calculate bounds of tip shadow rect
        // draw shadow
        mTipShadowSize = 0;
        float shadowLeft = clickDataPoint.x - (mTipWidth / 2) - mTipShadowSize;
        float shadowTop = clickDataPoint.y - mTipTop - mTipHeight - mTipShadowSize;
        float shadowRight = clickDataPoint.x + (mTipWidth / 2) + mTipShadowSize;
        float shadowBottom = clickDataPoint.y - mTipTop + mTipShadowSize - mTipTriangleHeight;
        mTipShadowRectF.set(shadowLeft, shadowTop, shadowRight, shadowBottom);
        mTipsPaint.setColor(SHADOW_COLOR);
        mTipsPaint.setMaskFilter(new BlurMaskFilter(100, BlurMaskFilter.Blur.OUTER));
        canvas.drawRoundRect(mTipShadowRectF, 0, 0, mTipsPaint);

        // draw tip
        mTipPath.reset();
        mTipsPaint.setMaskFilter(null);
        mTipsPaint.setColor(Color.WHITE);
        mTipPath.moveTo(clickDataPoint.x - (mTipWidth / 2), clickDataPoint.y - mTipTop - mTipHeight);
        mTipPath.lineTo(clickDataPoint.x + (mTipWidth / 2), clickDataPoint.y - mTipTop - mTipHeight);
        mTipPath.lineTo(clickDataPoint.x + (mTipWidth / 2), clickDataPoint.y - mTipTop - mTipTriangleHeight);
        mTipPath.lineTo(clickDataPoint.x + (mTipTriangleWidth / 2), clickDataPoint.y - mTipTop - mTipTriangleHeight);
        mTipPath.lineTo(clickDataPoint.x, clickDataPoint.y - mTipTop);
        mTipPath.lineTo(clickDataPoint.x - (mTipTriangleWidth / 2), clickDataPoint.y - mTipTop - mTipTriangleHeight);
        mTipPath.lineTo(clickDataPoint.x - (mTipWidth / 2), clickDataPoint.y - mTipTop - mTipTriangleHeight);
        mTipPath.lineTo(clickDataPoint.x - (mTipWidth / 2), clickDataPoint.y - mTipTop - mTipHeight);
        mTipPath.close();
        canvas.drawPath(mTipPath, mTipsPaint);

        // get text content and top & bottom text
        String allText = mTipContent;
        // The limit -1 keeps a trailing empty part, so "72," still yields an empty bottom line
        // rather than a one-element array.
        String[] splits = allText.split(String.valueOf(TIPS_SPLIT), -1);
        String topText = splits[0];
        String bottomText = splits[1];

        // draw text top
        mTipsPaint.setColor(TIP_TOP_TEXT_COLOR);
        mTipsPaint.setTextSize(mTipTopTextSize);
        Paint.FontMetrics metrics = mTipsPaint.getFontMetrics();
        float width = mTipsPaint.measureText(topText, 0, topText.length());
        canvas.drawText(topText, 0, topText.length(), clickDataPoint.x - width / 2, clickDataPoint.y - mTipTop - mTipHeight + (mTipsPaint.getTextSize() / 2) + mTipPadding - (metrics.descent + metrics.ascent) / 2, mTipsPaint);

        // draw text bottom
        mTipsPaint.setColor(TIP_BOTTOM_TEXT_COLOR);
        mTipsPaint.setTextSize(mTipBottomTextSize);
        width = mTipsPaint.measureText(bottomText, 0, bottomText.length());
        // The bottom line is placed 1.75 text sizes below the bubble top, using the top line's
        // font metrics.
        canvas.drawText(bottomText, 0, bottomText.length(), clickDataPoint.x - width / 2, clickDataPoint.y - mTipTop - mTipHeight + (mTipsPaint.getTextSize() * 1.75f) + mTipPadding - (metrics.descent + metrics.ascent) / 2, mTipsPaint);
    }

    /**
     * The centred label's box is never narrower than the minimum item width.
     */
    private float getFenceItemDrawWidth(Paint mTextPaint, String text) {
        float width = mTextPaint.measureText(text);
        return Math.max(width, getMinItemWidth());
    }

    protected abstract int getDefStyle();

    /**
     * Number of value units above the grid minimum for a Y value; getPositionYForYValue multiplies
     * it by getUnitHeight and treats negative results as 0.
     */
    protected abstract int getGap(Y value, int fenceMin, int fenceMax);

    protected abstract int getMinItemWidth();

    /**
     * Called once per index during the X-label pass, with the canvas already translated by the
     * grid offset and, in normal mode, clipped.
     */
    protected abstract void drawContent(Canvas canvas, int index);

    /**
     * The area between the top and bottom grid lines in grid-relative coordinates, excluding the
     * label column and its padding.
     */
    protected Rect getContentBounds() {
        mContentRect.set(
                getPaddingLeft(),
                (int) mTopLineY,
                (int) (getWidth() - mFencePaddingLeft - getPaddingRight() - mFenceTextCropWidth),
                (int) (mBottomLineY)
        );
        return mContentRect;
    }

    /**
     * Each call must be matched by restoreCanvas, or later drawing keeps the translation.
     */
    protected void translateCanvas(Canvas canvas, float x, float y) {
        canvas.save();
        canvas.translate(x, y);
    }

    protected void restoreCanvas(Canvas canvas) {
        canvas.restore();
    }

    protected float calFenceTextHeight(int position, int fenceTop) {
        float height = getSingleFenceHeight(fenceTop);
        return getFenceHeightForIndex(position, fenceTop) - height / 2;
    }

    protected float getSingleFenceHeight(int fenceTop) {
        return getFenceHeightForIndex(mFenceEntries.length - 1, fenceTop);
    }

    protected float getFenceHeightForIndex(int index, int fenceTop) {
        return (mFenceEntries.length - index - 1) * getFenceHeight(fenceTop) / (mFenceEntries.length - 1);
    }

    /**
     * Grid height left after paddings, the X-label band and the unit label area above.
     */
    private float getFenceHeight(int fenceTop) {
        return getHeight() - getPaddingTop() - getPaddingBottom() - getBottomNeedHeight() - fenceTop;
    }

    /**
     * Measures the first X label at the X text size; the X-label band is that text height plus the
     * extra bottom space.
     */
    protected float getBottomNeedHeight() {

        mTextPaint.setTextSize(mXTextSize);
        String ss = "";
        if (mData != null) {
            ss = getXValue(0).toString();
        }
        mTextPaint.getTextBounds(ss, 0, ss.length(), mBottomNeedRect);
        return mBottomNeedRect.height() + mExtraBottomHeight;
    }

    /**
     * Always returns true, except for moves on a non-scrollable chart, so the view keeps receiving
     * the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mVelocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch hides the tip, stops any fling and cancels a pending snap.
                clearInteractive();
                mLastX = mDownX = event.getX();
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mScrollable) {
                    return super.onTouchEvent(event);
                }
                mStartX = (int) event.getX();
                // Dragging left scrolls forward: from lastX 300 to x 280, mScroll grows by 20.
                // While clamped, mLastX is not updated, so the next move is measured from the last
                // in-range point.
                float dx = mLastX - mStartX;
                mScroll += dx;
                if (checkScrollValue()) {
                    mLastX = mStartX;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Movement within touch slop counts as a tap; a tap that hits no item snaps the
                // chart instead.
                if (Math.abs(event.getX() - mDownX) <= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    if (!doClick(event)) {
                        mCheckScroll.run();
                    }
                } else {
                    if (!mScroller.isFinished()) {
                        removeCallbacks(mCheckScroll);
                        mScroller.abortAnimation();
                    }
                    // A fling is started only on a scrollable chart above the platform minimum
                    // velocity, and it stays bounded by the scroll limits. mFromCheck is cleared
                    // so that a snap follows once the fling ends.
                    mVelocityTracker.computeCurrentVelocity(1000, ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity());
                    final float xVelocity = mVelocityTracker.getXVelocity();
                    if (mScrollable && Math.abs(xVelocity) > ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity()) {
                        mFromCheck = false;
                        mScroller.fling((int) mScroll, 0, (int) -xVelocity, 0, (int) mMinScroll, (int) mMaxScroll, 0, 0);
                        invalidate();
                    } else if (mCenterBottom) {
                        mCheckScroll.run();
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Set only by the three-argument showClickTip, from the X value parsed as an integer.
     */
    private int mTipTime;

    /**
     * Returns true when the tap hit an item's click bounds. A listener that returns true
     * suppresses the built-in tip. The listener gets the chart's data and the item's index.
     */
    protected boolean doClick(MotionEvent event) {
        int position = findBounds(event.getX(), event.getY());
        if (position >= 0) {
            if (mOnChartClickListener == null
                    || !mOnChartClickListener.onClick(event, mData, position)) {
                // The tip shows the X value, the display form of the Y value, and the unit,
                // anchored at the top centre of the item's bounds.
                dealClickEvent(getXValue(position), getYValueDisplay(position), getBounds(position));
            }
        }

        return position >= 0;
    }

    /**
     * Subclasses can override this to show a value other than the raw Y value in the tip.
     */
    protected Object getYValueDisplay(int position) {
        return getYValue(position);
    }

    /**
     * Width available to items: the view width minus both paddings and the grid label column.
     */
    protected float getTotalWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight() - mFenceTextCropWidth;
    }

    protected float getTotalHeight() {
        return getBottomLineY() - getTopLineY();
    }

    /**
     * Shows "content,unit" anchored at the top centre of rect and always returns false.
     */
    protected boolean dealClickEvent(Object xValue, RectF rect) {
        showClickTip(getTipContent(xValue) + "," + mUnitText, new PointF(rect.left + rect.width() / 2, rect.top));
        return false;
    }

    /**
     * The X value must be a String holding an integer, because showClickTip parses it into
     * mTipTime.
     */
    protected boolean dealClickEvent(Object xValue, Object yValue, RectF rect) {
        showClickTip((String) xValue, getTipContent(yValue) + "," + mUnitText, new PointF(rect.left + rect.width() / 2, rect.top));
        return false;
    }

    protected float getScopeFence() {
        return (mValueEnd-mValueStart);
    }


    /**
     * Y is erased, so the cast itself does not throw; a ClassCastException can only come from a
     * subclass override of getTipContentY with a concrete type, and then plain toString is used.
     */
    protected String getTipContent(Object x) {
        try {
            return getTipContentY((Y) x);
        } catch (ClassCastException e) {
            return x.toString();
        }
    }

    protected String getTipContentY(Y y) {
        return y.toString();
    }

    protected void clearInteractive() {
        stopFiling();
        mShowTip = false;
        mClickDataPoint = null;
        removeCallbacks(mCheckScroll);
    }

    /**
     * While the scroller runs, mScroll follows it. Once it stops and no check is done, a snap is
     * posted 50ms later; mChecked stops this from repeating on every later frame.
     */
    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            mChecked = mFromCheck;
            mScroll = mScroller.getCurrX();
            invalidate();
        } else if (!mChecked) {
            mChecked = true;
            postDelayed(mCheckScroll, 50);
        }
    }

    /**
     * Clamps mScroll to the limits and returns false when clamping happened, which tells the move
     * handler not to advance mLastX.
     */
    private boolean checkScrollValue() {
        if (mScroll <= mMinScroll) {
            mScroll = mMinScroll;
            return false;
        } else if (mScroll >= mMaxScroll) {
            mScroll = mMaxScroll;
            return false;
        }

        return true;
    }

    /**
     * Returns -1 for an index that was not placed in the last bottom-text pass.
     */
    protected float getPositionXForYValue(int position) {
        return mPositionX.get(position) == null ? -1f : mPositionX.get(position);
    }

    /**
     * Computes and caches y as the bottom line minus unit height times the gap. With lines at 500
     * and 100, range 0..200 and gap 50: 500 - 2*50 = 400. The cache keeps the line positions from
     * its first call until update or a size change.
     */
    protected float getPositionYForYValue(int position) {
        Float y = mPositionY.get(position);
        if (y == null) {
            Y value = getYValue(position);
            float unitHeight = getUnitHeight();
            y = mBottomLineY - unitHeight * Math.max(0, getGap(value, mValueStart, mValueEnd));
            mPositionY.put(position, y);
        }

        return y;
    }

    /**
     * Pixels per value unit; 400px of grid over a range of 200 gives 2.
     */
    protected float getUnitHeight() {
        return (1f * (mBottomLineY - mTopLineY) / (mValueEnd - mValueStart));
    }

    /**
     * Creates the rect for an index on first use and keeps it; callers set its coordinates in
     * place, and findBounds hit-tests them.
     */
    protected RectF getBounds(int position) {
        RectF rectF = mClickBounds.get(position);
        if (rectF == null) {
            rectF = new RectF();
            mClickBounds.put(position, rectF);
        }
        return rectF;
    }

    protected int findBounds(float x, float y) {

        if (mClickBounds.size() == 0) {
            return -1;
        }

        // Touch y is shifted by the grid offset because the stored rects are in grid-relative
        // coordinates.
        y = y - mFenceTextCropHeight;
        int index = -1;
        RectF rectF;
        int size = mClickBounds.size();
        // Scans indices past the stored count so sparse keys are also reached; the first rect
        // containing the point wins, and -1 means no hit.
        for (int i = 0; i < size + 1000; i++) {
            try {
                rectF = mClickBounds.get(i);
                if (null != rectF) {
                    if (rectF.contains(x, y)) {
                        index = i;
                        break;
                    }
                }
            } catch (Exception e) {

            }
        }

        return index;
    }

    /**
     * Moves the anchor from grid-relative into view coordinates; the content must contain the tip
     * separator for drawShowTip.
     */
    protected void showClickTip(String tipContent, PointF clickPoint) {
        mShowTip = true;
        mTipContent = tipContent;
        mClickDataPoint = clickPoint;
        mClickDataPoint.y += mFenceTextCropHeight;
        invalidate();
    }
    /**
     * Like the two-argument form, but time must parse as an integer or NumberFormatException is
     * thrown.
     */
    protected void showClickTip(String time,String tipContent, PointF clickPoint) {
        mShowTip = true;
        mTipContent = tipContent;
        mTipTime=Integer.valueOf(time);
        mClickDataPoint = clickPoint;
        mClickDataPoint.y += mFenceTextCropHeight;
        invalidate();
    }
    public boolean isShowTip() {
        return mShowTip;
    }

    /**
     * Hides any tip, drops cached positions and seeds the line positions used before the first
     * grid draw.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mShowTip = false;
        mPositionX.clear();
        mPositionY.clear();

        mTopLineY = getPaddingTop();
        mBottomLineY = getHeight() - getPaddingBottom() - DisplayUtils.dp2px(getContext(), BOTTOM_ITEM_SPACE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearInteractive();
    }

    private void stopFiling() {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
    }

    /**
     * Resets scroll, limits and caches, hides the tip, cancels a pending snap and replaces the
     * click rects with a new empty set, so rects from old data can no longer be hit.
     */
    protected void update() {
        clearTag();
        clearInteractive();
        this.postInvalidate();
        mClickBounds.clear();
        mClickBounds = null;
        mClickBounds = new SparseArray<>();
    }

    /**
     * Clearing mScrollLimitsSet makes the next normal bottom-text pass recompute the limits.
     */
    private void clearTag() {
        mScroll = 0;
        mMinScroll = 0;
        mMaxScroll = 0;
        mScrollLimitsSet = false;
        mPositionX.clear();
        mPositionY.clear();
    }

    /**
     * Returns the grid offset, that is the unit label rect height from the last draw.
     */
    public float getExtraFenceHeight() {
        return mFenceTextCropHeight;
    }

    /**
     * Scope mode turns off centred labels, leading space and average distribution. Scrolling is
     * disabled only when average distribution was on before this call, because that check runs
     * before average distribution is cleared.
     */
    public void setScope(boolean isScope) {
        mIsScope = isScope;
        mCenterBottom = mIsScope ? false : mCenterBottom;
        mNeedSpaceStart = mIsScope ? false : mNeedSpaceStart;
        mScrollable = mAverageDistribution ? false : mScrollable;
        mAverageDistribution = mIsScope ? false : mAverageDistribution;
        update();
    }

    /**
     * Adds the grid offset to give view coordinates.
     */
    protected float getTopLineY() {
        return mTopLineY + mFenceTextCropHeight;
    }

    protected float getBottomLineY() {
        return mBottomLineY + mFenceTextCropHeight;
    }

    protected float getUnitWidth() {
        return mUnitWidth;
    }

    public List<X> getXValue() {
        return mData.getXValue();
    }

    public List<Y> getYValue() {
        return mData.getYValue();

    }

    public X getXValue(int position) {
        return mData.getXValue().get(position);
    }

    public Y getYValue(int position) {
        return mData.getYValue().get(position);
    }

    public void setOnChartClickListener(OnChartClickListener onChartClickListener) {
        this.mOnChartClickListener = onChartClickListener;
    }

    /**
     * Both side paddings are fixed at 18dp via AutoSizeUtils, whatever padding the view was given;
     * top and bottom padding are not overridden.
     */
    @Override
    public int getPaddingLeft() {
        return AutoSizeUtils.dp2px(Utils.getContext(), 18);
    }


    @Override
    public int getPaddingRight() {
        return AutoSizeUtils.dp2px(Utils.getContext(), 18);
    }
}

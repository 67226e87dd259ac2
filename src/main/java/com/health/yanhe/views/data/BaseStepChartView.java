/*
 * Draws a horizontally scrollable chart frame: a unit caption and labelled horizontal fence lines
 * on the right, x labels along the bottom, and a tooltip bubble, while a subclass paints each data
 * item in drawContent. Each onDraw validates the data and draws the unit text and fence first,
 * which fixes mTopLineY, mBottomLineY and the width of the right label column. It then walks the
 * items, storing each item's x in mPositionX before calling drawContent so the subclass can place
 * its drawing against it. Dragging shifts mScroll, flings run through the OverScroller read back
 * in computeScroll, and in center-bottom mode mCheckScroll snaps the nearest item under the center
 * marker. Taps are matched against rects handed out by getBounds and go either to the
 * OnChartClickListener or to the tooltip; setters call update so the next draw rebuilds scroll
 * range, positions and click rects.
 */
package com.health.yanhe.views.data;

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
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.health.yanhe.utils.DisplayUtils;
import com.health.yanhe.views.OnChartClickListener;
import com.health.yanhenew.R;
import com.zhpan.idea.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * X is the label type drawn under each item, Y the value type of each item, and T the holder
 * supplying both lists; subclasses supply the style resource, per-item drawing, a minimum item
 * width and the gap that maps a value onto the fence.
 */
public abstract class BaseStepChartView<X, Y, T extends BaseData<X, Y>> extends View {


    /**
     * Read from the styled attributes; drawn at the top right and appended to every tooltip, so it
     * must be non-null whenever the fence is drawn or a tip is shown.
     */
    protected String mUnitText;

    /**
     * Numeric bottom and top of the fence, parsed in setFenceEntries; getUnitHeight divides the
     * fence height by their difference.
     */
    protected int mValueStart;
    protected int mValueEnd;
    /**
     * Width of the widest fence label plus mFencePaddingLeft; this column is kept free on the
     * right and subtracted from the drawable width. It keeps its last value while the fence is not
     * drawn.
     */
    private float mFenceTextCropWidth;
    /**
     * Vertical offset by which the fence and normal bottom content are translated; getTopLineY,
     * getBottomLineY and showClickTip add it back to reach view coordinates.
     */
    protected float mFenceTextCropHeight;
    /**
     * When true, the first scroll range computed after an update jumps mScroll to mMinScroll.
     */
    private boolean mCenterStartData;
    /**
     * Set once a snap has been posted after the last scroll animation; computeScroll posts
     * mCheckScroll only while this is false.
     */
    private boolean mChecked;

    /**
     * Snaps in center-bottom mode: takes the item nearest the view center and, if its stored
     * center differs from mCurrentCenterX by more than 0.001 px, scrolls by the difference.
     * Example: item center 412, marker 400 gives a 12 px scroll lasting dp2px(12) times 5 ms.
     */
    private Runnable mCheckScroll = new Runnable() {
        @Override
        public void run() {
            if (!mCenterBottom || mData == null) {
                return;
            }
            int position = getCenterPosition();
            Float left = mPositionX.get(position);
            if (left != null) {
                if (Math.abs(mCurrentCenterX - left) > 0.001f) {
                    // need snap
                    mFromCheck = true;
                    int distance = (int) (left - mCurrentCenterX);
                    int dp2px = DisplayUtils.dp2px(getContext(), Math.abs(distance));
                    mScroller.startScroll((int) mScroll, 0, distance, 0, dp2px * 5);
                    invalidate();
                }
            }
        }
    };

    /**
     * With AT_MOST specs onMeasure makes the view DEFAULT_WIDTH dp wide and DEFAULT_WIDTH / 1.5 dp
     * high, that is 300 by 200 dp.
     */
    private static final float DEFAULT_ASPECT_RATIO = 1.5F;
    private static final int DEFAULT_WIDTH = 300;
    private static final float EXTRA_FENCE_HEIGHT = 23;
    private static final float FENCE_PADDING_LEFT = 15;
    private static final float EXTRA_BOTTOM_HEIGHT = 25;
    /**
     * When true only the label of the centered item is drawn, at the view center, and releases
     * snap an item to it.
     */
    private boolean mCenterBottom;
    private String[] mFenceEntries;
    /**
     * Horizontal offset subtracted from every item x in normal mode; larger values move content
     * left. Dragging and flinging keep it within mMinScroll..mMaxScroll.
     */
    private float mScroll;
    /**
     * Computed once per update in drawBottomTextNormal while mMaxScroll is still zero or less;
     * clearTag resets both.
     */
    private float mMinScroll;
    private float mMaxScroll;
    /**
     * Y of the highest and lowest fence line, relative to the fence translation; onSizeChanged
     * sets starting values and drawFenceText replaces them.
     */
    private float mTopLineY;
    private float mBottomLineY;
    /**
     * X of the middle of the center label, the target mCheckScroll aligns items with.
     */
    private float mCurrentCenterX;
    private boolean mShowTip = false;
    private boolean mNeedFence = true;
    /**
     * Anchor of the tooltip's pointer; null while no tip is shown.
     */
    private PointF mClickDataPoint;
    protected T mData;
    private boolean mFromCheck;
    /**
     * mDownX is the press position; mLastX follows the finger only while the drag stays inside the
     * scroll range.
     */
    private float mLastX;
    private float mDownX;
    private int mXTextColor;
    private int mYTextColor;
    /**
     * Width of the last item laid out in the latest draw; getCenterPosition uses it as the item
     * pitch.
     */
    private float mUnitWidth;
    private boolean mAverageDistribution;//X轴均分
    private boolean mNeedSpaceStart = true;//star是否需要处理
    private boolean mScrollable;//是否允许滑动
    private int mXTextSize;
    private int mYTextSize;
    private int mFenceColor;
    private int mBottomLineColor;
    private int mUnitTextColor;
    /**
     * Scope layout: exactly two x labels at the ends, with items spaced by getScope instead of
     * fixed widths.
     */
    private boolean mIsScope;
    private boolean mAverageBottomCenter = false;//底部均匀显示
    private int mUnitTextSize;
    private static final int TIP_TOP_TEXT_COLOR = 0xFF333333;
    private static final int TIP_BOTTOM_TEXT_COLOR = 0xFF666666;
    private static final int SHADOW_COLOR = 0xffDDDDDD;
    private static final float SHORT_LINE_HEIGHT = 6;
    private static final float SHORT_LINE_WIDTH = 1.3f;
    private static final int TIP_BOTTOM_TEXT_SIZE = 12;
    private static final int TIP_TOP_TEXT_SIZE = 14;
    private static final int BOTTOM_ITEM_SPACE = 30;
    private static final int TIP_TEXT_PADDING = 6;
    private static final int TIP_HEIGHT = 47;
    private static final int TIP_WIDTH = 76;
    private static final int TIP_TRIANGLE_WIDTH = 8;
    private static final int TIP_TRIANGLE_HEIGHT = 8;
    private static final int SHADOW_SIZE = 5;
    private static final int TIP_TOP = 10;
    private static final int LINE_WIDTH = 1;
    /**
     * 分界线
     */
    protected static final char TIPS_SPLIT = ',';

    //**************************************************************************************
    private boolean mNeedShortLine = true;
    /**
     * Reused by getContentBounds, so callers receive the same instance each time.
     */
    private Rect mContentRect = new Rect();
    protected Paint mShortLinePaint;
    private RectF mTipShadowRectF = new RectF();

    /**
     * Text of the form "value,unit" split into the two tooltip lines.
     */
    private String mTipContent;
    private int mShortLineWidth;
    private int mShortLineHeight;

    private float mStartX;
    /**
     * Gap between neighbouring items, and half of it before the first item when mNeedSpaceStart is
     * on.
     */
    private float mLineSpace;
    protected OverScroller mScroller;
    private VelocityTracker mVelocityTracker;
    protected Paint mTextPaint;
    protected Paint mTipsPaint;
    private Rect mBottomNeedRect = new Rect();
    private float mExtraFenceHeight;
    private float mFencePaddingLeft;
    private float mExtraBottomHeight;
    /**
     * Keyed by boxed Integer item index; holds the item's center x after scrolling in normal mode,
     * or its x from the left edge in scope mode. Rebuilt on every draw.
     */
    protected Map<Object, Float> mPositionX = new HashMap<>();
    /**
     * Cache of item y positions filled by getPositionYForYValue; cleared by clearTag and
     * onSizeChanged.
     */
    protected Map<Object, Float> mPositionY = new HashMap<>();
    private Path mTipPath = new Path();
    protected OnChartClickListener mOnChartClickListener;
    /**
     * Index to hit rect for taps; update replaces it with an empty array, so rects obtained
     * earlier are no longer consulted.
     */
    private SparseArray<RectF> mClickBounds = new SparseArray<>();
    /**
     * Field initializers run after the superclass constructor, so getContext is available here;
     * drawShowTip later overwrites mTipTop and mTipShadowSize.
     */
    private int mTipTop = DisplayUtils.dp2px(getContext(), TIP_TOP);
    private int mTipWidth = DisplayUtils.dp2px(getContext(), TIP_WIDTH);
    private int mTipHeight = DisplayUtils.dp2px(getContext(), TIP_HEIGHT);
    private int mTipShadowSize = DisplayUtils.dp2px(getContext(), SHADOW_SIZE);
    private int mTipPadding = DisplayUtils.dp2px(getContext(), TIP_TEXT_PADDING);
    private float mTipTopTextSize = DisplayUtils.dp2px(getContext(), TIP_TOP_TEXT_SIZE);
    private float mTipBottomTextSize = DisplayUtils.dp2px(getContext(), TIP_BOTTOM_TEXT_SIZE);
    private int mTipTriangleWidth = DisplayUtils.dp2px(getContext(), TIP_TRIANGLE_WIDTH);
    private int mTipTriangleHeight = DisplayUtils.dp2px(getContext(), TIP_TRIANGLE_HEIGHT);

    /**
     * All three constructors perform the same setup; any new initialisation has to go into each of
     * them.
     */
    public BaseStepChartView(Context context) {
        super(context);
        mScroller = new OverScroller(getContext());
        mVelocityTracker = VelocityTracker.obtain();
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTipsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTipsPaint.setStyle(Paint.Style.FILL);
        mShortLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mShortLineWidth = DisplayUtils.dp2px(getContext(), SHORT_LINE_WIDTH);//1.3dp
        mShortLineHeight = DisplayUtils.dp2px(getContext(), SHORT_LINE_HEIGHT);//6dp
        mLineSpace = DisplayUtils.dp2px(getContext(), BOTTOM_ITEM_SPACE);//30dp
        mTextPaint.setStrokeWidth(DisplayUtils.dp2px(getContext(), LINE_WIDTH));
        mExtraFenceHeight = DisplayUtils.dp2px(getContext(), EXTRA_FENCE_HEIGHT);//23dp
        mFencePaddingLeft = DisplayUtils.dp2px(getContext(), FENCE_PADDING_LEFT);//15dp
        mExtraBottomHeight = DisplayUtils.dp2px(getContext(), EXTRA_BOTTOM_HEIGHT);//25dp
        // getDefStyle is called from the constructor, before the subclass's own fields are
        // initialised, so it should return a constant.
        obtainAttributeSet(null);
    }

    public BaseStepChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new OverScroller(getContext());
        mVelocityTracker = VelocityTracker.obtain();
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTipsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTipsPaint.setStyle(Paint.Style.FILL);
        mShortLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mShortLineWidth = DisplayUtils.dp2px(getContext(), SHORT_LINE_WIDTH);
        mShortLineHeight = DisplayUtils.dp2px(getContext(), SHORT_LINE_HEIGHT);
        mLineSpace = DisplayUtils.dp2px(getContext(), BOTTOM_ITEM_SPACE);
        mTextPaint.setStrokeWidth(DisplayUtils.dp2px(getContext(), LINE_WIDTH));
        mExtraFenceHeight = DisplayUtils.dp2px(getContext(), EXTRA_FENCE_HEIGHT);
        mFencePaddingLeft = DisplayUtils.dp2px(getContext(), FENCE_PADDING_LEFT);
        mExtraBottomHeight = DisplayUtils.dp2px(getContext(), EXTRA_BOTTOM_HEIGHT);
        obtainAttributeSet(attrs);
    }

    /**
     * Here defStyleAttr is passed on as the default style resource in place of getDefStyle.
     */
    public BaseStepChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new OverScroller(getContext());
        mVelocityTracker = VelocityTracker.obtain();
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTipsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTipsPaint.setStyle(Paint.Style.FILL);
        mShortLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mShortLineWidth = DisplayUtils.dp2px(getContext(), SHORT_LINE_WIDTH);
        mShortLineHeight = DisplayUtils.dp2px(getContext(), SHORT_LINE_HEIGHT);
        mLineSpace = DisplayUtils.dp2px(getContext(), BOTTOM_ITEM_SPACE);
        mTextPaint.setStrokeWidth(DisplayUtils.dp2px(getContext(), LINE_WIDTH));
        mExtraFenceHeight = DisplayUtils.dp2px(getContext(), EXTRA_FENCE_HEIGHT);
        mFencePaddingLeft = DisplayUtils.dp2px(getContext(), FENCE_PADDING_LEFT);
        mExtraBottomHeight = DisplayUtils.dp2px(getContext(), EXTRA_BOTTOM_HEIGHT);
        obtainAttributeSet(attrs, defStyleAttr);
    }

    /**
     * These accessors read straight from mData and fail if no data is set or the index is out of
     * range.
     */
    public List<X> getXValue() {
        return mData.getXValue();
    }

    public List<Y> getYValue() {
        return mData.getYValue();
    }

    public X getXValue(int i) {
        return mData.getXValue().get(i);
    }

    public Y getYValue(int i) {
        return mData.getYValue().get(i);
    }

    /**
     * Style resource used as the default style when the BaseChartView attributes are read.
     */
    protected abstract int getDefStyle();

    private void obtainAttributeSet(AttributeSet set) {
        obtainAttributeSet(set, getDefStyle());
    }

    /**
     * Scrolling defaults to enabled; colours fall back to the def_* colour resources.
     */
    private void obtainAttributeSet(AttributeSet set, int defStyle) {
        // The TypedArray is recycled once all attributes are read.
        TypedArray a = getContext().obtainStyledAttributes(set, R.styleable.BaseChartView, 0, defStyle);
        mUnitText = a.getString(R.styleable.BaseChartView_bcv_fence_unit_text);
        mScrollable = a.getBoolean(R.styleable.BaseChartView_bcv_scrollable, true);
        mXTextColor = a.getColor(R.styleable.BaseChartView_bcv_x_text_color, getResources().getColor(R.color.def_x_text_color));
        mYTextColor = a.getColor(R.styleable.BaseChartView_bcv_y_text_color, getResources().getColor(R.color.def_y_text_color));
        // The default dimens are given in px and dp2px scales them once, so 10px comes out as 10dp.
        mXTextSize = a.getDimensionPixelSize(R.styleable.BaseChartView_bcv_x_text_size, DisplayUtils.dp2px(getContext(), getResources().getDimension(R.dimen.def_x_text_size)));
        mYTextSize = a.getDimensionPixelSize(R.styleable.BaseChartView_bcv_y_text_size, DisplayUtils.dp2px(getContext(), getResources().getDimension(R.dimen.def_y_text_size)));
        mUnitTextSize = a.getDimensionPixelSize(R.styleable.BaseChartView_bcv_fence_unit_text_size, DisplayUtils.dp2px(getContext(), getResources().getDimension(R.dimen.def_unit_text_size)));
        mFenceColor = a.getColor(R.styleable.BaseChartView_bcv_fence_color, getResources().getColor(R.color.def_fence_color));
        mBottomLineColor = a.getColor(R.styleable.BaseChartView_bcv_bottom_line_color, getResources().getColor(R.color.def_bottom_line_color));
        mUnitTextColor =  a.getColor(R.styleable.BaseChartView_bcv_unit_text_color, getResources().getColor(R.color.def_unit_text_color));
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //default aspect ratio
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int defaultWidth = DisplayUtils.dp2px(getContext(), DEFAULT_WIDTH);
        // AT_MOST becomes an exact 300 dp width whatever the parent allows; EXACTLY and
        // UNSPECIFIED specs pass through unchanged.
        if (widthMode == MeasureSpec.AT_MOST) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(defaultWidth, MeasureSpec.EXACTLY);
        }
        if (heightMode == MeasureSpec.AT_MOST) {
            // Height derives from the default width, not the measured one: at 900 px default width
            // it becomes 600 px.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (defaultWidth / DEFAULT_ASPECT_RATIO + 0.5f), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setCenterStartData(boolean centerStartData) {
        this.mCenterStartData = centerStartData;
        update();
    }

    public void setAverageDistribution(boolean averageDistribution) {
        setAverageDistribution(averageDistribution, false);
    }

    /**
     * Averaged layout turns off center-bottom mode and scrolling; turning it off again restores
     * neither.
     */
    public void setAverageDistribution(boolean mAverageDistribution, boolean averageBottomCenter) {
        this.mAverageDistribution = mAverageDistribution;
        this.mAverageBottomCenter = averageBottomCenter;
        mCenterBottom = mAverageDistribution ? false : mCenterBottom;
        mScrollable = !mAverageDistribution ? mScrollable : false;
        update();
    }


    public void setNeedShortLine(boolean neededShortLine) {
        this.mNeedShortLine = neededShortLine;
        update();
    }

    /**
     * Only stores the flag; it takes effect at the next draw caused elsewhere.
     */
    public void setNeedFence(boolean mNeedFence) {
        this.mNeedFence = mNeedFence;
    }

    public T getData() {
        return mData;
    }

    /**
     * Data equal to the current data is ignored, so no reset or redraw happens.
     */
    public void setData(T data) {
        if (mData == null || !mData.equals(data)) {
            this.mData = data;
            update();
        }
    }


    public void setCenterBottom(boolean mCenterBottom) {
        this.mCenterBottom = mCenterBottom;
        // Turning center snapping on clears averaged layout.
        mAverageDistribution = mCenterBottom ? false : mAverageDistribution;
        update();
    }

    /**
     * Entries are ordered from the bottom line to the top line; the first must parse as an integer
     * and an empty array throws.
     */
    public void setFenceEntries(String[] mFenceEntries) {

        this.mFenceEntries = mFenceEntries;
        //fence 到具体值的映射
        if (this.mFenceEntries[mFenceEntries.length - 1].contains("k")) {
            mValueEnd = Integer.parseInt(this.mFenceEntries[this.mFenceEntries.length - 1].substring(0, this.mFenceEntries[this.mFenceEntries.length - 1].length() - 1));
        } else {
            mValueEnd = Integer.parseInt(this.mFenceEntries[this.mFenceEntries.length - 1]);
        }
        mValueStart = Integer.parseInt(this.mFenceEntries[0]);
        update();
    }

    /**
     * Scope mode turns off center-bottom mode, the start gap and averaged layout.
     */
    public void setScope(boolean mScope) {
        this.mIsScope = mScope;
        mCenterBottom = mScope ? false : mCenterBottom;
        mNeedSpaceStart = mIsScope ? false : mNeedSpaceStart;
        // Reads mAverageDistribution before the next line clears it.
        mScrollable = mAverageDistribution ? false : mScrollable;//均分的情况下不可滑动
        mAverageDistribution = mIsScope ? false : mAverageDistribution;
        update();
    }

    /**
     * Resets scroll and cached positions, cancels fling, tip and pending snap, schedules a redraw
     * and drops all click rects.
     */
    protected void update() {
        clearTag();
        clearInteractive();
        postInvalidate();
        mClickBounds.clear();
        mClickBounds = null;
        mClickBounds = new SparseArray<>();
    }

    private void clearTag() {
        mScroll = 0;
        mMinScroll = 0;//初始化最小滑动值
        mMaxScroll = 0;//初始化最大滑动值
        mPositionX.clear();
        mPositionY.clear();
    }

    public boolean isNeedSpaceStart() {
        return mNeedSpaceStart;
    }

    /**
     * Only invalidates, so a scroll range already computed is kept.
     */
    public void setNeedSpaceStart(boolean mNeedSpaceStart) {
        this.mNeedSpaceStart = mNeedSpaceStart;
        invalidate();
    }

    /**
     * The fence is drawn before the bottom labels because it sets mBottomLineY, which labels and
     * content are positioned from; the tip is drawn last to sit on top.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        checkData(mData);
        drawFence(canvas);
        drawShowTip(canvas, mClickDataPoint);
    }

    /**
     * Throws for missing or empty lists; in scope mode exactly two x values, the start and end
     * labels, are required.
     */
    protected void checkData(T mData) {
        if (mData == null || mData.getXValue() == null || mData.getYValue() == null
                || mData.getYValue().isEmpty() || mData.getYValue().isEmpty()) {
            throw new RuntimeException("data error.");
        }
        if (mIsScope && getXValue().size() != 2) {
            throw new RuntimeException("data error.");
        }
    }

    /**
     * fence值域坐标轴 如水肿0-1.2-10% ...
     * 单位名称
     *
     * @param canvas
     */
    private void drawFence(Canvas canvas) {
        // With the fence off, unitRect stays null, bottom text uses offset 0 and mBottomLineY
        // keeps the value from onSizeChanged.
        Rect unitRect = null;
        if (mNeedFence) {
            unitRect = drawUnitText(canvas, 0, 0);
            // The unit rect's height pushes the fence down below the unit caption.
            drawFenceText(canvas, 0, unitRect.height());
        }
        drawBottomText(canvas, 0, unitRect == null ? 0 : unitRect.height());//横坐标（X）文字 如 1/1 2/1 3/1 ...
    }

    /**
     * Draws the unit caption right-aligned, vertically centered in the band above the fence, and
     * returns that band.
     */
    private Rect drawUnitText(Canvas canvas, int relativeX, int relativeY) {
        translateCanvas(canvas, relativeX, relativeY);
        mTextPaint.setColor(mUnitTextColor);
        mTextPaint.setTextSize(mUnitTextSize);
        Rect textRect = new Rect();
        mTextPaint.getTextBounds(mUnitText, 0, mUnitText.length(), textRect);
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        int startX = textRect.width();
        // Example: top padding 0, text height 30 and mExtraFenceHeight 69 give a center at 49, so
        // the returned band is 69 + 49 = 118 px tall.
        int startY = (int) (getPaddingTop() + textRect.height() + mExtraFenceHeight) / 2;
        float y = startY - (fontMetrics.descent + fontMetrics.ascent) / 2;
        float x = getWidth() - startX - getPaddingRight();
        mTextPaint.setColor(Color.BLACK);
        canvas.drawText(mUnitText, x, y, mTextPaint);
        restoreCanvas(canvas);
        return new Rect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), (int) (mExtraFenceHeight + startY) + getPaddingTop());
    }

    private Rect drawFenceText(Canvas canvas, int relativeX, int relativeY) {
        translateCanvas(canvas, relativeX, relativeY);
        // Remembered so tip and line getters can add this offset back.
        mFenceTextCropHeight = relativeY;
        mTextPaint.setColor(mYTextColor);
        mTextPaint.setTextSize(mYTextSize);
        mFenceTextCropWidth = 0;
        // First pass measures every label so all lines end at the same x.
        for (String entry : mFenceEntries) {
            mFenceTextCropWidth = Math.max(mFenceTextCropWidth, mTextPaint.measureText(entry));
        }
        mFenceTextCropWidth += mFencePaddingLeft;
        for (int i = 0; i < mFenceEntries.length; i++) {
            if (i == mFenceEntries.length - 1) {
                mTextPaint.setColor(mBottomLineColor);
            }
            String str = mFenceEntries[i];
            float strWidth = mTextPaint.measureText(str);
            Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
            // Lines are spaced evenly: with three entries and a fence height of 300, entries 0, 1
            // and 2 sit at 300, 150 and 0, so entry 0 is the bottom line.
            float startY = calFenceTextHeight(i, relativeY);
            float y = startY - (fontMetrics.descent + fontMetrics.ascent) / 2;
            float x = getWidth() - getPaddingRight() - strWidth;
            mTextPaint.setColor(Color.BLACK);
            canvas.drawText(str, x, y, mTextPaint);
            mTextPaint.setColor(mFenceColor);
            // Each line runs from the left padding to the label column.
            canvas.drawLine(getPaddingLeft(), startY, getWidth() - mFenceTextCropWidth, startY, mTextPaint);
            if (i == 0) {
                this.mBottomLineY = startY;
            } else if (i == mFenceEntries.length - 1) {
                this.mTopLineY = startY;
            }
        }

        restoreCanvas(canvas);
        return new Rect(getPaddingLeft(), (int) getFenceHeight(relativeY), getWidth(), getHeight());
    }

    /**
     * 绘制底部文字如 1/1 2/1 ...
     *
     * @param canvas
     * @param relativeX
     * @param relativeY
     */
    private void drawBottomText(Canvas canvas, int relativeX, int relativeY) {
        // Cleared so indexes from earlier, longer data do not survive.
        mPositionX.clear();
        if (mIsScope) {
            drawBottomTextScope(canvas, relativeX, relativeY);
        } else {
            drawBottomTextNormal(canvas, relativeX, relativeY);
        }
        // Restores the save made inside whichever branch ran.
        restoreCanvas(canvas);
    }

    /**
     * Unlike the normal path this one is not translated by relativeY and ignores mScroll.
     */
    private void drawBottomTextScope(Canvas canvas, int relativeX, int relativeY) {
        canvas.save();
        mTextPaint.setColor(mXTextColor);
        mTextPaint.setTextSize(mXTextSize);
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        float startX;
        if (mNeedSpaceStart) {
            startX = 1.0f * mLineSpace / 2 + getPaddingLeft();
        } else {
            startX = getPaddingLeft();
        }
        // Baseline sits five sevenths of mExtraFenceHeight below the bottom line, as in the normal
        // path with short lines.
        float y = mBottomLineY + mExtraFenceHeight / 7 * 5 - (fontMetrics.descent + fontMetrics.ascent) / 2;
        String scopeEnd = getXValue(1).toString();
        String scopeStart = getXValue(0).toString();
        float measureText = mTextPaint.measureText(scopeEnd);
        // Start and end labels are pulled 3 dp inward from the edges.
        canvas.drawText(scopeStart, startX + DisplayUtils.dp2px(getContext(), 3), y, mTextPaint);
        canvas.drawText(scopeEnd, getTotalWidth() - measureText - DisplayUtils.dp2px(getContext(), 3), y, mTextPaint);

        List<Y> yValue = getYValue();
        mPositionX.put(0, startX);
        drawContent(canvas, 0);
        for (int i = 1; i < yValue.size(); i++) {
            // Each item starts after the previous item's share of the width: a scope of 0.25 on
            // 800 px moves the next item 200 px right. With the default getScope of 0 all items
            // share one x.
            startX += getScope(yValue.get(i -1)) * getTotalWidth();
            mPositionX.put(i, startX);
            drawContent(canvas, i);
        }
    }

    /**
     * Lays items out left to right, each as wide as its label or the minimum width, records
     * positions, draws content and, once per update, the scroll range.
     */
    private void drawBottomTextNormal(Canvas canvas, int relativeX, int relativeY) {
        translateCanvas(canvas, relativeX, relativeY);
        canvas.save();
        // Clips off the label column on the right; the top edge reaches up into the unit band
        // because the canvas is shifted down by relativeY.
        canvas.clipRect(getPaddingLeft(), -relativeY, getWidth() - mFenceTextCropWidth - getPaddingLeft(), getHeight());//canvas 文字画出去的部分 （水肿上面不显示）
        mTextPaint.setColor(mXTextColor);
        mTextPaint.setTextSize(mXTextSize);
        List<X> xValue = mData.getXValue();
        List<Y> yValue = mData.getYValue();
        float startX;
        // 起点 不需要space
        if (mNeedSpaceStart && !mAverageDistribution) {
            // 1/2 space
            startX = 1.0f * mLineSpace / 2 + getPaddingLeft();
        } else {
            // With averaged layout the items fill the width from the left padding, so no half gap
            // is added.
            startX = getPaddingLeft();
        }
        float startY;
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        //起点Y
        if (mNeedShortLine) {
            // Short tick marks hang below the bottom line, so the label moves further down to
            // clear them.
            startY = mBottomLineY + mExtraFenceHeight / 7 * 5 - (fontMetrics.descent + fontMetrics.ascent) / 2;
        } else {
            startY = mBottomLineY + mExtraFenceHeight / 2 - (fontMetrics.descent + fontMetrics.ascent) / 2;
        }
        if (mCenterBottom) {
            //底部日期位置移至中心
            String str = xValue.get(getCenterPosition()).toString();
            float strWidth = mTextPaint.measureText(str);
            float itemWidth = getFenceItemDrawWidth(mTextPaint, str);
            float x = (getWidth() - getPaddingLeft()) / 2 - itemWidth / 2;
            canvas.drawText(str, x, startY, mTextPaint);
            mShortLinePaint.setColor(mBottomLineColor);
            float cX = x + strWidth / 2;
            // Snapping aligns item centers with this x.
            mCurrentCenterX = cX;
            if (mNeedShortLine) {
                canvas.drawRect(cX - mShortLineWidth / 2, mBottomLineY, cX + mShortLineWidth / 2, mBottomLineY + mShortLineHeight, mShortLinePaint);
            }
        }

        float strWidth;
        float itemWidth = 0;
        // Iterates over the y values; items past the end of the x list get the minimum width and
        // no label.
        for (int i = 0; i < yValue.size(); i++) {

            if (mCenterBottom || i >= getXValue().size()) {
                //底部日期中心: 不需要绘制其他底部日期
                itemWidth = getMinItemWidth();
            } else {
                String str = xValue.get(i).toString();
                strWidth = mTextPaint.measureText(str);
                if (mAverageDistribution) {
                    itemWidth = getAverageWidth();
                } else {
                    itemWidth = getFenceItemDrawWidth(mTextPaint, str);

                }
                float needAdjustY;
                // Bottom-centered labels sit on item edges, the first pushed 7 dp right and the
                // last 7 dp left to stay inside the view.
                if (mAverageBottomCenter) {
                    if (i == 0) {
                        needAdjustY = startX - mScroll + DisplayUtils.dp2px(getContext(), 7);
                    } else if (i == yValue.size() - 1) {
                        needAdjustY = startX - mScroll - DisplayUtils.dp2px(getContext(), 7);
                    } else {
                        needAdjustY = startX - mScroll;
                    }
                } else {
                    // Otherwise each label is centered within its item.
                    needAdjustY = startX - mScroll + itemWidth / 2;
                }
                canvas.drawText(str, needAdjustY - strWidth / 2, startY, mTextPaint);
                mShortLinePaint.setColor(mBottomLineColor);
                //底部短线
                if (mNeedShortLine) {
                    canvas.drawRect(needAdjustY - mShortLineWidth / 2, mBottomLineY, needAdjustY + mShortLineWidth / 2, mBottomLineY + mShortLineHeight, mShortLinePaint);
                }
            }
            // Stored before drawContent so the subclass can read it through getPositionXForYValue.
            mPositionX.put(i, startX - mScroll + itemWidth / 2);
            drawContent(canvas, i);
            // startX is not advanced after the last x index, so it ends at that item's left edge,
            // which the range below relies on.
            if (i != xValue.size() - 1) {
                float space = 0;
                if (mNeedSpaceStart && !mAverageDistribution) {
                    space = mLineSpace;
                }
                startX += space + itemWidth;
            }
        }
        // Only the last item's width survives; getCenterPosition treats it as the width of every
        // item.
        mUnitWidth = itemWidth;
        canvas.restore();

        // mMaxScroll is zero only after update, so the range is computed once per data set; in
        // center mode it can stay zero and be recomputed each draw.
        if (mMaxScroll <= 0) {
            float spaceOffset = 0;//还有一个边
            if (mCenterBottom) {
                spaceOffset = DisplayUtils.dp2px(getContext(), 23);
            }
            float space = mAverageDistribution ? mLineSpace : 0;
            float totalWidth = getWidth() - getPaddingLeft() - getPaddingRight() - mFenceTextCropWidth;
            // Center mode lets the first item scroll to the middle: padding 54, visible width 800
            // and offset 69 give a minimum of 54 - 400 - 69 = -415.
            mMinScroll = getPaddingLeft() + (mCenterBottom ? -totalWidth * 1 / 2 : 0) - spaceOffset;
            // Example without center mode: last left edge 1500, visible width 800, no gap
            // subtraction, giving 700.
            mMaxScroll = Math.max(0, startX - space * 1.0f/2 - (mCenterBottom ? totalWidth * 1 / 2 : totalWidth));
            if (spaceOffset == 0) {
                // Outside center mode two more item widths are added, so 700 with 60 px items
                // becomes 820.
                mMaxScroll += spaceOffset + 2 * itemWidth;
            }
            // mChecked is cleared so the next computeScroll posts a snap.
            if (mCenterStartData) {
                mChecked = false;
                mScroll = mMinScroll;
                invalidate();
            }
        }
    }

    /**
     * Splits the visible width by the label count, or by one less when labels sit on edges: 7
     * labels over 700 px give 100 or about 116.7 px.
     */
    protected float getAverageWidth() {
        if (mAverageBottomCenter) {
            return getTotalWidth() / (getXValue().size() - 1);
        }
        return getTotalWidth() / getXValue().size();
    }

    /**
     * 返回当前居中位置
     */
    protected int getCenterPosition() {
        // Pitch is item width plus gap; a zero pitch before the first layout returns index 0.
        float mUnitWidth = getUnitWidth() + mLineSpace;
        if (mUnitWidth < 0.01f) {
            return 0;
        }
        float canvasVisibleWidth = getWidth() - mFenceTextCropWidth - getPaddingLeft() - getPaddingRight();
        canvasVisibleWidth = 1.0f * canvasVisibleWidth / 2;
        // Example: mScroll 300, pitch 90, half visible width 360 gives 3.33 + 4 + 0.5, truncated
        // to 7, and never above the last index.
        return Math.min((int) ((mScroll - (!mNeedSpaceStart ? (mLineSpace / 2) : 0)) / mUnitWidth + canvasVisibleWidth / mUnitWidth + 0.5f), getYValue().size() - 1);
    }

    /**
     * 绘制悬浮提示
     *
     * @param canvas
     */
    protected void drawShowTip(Canvas canvas, PointF mClickDataPoint) {
        // Bubble sits above the anchor with a downward pointer whose tip is mTipTop above the
        // anchor.
        if (!mShowTip || mClickDataPoint == null) {
            return;
        }
        // Shadow size and gap are reset each draw because the gap below can be flipped.
        mTipShadowSize = 0;
        mTipTop = AutoSizeUtils.dp2px(getContext(), TIP_TOP);
        // drawShadow
        float l = mClickDataPoint.x - mTipWidth / 2 - mTipShadowSize;
        float t = mClickDataPoint.y - mTipTop - mTipHeight - mTipShadowSize;
        // If the bubble would start above the view, the gap is negated, moving it down by twice
        // TIP_TOP; the new top is not checked again.
        if (t < 0) {
            mTipTop = AutoSizeUtils.dp2px(getContext(), -TIP_TOP);
            t = mClickDataPoint.y - mTipTop - mTipHeight - mTipShadowSize;
        }
        float r = mClickDataPoint.x + mTipWidth / 2 + mTipShadowSize;
        float b = mClickDataPoint.y - mTipTop + mTipShadowSize - mTipTriangleHeight;

        Log.d("charttest", "top"+t);
        Log.d("charttest", "top view"+getTop());
        mTipShadowRectF.set(l, t, r, b);
        mTipsPaint.setColor(SHADOW_COLOR);
        // A blurred outer halo in SHADOW_COLOR is drawn first, then the white bubble over it.
        mTipsPaint.setMaskFilter(new BlurMaskFilter(100, BlurMaskFilter.Blur.OUTER));
        canvas.drawRoundRect(mTipShadowRectF, 0, 0, mTipsPaint);
        //draw rect
        mTipPath.reset();
        mTipsPaint.setMaskFilter(null);
        mTipsPaint.setColor(Color.WHITE);
        // Outline runs clockwise from the top left corner, inserting the pointer triangle in the
        // bottom edge at the anchor x.
        mTipPath.moveTo(mClickDataPoint.x - mTipWidth / 2, mClickDataPoint.y - mTipTop - mTipHeight);
        mTipPath.lineTo(mClickDataPoint.x + mTipWidth / 2, mClickDataPoint.y - mTipTop - mTipHeight);
        mTipPath.lineTo(mClickDataPoint.x + mTipWidth / 2, mClickDataPoint.y - mTipTop - mTipTriangleHeight);
        mTipPath.lineTo(mClickDataPoint.x + mTipTriangleWidth / 2, mClickDataPoint.y - mTipTop - mTipTriangleHeight);
        mTipPath.lineTo(mClickDataPoint.x, mClickDataPoint.y - mTipTop);
        mTipPath.lineTo(mClickDataPoint.x - mTipTriangleWidth / 2, mClickDataPoint.y - mTipTop - mTipTriangleHeight);
        mTipPath.lineTo(mClickDataPoint.x - mTipWidth / 2, mClickDataPoint.y - mTipTop - mTipTriangleHeight);
        mTipPath.lineTo(mClickDataPoint.x - mTipWidth / 2, mClickDataPoint.y - mTipTop - mTipHeight);
        mTipPath.close();
        canvas.drawPath(mTipPath, mTipsPaint);

        //draw text
        String[] split = mTipContent.split(",", -1);
        // The first field is read as a float and multiplied by 1000: "2.3" shows as 2300. Both
        // fields must exist or indexing fails.
        String topTip = "" + (int) (Float.parseFloat(split[0]) * 1000);
        String bottomTip = split[1];
        mTipsPaint.setColor(TIP_TOP_TEXT_COLOR);
        mTipsPaint.setTextSize(mTipTopTextSize);
        // The vertical centering uses the tip paint's metrics, at the size just set.
        Paint.FontMetrics fontMetrics = mTipsPaint.getFontMetrics();
        float strWidth = mTipsPaint.measureText(topTip, 0, topTip.length());
        // Both lines are centered on the anchor x; the second baseline sits lower by a multiple of
        // its own text size.
        canvas.drawText(topTip, 0, topTip.length(), mClickDataPoint.x - strWidth / 2, mClickDataPoint.y - mTipTop - mTipHeight + mTipsPaint.getTextSize() / 2 + mTipPadding - (fontMetrics.descent + fontMetrics.ascent) / 2, mTipsPaint);
        mTipsPaint.setColor(TIP_BOTTOM_TEXT_COLOR);
        mTipsPaint.setTextSize(mTipBottomTextSize);
        strWidth = mTipsPaint.measureText(bottomTip, 0, bottomTip.length());
        canvas.drawText(bottomTip, 0, bottomTip.length(), mClickDataPoint.x - strWidth / 2, mClickDataPoint.y - mTipTop - mTipHeight + mTipsPaint.getTextSize() * 7 / 4 + mTipPadding - (fontMetrics.descent + fontMetrics.ascent) / 2, mTipsPaint);
    }

    /**
     * fence中移动item的宽度
     *
     * @param mTextPaint
     * @param str
     * @return
     */
    private float getFenceItemDrawWidth(Paint mTextPaint, String str) {
        // Items are never narrower than getMinItemWidth.
        float strWidth = mTextPaint.measureText(str);
        float itemWidth = Math.max(strWidth, getMinItemWidth());
        return itemWidth;
    }


    /**
     * Area between the top and bottom fence lines, left padding to the label column; the returned
     * Rect is shared.
     */
    protected Rect getContentBounds() {
        mContentRect.set(getPaddingLeft(), (int) mTopLineY,
                (int) (getWidth() - mFencePaddingLeft - getPaddingRight() - mFenceTextCropWidth), (int) mBottomLineY);
        return mContentRect;
    }

    /**
     * Called once per item, after its x is stored; in normal mode the canvas is translated and
     * clipped.
     */
    protected abstract void drawContent(Canvas canvas, int position);

    /**
     * Minimum width in px of one item.
     */
    protected abstract int getMinItemWidth();


    /**
     * Each call must be matched by restoreCanvas.
     */
    protected void translateCanvas(Canvas canvas, float x, float y) {
        canvas.save();
        canvas.translate(x, y);
    }

    protected void restoreCanvas(Canvas canvas) {
        canvas.restore();
    }

    /**
     * getSingleFenceHeight evaluates to zero, so this equals getFenceHeightForIndex.
     */
    protected float calFenceTextHeight(int i, int relativeY) {
        float singleFenceHeight = getSingleFenceHeight(relativeY);
        return getFenceHeightForIndex(i, relativeY) - singleFenceHeight / 2;
    }


    /**
     * The last index gives a factor of zero, so this is always zero.
     */
    protected float getSingleFenceHeight(int relativeY) {
        return getFenceHeightForIndex(mFenceEntries.length - 1, relativeY);
    }

    /**
     * Index 0 maps to the full fence height, the bottom, and the last index to zero, the top;
     * needs at least two entries.
     */
    protected float getFenceHeightForIndex(int i, int relativeY) {
        return (mFenceEntries.length - i - 1) * getFenceHeight(relativeY) / (mFenceEntries.length - 1);
    }

    /**
     * Height left after padding, the x label band and the unit band.
     */
    private float getFenceHeight(int relativeY) {
        return getHeight() - getPaddingTop() - getPaddingBottom() - getBottomNeedHeight() - relativeY;
    }

    /**
     * 返回横坐标（X轴）需要的高度
     *
     * @return
     */
    protected float getBottomNeedHeight() {
        // Band height is the first x label's text bounds plus mExtraBottomHeight; at least one x
        // value must exist.
        mTextPaint.setTextSize(mXTextSize);
        String bottomText = getXValue(0).toString();
        mTextPaint.getTextBounds(bottomText, 0, bottomText.length(), mBottomNeedRect);
        return mBottomNeedRect.height() + mExtraBottomHeight;

    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        mVelocityTracker.addMovement(e);
        int action = e.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new press cancels fling, tip and pending snap.
                clearInteractive();
                mLastX = mDownX = e.getX();
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // When scrolling is off, moves never change mLastX, so every release is treated as
                // a tap.
                if (!mScrollable) {
                    return super.onTouchEvent(e);
                }
                mStartX = (int) e.getX();
                // Moving the finger left raises mScroll and moves content left.
                mScroll += mLastX - mStartX;
                // mLastX stays put while clamped, so after hitting a bound the finger must travel
                // back past that point before content moves again.
                if (checkScrollValue()) {
                    mLastX = mStartX;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Movement within the touch slop counts as a tap.
                if (Math.abs(mLastX - mDownX) <= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    if (doClick(e)) {
                        return true;
                    }
                    // A tap that hits no item still snaps in center mode.
                    mCheckScroll.run();
                } else {
                    if (!mScroller.isFinished()) {
                        removeCallbacks(mCheckScroll);
                        mScroller.abortAnimation();
                    }
                    // Velocity in px per second, capped at the system maximum.
                    mVelocityTracker.computeCurrentVelocity(1000, ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity());
                    float xVelocity = mVelocityTracker.getXVelocity();
                    if (Math.abs(xVelocity) > ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity()) {
                        mFromCheck = false;
                        // Velocity is negated because scroll grows opposite to finger motion; the
                        // fling is bounded by the current range.
                        mScroller.fling((int) mScroll, 0, (int) -xVelocity, 0, (int) mMinScroll, (int) mMaxScroll, 0, 0);
                    } else if (mCenterBottom) {
                        mCheckScroll.run();
                    }
                }
                break;
        }
        return true;
    }

    /**
     * 当前位置是否在点击区域
     * 点击回调
     *
     * @param e
     */
    protected boolean doClick(MotionEvent e) {
        // Returns true whenever a rect is hit, even if the listener consumed the click.
        int position = findBounds(e.getX(), e.getY());
        if (position >= 0) {
            // A listener returning true suppresses the default tooltip.
            if (mOnChartClickListener == null
                    || !mOnChartClickListener.onClick(e, mData, position)) {
                dealClickEvent(getYValueDisplay(position), getBounds(position));
            }
        }
        return position >= 0;
    }

    /**
     * Subclasses may return another object; getTipContent falls back to toString for it.
     */
    protected Object getYValueDisplay(int position) {
        return getYValue(position);
    }

    /**
     * Width between the side paddings minus the fence label column.
     */
    protected float getTotalWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight() - mFenceTextCropWidth;
    }

    /**
     * Uses the offset getters, so this is in view coordinates.
     */
    protected float getTotalHeight() {
        return getBottomLineY() - getTopLineY();
    }

    /**
     * 处理点击事件
     *
     * @return
     */
    protected boolean dealClickEvent(Object y, RectF bounds) {
        // Builds "value,unit"; drawShowTip splits on the first comma, so a value containing commas
        // is cut short.
        String tipContent = getTipContent(y) + ',' + mUnitText;
        // Anchors the tip at the top center of the item's hit rect.
        PointF pointF = new PointF(bounds.left + bounds.width() / 2, bounds.top);
        showClickTip(tipContent, pointF);
        return false;
    }

    protected String getTipContent(Object y) {
        // The cast to Y is unchecked; a ClassCastException can come from a subclass override's
        // bridge method, and then toString is used.
        try {
            return getTipContentY((Y) y);
        } catch (ClassCastException t) {
            return y.toString();
        }
    }

    /**
     * Span of the fence values, end minus start.
     */
    protected float getScopeFence() {
        return mValueEnd - mValueStart;
    }

    /**
     * Number of value units above mValueStart for y; negative results are clamped to zero by
     * getPositionYForYValue.
     */
    protected abstract int getGap(Y y, int startValue, int endValue);

    /**
     * 可实现该方法自定义AO等
     *
     * @return
     */
    protected String getTipContentY(Y y) {
        return y.toString();
    }

    /**
     * Stops any fling, hides the tip and removes a pending snap.
     */
    protected void clearInteractive() {
        stopFiling();
        mShowTip = false;
        mClickDataPoint = null;
        removeCallbacks(mCheckScroll);
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // During a snap this sets mChecked so no second snap follows; during a fling it clears
            // it.
            mChecked = mFromCheck;
            mScroll = mScroller.getCurrX();
            invalidate();
        } else if (!mChecked) {
            mChecked = true;
            postDelayed(mCheckScroll, 50);
        }
    }

    /**
     * 边界检测
     *
     * @return 是否需要重新设置
     */
    private boolean checkScrollValue() {
        // Clamps mScroll; returns false when a bound was hit.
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
     * Share of the total width between an item and the next in scope mode; zero unless overridden.
     */
    protected float getScope(Y y) {
        return 0;
    }

    /**
     * Returns -1 for indexes not laid out in the latest draw.
     */
    protected float getPositionXForYValue(int position) {
        return mPositionX.get(position) == null ? -1 : mPositionX.get(position);
    }

    protected float getPositionYForYValue(int position) {
        Float yPosition = mPositionY.get(position);
        if (yPosition == null) {
            float unitHeight = getUnitHeight();
            Y yValue = getYValue(position);
            // Example: lines at 500 and 100 over values 0 to 10 give 40 px per unit, so a gap of 3
            // lands at 380; results are cached per index.
            yPosition = mBottomLineY - unitHeight * Math.max(0, getGap(yValue, mValueStart, mValueEnd));
            mPositionY.put(position, yPosition);
        }
        return yPosition;
    }

    protected float getUnitHeight() {
        return (mBottomLineY - mTopLineY) / (mValueEnd - mValueStart);
    }

    /**
     * Creates and stores an empty rect on first request; the caller fills it in, and findBounds
     * hit-tests against it.
     */
    protected RectF getBounds(int i) {
        RectF rectF = mClickBounds.get(i);
        if (rectF == null) {
            rectF = new RectF();
            mClickBounds.put(i, rectF);
        }
        return rectF;
    }

    protected int findBounds(float mPositionX, float mPositionY) {

        if (mClickBounds.size() == 0) {
            return -1;
        }
        int size = mClickBounds.size();
        // Probes indexes from 0 up to size + 999 and returns the first rect spanning x; y is not
        // tested.
        for (int i = 0; i < size + 1000; i++) {
            try {
                RectF rectF = mClickBounds.get(i);
                if (rectF != null && (mPositionX >= rectF.left && mPositionX < rectF.right)) {
                    return i;
                }
            } catch (Exception e) {
            }
        }
        return -1;
    }

    /**
     * Stores the text and anchor and redraws; the anchor is shifted down by the fence offset in
     * place.
     */
    protected void showClickTip(String mTipContent, PointF mClickDataPoint) {
        //show tips
        mShowTip = true;
        this.mTipContent = mTipContent;
        this.mClickDataPoint = mClickDataPoint;
        this.mClickDataPoint.y += mFenceTextCropHeight;
        invalidate();
    }

    public boolean isShowTip() {
        return mShowTip;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mShowTip = false;
        mPositionX.clear();
        mPositionY.clear();
        //设置初始高度
        mTopLineY = getPaddingTop();
        // Initial line positions before any fence is drawn; the bottom leaves BOTTOM_ITEM_SPACE
        // for labels.
        mBottomLineY = getHeight() - getPaddingBottom() - DisplayUtils.dp2px(getContext(), BOTTOM_ITEM_SPACE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending snap callback and stops scrolling once off screen.
        super.onDetachedFromWindow();
        clearInteractive();
    }

    private void stopFiling() {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
    }

    /**
     * Returns the fence's vertical offset, the same value the line getters add.
     */
    public float getExtraFenceHeight() {
        return mFenceTextCropHeight;
    }

    protected float getTopLineY() {
        return mTopLineY + mFenceTextCropHeight;
    }

    protected float getBottomLineY() {
        return mBottomLineY + mFenceTextCropHeight;
    }

    protected float getUnitWidth() {
        return mUnitWidth;
    }

    public void setOnChartClickListener(OnChartClickListener onChartClickListener) {
        this.mOnChartClickListener = onChartClickListener;
    }

    /**
     * Both side paddings always report 18 dp, whatever padding the view was given.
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

/*
 * Draws a horizontally scrollable chart frame. It puts a unit label and horizontal scale lines
 * with right-hand labels on top, a row of x labels along the bottom, and an optional bubble tip;
 * each item's own graphics come from subclasses through drawContent. onDraw validates the data and
 * draws the unit text. It then draws the scale labels, which fix mBottomLineY, mTopLineY and the
 * right label column width, and then the bottom labels, which record each item's x in mPositionX
 * before drawContent reads it. mScroll moves with drags, with flings run by the OverScroller in
 * computeScroll, and in centre mode with the mCheckScroll snap. Taps are matched against
 * rectangles that subclasses fill through getBounds. Setters call update, which resets scroll,
 * cached positions, tips and click bounds before the next draw.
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
 * Subclasses supply the default style, the minimum item width, how far a Y value sits above the
 * bottom line (getGap) and the per-item drawing; this class owns layout, scrolling and tips.
 */
public abstract class HartBaseChartViewOld<X, Y, T extends BaseData<X, Y>> extends View {
    protected T mData;
    private static final int DEFAULT_WIDTH = 300;
    private static final float DEFAULT_ASPECT_RATIO = 1.5f;
    private boolean mScrollable;
    /**
     * mDownX is the finger x at ACTION_DOWN and tells a tap from a drag on release; mLastX is the
     * x last applied to the scroll.
     */
    private float mStartX, mLastX, mDownX;
    /**
     * mScroll is subtracted from every bottom label x, so a larger value moves items left; drags
     * clamp it to [mMinScroll, mMaxScroll], a range recomputed whenever mMaxScroll is 0 or less.
     */
    private float mScroll, mMinScroll, mMaxScroll;
    //字体大小
    private int mXTextSize, mYTextSize, mUnitTextSize;
    //字体颜色
    private int mXTextColor, mYTextColor, mUnitTextColor;
    private int mFenceColor;
    private int mBottomLineColor;
    private static final float SHORT_LINE_WIDTH = 1.3f;
    private int mShortLineWidth;
    private static final float SHORT_LINE_HEIGHT = 6;
    /**
     * Size in pixels of the tick drawn under a bottom label, converted from the dp constants in
     * the constructors.
     */
    private int mShortLineHeight;
    /**
     * 单位长度
     */
    private float mUnitWidth;
    //底部均平的point 每个item的间隔
    private float mLineSpace;
    //底部刻度 与上边框的长度
    private static final float EXTRA_FENCE_HEIGHT = 23;
    /**
     * Pixel gap below the bottom scale line where the x labels sit: the label is centred 5/7 of
     * the way down when ticks are drawn, halfway otherwise.
     */
    private float mExtraFenceHeight;
    //刻度的宽度
    private float mFenceTextCropWidth;
    //刻度区域的顶部偏移
    protected float mFenceTextCropHeight;
    //刻度偏移的左边
    private static final float FENCE_PADDING_LEFT = 15f;
    private float mFencePaddingLeft;
    //是否绘制单位和刻度
    private boolean mNeedFence = true;
    private static final float EXTRA_BOTTOM_HEIGHT = 25f;
    private float mExtraBottomHeight;
    /**
     * Layout modes: mCenterBottom highlights the label under the view's middle and snaps to it,
     * mAverageDistribution spreads items over the full width without scrolling, and mIsScope
     * places items by getScope fractions between two end labels; the setters clear the other modes
     * when one is switched on.
     */
    private boolean mCenterBottom, mAverageDistribution, mIsScope;

    /**
     * Only read with even distribution: getAverageWidth divides by count minus one, and label
     * centres are placed 7dp right of their slot start instead of by half the item width.
     */
    private boolean mAverageBottomCenter = false;
    /**
     * Item index to x in the translated, scrolled canvas; mPositionX is rebuilt on every
     * bottom-label pass, while mPositionY caches heights until update or a size change.
     */
    protected Map<Object, Float> mPositionX = new HashMap<>();
    protected Map<Object, Float> mPositionY = new HashMap<>();

    /**
     * Y of the lowest and highest scale lines relative to the canvas translated by
     * mFenceTextCropHeight; onSizeChanged seeds them and drawFenceText overwrites them.
     */
    private float mTopLineY, mBottomLineY;
    private Rect mBottomNeedRect = new Rect();
    private Rect mContentRect = new Rect();
    protected OnChartClickListener mOnChartClickListener;
    private boolean mShowTip = false;
    /**
     * Separates the two lines of tip text, e.g. "72,bpm" shows 72 on top and bpm below.
     */
    protected static final char TIPS_SPLIT = ',';
    private String mTipContent;
    private PointF mClickDataPoint;
    private float mCurrentCenterX;
    /**
     * The tip sizes are converted once from dp; the static constants they use are compile-time
     * constants, so they already hold their values even though they are declared after these
     * fields.
     */
    private int mTipTop = DisplayUtils.dp2px(getContext(), TIP_TOP);
    private static final int TIP_TOP = 10;
    private int mTipWidth = DisplayUtils.dp2px(getContext(), TIP_WIDTH);
    private static final int TIP_WIDTH = 76;
    private int mTipHeight = DisplayUtils.dp2px(getContext(), TIP_HEIGHT);
    private static final int TIP_HEIGHT = 47;
    private Path mTipPath = new Path();
    private int mTipShadowSize = DisplayUtils.dp2px(getContext(), SHADOW_SIZE);
    private static final int SHADOW_SIZE = 5;
    private static final int SHADOW_COLOR = 0xffdddddd;
    private RectF mTipShadowRectF = new RectF();
    private int mTipPadding = DisplayUtils.dp2px(getContext(), TIP_TEXT_PADDING);
    private static final int TIP_TEXT_PADDING = 6;
    private float mTipTopTextSize = DisplayUtils.dp2px(getContext(), TIP_TOP_TEXT_SIZE);
    private static final int TIP_TOP_TEXT_SIZE = 14;
    private static final int TIP_TOP_TEXT_COLOR = 0xff333333;
    private float mTipBottomTextSize = DisplayUtils.dp2px(getContext(), TIP_BOTTOM_TEXT_SIZE);

    private static final int TIP_BOTTOM_TEXT_SIZE = 12;
    private static final int TIP_BOTTOM_TEXT_COLOR = 0xff666666;
    private int mTipTriangleWidth = DisplayUtils.dp2px(getContext(), TIP_TRIANGLE_WIDTH);
    private static final int TIP_TRIANGLE_WIDTH = 8;
    private int mTipTriangleHeight = DisplayUtils.dp2px(getContext(), TIP_TRIANGLE_HEIGHT);
    private static final int TIP_TRIANGLE_HEIGHT = 8;
    private static final int BOTTOM_ITEM_SPACE = 30;
    /**
     * Scale labels: index 0 sits on the bottom line and the last on the top line.
     */
    private String[] mFenceEntries;
    protected String mUnitText;
    /**
     * Value range mapped onto the span between the bottom and top lines, parsed from the first and
     * last scale labels.
     */
    protected int mValueEnd, mValueStart;
    /**
     * Tap rectangles per item position, in canvas coordinates below the fence offset; findBounds
     * shifts touch y by mFenceTextCropHeight to match.
     */
    private SparseArray<RectF> mClickBounds = new SparseArray<>();
    //是否绘制底部短线
    private boolean mNeedShortLine = true;
    /**
     * Runs both flings and centre snaps; computeScroll copies its current x into mScroll.
     */
    protected OverScroller mScroller = new OverScroller(getContext());
    /**
     * mChecked says a snap check has been scheduled since the last scroll animation; mFromCheck
     * marks an animation started by the snap, so its end does not schedule another check.
     */
    private boolean mChecked, mFromCheck;
    private VelocityTracker mVelocityTracker = VelocityTracker.obtain();
    protected Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mTipsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mShortLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //底部起始是否留出间距
    private boolean mNeedSpaceStart = true;
    /**
     * When set, the first computation of the scroll range also jumps to mMinScroll.
     */
    private boolean mCenterStartData;

    public void setCenterStartData(boolean centerStartData) {
        mCenterStartData = centerStartData;
        update();
    }

    public void setAverageDistribution(boolean averageDistribution) {
        setAverageDistribution(averageDistribution, false);
    }

    public void setAverageDistribution(boolean averageDistribution, boolean averageBottomCenter) {
        mAverageDistribution = averageDistribution;
        mAverageBottomCenter = averageBottomCenter;
        // Switching even distribution on clears centre mode and scrolling; switching it off
        // restores neither.
        mCenterBottom = mAverageDistribution ? false : mCenterBottom;
        mScrollable = mAverageDistribution ? false : mScrollable;
        update();
    }

    public void setNeedShortLine(boolean needShortLine) {
        mNeedShortLine = needShortLine;
        update();
    }

    public void setNeedFence(boolean needFence) {
        // Only the flag changes, with no redraw requested, so the change shows on the next draw.
        mNeedFence = needFence;
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        // Data equal to the current data keeps the scroll position and tip; anything else resets
        // them through update.
        if (mData == null || !mData.equals(data)) {
            mData = data;
            update();
        }
    }

    public void setCenterBottom(boolean centerBottom) {
        mCenterBottom = centerBottom;
        // Turning centre mode on turns off even distribution; turning it off leaves that flag
        // as it is.
        mAverageDistribution = mCenterBottom ? false : mAverageDistribution;
        update();
    }

    public void setFenceEntries(String[] entries) {
        mFenceEntries = entries;
        update();
    }

    public void setScope(boolean scope) {
        // Scope mode needs exactly two x values, the start and end labels, which checkData
        // enforces.
        mIsScope = scope;
        mCenterBottom = mIsScope ? false : mCenterBottom;
        mNeedSpaceStart = mIsScope ? false : mNeedSpaceStart;
        mScrollable = mAverageDistribution ? false : mScrollable;
        mAverageDistribution = mIsScope ? false : mAverageDistribution;
        update();
    }

    protected void update() {
        // Zeroing mMaxScroll makes the next normal bottom pass recompute the scroll range; the
        // fresh click array keeps old rectangles from matching taps before subclasses set new
        // ones.
        clearTag();
        clearInteractive();
        postInvalidate();
        mClickBounds.clear();
        mClickBounds = null;
        mClickBounds = new SparseArray<>();
    }

    private void clearTag() {
        mScroll = 0;
        mMinScroll = 0;
        mMaxScroll = 0;
        mPositionX.clear();
        mPositionY.clear();
    }

    /**
     * getDefStyle is called from these constructors before subclass fields are initialised, so its
     * implementations must return a value that does not depend on subclass instance fields.
     */
    public HartBaseChartViewOld(Context context) {
        super(context);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTipsPaint.setStyle(Paint.Style.FILL);
        mShortLineWidth = DisplayUtils.dp2px(getContext(), SHORT_LINE_WIDTH);
        mShortLineHeight = DisplayUtils.dp2px(getContext(), SHORT_LINE_HEIGHT);
        mLineSpace = DisplayUtils.dp2px(getContext(), BOTTOM_ITEM_SPACE);
        mTextPaint.setStrokeWidth(DisplayUtils.dp2px(getContext(), 1));
        mExtraFenceHeight = DisplayUtils.dp2px(getContext(), EXTRA_FENCE_HEIGHT);
        mFencePaddingLeft = DisplayUtils.dp2px(getContext(), FENCE_PADDING_LEFT);
        mExtraBottomHeight = DisplayUtils.dp2px(getContext(), EXTRA_BOTTOM_HEIGHT);
        obtainAttributeSet(null);
    }

    public HartBaseChartViewOld(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTipsPaint.setStyle(Paint.Style.FILL);
        mShortLineWidth = DisplayUtils.dp2px(getContext(), SHORT_LINE_WIDTH);
        mShortLineHeight = DisplayUtils.dp2px(getContext(), SHORT_LINE_HEIGHT);
        mLineSpace = DisplayUtils.dp2px(getContext(), BOTTOM_ITEM_SPACE);
        mTextPaint.setStrokeWidth(DisplayUtils.dp2px(getContext(), 1));
        mExtraFenceHeight = DisplayUtils.dp2px(getContext(), EXTRA_FENCE_HEIGHT);
        mFencePaddingLeft = DisplayUtils.dp2px(getContext(), FENCE_PADDING_LEFT);
        mExtraBottomHeight = DisplayUtils.dp2px(getContext(), EXTRA_BOTTOM_HEIGHT);
        obtainAttributeSet(attrs);
    }

    public HartBaseChartViewOld(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTipsPaint.setStyle(Paint.Style.FILL);
        mShortLineWidth = DisplayUtils.dp2px(getContext(), SHORT_LINE_WIDTH);
        mShortLineHeight = DisplayUtils.dp2px(getContext(), SHORT_LINE_HEIGHT);
        mLineSpace = DisplayUtils.dp2px(getContext(), BOTTOM_ITEM_SPACE);
        mTextPaint.setStrokeWidth(DisplayUtils.dp2px(getContext(), 1));
        mExtraFenceHeight = DisplayUtils.dp2px(getContext(), EXTRA_FENCE_HEIGHT);
        mFencePaddingLeft = DisplayUtils.dp2px(getContext(), FENCE_PADDING_LEFT);
        mExtraBottomHeight = DisplayUtils.dp2px(getContext(), EXTRA_BOTTOM_HEIGHT);
        obtainAttributeSet(attrs, defStyleAttr);

    }

    private void obtainAttributeSet(AttributeSet attrs) {
        obtainAttributeSet(attrs, getDefStyle());
    }

    protected abstract int getDefStyle();

    private void obtainAttributeSet(AttributeSet attrs, int defStyleAttr) {
        // Attributes are read by index into R.styleable.BaseChartView, so each index must match
        // that styleable's order.
        TypedArray type = getContext().obtainStyledAttributes(attrs, R.styleable.BaseChartView, 0, defStyleAttr);
        mUnitText = type.getString(4);
        mScrollable = type.getBoolean(3, true);
        mXTextColor = type.getColor(7, getResources().getColor(R.color.def_x_text_color));
        mYTextColor = type.getColor(9, getResources().getColor(R.color.def_y_text_color));
        mXTextSize = type.getDimensionPixelSize(8, DisplayUtils.dp2px(getContext(), getResources().getDimension(R.dimen.def_x_text_size)));
        mYTextSize = type.getDimensionPixelSize(10, DisplayUtils.dp2px(getContext(), getResources().getDimension(R.dimen.def_y_text_size)));
        mUnitTextSize = type.getDimensionPixelSize(6, DisplayUtils.dp2px(getContext(), getResources().getDimension(R.dimen.def_unit_text_size)));
        mFenceColor = type.getColor(1, getResources().getColor(R.color.def_fence_color));
        mBottomLineColor = type.getColor(0, getResources().getColor(R.color.def_bottom_line_color));
        mUnitTextColor = type.getColor(5, getResources().getColor(R.color.def_unit_text_color));
        // Any failure, such as a missing array resource or a non-numeric label, leaves the values
        // set before the failing step: mFenceEntries may stay null and the range stays 0.
        try {
            mFenceEntries = getResources().getStringArray(type.getResourceId(2, 0));
            if (mFenceEntries[mFenceEntries.length - 1].contains("k")) {
                // If the last label contains "k", its last character is dropped before parsing,
                // e.g. "10k" gives mValueEnd 10.
                mValueEnd = Integer.parseInt(mFenceEntries[mFenceEntries.length - 1].substring(0, mFenceEntries[mFenceEntries.length - 1].length() - 1));
            } else {
                mValueEnd = Integer.parseInt(mFenceEntries[mFenceEntries.length - 1]);
            }
            mValueStart = Integer.parseInt(mFenceEntries[0]);
        } catch (Exception ignore) {
        }
        type.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A wrap_content width becomes exactly 300dp; a wrap_content height becomes 300dp / 1.5 =
        // 200dp, rounded, even when the width was given exactly.
        int mWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int mHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        //wrap_content 时使用默认宽度
        int width = DisplayUtils.dp2px(getContext(), DEFAULT_WIDTH);
        if (mWidthMode == MeasureSpec.AT_MOST) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }
        //高度按默认宽高比计算
        if (mHeightMode == MeasureSpec.AT_MOST) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((width / DEFAULT_ASPECT_RATIO) + 0.5f), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With data, checkData throws on invalid data before anything is drawn, and the tip is
        // drawn last so it covers the content.
        if (mData != null) {
            checkData(mData);
            drawFence(canvas);
            drawShowTip(canvas, mClickDataPoint);
        } else {
            drawDefaultFence(canvas);
        }
    }

    private void drawDefaultFence(Canvas canvas) {
        if (mNeedFence) {
            // The unit rectangle's height, midpoint plus mExtraFenceHeight, becomes the downward
            // offset of the scale lines.
            int unitTextHeight = (int) drawUnitText(canvas, 0, 0).height();
            drawFenceText(canvas, 0, unitTextHeight);
        }
    }

    protected void checkData(T data) {
        // Null data, null lists or an empty y list throw a RuntimeException.
        if (data == null || data.getXValue() == null ||
                data.getYValue() == null || data.getYValue().size() <= 0 ||
                data.getYValue().size() <= 0) {
            throw new RuntimeException("data error.");
        }
        if (mIsScope && getXValue().size() != 2) {
            throw new RuntimeException("data error.");
        }
    }

    private void drawFence(Canvas canvas) {
        Rect rect = null;
        int unitHeight = 0;
        //画单位文字
        if (mNeedFence) {
            rect = drawUnitText(canvas, 0, 0);
            drawFenceText(canvas, 0, (int) rect.height());
        }
        // With the fence off, the bottom labels are drawn with no offset and against the line
        // positions from onSizeChanged or the last fence pass.
        drawBottomText(canvas, 0, rect != null ? (int) rect.height() : unitHeight);
    }

    /**
     * 绘制画单位文字
     *
     * @param canvas 画布
     * @param left   偏移的左部
     * @param top    偏移的顶部
     * @return 单位文字所占区域
     */
    private Rect drawUnitText(Canvas canvas, int left, int top) {
        translateCanvas(canvas, left, top);
        mTextPaint.setColor(mUnitTextColor);
        mTextPaint.setTextSize(mUnitTextSize);
        //获取UNIT 的包围盒子
        Rect rect = new Rect();
        mTextPaint.getTextBounds(mUnitText, 0, mUnitText.length(), rect);
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        int textWidth = (int) rect.width();
        //计算top (paddingTop + UNIT的高度 + extra_Height) / 2
        top = (int) (getPaddingTop() + rect.height() + mExtraFenceHeight) / 2;
        float textLeft = getWidth() - textWidth - getPaddingRight();
        // Subtracting half of descent plus ascent centres the glyphs on top instead of placing the
        // baseline there.
        float textTop = top - (fontMetrics.descent + fontMetrics.ascent) / 2f;
        mTextPaint.setColor(mUnitTextColor);
        canvas.drawText(mUnitText, textLeft, textTop, mTextPaint);
        restoreCanvas(canvas);
        // The height, top plus mExtraFenceHeight, is what the callers use as the fence offset.
        return new Rect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), top + (int) mExtraFenceHeight + getPaddingTop());
    }

    /**
     * 绘制fence
     *
     * @param left   偏移的左边
     * @param top    偏移的顶部
     */
    private Rect drawFenceText(Canvas canvas, int left, int top) {
        // mFenceTextCropHeight keeps this downward shift so that tip, bounds and line getters can
        // convert between translated and view coordinates.
        translateCanvas(canvas, left, top);
        mFenceTextCropHeight = top;
        mTextPaint.setColor(mYTextColor);
        mTextPaint.setTextSize(mYTextSize);
        // The widest scale label plus the left padding forms a right-hand column that lines,
        // clipping and getTotalWidth all keep clear of.
        mFenceTextCropWidth = 0;
        for (String fence : mFenceEntries) {
            mFenceTextCropWidth = Math.max(mFenceTextCropWidth, mTextPaint.measureText(fence));
        }
        mFenceTextCropWidth += mFencePaddingLeft;
        for (int i = 0; i < mFenceEntries.length; i++) {
            if (i == mFenceEntries.length - 1) {
                mTextPaint.setColor(mBottomLineColor);
            }
            String mFenceEntry = mFenceEntries[i];
            float textWidth = mTextPaint.measureText(mFenceEntry);
            Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
            //计算画单位 刻度 画笔参考线 与刻度之间的中心线
            float y = calFenceTextHeight(i, top);
            float textHeight = y - (fontMetrics.descent + fontMetrics.ascent) / 2;
            float textLeft = getWidth() - getPaddingRight() - textWidth;
            // The top label uses the bottom-line colour and every other label the y text colour.
            mTextPaint.setColor(i == mFenceEntries.length - 1 ? mBottomLineColor : mYTextColor);
            canvas.drawText(mFenceEntry, textLeft, textHeight, mTextPaint);
            mTextPaint.setColor(mFenceColor);
            float lineY = y;
            canvas.drawLine(getPaddingLeft(), lineY, getWidth() - mFenceTextCropWidth, lineY, mTextPaint);
            // Index 0 is the lowest line and the last index the highest, both in the translated
            // coordinates.
            if (i == 0) {
                mBottomLineY = lineY;
            } else if (i == mFenceEntries.length - 1) {
                mTopLineY = lineY;
            }
        }
        restoreCanvas(canvas);
        return new Rect(getPaddingLeft(), (int) getFenceHeight(top), getWidth(), getHeight());
    }

    private void drawBottomText(Canvas canvas, int left, int top) {
        // Positions are rebuilt from scratch each pass, so an entry for an index no longer drawn
        // cannot remain.
        mPositionX.clear();
        if (mIsScope) {
            drawBottomTextScope(canvas, left, top);
        } else {
            drawBottomTextNormal(canvas, left, top);
        }
        // Balances the translateCanvas that each branch starts with.
        restoreCanvas(canvas);
    }

    private void drawBottomTextScope(Canvas canvas, int left, int top) {
        // Start label at the left and end label right-aligned at the total width, each inset 3dp;
        // item i sits getScope(item i-1) times the total width past item i-1, e.g. 0.25 of 600px
        // moves it 150px, and the base getScope returns 0.
        translateCanvas(canvas, left, top);
        mTextPaint.setColor(mXTextColor);
        mTextPaint.setTextSize(mXTextSize);
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        float needSpace = 1.0f * mLineSpace;
        float textX = mNeedSpaceStart ? needSpace / 2 + getPaddingLeft() : getPaddingLeft();
        float textY = mBottomLineY + mExtraFenceHeight / 7 * 5 - (fontMetrics.descent + fontMetrics.ascent) / 2;
        String endFenceEntry = getXValue(1).toString();

        String startFenceEntry = getXValue(0).toString();
        float fenceEndWidth = mTextPaint.measureText(endFenceEntry);
        canvas.drawText(startFenceEntry, textX + DisplayUtils.dp2px(getContext(), 3), textY, mTextPaint);
        canvas.drawText(endFenceEntry, getTotalWidth() - fenceEndWidth - DisplayUtils.dp2px(getContext(), 3), textY, mTextPaint);

        List<Y> data = getYValue();
        mPositionX.put(0, textX);
        drawContent(canvas, 0);

        for (int i = 1; i < data.size(); i++) {
            float scope = getScope(data.get(i - 1));
            textX = textX + (scope) * getTotalWidth();
            mPositionX.put(i, textX);
            drawContent(canvas, i);
        }
    }

    private void drawBottomTextNormal(Canvas canvas, int left, int top) {
        // The save here is matched by the restore after the loop; the translation is undone by
        // drawBottomText.
        translateCanvas(canvas, left, top);
        canvas.save();
        //滚动时隐藏的部分隐藏
        canvas.clipRect(getPaddingLeft(), -top, getWidth() - mFenceTextCropWidth - getPaddingLeft(), getHeight());
        mTextPaint.setColor(mXTextColor);
        mTextPaint.setTextSize(mXTextSize);
        List<X> xData = mData.getXValue();
        List<Y> yData = mData.getYValue();
        // The first slot starts half a line space past the left padding when start spacing is on
        // and items are not evenly distributed.
        float textX = mNeedSpaceStart && !mAverageDistribution ? 1.0f * mLineSpace / 2 + getPaddingLeft() : getPaddingLeft();
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // Baseline in the gap under the bottom line, lower when ticks are drawn so the label
        // clears them.
        float textY = mNeedShortLine ? mBottomLineY + mExtraFenceHeight / 7 * 5 - (fontMetrics.descent + fontMetrics.ascent) / 2 : mBottomLineY + mExtraFenceHeight / 2 - (fontMetrics.descent + fontMetrics.ascent) / 2;

        if (mCenterBottom) {
            // In centre mode only the label of the item nearest the middle is drawn, at a fixed
            // place; mCurrentCenterX records its middle as the target the snap aligns items to.
            String xValue = xData.get(Math.min(getCenterPosition(), xData.size() - 1)).toString();
            float textWidth = mTextPaint.measureText(xValue);
            float fenceItemDrawWidth = getFenceItemDrawWidth(mTextPaint, xValue);
            float value = (getWidth() - getPaddingLeft()) / 2 - (fenceItemDrawWidth / 2);
            canvas.drawText(xValue, value, textY, mTextPaint);
            mShortLinePaint.setColor(mBottomLineColor);
            mCurrentCenterX = value + (textWidth / 2);
            if (mNeedShortLine) {
                canvas.drawRect(mCurrentCenterX - mShortLineWidth / 2, mBottomLineY, mCurrentCenterX + mShortLineWidth / 2,
                    mBottomLineY + mShortLineHeight, mShortLinePaint);
            }
        }

        float textWidth = 0;
        float textCenterX = 0;
        // Only pass i == 0 (outside centre mode) lays out all x labels; in the other passes, and
        // in every pass in centre mode, textWidth falls back to the minimum item width. Each y
        // item is then drawn.
        for (int i = 0; i < yData.size(); i++) {
            if (mCenterBottom || i >= getXValue().size()) {
                textWidth = getMinItemWidth();
            } else if (i == 0) {
                mShortLinePaint.setColor(mBottomLineColor);
                if (mNeedShortLine) {
                    canvas.drawRect(textCenterX - mShortLineWidth / 2, mBottomLineY, textCenterX + mShortLineWidth / 2,
                        mBottomLineY + mShortLineHeight, mShortLinePaint);
                }
                // The x labels are laid out once, with the first y item.
                for (int j = 0; j < getXValue().size(); j++) {
                    // The recorded centre is the slot start minus the scroll plus half of
                    // textWidth, which still holds the previous label's width (0 for the first).
                    mPositionX.put(j, textX - mScroll + (textWidth / 2));
                    if (!mAverageBottomCenter) {
                        textCenterX = textX - mScroll + (textWidth / 2);
                    } else if (i == 0) {
                        textCenterX = textX - mScroll + DisplayUtils.dp2px(getContext(), 7);
                    } else if (i == yData.size() - 1) {
                        textCenterX = textX - mScroll - DisplayUtils.dp2px(getContext(), 7);
                    } else {
                        textCenterX = textX - mScroll;
                    }
                    //底部文字
                    String xValue = xData.get(j).toString();
                    float width = mTextPaint.measureText(xValue);

                    // The slot width is the even share in average mode; otherwise it is the label
                    // width, but never less than getMinItemWidth.
                    if (mAverageDistribution) {
                        textWidth = getAverageWidth();
                    } else {
                        textWidth = getFenceItemDrawWidth(mTextPaint, xValue);
                    }
                    canvas.drawText(xValue, textCenterX - (width / 2), textY, mTextPaint);
                    // textX advances after each label but the last, so it ends at the last slot's
                    // start, which the scroll range below uses.
                    if (j != xData.size() - 1) {
                        textX += (mNeedSpaceStart && !mAverageDistribution ? mLineSpace : 0) + textWidth;
                    }
                }
            }
            drawContent(canvas, i);
        }
        // The last slot width serves as the unit width for getCenterPosition and the scroll range.
        mUnitWidth = textWidth;
        canvas.restore();
        //滚动区域时 重新刷新滚动最大值和最小值
        if (mMaxScroll <= 0) {
            float paddingBottomHeight = !mCenterBottom ? 0 : DisplayUtils.dp2px(getContext(), 23);
            float needSpace = !mAverageDistribution ? 0 : 1.0f * mLineSpace;
            float visibleWidth = getWidth() - getPaddingLeft() - getPaddingRight() - mFenceTextCropWidth;
            mMinScroll = mCenterBottom ? -0.5f * visibleWidth : 0f;
            mMinScroll += getPaddingLeft() - paddingBottomHeight;
            mMaxScroll = Math.max(0, textX - 1.0f * needSpace / 2 - (mCenterBottom ? 0.5f * visibleWidth : visibleWidth));
            if (paddingBottomHeight == 0) {
                mMaxScroll += 2 * (paddingBottomHeight + mUnitWidth);
            }
            // Clearing mChecked lets the next computeScroll schedule a snap from the new starting
            // position.
            if (mCenterStartData) {
                mChecked = false;
                mScroll = mMinScroll;
                invalidate();
            }
        }
    }

    protected float getAverageWidth() {
        // Example: a 600px width with 5 labels gives 120px slots, or 150px with bottom centring.
        return mAverageBottomCenter ? getTotalWidth() / (getXValue().size() - 1) : getTotalWidth() / getXValue().size();
    }

    protected int getCenterPosition() {
        // The pitch is one slot plus the spacing; before any unit width is known it is near 0 and
        // position 0 is returned.
        float unitCenterWidth = getUnitWidth() + mLineSpace;
        if (unitCenterWidth < 0.01f) return 0;
        float totalWidth = getWidth() - mFenceTextCropWidth - getPaddingLeft() - getPaddingRight();
        // The slot under the middle is rounded: pitch 100, visible 800, scroll 250 with start
        // spacing on gives 2.5 + 4 + 0.5, truncated to 7, then capped at the last y index.
        int position = (int) (((mScroll - ((mNeedSpaceStart) ? 0 : (mLineSpace / 2.0f))) / unitCenterWidth + (totalWidth / 2.0f / unitCenterWidth)) + 0.5f);
        return Math.min(position, getYValue().size() - 1);
    }

    protected abstract void drawContent(Canvas canvas, int position);

    protected void drawShowTip(Canvas canvas, PointF pointF) {
        // The tip is drawn only after showClickTip and until clearInteractive or a size change.
        if (!mShowTip || pointF == null) {
            return;
        }
        mTipShadowSize = 5 - 5;
        // The bubble body is mTipWidth wide and centred on the point, with its lower edge mTipTop
        // plus the triangle height above the point.
        mTipShadowRectF.set(pointF.x - mTipWidth / 2 - mTipShadowSize, pointF.y - mTipTop - mTipHeight - mTipShadowSize,
            pointF.x + mTipWidth / 2 + mTipShadowSize, pointF.y - mTipTop + mTipShadowSize - mTipTriangleHeight);

        mTipsPaint.setColor(SHADOW_COLOR);
        // An outer blur is drawn first so that the white bubble painted over it shows only the
        // halo.
        mTipsPaint.setMaskFilter(new BlurMaskFilter(100, BlurMaskFilter.Blur.OUTER));
        canvas.drawRoundRect(mTipShadowRectF, 0, 0, mTipsPaint);

        //画气泡背景 和三角形
        mTipPath.reset();
        mTipsPaint.setMaskFilter(null);
        mTipsPaint.setColor(Color.WHITE);
        // The outline runs across the top, down the right side, into a triangle whose tip lies
        // mTipTop above the point, and back up the left side.
        mTipPath.moveTo(pointF.x - mTipWidth / 2, pointF.y - mTipTop - mTipHeight);
        mTipPath.lineTo(pointF.x + mTipWidth / 2, pointF.y - mTipTop - mTipHeight);
        mTipPath.lineTo(pointF.x + mTipWidth / 2, pointF.y - mTipTop - mTipTriangleHeight);
        mTipPath.lineTo(pointF.x + (mTipTriangleWidth / 2), pointF.y - mTipTop - mTipTriangleHeight);
        mTipPath.lineTo(pointF.x, pointF.y - mTipTop);
        mTipPath.lineTo(pointF.x - (mTipTriangleWidth / 2), pointF.y - mTipTop - mTipTriangleHeight);
        mTipPath.lineTo(pointF.x - mTipWidth / 2, pointF.y - mTipTop - mTipTriangleHeight);
        mTipPath.lineTo(pointF.x - mTipWidth / 2, pointF.y - mTipTop - mTipHeight);
        mTipPath.close();
        canvas.drawPath(mTipPath, mTipsPaint);

        //画提示的上下两行文字
        String[] texts = mTipContent.split(TIPS_SPLIT + "", -1);
        String topText = texts[0];
        String bottomText = texts[1];
        mTipsPaint.setColor(TIP_TOP_TEXT_COLOR);
        mTipsPaint.setTextSize(mTipTopTextSize);
        float topTextBaseLineY = mTipsPaint.getTextSize() / 2 + mTipPadding;
        Paint.FontMetrics fontMetrics = mTipsPaint.getFontMetrics();

        float textWidth = mTipsPaint.measureText(topText, 0, topText.length());
        canvas.drawText(topText, 0, topText.length(), pointF.x - textWidth / 2, pointF.y - mTipTop - mTipHeight + topTextBaseLineY - (fontMetrics.descent + fontMetrics.ascent) / 2, mTipsPaint);

        mTipsPaint.setColor(TIP_BOTTOM_TEXT_COLOR);
        mTipsPaint.setTextSize(mTipBottomTextSize);
        float bottomTextBaseLineY = mTipsPaint.getTextSize() * 1.75f + mTipPadding;
        textWidth = mTipsPaint.measureText(bottomText, 0, bottomText.length());
        canvas.drawText(bottomText, 0, bottomText.length(), pointF.x - textWidth / 2, pointF.y - mTipTop - mTipHeight + bottomTextBaseLineY - (fontMetrics.descent + fontMetrics.ascent) / 2, mTipsPaint);

    }

    private float getFenceItemDrawWidth(Paint textPaint, String text) {
        // A label never takes less room than the subclass minimum, so short labels still get even
        // slots.
        return Math.max(textPaint.measureText(text), getMinItemWidth());
    }

    protected abstract int getMinItemWidth();

    protected Rect getContentBounds() {
        // The plot area lies between the top and bottom lines in translated coordinates, ending
        // left of the label column and an extra left padding.
        mContentRect.set(getPaddingLeft(), (int) mTopLineY, (int) (getWidth() - mFencePaddingLeft - getPaddingRight() - mFenceTextCropWidth), (int) mBottomLineY);
        return mContentRect;
    }

    protected void translateCanvas(Canvas canvas, float left, float top) {
        canvas.save();
        canvas.translate(left, top);
    }

    protected void restoreCanvas(Canvas canvas) {
        canvas.restore();
    }

    /**
     * 使画布计算出来的fence text 正式在刻度上 和计算方式一样
     *
     * @param i 刻度索引
     */
    protected float calFenceTextHeight(int i, int tips) {
        // Because getSingleFenceHeight evaluates index n-1 and gets 0, y is just (n-1-i)/(n-1) of
        // the fence height: with 5 entries and 400px, index 0 is at 400, 2 at 200 and 4 at 0; at
        // least two entries are needed.
        float fenceHeight = getSingleFenceHeight(tips);
        float y = getFenceHeightForIndex(i, tips);
        return y - fenceHeight / 2;
    }

    protected float getSingleFenceHeight(int tips) {
        return getFenceHeightForIndex(mFenceEntries.length - 1, tips);
    }

    protected float getFenceHeightForIndex(int i, int tips) {
        float y = (mFenceEntries.length - i - 1) * getFenceHeight(tips) / (mFenceEntries.length - 1);
        return y;
    }

    private float getFenceHeight(int tips) {
        // The room for scale lines is the view height minus vertical paddings, the bottom label
        // strip and the unit offset tips.
        return getHeight() - getPaddingTop() - getPaddingBottom() - getBottomNeedHeight() - tips;
    }

    //底部文字所需的高度
    protected float getBottomNeedHeight() {
        // This leaves mTextPaint at the x text size; without data an empty string is measured, so
        // only the extra gap counts.
        mTextPaint.setTextSize(mXTextSize);
        String tag = mData != null ? getXValue(0).toString() : "";
        mTextPaint.getTextBounds(tag, 0, tag.length(), mBottomNeedRect);
        return mBottomNeedRect.height() + mExtraBottomHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes into the tracker so that the velocity on release reflects the whole
        // gesture.
        mVelocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                clearInteractive();
                mDownX = mLastX = event.getX();
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // When scrolling is off, mLastX stays at the down position, so every release is
                // handled as a tap.
                if (!mScrollable) {
                    return super.onTouchEvent(event);
                }
                mStartX = (int) event.getX();
                float x = mLastX - mStartX;
                mScroll += x;
                // When clamped, mLastX is kept, so the finger must travel back past where the
                // limit was hit before the scroll leaves it.
                if (checkScrollValue()) {
                    mLastX = mStartX;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                float xVelocity;
                int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // Movement beyond the touch slop counts as a drag; anything shorter is a tap.
                if (Math.abs(mLastX - mDownX) > touchSlop) {
                    if (!mScroller.isFinished()) {
                        removeCallbacks(mCheckScroll);
                        mScroller.abortAnimation();
                    }
                    int maxVelocity = ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity();
                    mVelocityTracker.computeCurrentVelocity(1000, maxVelocity);
                    xVelocity = mVelocityTracker.getXVelocity();
                    int minVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
                    if (Math.abs(xVelocity) > minVelocity) {
                        mFromCheck = false;
                        // The velocity is negated because a finger moving left must increase
                        // mScroll; the fling stays within the current scroll range.
                        mScroller.fling((int) mScroll, 0, (int) -xVelocity, 0, (int) mMinScroll, (int) mMaxScroll, 0, 0);
                    } else if (mCenterBottom) {
                        mCheckScroll.run();
                    }
                } else {
                    // A tap that misses every item still runs the snap check.
                    if (!doClick(event)) {
                        mCheckScroll.run();
                    }
                }
                break;
        }
        return true;
    }

    protected boolean doClick(MotionEvent event) {
        // The result is true for any hit, whether the listener consumed it or the default tip was
        // shown.
        int position = findBounds(event.getX(), event.getY());
        if (position >= 0) {
            // A listener returning true suppresses the default tip.
            if (mOnChartClickListener == null || !mOnChartClickListener.onClick(event, mData, position)) {
                dealClickEvent(getYValueDisplay(position), getBounds(position));
            }
        }
        return position >= 0;
    }

    protected Object getYValueDisplay(int position) {
        // Hook for subclasses to show a different object in the tip than the raw Y value.
        return getYValue(position);
    }

    protected float getTotalWidth() {
        // Width left for items once both paddings and the right label column are removed.
        return getWidth() - getPaddingLeft() - getPaddingRight() - mFenceTextCropWidth;
    }

    protected float getTotalHeight() {
        return getBottomLineY() - getTopLineY();
    }

    //处理点击事件
    protected boolean dealClickEvent(Object item, RectF bounds) {
        // Tip text is the item content plus the unit, anchored at the middle of the item's top
        // edge; it returns false.
        String text = getTipContent(item) + TIPS_SPLIT + mUnitText;
        float x = bounds.left + (bounds.width() / 2);
        showClickTip(text, new PointF(x, bounds.top));
        return false;
    }

    protected String getTipContent(Object item) {
        // The cast to Y is unchecked under erasure, so a mismatch surfaces as a ClassCastException
        // from a subclass override's bridge, and then the item's own toString is shown.
        try {
            return getTipContentY((Y) item);
        } catch (ClassCastException e) {
            return item.toString();
        }
    }

    protected float getScopeFence() {
        // Span of the value range, e.g. labels "0" to "200" give 200.
        return mValueEnd - mValueStart;
    }

    protected String getTipContentY(Y y) {
        return y.toString();
    }

    protected void clearInteractive() {
        // Stops any fling, hides the tip and cancels a pending snap check, so no old animation
        // moves the next data.
        stopFiling();
        mShowTip = false;
        mClickDataPoint = null;
        removeCallbacks(mCheckScroll);
    }

    private Runnable mCheckScroll = new Runnable() {
        @Override
        public void run() {
            // The snap runs only in centre mode; it does nothing when the item under the middle
            // has no recorded x or is already aligned.
            if (mCenterBottom && mData != null) {
                int position = getCenterPosition();
                Float value = mPositionX.get(position);
                if (value == null || Math.abs(mCurrentCenterX - value) <= 0.001f) {
                    return;
                }
                mFromCheck = true;
                // A positive distance means the item lies right of the target, so the scroll
                // increases and moves it left.
                int distance = (int) (value - mCurrentCenterX);
                int dimension = DisplayUtils.dp2px(getContext(), Math.abs(distance));
                // The duration is five times DisplayUtils.dp2px of the absolute distance, so
                // longer snaps take longer.
                mScroller.startScroll((int) mScroll, 0, distance, 0, dimension * 5);
                invalidate();
            }
        }
    };

    @Override
    public void computeScroll() {
        // While an animation runs, mChecked copies mFromCheck, so only the end of a fling, not of
        // a snap, posts another check.
        if (mScroller.computeScrollOffset()) {
            mChecked = mFromCheck;
            mScroll = mScroller.getCurrX();
            invalidate();
        } else {
            // The 50ms delay lets the last frame settle before the snap check measures positions.
            if (!mChecked) {
                mChecked = true;
                postDelayed(mCheckScroll, 50);
            }
        }
    }

    private boolean checkScrollValue() {
        // It returns false when the value had to be clamped.
        if (mScroll <= mMinScroll) {
            mScroll = mMinScroll;
            return false;
        } else if (mScroll >= mMaxScroll) {
            mScroll = mMaxScroll;
            return false;
        }
        return true;
    }

    protected float getPositionXForYValue(int i) {
        // -1 means no x was recorded for that index in the last layout pass.
        return mPositionX.get(i) == null ? -1 : mPositionX.get(i);
    }

    protected float getPositionYForYValue(int position) {
        Float value = mPositionY.get(position);
        // Example: lines at 400 and 0 with range 0..200 give 2px per unit, so gap 50 lands at 300;
        // negative gaps stay on the bottom line.
        if (value == null) {
            Y y = getYValue(position);
            int finalHeight = getGap(y, mValueStart, mValueEnd);
            float unitHeight = getUnitHeight();
            // Computed once per position and kept until update or a size change clears the cache.
            value = mBottomLineY - unitHeight * Math.max(0, finalHeight);
            mPositionY.put(position, value);
        }
        return value;
    }

    protected float getUnitHeight() {
        // Pixels per value unit; it requires mValueEnd to differ from mValueStart.
        return (mBottomLineY - mTopLineY) / (mValueEnd - mValueStart);
    }

    protected abstract int getGap(Y y, int min, int max);

    protected float getScope(Y y) {
        // Scope mode advances by this fraction of the total width after each item.
        return 0;
    }

    protected float getUnitWidth() {
        return mUnitWidth;
    }

    protected RectF getBounds(int position) {
        // Rectangles are created empty on first request; callers fill the returned instance, which
        // is the one findBounds tests.
        RectF rectF = mClickBounds.get(position);
        if (rectF == null) {
            rectF = new RectF();
            mClickBounds.put(position, rectF);
        }
        return rectF;
    }

    protected int findBounds(float x, float y) {
        if (mClickBounds.size() == 0) return -1;
        // Touch y is shifted into the translated coordinates the rectangles use; scanning runs
        // upward from position 0 and the first rectangle containing the point wins.
        y = y - mFenceTextCropHeight;
        int position = -1;
        RectF rectF;
        for (int i = 0, z = mClickBounds.size(); i < z + 1000; i++) {
            try {
                rectF = mClickBounds.get(i);
            } catch (Exception e) {
                continue;
            }
            if (rectF != null && rectF.contains(x, y)) {
                return i;
            }
        }
        return position;
    }

    protected void showClickTip(String text, PointF pointF) {
        mShowTip = true;
        mTipContent = text;
        mClickDataPoint = pointF;
        // This mutates the caller's point, moving it from translated to view coordinates for
        // drawShowTip.
        mClickDataPoint.y += mFenceTextCropHeight;
        invalidate();
    }

    public boolean isShowTip() {
        return mShowTip;
    }

    public List<X> getXValue() {
        // These accessors read mData directly and need data to be set.
        return mData.getXValue();
    }

    public List<Y> getYValue() {
        return mData.getYValue();
    }

    public X getXValue(int index) {
        return mData.getXValue().get(index);
    }

    public Y getYValue(int index) {
        return mData.getYValue().get(index);
    }

    public void setOnChartClickListener(OnChartClickListener onChartClickListener) {
        this.mOnChartClickListener = onChartClickListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Cached positions depend on the view size, so they are dropped, and the lines are seeded
        // until the next fence pass sets them.
        mShowTip = false;
        mPositionX.clear();
        mPositionY.clear();
        mTopLineY = getPaddingTop();
        // The initial bottom line sits 30dp above the bottom padding.
        mBottomLineY = getHeight() - getPaddingBottom() - DisplayUtils.dp2px(getContext(), BOTTOM_ITEM_SPACE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the pending snap callback and any running fling when the view leaves the window.
        clearInteractive();
    }

    private void stopFiling() {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
    }

    public boolean isNeedSpaceStart() {
        return mNeedSpaceStart;
    }

    public void setNeedSpaceStart(boolean needSpaceStart) {
        // This only redraws and does not reset the scroll range, which keeps its old bounds until
        // update.
        mNeedSpaceStart = needSpaceStart;
        invalidate();
    }

    public float getExtraFenceHeight() {
        // Returns the vertical offset of the fence, not mExtraFenceHeight.
        return mFenceTextCropHeight;
    }

    protected float getTopLineY() {
        // Converts the stored line position into view coordinates.
        return mTopLineY + mFenceTextCropHeight;
    }

    protected float getBottomLineY() {
        return mBottomLineY + mFenceTextCropHeight;
    }

    @Override
    public int getPaddingLeft() {
        // Both side paddings are always 18dp through AutoSizeUtils with the application context,
        // whatever padding the layout sets, and all width calculations here use them.
        return AutoSizeUtils.dp2px(com.zhpan.idea.utils.Utils.getContext(), 18);
    }

    @Override
    public int getPaddingRight() {
        return AutoSizeUtils.dp2px(com.zhpan.idea.utils.Utils.getContext(), 18);
    }
}

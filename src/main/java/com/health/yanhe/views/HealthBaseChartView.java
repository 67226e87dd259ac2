/*
 * An abstract chart View that draws a right-hand column of y labels with horizontal grid lines, a
 * unit label, bottom x labels with short tick marks, and a tap bubble, and leaves each data
 * point's drawing to subclasses. onDraw runs drawUnitText, then drawFenceText, which records the
 * top and bottom line positions and the width of the label column, then drawBottomText, which
 * stores each point's x in mPositionX just before calling drawContent for it. Subclasses then read
 * positions through getPositionXForYValue and getPositionYForYValue, and register hit areas
 * through getBounds. Drags and flings move mScroll within [mMinScroll, mMaxScroll], and short taps
 * open the bubble. Setters call update(), which resets the scroll and all cached positions so the
 * next draw rebuilds them.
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
 * X is the bottom label type and Y the value type, and T carries both lists; layout loops run over
 * the Y list and draw a label only where an X exists at the same index.
 */
public abstract class HealthBaseChartView<X, Y, T extends BaseData<X, Y>> extends View {
    /**
     * Joins the value and the unit in the tip text; drawShowTip splits on the same comma, putting
     * the first part on the top line and the second on the bottom line.
     */
    protected static final char TIPS_SPLIT = ',';
    // 最小的宽高比
    private static final float DEFAULT_ASPECT_RATIO = 1.5f;
    // 默认宽度
    private static final int DEFAULT_WIDTH = 300;
    // 短线宽度
    private static final float SHORT_LINE_WIDTH = 1.3f;
    // 短线长度
    private static final float SHORT_LINE_HEIGHT = 6;
    // 两个底部文字的间距
    private static final int BOTTOM_ITEM_SPACE = 20;
    /**
     * Added in dp below the measured x label height in getBottomNeedHeight, which shrinks the
     * fence height by that amount.
     */
    private static final float EXTRA_BOTTOM_HEIGHT = 25;
    // 单位文字颜色
    private static final int TIP_BOTTOM_TEXT_COLOR = 0xff666666;
    // 阴影颜色
    private static final int SHADOW_COLOR = 0xffdddddd;
    // Tip背景三角形的宽度，上边缘居中
    private static final int TIP_TRIANGLE_WIDTH = 8;
    // Tip背景三角形高度
    private static final int TIP_TRIANGLE_HEIGHT = 8;
    // Tip 上面文字
    private static final int TIP_TOP_TEXT_COLOR = 0xff333333;
    // 上下高度间距
    private static final int TIP_TEXT_PADDING = 6;
    private static final int LINE_WIDTH = 1; // 线条宽度
    // 线条阴影尺寸
    private static final int SHADOW_SIZE = 5;
    /**
     * Gap in dp between the tapped point and the apex of the bubble's triangle.
     */
    private static final int TIP_TOP = 10;
    // Tip 背景宽度
    private static final int TIP_WIDTH = 76;
    // Tip 背景高度底部算起
    private static final int TIP_HEIGHT = 47;
    // Tip 顶部 大小
    private static final int TIP_TOP_TEXT_SIZE = 14;
    // Tip 底部文字大小。
    private static final int TIP_BOTTOM_TEXT_SIZE = 12;
    // 边缘距离
    private static final float FENCE_PADDING_LEFT = 15;
    // 下面围墙额外的高度
    private static final float EXTRA_FENCE_HEIGHT = 23;
    /**
     * A null value means only the default fence is drawn; with data present, checkData rejects
     * empty lists during onDraw.
     */
    protected T mData;
    protected String mUnitText;// 单位文本
    /**
     * Consulted first on a tap; returning true suppresses the default bubble.
     */
    protected OnChartClickListener mOnChartClickListener;
    // 底部文字颜色
    private int mXTextColor;
    // 底部文字大小
    private int mXTextSize;
    // 围墙文字颜色
    private int mYTextColor;
    // 围墙文字大小
    private int mYTextSize;
    // 单位文字大小
    private int mUnitTextSize;
    // 单位文字颜色
    private int mUnitTextColor;
    // 围墙线条颜色
    private int mFenceColor;
    // 底部和围墙线条颜色。
    private int mBottomLineColor;
    // 短线宽度
    private int mShortLineWidth;
    // 短线长度
    private int mShortLineHeight;
    // 底部两个数据之间的间距
    private float mLineSpace;
    // 是否可滚动
    private boolean mScrollable;
    // 横坐标最大滚动距离
    private float mMaxScroll;
    // 横坐标最小滚动距离
    private float mMinScroll;
    // 是否已安排居中位置的检查
    private boolean mChecked;
    // 横坐标滚动距离
    private float mScroll;
    // 滑动点的X坐标
    private float mStartX;
    // 按下点的X坐标
    private float mDownX;
    // 上一次的x坐标
    private float mLastX;
    // 是否中心居底纵向显示数据
    private boolean mCenterBottom;
    // 刚刚来的时候，中心居底显示第一个数据。
    private boolean mCenterStartData;
    // 记录中心居底的数据位置
    private float mCurrentCenterX;
    // 是否显示气泡
    private boolean mShowTip = false;
    // 是否显示围墙
    private boolean mNeedFence = true;
    // 顶部内容文本
    private String mTipContent;
    // 顶部数据气泡路径
    private Path mTipPath = new Path();
    // 是否底部显示短线
    private boolean mNeedShortLine = true;
    // 是否需要在起始点留出空白
    private boolean mNeedSpaceStart = true;
    // 内容区域的Rect
    private Rect mContentRect = new Rect();
    // 是否平均分布点。
    private boolean mAverageDistribution;
    // 底部文字是否以分隔点为中心，两头的文字向内偏移
    private boolean mAverageBottomCenter = false;
    // 每个X位置。根据未平移的位置存储。
    protected Map<Object, Float> mPositionX = new HashMap<>();
    // 每个Y位置。
    protected Map<Object, Float> mPositionY = new HashMap<>();
    // 底部需要的矩形。
    private Rect mBottomNeedRect = new Rect();
    // 顶部Tip阴影的区域。
    private RectF mTipShadowRectF = new RectF();
    // 围墙文字距离两边的边距
    private float mFencePaddingLeft;
    // 底部额外的边距
    private float mExtraBottomHeight;
    // 围墙
    private String[] mFenceEntries;
    // 最后点击的数据点坐标
    private PointF mClickDataPoint;
    // 点击位置的区域
    private SparseArray<RectF> mClickBounds = new SparseArray<>();
    // 顶部和底部边线的Y位置
    private float mTopLineY;
    /**
     * Both lines get defaults in onSizeChanged and are then set on every drawFenceText pass, in
     * coordinates shifted down by mFenceTextCropHeight; getTopLineY and getBottomLineY add that
     * shift back.
     */
    private float mBottomLineY;
    // 围墙文字宽度
    private float mFenceTextCropWidth;
    //每个数据的平均宽度
    private float mUnitWidth;
    // Tip 距离数据点的高度
    private int mTipTop = AutoSizeUtils.dp2px(getContext(), TIP_TOP);
    // 阴影宽度
    private int mTipShadowSize = AutoSizeUtils.dp2px(getContext(), SHADOW_SIZE);
    // Tip 文字的上边距
    private int mTipPadding = AutoSizeUtils.dp2px(getContext(), TIP_TEXT_PADDING);
    // 顶部 Top文字大小
    private float mTipTopTextSize = AutoSizeUtils.dp2px(getContext(), TIP_TOP_TEXT_SIZE);
    // 顶部 Bottom文字大小
    private float mTipBottomTextSize = AutoSizeUtils.dp2px(getContext(), TIP_BOTTOM_TEXT_SIZE);
    /**
     * The triangle's base width and height in px; the body of the bubble ends this far above the
     * apex.
     */
    private int mTipTriangleWidth = AutoSizeUtils.dp2px(getContext(), TIP_TRIANGLE_WIDTH);
    private int mTipTriangleHeight = AutoSizeUtils.dp2px(getContext(), TIP_TRIANGLE_HEIGHT);
    // Tip 宽度
    private int mTipWidth = AutoSizeUtils.dp2px(getContext(), TIP_WIDTH);
    // Tip 高度
    private int mTipHeight = AutoSizeUtils.dp2px(getContext(), TIP_HEIGHT);
    /**
     * Drives both user flings and the centering animation; computeScroll copies its current x into
     * mScroll on each frame.
     */
    protected OverScroller mScroller;
    /**
     * Obtained once per instance and fed every touch event, so it holds the velocity of the whole
     * gesture at ACTION_UP.
     */
    private VelocityTracker mVelocityTracker;
    protected Paint mTextPaint;
    protected Paint mTipsPaint;
    protected Paint mShortLinePaint;
    /**
     * Posted by computeScroll 50 ms after scrolling settles. In centre-bottom mode it animates
     * mScroll by the distance between the point nearest the centre and the centred label, so that
     * point lines up under the label.
     */
    private Runnable mCheckScroll = new Runnable() {
        @Override
        public void run() {
            //将中心居底的数据移动到底，让它居中。
            if (mCenterBottom && mData != null) {
                int centerPosition = getCenterPosition();
                Float centerX = mPositionX.get(centerPosition);
                if (centerX != null) {
                    if (Math.abs(mCurrentCenterX - centerX) > 1e-3f) {
                        // Makes computeScroll set mChecked to true while this animation runs, so
                        // no new check is posted when it ends and the centering does not loop.
                        mFromCheck = true;
                        int dx = (int) (centerX - mCurrentCenterX);
                        // Duration grows with the distance to travel, so short corrections finish
                        // quickly.
                        int duration = DisplayUtils.dp2px(getContext(), Math.abs(dx)) * 5;
                        mScroller.startScroll((int) mScroll, 0, dx, 0, duration);
                        invalidate();
                    }
                }
            }
        }
    };
    // 顶部单位文字占用的高度，围墙和底部内容据此向下平移。
    protected float mFenceTextCropHeight;
    /**
     * Height in px that drawUnitText uses both to centre the unit label and to size the band it
     * returns.
     */
    private float mExtraFenceHeight;
    private boolean mFromCheck;
    /**
     * Scope mode shows only two x labels, one at each end, and spaces points by fractions from
     * getScope instead of by label slots.
     */
    private boolean mIsScope;
    /**
     * 最小值
     */
    protected int mValueStart;
    /**
     * 最大值
     */
    protected int mValueEnd;

    public HealthBaseChartView(Context context) {
        super(context);
        // All three constructors run the same setup; they differ only in how attributes are
        // resolved at the end.
        mScroller = new OverScroller(getContext());
        mVelocityTracker = VelocityTracker.obtain();
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTipsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mShortLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTipsPaint.setStyle(Paint.Style.FILL);
        mShortLineWidth = AutoSizeUtils.dp2px(getContext(), SHORT_LINE_WIDTH);
        mShortLineHeight = AutoSizeUtils.dp2px(getContext(), SHORT_LINE_HEIGHT);
        mLineSpace = AutoSizeUtils.dp2px(getContext(), BOTTOM_ITEM_SPACE);
        mTextPaint.setStrokeWidth(DisplayUtils.dp2px(getContext(), LINE_WIDTH));
        mExtraFenceHeight = AutoSizeUtils.dp2px(getContext(), EXTRA_FENCE_HEIGHT);
        mFencePaddingLeft = AutoSizeUtils.dp2px(getContext(), FENCE_PADDING_LEFT);
        mExtraBottomHeight = AutoSizeUtils.dp2px(getContext(), EXTRA_BOTTOM_HEIGHT);
        // With no AttributeSet, only the subclass's default style from getDefStyle supplies
        // values.
        obtainAttributeSet(null);
    }

    public HealthBaseChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new OverScroller(getContext());
        mVelocityTracker = VelocityTracker.obtain();
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTipsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mShortLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTipsPaint.setStyle(Paint.Style.FILL);
        mShortLineWidth = AutoSizeUtils.dp2px(getContext(), SHORT_LINE_WIDTH);
        mShortLineHeight = AutoSizeUtils.dp2px(getContext(), SHORT_LINE_HEIGHT);
        mLineSpace = AutoSizeUtils.dp2px(getContext(), BOTTOM_ITEM_SPACE);
        mTextPaint.setStrokeWidth(DisplayUtils.dp2px(getContext(), LINE_WIDTH));
        mExtraFenceHeight = AutoSizeUtils.dp2px(getContext(), EXTRA_FENCE_HEIGHT);
        mFencePaddingLeft = AutoSizeUtils.dp2px(getContext(), FENCE_PADDING_LEFT);
        mExtraBottomHeight = AutoSizeUtils.dp2px(getContext(), EXTRA_BOTTOM_HEIGHT);
        obtainAttributeSet(attrs);
    }

    public HealthBaseChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new OverScroller(getContext());
        mVelocityTracker = VelocityTracker.obtain();
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTipsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mShortLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTipsPaint.setStyle(Paint.Style.FILL);
        mShortLineWidth = AutoSizeUtils.dp2px(getContext(), SHORT_LINE_WIDTH);
        mShortLineHeight = AutoSizeUtils.dp2px(getContext(), SHORT_LINE_HEIGHT);
        mLineSpace = AutoSizeUtils.dp2px(getContext(), BOTTOM_ITEM_SPACE);
        mTextPaint.setStrokeWidth(DisplayUtils.dp2px(getContext(), LINE_WIDTH));
        mExtraFenceHeight = AutoSizeUtils.dp2px(getContext(), EXTRA_FENCE_HEIGHT);
        mFencePaddingLeft = AutoSizeUtils.dp2px(getContext(), FENCE_PADDING_LEFT);
        mExtraBottomHeight = AutoSizeUtils.dp2px(getContext(), EXTRA_BOTTOM_HEIGHT);
        // Passes the theme attribute on, with the subclass default style as the fallback resource.
        obtainAttributeSet(attrs, defStyleAttr, getDefStyle());
    }

    private void obtainAttributeSet(AttributeSet attrs) {
        obtainAttributeSet(attrs, getDefStyle());
    }

    private void obtainAttributeSet(AttributeSet attrs, int defStyle) {
        obtainAttributeSet(attrs, 0, defStyle);
    }

    private void obtainAttributeSet(AttributeSet attrs, int defStyleAttr, int defStyle) {
        Context context = getContext();
        // Every value below falls back to a colour or dimension resource when neither the XML nor
        // the style sets it.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseChartView, defStyleAttr, defStyle);
        mUnitText = typedArray.getString(R.styleable.BaseChartView_unitText);
        mScrollable = typedArray.getBoolean(R.styleable.BaseChartView_scrollable, true);
        mXTextColor = typedArray.getColor(R.styleable.BaseChartView_xTextColor, context.getResources().getColor(R.color.def_x_text_color));
        mYTextColor = typedArray.getColor(R.styleable.BaseChartView_yTextColor, context.getResources().getColor(R.color.def_y_text_color));
        mXTextSize = typedArray.getDimensionPixelSize(R.styleable.BaseChartView_xTextSize,
                DisplayUtils.dp2px(getContext(), context.getResources().getDimension(R.dimen.def_x_text_size)));
        mYTextSize = typedArray.getDimensionPixelSize(R.styleable.BaseChartView_yTextSize,
                DisplayUtils.dp2px(getContext(), context.getResources().getDimension(R.dimen.def_y_text_size)));
        mUnitTextSize = typedArray.getDimensionPixelSize(R.styleable.BaseChartView_unitTextSize,
                DisplayUtils.dp2px(getContext(), context.getResources().getDimension(R.dimen.def_unit_text_size)));
        mFenceColor = typedArray.getColor(R.styleable.BaseChartView_fenceColor, context.getResources().getColor(R.color.def_fence_color));
        mBottomLineColor = typedArray.getColor(R.styleable.BaseChartView_bottomLineColor, context.getResources().getColor(R.color.def_bottom_line_color));
        mUnitTextColor = typedArray.getColor(R.styleable.BaseChartView_unitTextColor, context.getResources().getColor(R.color.def_unit_text_color));
        // The first fence entry is the bottom value and the last is the top value; a last entry
        // containing "k" loses its final character before parsing, so "10k" gives 10. For example,
        // entries "0","50","100" give mValueStart 0 and mValueEnd 100. Any failure here leaves the
        // value fields at their earlier values.
        try {
            int fenceEntries = typedArray.getResourceId(R.styleable.BaseChartView_fenceText, 0);
            mFenceEntries = getResources().getStringArray(fenceEntries);
            if (mFenceEntries[mFenceEntries.length - 1].contains("k")) {
                mValueEnd = Integer.parseInt(mFenceEntries[mFenceEntries.length - 1].substring(0, mFenceEntries[mFenceEntries.length - 1].length() - 1));
            } else {
                mValueEnd = Integer.parseInt(mFenceEntries[mFenceEntries.length - 1]);
            }
            mValueStart = Integer.parseInt(mFenceEntries[0]);
        } catch (Exception ignored) {
        }
        // Recycled only after all reads, including the fence array id.
        typedArray.recycle();
    }

    /**
     * Subclasses return the style resource applied when the layout gives no attributes.
     */
    protected abstract int getDefStyle();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For wrap_content, the width becomes a fixed 300 dp and the height that width divided by
        // 1.5, rounded; a 900 px default width gives a 600 px height.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int defaultWidth = AutoSizeUtils.dp2px(getContext(), DEFAULT_WIDTH);
        // 防止宽高为空
        if (widthMode == View.MeasureSpec.AT_MOST) {
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(defaultWidth, MeasureSpec.EXACTLY);
        }
        if (heightMode == View.MeasureSpec.AT_MOST) {
            int height = (int) (defaultWidth / DEFAULT_ASPECT_RATIO + 0.5f);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public int getPaddingLeft() {
        // Horizontal padding always reads as 0, so padding attributes on the left and right never
        // shift the chart's layout math.
        return 0;
    }

    @Override
    public int getPaddingRight() {
        return 0;
    }

    /**
     * 设置中心位置的初始数据
     *
     * @param centerStartData 设置中心位置的初始数据
     */
    public void setCenterStartData(boolean centerStartData) {
        // Makes the next scroll range computation start at mMinScroll and schedule a centering
        // check.
        mCenterStartData = centerStartData;
        update();
    }

    /**
     * 纵向X轴数据等距分布
     *
     * @param averageDistribution 是否纵向X轴数据等距分布
     */
    public void setAverageDistribution(boolean averageDistribution) {
        setAverageDistribution(averageDistribution, false);
    }

    /**
     * @param averageDistribution  是否纵向X轴数据等距分布
     * @param averageBottomCenter 底部文字是否以分隔点为中心
     */
    public void setAverageDistribution(boolean averageDistribution, boolean averageBottomCenter) {
        // Even spacing turns off centre-bottom mode and scrolling, because every slot is fitted
        // into the visible width.
        mAverageDistribution = averageDistribution;
        mAverageBottomCenter = averageBottomCenter;
        mCenterBottom = mAverageDistribution ? false : mCenterBottom;
        mScrollable = mAverageDistribution ? false : mScrollable;
        update();
    }

    /**
     * 是否需要短线
     */
    public void setNeedShortLine(boolean needShortLine) {
        mNeedShortLine = needShortLine;
        update();
    }

    /**
     * 是否需要围墙
     */
    public void setNeedFence(boolean needFence) {
        // Calls no update(), so the change shows only on the next redraw.
        mNeedFence = needFence;
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        // Data that equals the current data is ignored, so the scroll position and an open tip
        // survive.
        if (mData == null || !mData.equals(data)) {
            mData = data;
            update();
        }
    }

    /**
     * 是否中心居底
     */
    public void setCenterBottom(boolean centerBottom) {
        mCenterBottom = centerBottom;
        // Turning centre-bottom off also turns off even spacing; turning it on leaves that flag as
        // it is.
        mAverageDistribution = mCenterBottom ? mAverageDistribution : false;
        update();
    }

    /**
     * 围墙的文字。
     */
    public void setFenceEntries(String[] fenceEntries) {
        mFenceEntries = fenceEntries;
        update();
    }

    /**
     * 是否显示范围，仅支持只有两个底部数据的图表
     *
     * @param isScope 是否显示范围
     */
    public void setScope(boolean isScope) {
        // Scope mode turns off centre-bottom mode and the starting gap. Scrolling is disabled only
        // when even spacing was on before this call, because the check comes before even spacing
        // is cleared.
        mIsScope = isScope;
        mCenterBottom = mIsScope ? false : mCenterBottom;
        mNeedSpaceStart = mIsScope ? false : mNeedSpaceStart;
        mScrollable = mAverageDistribution ? false : mScrollable;
        mAverageDistribution = mIsScope ? false : mAverageDistribution;
        update();
    }

    /**
     * Resets the scroll and the position caches, hides the tip, stops any fling, schedules a
     * redraw and gives subclasses an empty hit-area map to fill during that draw.
     */
    protected void update() {
        clearTag();
        clearInteractive();
        postInvalidate();
        mClickBounds.clear();
        mClickBounds = null;
        mClickBounds = new SparseArray<>();
    }

    /**
     * A mMaxScroll of 0 makes the next drawBottomTextNormal recompute the scroll range from fresh
     * positions.
     */
    private void clearTag() {
        mScroll = 0;
        mMinScroll = 0;
        mMaxScroll = 0;
        mPositionX.clear();
        mPositionY.clear();
    }

    /**
     * @return 是否需要左右边空出空间。
     */
    public boolean isNeedSpaceStart() {
        return mNeedSpaceStart;
    }

    /**
     * @param needSpaceStart 是否需要左右边空出空间。
     */
    public void setNeedSpaceStart(boolean needSpaceStart) {
        // Only redraws; the scroll range computed earlier is kept.
        this.mNeedSpaceStart = needSpaceStart;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The fence must be drawn before the bottom text, because it sets the line positions and
        // the label column width that the layout and drawContent read.
        super.onDraw(canvas);
        // 如果mData为空，那么绘制默认的围墙。
        if (mData == null) {
            drawDefaultFence(canvas);
        } else {
            checkData(mData);
            drawFence(canvas);
            drawShowTip(canvas, mClickDataPoint);
        }
    }

    /**
     * Without data only the unit label and the fence are drawn, with no bottom labels or points.
     */
    private void drawDefaultFence(Canvas canvas) {
        if (mNeedFence) {
            Rect unitTextRect = drawUnitText(canvas, 0, 0);
            drawFenceText(canvas, 0, unitTextRect.height());
        }
    }

    /**
     * Throws on missing or empty lists, and in scope mode also unless there are exactly two x
     * labels; because onDraw calls it, bad data fails the draw.
     */
    protected void checkData(T data) {
        if (data == null || data.getXValue() == null || data.getYValue() == null
                || data.getXValue().isEmpty() || data.getYValue().isEmpty()) {
            throw new RuntimeException("data error.");
        }
        if (mIsScope && getXValue().size() != 2) {
            throw new RuntimeException("data error.");
        }
    }

    /**
     * Called once per Y index after that index's x is stored; in normal mode the canvas is shifted
     * by the unit band height and clipped to the plot.
     */
    protected abstract void drawContent(Canvas canvas, int position);

    /**
     * When the fence is hidden the offset is 0, so the bottom content is not pushed down.
     */
    private void drawFence(Canvas canvas) {
        Rect unitTextRect = null;
        if (mNeedFence) {
            unitTextRect = drawUnitText(canvas, 0, 0);
            drawFenceText(canvas, 0, unitTextRect.height());
        }
        int textHeight = unitTextRect == null ? 0 : unitTextRect.height();
        drawBottomText(canvas, 0, textHeight);
    }

    /**
     * Draws the unit label at the top right and returns a band whose height becomes the vertical
     * offset for everything below it; mUnitText must be set, because its length is read.
     */
    private Rect drawUnitText(Canvas canvas, int offsetX, int offsetY) {
        translateCanvas(canvas, offsetX, offsetY);
        mTextPaint.setColor(mUnitTextColor);
        mTextPaint.setTextSize(mUnitTextSize);
        Rect rect = new Rect();
        mTextPaint.getTextBounds(mUnitText, 0, mUnitText.length(), rect);
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        int textWidth = rect.width();
        // 单位文字居中。
        int middleY = (int) (mExtraFenceHeight + getPaddingTop()
                + rect.height()) / 2;
        float x = getWidth() - textWidth - getPaddingRight();
        float kedu = middleY - (metrics.descent + metrics.ascent) / 2;
        mTextPaint.setColor(mUnitTextColor);
        canvas.drawText(mUnitText, x, kedu, mTextPaint);
        restoreCanvas(canvas);
        return new Rect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                (int) (middleY + mExtraFenceHeight) + getPaddingTop());
    }

    /**
     * Records the offset as mFenceTextCropHeight and the widest label plus padding as
     * mFenceTextCropWidth, the right column kept for labels; grid lines run from the left edge to
     * that column.
     */
    private Rect drawFenceText(Canvas canvas, int offsetX, int offsetY) {
        translateCanvas(canvas, offsetX, offsetY);
        mFenceTextCropHeight = offsetY;
        // 设置围墙文字。
        mTextPaint.setColor(mYTextColor);
        mTextPaint.setTextSize(mYTextSize);
        mFenceTextCropWidth = 0;
        for (String entry : mFenceEntries) {
            float textWidth = mTextPaint.measureText(entry);
            mFenceTextCropWidth = Math.max(mFenceTextCropWidth, textWidth);
        }
        mFenceTextCropWidth += mFencePaddingLeft;
        for (int i = 0; i < mFenceEntries.length; i++) {
            // 最后一行设置为底部边线的颜色。
            if (i == mFenceEntries.length - 1) {
                mTextPaint.setColor(mBottomLineColor);
            }
            String text = mFenceEntries[i];
            float textWidth = mTextPaint.measureText(text);
            Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
            // Entry 0 lands on the bottom grid line and the last entry on the top one; the
            // baseline is then shifted by half of ascent plus descent so each label is vertically
            // centred on its line.
            float locationY = calFenceTextHeight(i, offsetY);
            // 算出来的y属于刻度所在的距离，由于我们的text需要居中，因此需要计算出居中的高度。
            float x = getWidth() - getPaddingRight() - textWidth;
            float kedu = locationY - (metrics.descent + metrics.ascent) / 2;
            mTextPaint.setColor(i == mFenceEntries.length - 1 ? mBottomLineColor : mYTextColor);
            // 绘制围墙的文字。
            canvas.drawText(text, x, kedu, mTextPaint);
            // 绘制围墙的线段。
            mTextPaint.setColor(mFenceColor);
            canvas.drawLine(getPaddingLeft(), locationY, getWidth() - mFenceTextCropWidth, locationY, mTextPaint);
            // 记录边线的位置。其他地方绘制会用到。
            if (i == 0) {
                // Only the first and last lines are recorded; the values are in the translated
                // canvas coordinates.
                mBottomLineY = locationY;
            } else if (i == mFenceEntries.length - 1) {
                mTopLineY = locationY;
            }
        }
        restoreCanvas(canvas);
        return new Rect(getPaddingLeft(), (int) getFenceHeight(offsetY), getWidth(), getHeight());
    }

    /**
     * Clears the x cache before laying out; the final restore balances the save made by whichever
     * branch ran.
     */
    private void drawBottomText(Canvas canvas, int offsetX, int offsetY) {
        mPositionX.clear();
        if (mIsScope) {
            drawBottomTextScope(canvas, offsetX, offsetY);
        } else {
            drawBottomTextNormal(canvas, offsetX, offsetY);
        }
        restoreCanvas(canvas);
    }

    /**
     * Draws the first x label at the left and the second at the right edge, 34 dp down, without
     * translating the canvas. Point 0 sits at the start and each later point moves on by getScope
     * of the previous value times the total width; with a width of 600 and a scope of 0.25, point
     * 1 lands 150 px later.
     */
    private void drawBottomTextScope(Canvas canvas, int offsetX, int offsetY) {
        canvas.save();
        // 设置文字。
        mTextPaint.setColor(mXTextColor);
        mTextPaint.setTextSize(mXTextSize);
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        // setScope turns the starting gap off, so the start is normally the left edge.
        float locationX = mNeedSpaceStart ? getPaddingLeft() + mLineSpace * 1.0f / 2 : getPaddingLeft();
        float textHeight = AutoSizeUtils.dp2px(Utils.getContext(), 34);
        String text = getXValue(1).toString();
        String text1 = getXValue(0).toString();
        float textWidth = mTextPaint.measureText(text);
        canvas.drawText(text1, locationX + DisplayUtils.dp2px(getContext(), 3), textHeight, mTextPaint);
        canvas.drawText(text, getTotalWidth() - textWidth - DisplayUtils.dp2px(getContext(), 3), textHeight, mTextPaint);
        // 第一次绘制。
        List<Y> yValue = getYValue();
        mPositionX.put(0, locationX);
        drawContent(canvas, 0);
        for (int i = 1; i < yValue.size(); i++) {
            float v = getScope(yValue.get(i - 1));
            locationX = locationX + v * getTotalWidth();
            mPositionX.put(i, locationX);
            drawContent(canvas, i);
        }
    }

    private void drawBottomTextNormal(Canvas canvas, int offsetX, int offsetY) {
        translateCanvas(canvas, offsetX, offsetY);
        // 设置文字。
        canvas.save();
        // 看不见的地方不需要绘制，裁剪掉。
        canvas.clipRect(getPaddingLeft(), -offsetY,
                getWidth() - mFenceTextCropWidth - getPaddingLeft(), getHeight());
        mTextPaint.setColor(mXTextColor);
        mTextPaint.setTextSize(mXTextSize);
        // 区分X,Y轴的数据
        List<X> xValue = mData.getXValue();
        List<Y> yValue = mData.getYValue();
        // 文字起始的x
        float locationX = mNeedSpaceStart && !mAverageDistribution
                ? getPaddingLeft() + mLineSpace * 1.0f / 2 : getPaddingLeft();
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        // The label baseline is a fixed 40 dp below the translated origin, independent of the grid
        // lines.
        float textHeight = AutoSizeUtils.dp2px(Utils.getContext(), 40);
        float textWidth;
        // Centre-bottom mode draws only the label of the point nearest the centre, at the
        // horizontal middle, and mCurrentCenterX becomes the target of mCheckScroll.
        if (mCenterBottom) {
            String text = xValue.get(getCenterPosition()).toString();
            textWidth = mTextPaint.measureText(text);
            float textWidthCorrect = getFenceItemDrawWidth(mTextPaint, text);
            // 等待滚动的offset。
            float locationXCorrect = (getWidth() - getPaddingLeft()) / 2 - textWidthCorrect / 2f;
            canvas.drawText(text, locationXCorrect, textHeight, mTextPaint);
            // 画短线的背景。
            mShortLinePaint.setColor(mBottomLineColor);
            mCurrentCenterX = locationXCorrect + textWidth / 2f;
            // 居中的底部下面多了短线。
            if (mNeedShortLine) {
                canvas.drawRect(mCurrentCenterX - mShortLineWidth / 2,
                        mBottomLineY,
                        mCurrentCenterX + mShortLineWidth / 2,
                        mBottomLineY + mShortLineHeight, mShortLinePaint);
            }
        }
        // Reset so that indices without a label still use the minimum item width from the else
        // branch.
        textWidth = 0;
        for (int i = 0; i < yValue.size(); i++) {
            if (!mCenterBottom && i < getXValue().size()) {
                String text = xValue.get(i).toString();
                float textWidthCorrect = mTextPaint.measureText(text);
                // 要矫正的。
                textWidth = mAverageDistribution ?
                        getAverageWidth()
                        : getFenceItemDrawWidth(mTextPaint, text);
                float locationXCorrect = 0;
                // Normally the label centres in its slot; in bottom-centre mode it sits on the
                // slot's left edge, with the first label pushed 7 dp right and the last 7 dp left
                // to keep them inside.
                if (!mAverageBottomCenter) {
                    locationXCorrect = locationX - mScroll + textWidth / 2f;
                } else {
                    if (i == 0) {
                        locationXCorrect = locationX - mScroll + DisplayUtils.dp2px(getContext(), 7);
                    } else if (i == yValue.size() - 1) {
                        locationXCorrect = locationX - mScroll - DisplayUtils.dp2px(getContext(), 7);
                    } else {
                        locationXCorrect = locationX - mScroll;
                    }
                }
                canvas.drawText(text, locationXCorrect - textWidthCorrect / 2, textHeight,
                        mTextPaint);
                mShortLinePaint.setColor(mBottomLineColor);
                // 画短线。
                if (mNeedShortLine) {
                    canvas.drawRect(locationXCorrect - mShortLineWidth / 2,
                            mBottomLineY,
                            locationXCorrect + mShortLineWidth / 2,
                            mBottomLineY + mShortLineHeight, mShortLinePaint);
                }
            } else {
                textWidth = getMinItemWidth();
            }
            // The stored x is the slot centre already shifted by mScroll, so subclasses draw
            // directly in view coordinates.
            mPositionX.put(i, locationX - mScroll + (textWidth) / 2f);
            drawContent(canvas, i);
            // Moves on by the slot width plus the line space (in spaced mode only), except after
            // the last x index; a 60 px slot with a 40 px space starts the next slot 100 px later.
            if (i != xValue.size() - 1) {
                locationX = locationX
                        + (mNeedSpaceStart && !mAverageDistribution ? mLineSpace : 0)
                        + textWidth;
            }
        }
        // The width of the last slot serves getCenterPosition as the width of one item.
        mUnitWidth = textWidth;
        canvas.restore();
        // 如果最大滚动距离为0则计算最大滚动距离
        if (mMaxScroll <= 0) {
            float extraFenceHeight = mCenterBottom ? DisplayUtils.dp2px(getContext(), EXTRA_FENCE_HEIGHT) : 0;
            float spaceStart = mAverageDistribution ? mLineSpace : 0;
            float fenceXTextWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - mFenceTextCropWidth);
            // 计算允许滑动的范围。
            mMinScroll = getPaddingLeft() + (mCenterBottom ? -fenceXTextWidth * 0.5f : 0) - extraFenceHeight;
            // For example, a last slot at 1500 and a visible width of 800 give 700 in normal mode,
            // and the line below adds two slot widths: 820 with 60 px slots.
            mMaxScroll = Math.max(0, locationX - spaceStart * 1.0f / 2 - (mCenterBottom ? fenceXTextWidth * 0.5f : fenceXTextWidth));
            // 非中心居底时，额外留出两个数据宽度的滚动距离。
            if (extraFenceHeight == 0) {
                mMaxScroll += extraFenceHeight + 2 * textWidth;
            }
            // Starting at mMinScroll with mChecked false makes computeScroll post one centering
            // check.
            if (mCenterStartData) {
                mChecked = false;
                mScroll = mMinScroll;
                invalidate();
            }
        }
    }

    /**
     * @return 底部每个X的平均宽度。
     */
    protected float getAverageWidth() {
        // In bottom-centre mode the width splits into count minus one intervals so the labels sit
        // on the dividers: a width of 600 with 7 labels gives 100, against about 85.7 otherwise.
        return  mAverageBottomCenter ? getTotalWidth() / (getXValue().size() -1) : getTotalWidth() / getXValue().size();
    }

    /**
     * Minimum slot width in px, used for empty slots and as the floor for label widths.
     */
    protected abstract int getMinItemWidth();

    /**
     * 计算出中心居底的点所在的下标。
     */
    protected int getCenterPosition() {
        // 主要判断异常值
        float fullWidth = getUnitWidth() + mLineSpace;
        // Before the first layout the unit width is 0, so the first index is returned.
        if (fullWidth < 0.01f) {
            return 0;
        }
        float width = (getWidth() - mFenceTextCropWidth - getPaddingLeft() - getPaddingRight());
        // Rounds (half the visible width plus the scroll) divided by the item width, capped at the
        // last index. With a visible width of 800, a unit of 60 and a space of 40, a scroll of 150
        // gives 5.5 + 0.5, that is 6. The int cast truncates toward zero, so small negative
        // results give 0.
        return Math.min((int) (width / 2f / fullWidth + (mScroll - (!mNeedSpaceStart ? mLineSpace / 2.0f : 0f)) / fullWidth + 0.5f),
                getYValue().size() - 1);
    }

    /**
     * Draws a blurred shadow rectangle, then a white bubble made of a box and a downward triangle
     * whose apex is mTipTop above the point, then two centred text lines. mTipContent must contain
     * a comma, which dealClickEvent always adds.
     */
    protected void drawShowTip(Canvas canvas, PointF clickDataPoint) {
        if (mShowTip && clickDataPoint != null) {
            mTipShadowSize = 0;
            mTipShadowRectF.set(clickDataPoint.x - mTipWidth / 2 - mTipShadowSize,
                    clickDataPoint.y - mTipTop - mTipHeight - mTipShadowSize,
                    clickDataPoint.x + mTipWidth / 2 + mTipShadowSize,
                    clickDataPoint.y - mTipTop + mTipShadowSize - mTipTriangleHeight);
            mTipsPaint.setColor(SHADOW_COLOR);
            // The OUTER blur paints only the glow outside the rectangle, which the white body then
            // covers from above.
            mTipsPaint.setMaskFilter(new BlurMaskFilter(100f, BlurMaskFilter.Blur.OUTER));
            canvas.drawRoundRect(mTipShadowRectF, 0f, 0f, mTipsPaint);
            mTipPath.reset();
            mTipsPaint.setMaskFilter(null);
            mTipsPaint.setColor(Color.WHITE);
            mTipPath.moveTo(clickDataPoint.x - mTipWidth / 2, clickDataPoint.y - mTipTop - mTipHeight);
            mTipPath.lineTo(clickDataPoint.x + mTipWidth / 2, clickDataPoint.y - mTipTop - mTipHeight);
            mTipPath.lineTo(clickDataPoint.x + mTipWidth / 2, clickDataPoint.y - mTipTop - mTipTriangleHeight);
            mTipPath.lineTo(clickDataPoint.x + mTipTriangleWidth / 2, clickDataPoint.y - mTipTop - mTipTriangleHeight);
            mTipPath.lineTo(clickDataPoint.x, clickDataPoint.y - mTipTop);
            mTipPath.lineTo(clickDataPoint.x - mTipTriangleWidth / 2, clickDataPoint.y - mTipTop - mTipTriangleHeight);
            mTipPath.lineTo(clickDataPoint.x - mTipWidth / 2, clickDataPoint.y - mTipTop - mTipTriangleHeight);
            mTipPath.lineTo(clickDataPoint.x - mTipWidth / 2, clickDataPoint.y - mTipTop - mTipHeight);
            mTipPath.close();
            canvas.drawPath(mTipPath, mTipsPaint);
            // The limit of -1 keeps trailing empty parts, so "72," still yields an empty second
            // line.
            String[] s = mTipContent.split(",", -1);
            String topText = s[0];
            String bottomText = s[1];
            mTipsPaint.setColor(TIP_TOP_TEXT_COLOR);
            mTipsPaint.setTextSize(mTipTopTextSize);
            // The vertical centring uses the tip paint's metrics, at the size just set.
            Paint.FontMetrics metrics = mTipsPaint.getFontMetrics();
            float measureText = mTipsPaint.measureText(topText, 0, topText.length());
            canvas.drawText(topText,
                    0,
                    topText.length(),
                    clickDataPoint.x - measureText / 2f,
                    clickDataPoint.y - mTipTop - mTipHeight + mTipsPaint.getTextSize() / 2f + mTipPadding - (metrics.descent + metrics.ascent) / 2,
                    mTipsPaint);
            mTipsPaint.setColor(TIP_BOTTOM_TEXT_COLOR);
            mTipsPaint.setTextSize(mTipBottomTextSize);
            measureText = mTipsPaint.measureText(bottomText, 0, bottomText.length());
            // The bottom baseline sits 1.75 bottom text sizes below the top of the bubble and
            // reuses the metrics taken at the top text size.
            canvas.drawText(bottomText,
                    0,
                    bottomText.length(),
                    clickDataPoint.x - measureText / 2f,
                    clickDataPoint.y - mTipTop - mTipHeight + mTipsPaint.getTextSize() * 1.75f + mTipPadding - (metrics.descent + metrics.ascent) / 2,
                    mTipsPaint);
        }
    }

    /**
     * @return 底部一项的绘制宽度，不小于最小宽度。
     */
    private float getFenceItemDrawWidth(Paint paint, String text) {
        // Keeps short labels from making narrow slots.
        float textWidthCorrect = paint.measureText(text);
        textWidthCorrect = Math.max(textWidthCorrect, getMinItemWidth());
        return textWidthCorrect;
    }

    /**
     * @return 内容区域的Rect。上下边缘。
     */
    protected Rect getContentBounds() {
        // The vertical extent comes from the recorded lines, in coordinates translated by
        // mFenceTextCropHeight.
        mContentRect.set(getPaddingLeft(), (int) mTopLineY, (int) (getWidth() - mFencePaddingLeft - getPaddingRight() - mFenceTextCropWidth), (int) mBottomLineY);
        return mContentRect;
    }

    /**
     * Saves before translating, so each call must be paired with restoreCanvas.
     */
    protected void translateCanvas(Canvas canvas, float offsetX, float offsetY) {
        canvas.save();
        canvas.translate(offsetX, offsetY);
    }

    protected void restoreCanvas(Canvas canvas) {
        canvas.restore();
    }

    /**
     * @param position  位置
     * @param offsetTop 顶部偏移量。
     * @return 计算围墙的文字高度。 会处理居中情况
     */
    protected float calFenceTextHeight(int position, int offsetTop) {
        // The single height is the height of the last index, which is 0, so the result is the
        // line's height from the top: five entries over 400 px give 400, 300, 200, 100 and 0.
        float singleHeight = getSingleFenceHeight(offsetTop);
        return getFenceHeightForIndex(position, offsetTop) - singleHeight / 2;
    }

    protected float getSingleFenceHeight(int offsetTop) {
        return getFenceHeightForIndex(mFenceEntries.length - 1, offsetTop);
    }

    protected float getFenceHeightForIndex(int position, int offsetTop) {
        // Entry 0 maps to the full height and the last entry to 0, so at least two entries are
        // needed.
        return (mFenceEntries.length - position - 1) * getFenceHeight(offsetTop) / (mFenceEntries.length - 1);
    }

    private float getFenceHeight(int offsetTop) {
        // The view height minus vertical padding, the band for x labels and the unit band above.
        return getHeight() - getPaddingTop() - getPaddingBottom() - getBottomNeedHeight() - offsetTop;
    }

    /**
     * @return 计算底部需要的高度。
     */
    protected float getBottomNeedHeight() {
        // Measures the first x label at the x text size, which also leaves mTextPaint at that
        // size; without data an empty string is measured instead.
        mTextPaint.setTextSize(mXTextSize);
        String text = mData != null ? getXValue(0).toString() : "";
        mTextPaint.getTextBounds(text, 0, text.length(), mBottomNeedRect);
        return mBottomNeedRect.height() + mExtraBottomHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Feeds every event, including the ones ignored below, so the fling velocity covers the
        // whole gesture.
        mVelocityTracker.addMovement(event);
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new touch hides the tip, stops a fling and cancels a pending centering.
                clearInteractive();
                // 设置滚动开始点
                mDownX = mLastX = event.getX();
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mScrollable) {
                    return super.onTouchEvent(event);
                }
                // Dragging left raises mScroll. When a bound clamps the scroll, mLastX stays, so a
                // reversed drag moves nothing until the finger passes back over the point where
                // the edge was hit.
                mStartX = (int) event.getX();
                float dx = mLastX - mStartX;
                mScroll += dx;
                if (checkScrollValue()) {
                    mLastX = mStartX;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // A tap is a release whose last recorded x is within touch slop of the down point;
                // with scrolling off, MOVE never updates mLastX, so every release counts as a tap.
                if (Math.abs(mLastX - mDownX) <= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    doClick(event);
                } else {
                    // Cancels a running animation and a pending check before a new fling can
                    // start.
                    if (!mScroller.isFinished()) {
                        removeCallbacks(mCheckScroll);
                        mScroller.abortAnimation();
                    }
                    // Velocity in px per second, capped at the system maximum fling speed.
                    mVelocityTracker.computeCurrentVelocity(1000, ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity());
                    if (Math.abs(mVelocityTracker.getXVelocity())
                            > ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity()) {
                        // A fling is started from the current scroll, bounded by the scroll range.
                        mFromCheck = false;
                        // The velocity is negated because mScroll grows opposite to the finger's
                        // motion.
                        mScroller.fling((int) mScroll, 0, -(int) mVelocityTracker.getXVelocity(), 0,
                                (int) mMinScroll, (int) mMaxScroll, 0, 0);
                    }
                    // Lets computeScroll post one centering check once the fling, if any, settles.
                    mChecked = false;
                    invalidate();
                }
                break;
        }
        return true;
    }

    /**
     * Finds the tapped point from the registered hit areas; when the listener declines or is
     * absent, the default bubble is shown above that point's bounds. Returns whether any point was
     * hit.
     */
    protected boolean doClick(MotionEvent event) {
        int position = findBounds(event.getX(), event.getY());
        boolean result = position >= 0;
        if (position >= 0) {
            if (mOnChartClickListener == null
                    || !mOnChartClickListener.onClick(event, mData, position)) {
                Object yValueDisplay = getYValueDisplay(position);
                RectF bounds = getBounds(position);
                dealClickEvent(yValueDisplay, bounds);
            }
        }
        return result;
    }

    /**
     * The plot width without the right label column.
     */
    protected float getTotalWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight() - mFenceTextCropWidth;
    }

    /**
     * Both getters add the same offset, which cancels here.
     */
    protected float getTotalHeight() {
        return getBottomLineY() - getTopLineY();
    }

    /**
     * A hook for subclasses to show a value other than the raw Y in the tip.
     */
    protected Object getYValueDisplay(int position) {
        return getYValue(position);
    }

    protected boolean dealClickEvent(Object yValueDisplay, RectF bounds) {
        // Tip text is the value and the unit, anchored at the top centre of the bounds; bounds
        // with left 100, width 20 and top 300 give the point (110, 300) before showClickTip adds
        // the offset.
        mTipContent = getTipContent(yValueDisplay) + TIPS_SPLIT + mUnitText;
        PointF pointF = new PointF(bounds.left + bounds.width() / 2, bounds.top);
        showClickTip(mTipContent, pointF);
        return false;
    }

    protected String getTipContent(Object y) {
        try {
            // Y is erased, so a mismatch shows up only inside a subclass override with a concrete
            // parameter type; the value's toString is then used.
            return getTipContentY((Y) y);
        } catch (ClassCastException e) {
            return y.toString();
        }
    }

    protected String getTipContentY(Y y) {
        return y.toString();
    }

    /**
     * @param y 获取一个数据项结束的百分比，如果是最后一个，那么就是0，默认不支持。需要子类重写
     * @return 百分比。
     */
    protected float getScope(Y y) {
        // The default of 0 stacks every scope point at the starting x.
        return 0;
    }


    protected float getScopeFence() {
        // The value range between the bottom and top fence labels.
        return mValueEnd - mValueStart;
    }


    protected void clearInteractive() {
        // Also used on detach, so no fling or delayed check outlives the view's attachment.
        stopFiling();
        mShowTip = false;
        mClickDataPoint = null;
        removeCallbacks(mCheckScroll);
    }

    @Override
    public void computeScroll() {
        // During animation mChecked follows mFromCheck; once the scroller stops and no check is
        // pending, one mCheckScroll is posted after 50 ms.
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
     * @return 判断是否超出横坐标范围
     */
    private boolean checkScrollValue() {
        // Clamps to the range and returns false when clamped, which tells the drag code to keep
        // its anchor.
        if (mScroll <= mMinScroll) {
            mScroll = mMinScroll;
            return false;
        }
        if (mScroll >= mMaxScroll) {
            mScroll = mMaxScroll;
            return false;
        }
        return true;
    }

    /**
     * @return 每个数据的宽度。
     */
    protected float getUnitWidth() {
        return mUnitWidth;
    }

    /**
     * 这个位置的X,Y轴是没有经过平移的坐标。
     *
     * @param position YValue的小标。 == XValue的下标。
     * @return 获取给定数据的X的位置。
     */
    protected float getPositionXForYValue(int position) {
        // Returns -1 when the index has not been laid out in the current draw.
        return mPositionX.get(position) == null ? -1 : mPositionX.get(position);
    }

    /**
     * @param position YValue的小标。 == XValue的下标。
     * @return 获取给定数据的Y的位置。
     */
    protected float getPositionYForYValue(int position) {
        // Cached per index until update() or a size change. The y is the bottom line minus the
        // unit height times the gap, clamped at 0: with lines at 400 and 0 and a range of 0 to
        // 100, a gap of 30 gives 280.
        Float aFloat = mPositionY.get(position);
        if (aFloat == null) {
            Y yValue = getYValue(position);
            float height = getUnitHeight();
            aFloat = mBottomLineY - height * Math.max(0, getGap(yValue, mValueStart, mValueEnd));
            mPositionY.put(position, aFloat);
        }
        return aFloat;
    }

    /**
     * @return 获取单位长度。
     */
    protected float getUnitHeight() {
        // Pixels per value unit; needs mValueEnd to differ from mValueStart.
        return (mBottomLineY - mTopLineY) / (mValueEnd - mValueStart);
    }

    /**
     * @param end 结束值
     * @return 获取Y值和start的距离。
     */
    protected abstract int getGap(Y y, int start, int end);

    /**
     * Get-or-create: subclasses fill the returned rect while drawing to register the tap area, and
     * later calls return the same object.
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
        // Bounds are recorded in the translated canvas, so the touch y is shifted into the same
        // coordinates.
        float c = y - mFenceTextCropHeight;
        int size = mClickBounds.size();
        // The first index whose widened rect contains the point wins. The rect grows by half its
        // width on each side and by twice its width above and below: x 100 to 120 and y 200 to 400
        // accept x 90 to 130 and y 160 to 440.
        for (int i = 0; i < size + 1000; i++) {
            try {
                RectF rectF = mClickBounds.get(i);
                if (rectF != null) {
                    float width = rectF.right - rectF.left;
                    if (x >= rectF.left - width / 2 && x <= rectF.right + width / 2) {
                        if (c >= rectF.top - width * 2 && c <= rectF.bottom + width * 2) {
                            return i;
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        return -1;
    }

    protected void showClickTip(String content, PointF pointF) {
        mShowTip = true;
        mTipContent = content;
        mClickDataPoint = pointF;
        // Mutates the passed point, turning it back into view coordinates for drawing.
        mClickDataPoint.y = mClickDataPoint.y + mFenceTextCropHeight;
        invalidate();
    }

    public boolean isShowTip() {
        return mShowTip;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change hides the tip and drops cached positions, since they depend on the view's
        // dimensions.
        mShowTip = false;
        mPositionX.clear();
        mPositionY.clear();
        mTopLineY = getPaddingTop();
        // Default lines used until the first fence draw replaces them: the top padding, and 30 dp
        // above the bottom.
        mBottomLineY = getHeight() - getPaddingBottom() - DisplayUtils.dp2px(getContext(), 30);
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
     * @return 获取顶部单位文字占用的额外高度。
     */
    public float getExtraFenceHeight() {
        // Returns the offset of the unit band, the amount content was shifted down.
        return mFenceTextCropHeight;
    }

    protected float getTopLineY() {
        // Both line getters return view coordinates, adding the band offset to the recorded lines.
        return mTopLineY + mFenceTextCropHeight;
    }

    protected float getBottomLineY() {
        return mBottomLineY + mFenceTextCropHeight;
    }

    public List<X> getXValue() {
        // The list accessors require mData to be set.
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
        mOnChartClickListener = onChartClickListener;
    }
}

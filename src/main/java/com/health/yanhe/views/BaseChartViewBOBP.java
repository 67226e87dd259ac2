/*
 * Draws the frame of a horizontally scrollable chart and leaves the plotting of each data item to
 * subclasses. On each draw with data, onDraw checks the data and draws the unit caption at the top
 * right. It then draws the right-hand y labels with their grid lines, then the x labels, calling
 * drawContent once per y value after storing that item's centre x in mPositionX, and paints the
 * tap tip last. The grid pass records the bottom and top line positions and the vertical offset
 * that the position, hit-test and tip maths later rely on. Dragging changes mScroll, which shifts
 * every x position, within limits the normal layout computes on its first draw after a reset. A
 * tap that stays within the touch slop is matched against rectangles kept per item index and is
 * passed to the listener or shown as a tip; setters clear scroll, caches and tip state through
 * update.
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
 * X and Y are the element types of the data's x and y lists, and T is the data holder. Subclasses
 * supply the drawing of one item, the default style, getGap (a y value's height in value units
 * above the start) and the minimum item width.
 */
public abstract class BaseChartViewBOBP<X, Y, T extends BaseData<X, Y>> extends View {

    /**
     * Separates the two lines of a tip: dealClickEvent joins the value and the unit text with it,
     * and drawShowTip splits on it.
     */
    protected static final char TIPS_SPLIT = ',';

    /**
     * Fallback width in dp that onMeasure uses when the width spec is AT_MOST.
     */
    private static final int DEFAULT_WIDTH = 300;

    /**
     * The fallback width divided by this gives the fallback height, so 300dp wide becomes 200dp
     * tall.
     */
    private static final float DEFAULT_ASPECT_RATIO = 1.5f;

    /**
     * Gap in dp added to the widest y label when the right-hand label column is reserved.
     */
    private static final float FENCE_PADDING_LEFT = 15;
    /**
     * 画笔默认宽度
     */
    private static final int LINE_WIDTH = 1;
    /**
     * 阴影颜色
     */
    private static final int SHADOW_COLOR = 0xFFDDDDDD;
    /**
     * 提示框阴影的大小
     */
    private static final int SHADOW_SIZE = 5;
    /**
     * 提示框顶颜色
     */
    private static final int TIP_TOP_TEXT_COLOR = 0xFF333333;
    /**
     * 提示框底颜色
     */
    private static final int TIP_BOTTOM_TEXT_COLOR = 0xFF666666;
    /**
     * 提示框顶字号
     */
    private static final int TIP_TOP_TEXT_SIZE = 14;
    /**
     * 提示框底字号
     */
    private static final int TIP_BOTTOM_TEXT_SIZE = 12;
    /**
     * 提示框和顶部x轴坐标点的偏移值
     */
    private static final int TIP_TOP = 10;
    /**
     * 提示框的高
     */
    private static final int TIP_HEIGHT = 47;
    /**
     * 提示框的宽
     */
    private static final int TIP_WIDTH = 76;
    /**
     * 提示框三角高
     */
    private static final int TIP_TRIANGLE_HEIGHT = 8;
    /**
     * 提示框三角宽
     */
    private static final int TIP_TRIANGLE_WIDTH = 8;
    /**
     * 提示框文字padding
     */
    private static final int TIP_TEXT_PADDING = 6;
    /**
     * 每个数据之间的间隔
     */
    private static final int BOTTOM_ITEM_SPACE = 20;
    /**
     * 短线的宽度
     */
    private static final float SHORT_LINE_WIDTH = 1.3f;
    /**
     * 短线的高度
     */
    private static final float SHORT_LINE_HEIGHT = 6f;
    /**
     * 底部额外的需要的高度
     */
    private static final float EXTRA_BOTTOM_HEIGHT = 25f;
    /**
     * 上下y轴文字需要的额外高度
     */
    private static final float EXTRA_FENCE_HEIGHT = 23f;
    /**
     * 单位宽度
     */
    private float mUnitWidth;
    /**
     * 上下y轴文字需要的额外高度
     */
    private float mExtraFenceHeight;
    /**
     * 每个数的间隔
     */
    private float mLineSpace;
    /**
     * 底部额外需要的高度
     */
    private float mExtraBottomHeight;
    /**
     * 底部虚线颜色
     */
    private int mBottomLineColor;
    /**
     * y轴文字区域的顶部偏移
     */
    protected float mFenceTextCropHeight;
    /**
     * y轴轴文字宽度
     */
    private float mFenceTextCropWidth;
    /**
     * y轴轴文字距离左边的距离
     */
    private float mFencePaddingLeft;
    /**
     * y轴轴颜色
     */
    private int mFenceColor;
    /**
     * y轴刻度
     */
    private String[] mFenceEntries;
    /**
     * x轴文字颜色
     */
    private int mXTextColor;
    /**
     * x轴文字大小
     */
    private int mXTextSize;
    /**
     * y轴文字颜色
     */
    private int mYTextColor;
    /**
     * y轴文字大小
     */
    private int mYTextSize;
    /**
     * 单位文字颜色
     */
    private int mUnitTextColor;
    /**
     * 单位文字大小
     */
    private int mUnitTextSize;
    /**
     * 单位文字内容
     */
    protected String mUnitText;
    /**
     * 底部刻度线位置
     */
    private float mBottomLineY;
    /**
     * 顶部刻度线位置
     */
    private float mTopLineY;
    /**
     * 开始的坐标
     */
    private float mStartX;
    /**
     * 手指触摸的坐标
     */
    private float mLastX;
    /**
     * 按下的坐标
     */
    private float mDownX;
    /**
     * 短线的宽度
     */
    private int mShortLineWidth;
    /**
     * 短线的高度
     */
    private int mShortLineHeight;
    /**
     * 是否自动滚动到开始位置来显示
     */
    private boolean mCenterStartData;
    /**
     * 平均分布
     */
    private boolean mAverageDistribution;
    /**
     * 是否显示短线
     */
    private boolean mNeedShortLine = true;
    /**
     * 平均分布时底部首尾文字是否向内偏移
     */
    private boolean mAverageBottomCenter = false;
    /**
     * 真正y轴最小值
     */
    protected int mValueStart;
    /**
     * 真正y轴最大值
     */
    protected int mValueEnd;
    /**
     * 点击后需要显示的数据
     */
    private PointF mClickDataPoint;
    /**
     * 底部中间文字的中心x坐标
     */
    private float mCurrentCenterX;
    /**
     * 将中间位置的数据滚动到底部中间文字处
     */
    private Runnable mCheckScroll = new Runnable() {
        @Override
        public void run() {
            // Only the centred-label mode has a fixed centre slot; this animates the item nearest
            // the centre until its recorded x lands on mCurrentCenterX.
            if (mCenterBottom && mData != null) {
                int centerPosition = getCenterPosition();
                Float positionX = mPositionX.get(centerPosition);
                if (positionX != null && (Math.abs(mCurrentCenterX - positionX) > 0.001F)) {
                    // Marks the animation as a position correction; computeScroll copies this flag
                    // into mChecked while the scroller runs.
                    mFromCheck = true;
                    // Positions subtract mScroll, so a positive difference scrolls forward and
                    // moves items left: for example positionX 540 and mCurrentCenterX 500 give
                    // scrollDiff 40.
                    int scrollDiff = (int) (positionX - mCurrentCenterX);
                    // The duration grows with distance: the pixel difference goes through dp2px
                    // and is multiplied by 5 to give milliseconds, so 40 px at density 2 gives 80
                    // × 5 = 400 ms.
                    int speed = DisplayUtils.dp2px(getContext(), Math.abs((float) scrollDiff));
                    mScroller.startScroll((int) mScroll, 0, scrollDiff, 0, speed * 5);
                    invalidate();
                }
            }
        }
    };
    /**
     * 滚动动画是否来自位置校对
     */
    private boolean mFromCheck;
    /**
     * 是否需要显示提示信息
     */
    private boolean mShowTip = false;
    /**
     * 提示框内容
     */
    private String mTipContent;
    /**
     * 是否将数据显示在中间
     */
    private boolean mCenterBottom;
    /**
     * 开始位置是否需要留空
     */
    private boolean mNeedSpaceStart = true;
    /**
     * 图表数据
     */
    protected T mData;
    /**
     * 是否需要显示栅栏
     */
    private boolean mNeedFence = true;
    /**
     * 提示框顶到x轴的高度
     */
    private int mTipTop;
    /**
     * 提示框宽度
     */
    private int mTipWidth;
    /**
     * 提示框高度
     */
    private int mTipHeight;
    /**
     * 提示框阴影的大小
     */
    private int mTipShadowSize;
    /**
     * 绘制提示框的三角角
     */
    private Path mTipPath = new Path();
    /**
     * 提示框三角宽
     */
    private int mTipTriangleWidth;
    /**
     * 提示框三角高
     */
    private int mTipTriangleHeight;
    /**
     *  提示框padding
     */
    private int mTipPadding;
    /**
     *  提示框上字体大小
     */
    private float mTipTopTextSize;
    /**
     *  提示框底字体大小
     */
    private float mTipBottomTextSize;
    /**
     * 是否可以左右滚动
     */
    private boolean mScrollable;
    /**
     * 是否按比例分布数据
     */
    private boolean mIsScope;
    /**
     * 滚动位置是否已校对
     */
    private boolean mChecked;
    /**
     * 最大滚动值
     */
    private float mMaxScroll;
    /**
     * 最小滚动值
     */
    private float mMinScroll;
    /**
     * 当前滚动的位置
     */
    private float mScroll;
    /**
     * 滚动器
     */
    protected OverScroller mScroller;
    /**
     * 速度追踪
     */
    private VelocityTracker mVelocityTracker;
    /**
     * 字体画笔
     */
    protected Paint mTextPaint;
    /**
     * 直线画笔
     */
    protected Paint mShortLinePaint;
    /**
     * 点击图层画笔
     */
    protected Paint mTipsPaint;
    /**
     * 每个数据的x坐标
     */
    protected Map<Object, Float> mPositionX = new HashMap<>();
    /**
     * 每个数据的y坐标
     */
    protected Map<Object, Float> mPositionY = new HashMap<>();
    /**
     * 计算底部文字高度使用
     */
    private Rect mBottomNeedRect = new Rect();
    /**
     * 图表点击范围
     */
    private SparseArray<RectF> mClickBounds;
    /**
     * 提示框阴影
     */
    private RectF mTipShadowRectF = new RectF();
    /**
     * getContentBounds overwrites this one instance and returns it on every call, so callers must
     * not hold on to it.
     */
    private Rect mContentRect;

    /**
     * Optional. When it is set, doClick offers each hit to it first, and no tip is shown if it
     * returns true.
     */
    protected OnChartClickListener mOnChartClickListener;


    /**
     * The three constructors repeat the same setup. Each creates the scroller, velocity tracker,
     * paints and click-bound store and converts every dp size to pixels once, before the
     * attributes are read.
     */
    public BaseChartViewBOBP(Context context) {
        super(context);
        mScroller = new OverScroller(getContext());
        mVelocityTracker = VelocityTracker.obtain();

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTipsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mShortLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mContentRect = new Rect();
        mClickBounds = new SparseArray<>();

        mTipTop = AutoSizeUtils.dp2px(getContext(), TIP_TOP);
        mTipWidth = AutoSizeUtils.dp2px(getContext(), TIP_WIDTH);
        mTipHeight = AutoSizeUtils.dp2px(getContext(), TIP_HEIGHT);
        mTipShadowSize = AutoSizeUtils.dp2px(getContext(), SHADOW_SIZE);
        mTipTriangleWidth = AutoSizeUtils.dp2px(getContext(), TIP_TRIANGLE_WIDTH);
        mTipTriangleHeight = AutoSizeUtils.dp2px(getContext(), TIP_TRIANGLE_HEIGHT);
        mTipPadding = AutoSizeUtils.dp2px(getContext(), TIP_TEXT_PADDING);
        mTipTopTextSize = AutoSizeUtils.dp2px(getContext(), TIP_TOP_TEXT_SIZE);
        mTipBottomTextSize = AutoSizeUtils.dp2px(getContext(), TIP_BOTTOM_TEXT_SIZE);

        mTextPaint.setStyle(Paint.Style.FILL);
        mTipsPaint.setStyle(Paint.Style.FILL);

        mShortLineWidth = AutoSizeUtils.dp2px(getContext(), SHORT_LINE_WIDTH);
        mShortLineHeight = AutoSizeUtils.dp2px(getContext(), SHORT_LINE_HEIGHT);
        mLineSpace = AutoSizeUtils.dp2px(getContext(), BOTTOM_ITEM_SPACE);
        mTextPaint.setStrokeWidth(DisplayUtils.dp2px(getContext(), LINE_WIDTH));

        mExtraFenceHeight = AutoSizeUtils.dp2px(getContext(),EXTRA_FENCE_HEIGHT);
        mFencePaddingLeft = AutoSizeUtils.dp2px(getContext(), FENCE_PADDING_LEFT);
        mExtraBottomHeight = AutoSizeUtils.dp2px(getContext(),EXTRA_BOTTOM_HEIGHT);
        // With no attribute set, styling comes only from the subclass's getDefStyle. That method
        // runs during construction, before subclass field initialisers, so it should return a
        // constant.
        obtainAttributeSet(null);
    }

    public BaseChartViewBOBP(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new OverScroller(getContext());
        mVelocityTracker = VelocityTracker.obtain();

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTipsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mShortLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mContentRect = new Rect();
        mClickBounds = new SparseArray<>();

        mTipTop = AutoSizeUtils.dp2px(getContext(), TIP_TOP);
        mTipWidth = AutoSizeUtils.dp2px(getContext(), TIP_WIDTH);
        mTipHeight = AutoSizeUtils.dp2px(getContext(), TIP_HEIGHT);
        mTipShadowSize = AutoSizeUtils.dp2px(getContext(), SHADOW_SIZE);
        mTipTriangleWidth = AutoSizeUtils.dp2px(getContext(), TIP_TRIANGLE_WIDTH);
        mTipTriangleHeight = AutoSizeUtils.dp2px(getContext(), TIP_TRIANGLE_HEIGHT);
        mTipPadding = AutoSizeUtils.dp2px(getContext(), TIP_TEXT_PADDING);
        mTipTopTextSize = AutoSizeUtils.dp2px(getContext(), TIP_TOP_TEXT_SIZE);
        mTipBottomTextSize = AutoSizeUtils.dp2px(getContext(), TIP_BOTTOM_TEXT_SIZE);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTipsPaint.setStyle(Paint.Style.FILL);

        mShortLineWidth = AutoSizeUtils.dp2px(getContext(), SHORT_LINE_WIDTH);
        mShortLineHeight = AutoSizeUtils.dp2px(getContext(), SHORT_LINE_HEIGHT);
        mLineSpace = AutoSizeUtils.dp2px(getContext(), BOTTOM_ITEM_SPACE);
        mTextPaint.setStrokeWidth(DisplayUtils.dp2px(getContext(), LINE_WIDTH));

        mExtraFenceHeight = AutoSizeUtils.dp2px(getContext(),EXTRA_FENCE_HEIGHT);
        mFencePaddingLeft = AutoSizeUtils.dp2px(getContext(), FENCE_PADDING_LEFT);
        mExtraBottomHeight = AutoSizeUtils.dp2px(getContext(),EXTRA_BOTTOM_HEIGHT);
        obtainAttributeSet(attrs);
    }

    public BaseChartViewBOBP(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new OverScroller(getContext());
        mVelocityTracker = VelocityTracker.obtain();


        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTipsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mShortLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mContentRect = new Rect();
        mClickBounds = new SparseArray<>();

        mTipTop = AutoSizeUtils.dp2px(getContext(), TIP_TOP);
        mTipWidth = AutoSizeUtils.dp2px(getContext(), TIP_WIDTH);
        mTipHeight = AutoSizeUtils.dp2px(getContext(), TIP_HEIGHT);
        mTipShadowSize = AutoSizeUtils.dp2px(getContext(), SHADOW_SIZE);
        mTipTriangleWidth = AutoSizeUtils.dp2px(getContext(), TIP_TRIANGLE_WIDTH);
        mTipTriangleHeight = AutoSizeUtils.dp2px(getContext(), TIP_TRIANGLE_HEIGHT);
        mTipPadding = AutoSizeUtils.dp2px(getContext(), TIP_TEXT_PADDING);
        mTipTopTextSize = AutoSizeUtils.dp2px(getContext(), TIP_TOP_TEXT_SIZE);
        mTipBottomTextSize = AutoSizeUtils.dp2px(getContext(), TIP_BOTTOM_TEXT_SIZE);

        mTextPaint.setStyle(Paint.Style.FILL);
        mTipsPaint.setStyle(Paint.Style.FILL);

        mShortLineWidth = AutoSizeUtils.dp2px(getContext(), SHORT_LINE_WIDTH);
        mShortLineHeight = AutoSizeUtils.dp2px(getContext(), SHORT_LINE_HEIGHT);
        mLineSpace = AutoSizeUtils.dp2px(getContext(), BOTTOM_ITEM_SPACE);
        mTextPaint.setStrokeWidth(DisplayUtils.dp2px(getContext(), LINE_WIDTH));

        mExtraFenceHeight = AutoSizeUtils.dp2px(getContext(),EXTRA_FENCE_HEIGHT);
        mFencePaddingLeft = AutoSizeUtils.dp2px(getContext(), FENCE_PADDING_LEFT);
        mExtraBottomHeight = AutoSizeUtils.dp2px(getContext(),EXTRA_BOTTOM_HEIGHT);
        // This value reaches obtainStyledAttributes as the default style resource, and getDefStyle
        // is not consulted.
        obtainAttributeSet(attrs, defStyleAttr);
    }

    private void obtainAttributeSet(AttributeSet attrs) {
        obtainAttributeSet(attrs, getDefStyle());
    }

    private void obtainAttributeSet(AttributeSet attrs, int defStyleAttr) {
        // Attributes are read by position in R.styleable.BaseChartView: 0 is the bottom line
        // colour, 1 the fence colour, 2 the fence entry array, 3 scrollable (default true), 4 the
        // unit text, 5 and 6 the unit text colour and size, 7 and 8 the x text colour and size, 9
        // and 10 the y text colour and size. Reordering the styleable changes this mapping.
        TypedArray array = getContext().obtainStyledAttributes(attrs,
                R.styleable.BaseChartView, 0, defStyleAttr);
        mUnitText = array.getString(4);
        mScrollable = array.getBoolean(3, true);
        mXTextColor = array.getColor(7,
                getResources().getColor(R.color.def_x_text_color));
        mYTextColor = array.getColor(9,
                getResources().getColor(R.color.def_y_text_color));
        mXTextSize = array.getDimensionPixelSize(8,
                DisplayUtils.dp2px(getContext(), getResources().getDimension(R.dimen.def_x_text_size)));
        mYTextSize = array.getDimensionPixelSize(10,
                DisplayUtils.dp2px(getContext(), getResources().getDimension(R.dimen.def_y_text_size)));
        mUnitTextSize = array.getDimensionPixelSize(6,
                DisplayUtils.dp2px(getContext(), getResources().getDimension(R.dimen.def_unit_text_size)));
        mFenceColor = array.getColor(1,
                getResources().getColor(R.color.def_fence_color));
        mBottomLineColor = array.getColor(0,
                getResources().getColor(R.color.def_bottom_line_color));
        mUnitTextColor = array.getColor(5,
                getResources().getColor(R.color.def_unit_text_color));
        // Any failure, such as a missing array resource or a non-numeric entry, is swallowed, and
        // the fields not yet assigned keep their earlier values (initially null entries and zero
        // bounds).
        try{
            int arrays = array.getResourceId(2,0);
            mFenceEntries = getResources().getStringArray(arrays);
            // A trailing "k" is dropped before parsing, so "10k" gives mValueEnd 10. The first
            // entry must be a plain integer and becomes mValueStart.
            if(mFenceEntries[mFenceEntries.length - 1].contains("k")){
                mValueEnd = Integer.parseInt(mFenceEntries[mFenceEntries.length - 1].substring(0,mFenceEntries[mFenceEntries.length - 1].length() - 1));
            } else {
                mValueEnd = Integer.parseInt(mFenceEntries[mFenceEntries.length - 1]);
            }
            mValueStart = Integer.parseInt(mFenceEntries[0]);
        }catch (Exception e){}
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only AT_MOST specs are replaced with exact default sizes; EXACTLY and UNSPECIFIED pass
        // through unchanged. For example, dw 900 px gives dh (900 / 1.5) + 0.5 = 600.5, truncated
        // to 600.
        int w = MeasureSpec.getMode(widthMeasureSpec);
        int h = MeasureSpec.getMode(heightMeasureSpec);
        int dw = AutoSizeUtils.dp2px(getContext(), DEFAULT_WIDTH);
        int dh = (int) ((dw / DEFAULT_ASPECT_RATIO) + 0.5f);
        dw = w == MeasureSpec.AT_MOST ? MeasureSpec.makeMeasureSpec(dw, MeasureSpec.EXACTLY) : widthMeasureSpec;
        dh = h == MeasureSpec.AT_MOST ? MeasureSpec.makeMeasureSpec(dh, MeasureSpec.EXACTLY) : heightMeasureSpec;
        super.onMeasure(dw, dh);
    }

    /**
     * 设置是否在开始时滚动到最小滚动位置
     * @param centerStartData
     */
    public void setCenterStartData(boolean centerStartData) {
        // The jump to mMinScroll happens in drawBottomTextNormal the next time it computes scroll
        // limits, which update forces by zeroing mMaxScroll.
        mCenterStartData = centerStartData;
        update();
    }

    /**
     * 将x轴坐标平均分布显示
     *
     * @param averageDistribution
     */
    public void setAverageDistribution(boolean averageDistribution) {
        setAverageDistribution(averageDistribution, false);
    }

    public void setAverageDistribution(boolean averageDistribution, boolean averageBottomCenter) {
        // Average distribution excludes centred labels and scrolling. Turning it on clears
        // mCenterBottom and mScrollable; turning it off leaves both unchanged.
        mAverageDistribution = averageDistribution;
        mAverageBottomCenter = averageBottomCenter;
        // 只能取其一了
        mCenterBottom = mAverageDistribution ? false : mCenterBottom;
        mScrollable = !mAverageDistribution ? mScrollable : false;
        update();
    }

    /**
     * 是否显示短线
     *
     * @param needShortLine 是否显示短线
     */
    public void setNeedShortLine(boolean needShortLine) {
        mNeedShortLine = needShortLine;
        update();
    }

    /**
     * 是否显示刻度，默认显示
     *
     * @param needFence 是否显示刻度
     */
    public void setNeedFence(boolean needFence) {
        // Unlike the other setters this neither calls update nor invalidates, so the change
        // appears at the next draw.
        mNeedFence = needFence;
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        // The data is replaced and state reset only when no data is set yet or the new object is
        // not equal to the current one. An equal object keeps the scroll position and the tip.
        if (mData == null || !mData.equals(data)) {
            mData = data;
            update();
        }
    }

    /**
     * 是否将中间位置的数据显示在底部中间
     *
     * @param centerBottom 是否显示在中间
     */
    public void setCenterBottom(boolean centerBottom) {
        mCenterBottom = centerBottom;
        // Turning centred labels off also turns average distribution off; turning them on keeps it
        // as it was.
        mAverageDistribution = mCenterBottom ? mAverageDistribution : false;
        update();
    }

    /**
     * 设置刻度单位
     *
     * @param fenceEntries 刻度
     */
    public void setFenceEntries(String[] fenceEntries) {
        // This repeats the attribute parsing without the catch, so an empty array or a non-numeric
        // entry throws here. The last entry, with a trailing "k" dropped, sets mValueEnd, and the
        // first sets mValueStart.
        mFenceEntries = fenceEntries;
        if(mFenceEntries[mFenceEntries.length - 1].contains("k")){
            mValueEnd = Integer.parseInt(mFenceEntries[mFenceEntries.length - 1].substring(0,mFenceEntries[mFenceEntries.length - 1].length() - 1));
        } else {
            mValueEnd = Integer.parseInt(mFenceEntries[mFenceEntries.length - 1]);
        }
        mValueStart = Integer.parseInt(mFenceEntries[0]);
        update();
    }

    /**
     * 按比例分布数据，x轴数据只能有两个
     *
     * @param isScope 是否按比例分布
     */
    public void setScope(boolean isScope) {
        mIsScope = isScope;
        // 只能取其一了
        mCenterBottom = mIsScope ? false : mCenterBottom;
        mNeedSpaceStart = mIsScope ? false : mNeedSpaceStart;
        mScrollable = mAverageDistribution ? false : mScrollable;
        mAverageDistribution = !mIsScope ? mAverageDistribution : false;
        update();
    }

    protected void update() {
        // Resets everything that depends on data or layout: scroll position and limits, cached
        // positions, the tip, any running scroll animation and pending check, and the click
        // bounds. It then schedules a redraw.
        clearTag();
        clearInteractive();
        postInvalidate();
        mClickBounds.clear();
        mClickBounds = null;
        // Bounds handed out earlier by getBounds belong to the discarded array, so findBounds no
        // longer sees them.
        mClickBounds = new SparseArray<>();
    }

    private void clearTag() {
        mScroll = 0;
        mMinScroll = 0;
        // A zero mMaxScroll tells drawBottomTextNormal to recompute the scroll limits on its next
        // draw.
        mMaxScroll = 0;
        mPositionX.clear();
        mPositionY.clear();
    }

    public boolean isNeedSpaceStart() {
        return mNeedSpaceStart;
    }

    public void setNeedSpaceStart(boolean needSpaceStart) {
        mNeedSpaceStart = needSpaceStart;
        // This only redraws; scroll limits computed with the old value stay until the next update
        // or size change.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            // Without data only the unit caption and grid are drawn, because the x labels and
            // content need data.
            drawDefaultFence(canvas);
            return;
        }

        // checkData throws on missing or empty lists, so invalid data passed to setData fails
        // here, during drawing.
        checkData(mData);
        drawFence(canvas);
        // 显示提示框
        drawShowTip(canvas, mClickDataPoint);
    }

    private void drawDefaultFence(Canvas canvas) {
        if (mNeedFence) {
            // The height of the returned area becomes the vertical offset of the grid.
            Rect rect = drawUnitText(canvas, 0, 0);
            drawFenceText(canvas, 0, rect.height());
        }
    }

    protected void checkData(T data) {
        // Both lists must be non-null and non-empty; they may differ in length, and
        // drawBottomTextNormal draws labels only for indices present in both.
        if (data == null || data.getXValue() == null || data.getYValue() == null
                || data.getXValue().isEmpty() || data.getYValue().isEmpty()) {
            throw new RuntimeException("data error.");
        }
        if(mIsScope){
            // Scope layout needs exactly two x labels: the first is drawn at the left edge and the
            // second at the right.
            if (getXValue().size() != 2) {
                throw new RuntimeException("data error.");
            }
        }

    }

    private void drawFence(Canvas canvas) {
        Rect unitRect = null;
        if (mNeedFence) {
            // The caption area's height is the offset below which the grid is drawn. With the
            // fence hidden, the x labels use offset 0 and mBottomLineY keeps its last value, which
            // is initially the one set in onSizeChanged.
            unitRect = drawUnitText(canvas, 0, 0);
            drawFenceText(canvas, 0, unitRect.height());
        }
        drawBottomText(canvas, 0, unitRect == null ? 0 : unitRect.height());
    }

    /**
     * 绘制顶部标题
     *
     * @param canvas  画布
     * @param offsetX 在画布X轴的位置
     * @param offsetY 在画布Y轴的位置
     * @return 标题的区域
     */
    private Rect drawUnitText(Canvas canvas, int offsetX, int offsetY) {
        translateCanvas(canvas, offsetX, offsetY);

        mTextPaint.setColor(mUnitTextColor);
        mTextPaint.setTextSize(mUnitTextSize);
        Rect unitTextRect = new Rect();
        mTextPaint.getTextBounds(mUnitText, 0, mUnitText.length(), unitTextRect);
        //在fence中间
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // Centre line of the caption band. For example, paddingTop 0, a text height of 30 px and
        // mExtraFenceHeight 69 px give unitPadding 49, and subtracting the mean of descent and
        // ascent centres the text on that line.
        int unitPadding = (int) (getPaddingTop() + unitTextRect.height() + mExtraFenceHeight) / 2;
        float textLeft = getWidth() - unitTextRect.width() - getPaddingRight();
        float textTop = unitPadding - ((fontMetrics.descent + fontMetrics.ascent) / 2);
        mTextPaint.setColor(mUnitTextColor);
        canvas.drawText(mUnitText, textLeft, textTop, mTextPaint);

        restoreCanvas(canvas);
        // The bottom is unitPadding + mExtraFenceHeight + paddingTop, which is 118 in that
        // example, so the returned height of 118 is the grid offset.
        return new Rect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                (int) (unitPadding + mExtraFenceHeight) + getPaddingTop());
    }

    /**
     * 绘制右边的刻度文字和对应的刻度线
     *
     * @param canvas  画布
     * @param offsetX 在画布X轴的位置
     * @param offsetY 在画布Y轴的位置
     * @return 刻度和刻度文字的区域
     */
    private Rect drawFenceText(Canvas canvas, int offsetX, int offsetY) {
        translateCanvas(canvas, offsetX, offsetY);
        // Stored so that findBounds can move touch y into grid coordinates and showClickTip can
        // move tip anchors back into view coordinates.
        mFenceTextCropHeight = offsetY;

        mTextPaint.setColor(mYTextColor);
        mTextPaint.setTextSize(mYTextSize);
        mFenceTextCropWidth = 0;
        // The right-hand column is as wide as the widest label at the y text size plus
        // mFencePaddingLeft, and grid lines stop at its left edge.
        for (String fence : mFenceEntries) {
            mFenceTextCropWidth = Math.max(mFenceTextCropWidth, mTextPaint.measureText(fence));
        }

        mFenceTextCropWidth += mFencePaddingLeft;

        for (int i = 0; i < mFenceEntries.length; i++) {
            // The last label is drawn in the bottom line colour and the others in the y text
            // colour; the paint switches to the fence colour for the line after it.
            if (i == (mFenceEntries.length - 1)) {
                mTextPaint.setColor(mBottomLineColor);
            }
            String text = mFenceEntries[i];
            float textWidth = mTextPaint.measureText(text);
            //在fence中间
            Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
            // Lines are spaced evenly over the grid height. With five entries and a grid height of
            // 400 px, index 0 is at 400 (the bottom), index 1 at 300, and the last at 0 (the top),
            // all relative to the translated canvas.
            float fenceHeight = calFenceTextHeight(i, offsetY);
            float textLeft = getWidth() - getPaddingRight() - textWidth;
            float textTop = fenceHeight - ((fontMetrics.descent + fontMetrics.ascent) / 2);
            mTextPaint.setColor(i == (mFenceEntries.length - 1) ? mBottomLineColor : mYTextColor);
            canvas.drawText(text, textLeft, textTop, mTextPaint);
            //刻度的画笔
            mTextPaint.setColor(mFenceColor);
            canvas.drawLine(getPaddingLeft(), fenceHeight,
                    getWidth() - mFenceTextCropWidth, fenceHeight, mTextPaint);

            // 记录底部和顶部刻度线的位置
            if (i == 0) {
                // Both lines are stored in translated coordinates; getBottomLineY and getTopLineY
                // add mFenceTextCropHeight to give view coordinates.
                mBottomLineY = fenceHeight;
            } else if (i == mFenceEntries.length - 1) {
                mTopLineY = fenceHeight;
            }
        }
        restoreCanvas(canvas);
        return new Rect(getPaddingLeft(), (int) getFenceHeight(offsetY), getWidth(), getHeight());
    }

    /**
     * Called once for each y index after mPositionX holds that index's centre x. In the normal
     * layout the canvas is still translated by the grid offset and clipped to the plot area.
     */
    protected abstract void drawContent(Canvas canvas, int index);

    protected abstract int getDefStyle();

    /**
     * Returns how many value units the value lies above min; getPositionYForYValue clamps
     * negatives to 0 and converts the result to pixels.
     */
    protected abstract int getGap(Y value, int min, int max);

    /**
     * 底部X轴坐标
     *
     * @param canvas  画布
     * @param offsetX 在画布X轴的位置
     * @param offsetY 在画布Y轴的位置
     */
    private void drawBottomText(Canvas canvas, int offsetX, int offsetY) {
        // Positions are rebuilt on every draw, so they always reflect the current mScroll.
        mPositionX.clear();

        if (mIsScope) {
            drawBottomTextScope(canvas, offsetX, offsetY);
        } else {
            drawBottomTextNormal(canvas, offsetX, offsetY);
        }

        // Balances the first save of either layout: the one made by translateCanvas in the normal
        // layout and by canvas.save in the scope layout.
        restoreCanvas(canvas);
    }

    private void drawBottomTextScope(Canvas canvas, int offsetX, int offsetY) {
        // Unlike the normal layout, this one neither translates by the grid offset nor clips, and
        // its x positions ignore mScroll.
        canvas.save();

        mTextPaint.setColor(mXTextColor);
        mTextPaint.setTextSize(mXTextSize);

        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();

        // Half an item space is left at the start when mNeedSpaceStart is on.
        float leftX = mNeedSpaceStart ? (mLineSpace * 1.0F / 2F + getPaddingLeft()) : getPaddingLeft();
        float startTop = mBottomLineY + (mExtraFenceHeight / 7F * 5) -
                ((fontMetrics.descent + fontMetrics.ascent) / 2);
        // 画X轴首尾两端的文字
        String xTextEnd = getXValue(1).toString();
        String xTextStart = getXValue(0).toString();
        float xTextWidth = mTextPaint.measureText(xTextEnd);
        canvas.drawText(xTextStart, leftX + DisplayUtils.dp2px(getContext(), 3), startTop, mTextPaint);
        // The second label is right-aligned 3dp inside getTotalWidth.
        canvas.drawText(xTextEnd, getTotalWidth() - xTextWidth - DisplayUtils.dp2px(getContext(), 3), startTop, mTextPaint);

        List<Y> yValue = getYValue();
        mPositionX.put(0, leftX);
        drawContent(canvas, 0);
        for (int i = 1; i < yValue.size(); i++) {
            // 按上一个数据所占的比例向右移动
            leftX += getTotalWidth() * getScope(yValue.get(i - 1));
            mPositionX.put(i, leftX);
            drawContent(canvas, i);
        }
    }

    private void drawBottomTextNormal(Canvas canvas, int offsetX, int offsetY) {
        translateCanvas(canvas, offsetX, offsetY);

        canvas.save();
        // Horizontally the clip runs from the left padding to the label column less the left
        // padding again. Vertically it runs from the view top (-offsetY in translated space) to
        // the view height, so content can extend above the grid.
        canvas.clipRect(getPaddingLeft(), -offsetY, getWidth() - mFenceTextCropWidth
                - getPaddingLeft(), getHeight());

        mTextPaint.setColor(mXTextColor);
        mTextPaint.setTextSize(mXTextSize);
        List<X> xValue = mData.getXValue();
        List<Y> yValue = mData.getYValue();
        float leftX = 0;

        // The average layout never leaves start space.
        if (mNeedSpaceStart && !mAverageDistribution) {
            // 第一个item需要的距离
            leftX = mLineSpace * 1.0F / 2 + getPaddingLeft();
        } else {
            leftX = getPaddingLeft();
        }
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        float startTop = 0;
        // With ticks, labels sit 5/7 of mExtraFenceHeight below the bottom line to leave room for
        // the tick; without them, they sit halfway.
        if (mNeedShortLine) {
            startTop = mBottomLineY + (mExtraFenceHeight / 7F * 5) -
                    ((fontMetrics.descent + fontMetrics.ascent) / 2);
        } else {
            startTop = mBottomLineY + (mExtraFenceHeight / 2F) -
                    ((fontMetrics.descent + fontMetrics.ascent) / 2);
        }
        float itemWidth = 0;
        // Centred mode draws a single fixed label in the middle instead of one per item, and the
        // items scroll beneath it.
        if (mCenterBottom) {
            //初始底部中间的一个文字
            String centerX = xValue.get(getCenterPosition()).toString();
            float centerXWidth = mTextPaint.measureText(centerX);
            float textItemWidth = getFenceItemDrawWidth(mTextPaint, centerX);
            float centerLeft = (getWidth() - getPaddingLeft()) / 2 - (textItemWidth / 2);
            canvas.drawText(centerX, centerLeft, startTop, mTextPaint);
            mShortLinePaint.setColor(mBottomLineColor);

            float drawX = centerLeft + centerXWidth / 2;
            // mCheckScroll compares item positions with this x, the centre of the drawn text.
            mCurrentCenterX = drawX;

            if (mNeedShortLine) {
                canvas.drawRect(drawX - (mShortLineWidth / 2), mBottomLineY,
                        drawX + (mShortLineWidth / 2), mBottomLineY + mShortLineHeight,
                        mShortLinePaint);
            }

        }
        // Loops over the y values. A label and tick are drawn only outside centred mode and for
        // indices that also have an x value.
        for (int i = 0, size = getYValue().size(); i < size; i++) {
            // 画x轴文本
            if (!mCenterBottom && i < getXValue().size()) {
                //solve java.lang.IndexOutOfBoundsException
                String xText = xValue.get(i).toString();
                float xTextWidth = mTextPaint.measureText(xText);
                // An item's width is either its equal share of the plot width or its label width,
                // whichever the mode selects, but never less than getMinItemWidth.
                if (mAverageDistribution) {
                    itemWidth = getAverageWidth();
                } else {
                    itemWidth = getFenceItemDrawWidth(mTextPaint, xText);
                }

                float drawX;
                // With mAverageBottomCenter, labels sit on slot starts, with the first pushed 7dp
                // right and the last 7dp left so both stay inside the plot.
                if (!mAverageBottomCenter) {
                    drawX = leftX - mScroll + (itemWidth / 2F);
                } else {
                    if (i == 0) {
                        drawX = leftX - mScroll + (DisplayUtils.dp2px(getContext(), 7F));
                    } else if (i == (yValue.size() - 1)) {
                        drawX = leftX - mScroll - DisplayUtils.dp2px(getContext(), 7F);
                    } else {
                        drawX = leftX - mScroll;
                    }

                }
                canvas.drawText(xText, drawX - (xTextWidth / 2),
                        startTop, mTextPaint);
                mShortLinePaint.setColor(mBottomLineColor);

                if (mNeedShortLine) {
                    canvas.drawRect(drawX - (mShortLineWidth / 2), mBottomLineY,
                            drawX + (mShortLineWidth / 2), mBottomLineY + mShortLineHeight,
                            mShortLinePaint);
                }

            } else {
                // Without a label, the slot takes the minimum item width.
                itemWidth = getMinItemWidth();
            }

            // The stored x is the slot centre after scrolling, so raising mScroll moves every item
            // left.
            mPositionX.put(i, leftX - mScroll + (itemWidth / 2F));
            drawContent(canvas, i);

            // Slots advance by 80% of the item width plus the item space, so itemWidth 50 and
            // lineSpace 60 give a step of 100 px. No step follows the last x index, so the final
            // leftX is that label's slot start.
            if (i != xValue.size() - 1) {
                leftX += (itemWidth * 0.8 +
                        (mNeedSpaceStart && !mAverageDistribution ? mLineSpace : 0F));
            }
        }
        // Width of the last slot drawn, which getCenterPosition uses as the item width.
        mUnitWidth = itemWidth;
        canvas.restore();

        // Scroll limits are computed only once after update, clearTag or a size change resets mMaxScroll to 0;
        // later draws reuse them. If content fits, the Math.max keeps the range non-negative.
        if (mMaxScroll <= 0) {
            // In centred mode the minimum scroll is minus half the plot width less 23dp, so the
            // first item can reach the centre, and the maximum is leftX less half the plot width.
            // Otherwise the minimum is 0 and the maximum is leftX less the plot width (and less
            // half a space in average mode) plus two item widths: leftX 1200, plot width 700 and
            // itemWidth 50 give 600.
            float centerOffset = !mCenterBottom ? 0 : DisplayUtils.dp2px(getContext(), 23);
            float lineFix = !mAverageDistribution ? 0 : mLineSpace;
            float centerFix = (getWidth() - getPaddingLeft() - getPaddingRight() - mFenceTextCropWidth);
            float minFix = !mCenterBottom ? 0 : (-(centerFix) * 0.5f);
            mMinScroll = minFix - centerOffset;
            mMaxScroll = Math.max(
                    0,
                    (leftX
                            - (lineFix * 1F / 2F))
                            - (mCenterBottom ?
                                    (centerFix * 0.5f) : (centerFix))
            );

            // centerOffset is zero only outside centred mode.
            if (centerOffset == 0) {
                mMaxScroll += centerOffset + (itemWidth * 2F);
            }

            if (mCenterStartData) {
                mChecked = false;
                // Jumps straight to the start without animation and marks the position as not yet
                // checked.
                mScroll = mMinScroll;
                invalidate();
            }
        }
    }

    protected float getAverageWidth() {

        // A total width of 600 px with six labels gives 100 px each, or 120 px with
        // mAverageBottomCenter, which divides by the gaps between labels rather than the labels.
        float average = mAverageBottomCenter ? getTotalWidth() / (getXValue().size() - 1) : getTotalWidth() / getXValue().size();
        return average;
    }

    protected abstract int getMinItemWidth();

    protected int getCenterPosition() {
        // One item step is the last slot width plus the item space; a step near zero means no slot
        // has been drawn yet, so index 0 is returned.
        float eachWidth = getUnitWidth() + mLineSpace;
        int max = 0;
        if (eachWidth < 0.01f) {
            return max;
        }
        float centerFix = mNeedSpaceStart ? 0 : (mLineSpace / 2F);
        float centerHalf = (getWidth() - mFenceTextCropWidth - getPaddingLeft() - getPaddingRight()) / 2F;
        // Rounds the scrolled distance plus half the plot width to the nearest step. For example,
        // a step of 100, mScroll 250 with start space on, and a plot width of 700 give 2.5 + 3.5 +
        // 0.5 = 6.5, truncated to 6.
        int position = (int) (((mScroll - centerFix) / eachWidth) + (centerHalf / eachWidth) + 0.5f);
        // Only the upper end is capped, at the last y index.
        max = Math.min(position, getYValue().size() - 1);

        return max;
    }

    /**
     * 获取数据占总宽度的比例
     */
    protected float getScope(Y data) {
        // Share of getTotalWidth by which the scope layout moves past this item. Subclasses using
        // setScope(true) override it.
        return 0;
    }

    protected void drawShowTip(Canvas canvas, PointF dataPoint) {
        if (mShowTip && dataPoint != null) {
            // The shadow size is reset to 0 on each call, so the shadow rectangle matches the tip
            // body.
            mTipShadowSize = 0;
            float rectLeft = dataPoint.x - (mTipWidth / 2) - mTipShadowSize;
            mTipTop = AutoSizeUtils.dp2px(getContext(), 10);
            float rectTop = dataPoint.y - mTipTop - mTipHeight - mTipShadowSize;
            // If the box would rise above the canvas top, the offset flips to -10dp, which lowers
            // it by 20dp. For example, y 30 with a 47 px box at density 1 gives rectTop -27, and
            // after the flip it is -7.
            if (rectTop < 0) {
                mTipTop = AutoSizeUtils.dp2px(getContext(), -10);
                rectTop = dataPoint.y - mTipTop - mTipHeight - mTipShadowSize;
            }
            float rectRight = dataPoint.x + (mTipWidth / 2) + mTipShadowSize;
            // The box ends where the triangle begins, mTipTriangleHeight above the pointer tip.
            float rectBottom = dataPoint.y - mTipTop + mTipShadowSize - mTipTriangleHeight;
            mTipShadowRectF.set(rectLeft, rectTop, rectRight, rectBottom);

            mTipsPaint.setColor(SHADOW_COLOR);
            // The outer blur paints only outside the rectangle, and the white body drawn next
            // covers its inside.
            mTipsPaint.setMaskFilter(new BlurMaskFilter(100, BlurMaskFilter.Blur.OUTER));
            canvas.drawRoundRect(mTipShadowRectF, 0, 0, mTipsPaint);
            mTipPath.reset();

            mTipsPaint.setMaskFilter(null);
            mTipsPaint.setColor(Color.WHITE);
            // Traces the body clockwise from its top-left corner and inserts a downward triangle
            // whose point sits mTipTop above the data point.
            mTipPath.moveTo(dataPoint.x - (mTipWidth / 2), dataPoint.y - mTipTop - mTipHeight);
            mTipPath.lineTo(dataPoint.x + (mTipWidth / 2), dataPoint.y - mTipTop - mTipHeight);
            mTipPath.lineTo(dataPoint.x + (mTipWidth / 2), dataPoint.y - mTipTop - mTipTriangleHeight);
            mTipPath.lineTo(dataPoint.x + (mTipTriangleWidth / 2), dataPoint.y - mTipTop - mTipTriangleHeight);
            mTipPath.lineTo(dataPoint.x, dataPoint.y - mTipTop);
            mTipPath.lineTo(dataPoint.x - (mTipTriangleWidth / 2), dataPoint.y - mTipTop - mTipTriangleHeight);
            mTipPath.lineTo(dataPoint.x - (mTipWidth / 2), dataPoint.y - mTipTop - mTipTriangleHeight);
            mTipPath.lineTo(dataPoint.x - (mTipWidth / 2), dataPoint.y - mTipTop - mTipHeight);
            mTipPath.close();
            canvas.drawPath(mTipPath, mTipsPaint);

            // 绘制提示框里的内容
            String tipContent = mTipContent;
            // A limit of -1 keeps empty trailing parts, so "72," still yields two entries. Index 1
            // needs at least one comma, which dealClickEvent always adds.
            String[] tipContents = tipContent.split(TIPS_SPLIT + "", -1);
            String topText = tipContents[0];
            String bottomText = tipContents[1];
            mTipsPaint.setColor(TIP_TOP_TEXT_COLOR);
            mTipsPaint.setTextSize(mTipTopTextSize);
            float topWidth = mTipsPaint.measureText(topText, 0, topText.length());
            // Metrics are read from mTipsPaint, so the vertical centring follows the tip text size.
            Paint.FontMetrics fontMetrics = mTipsPaint.getFontMetrics();
            // The top line is centred horizontally on the point and vertically half its text size
            // plus the padding below the box top.
            canvas.drawText(topText, 0, topText.length(),
                    dataPoint.x - topWidth / 2,
                    dataPoint.y - mTipTop - mTipHeight + (mTipsPaint.getTextSize() / 2) + mTipPadding -
                            ((fontMetrics.descent + fontMetrics.ascent) / 2), mTipsPaint);

            mTipsPaint.setColor(TIP_BOTTOM_TEXT_COLOR);
            mTipsPaint.setTextSize(mTipBottomTextSize);
            fontMetrics = mTipsPaint.getFontMetrics();
            float bottomWidth = mTipsPaint.measureText(bottomText, 0, bottomText.length());
            // The bottom line is centred 1.75 times its own text size plus the padding below the
            // box top.
            canvas.drawText(bottomText, 0, bottomText.length(),
                    dataPoint.x - bottomWidth / 2,
                    dataPoint.y - mTipTop - mTipHeight + (mTipsPaint.getTextSize() * 1.75f) + mTipPadding -
                            ((fontMetrics.descent + fontMetrics.ascent) / 2), mTipsPaint);
        }
    }

    private float getFenceItemDrawWidth(Paint textPaint, String text) {
        return Math.max(textPaint.measureText(text),getMinItemWidth());
    }

    protected Rect getContentBounds() {
        // These bounds are in grid coordinates: the top and bottom lines without the grid offset,
        // and the right edge inside the label column and its padding.
        mContentRect.set(getPaddingLeft(), (int) mTopLineY,
                (int) (getWidth() - mFencePaddingLeft - getPaddingRight() - mFenceTextCropWidth),
                (int) mBottomLineY);
        return mContentRect;
    }

    /**
     * Each call saves the canvas, so it must be paired with restoreCanvas.
     */
    protected void translateCanvas(Canvas canvas, float offsetX, float offsetY) {
        canvas.save();
        canvas.translate(offsetX, offsetY);
    }

    protected void restoreCanvas(Canvas canvas) {
        canvas.restore();
    }

    protected float calFenceTextHeight(int index, int offsetY) {
        float iSHeight = getSingleFenceHeight(offsetY);
        // getSingleFenceHeight is the term for the last index, which is always 0, so the
        // subtraction leaves the line where it is.
        float fenceHeight = getFenceHeightForIndex(index, offsetY) - iSHeight / 2;
        return fenceHeight;
    }

    protected float getSingleFenceHeight(int offsetY) {
        return getFenceHeightForIndex(
                mFenceEntries.length - 1, offsetY);
    }

    protected float getFenceHeightForIndex(int index, int offsetY) {
        // For example, five entries with a grid height of 400 px put index 1 at 3 × 400 / 4 = 300.
        return (mFenceEntries.length - index - 1) * getFenceHeight(offsetY)
                / (mFenceEntries.length - 1);
    }

    private float getFenceHeight(int offsetY) {
        // The grid height is the view height less vertical padding, the x label band and the
        // caption offset.
        return getHeight() - getPaddingTop() - getPaddingBottom()
                - getBottomNeedHeight() - offsetY;
    }

    protected float getBottomNeedHeight() {
        // As a side effect this leaves mTextPaint at the x text size, which any later text drawn
        // with mTextPaint then uses.
        mTextPaint.setTextSize(mXTextSize);
        String needHeightText = mData != null ? getXValue(0).toString() : "";
        mTextPaint.getTextBounds(needHeightText, 0, needHeightText.length(), mBottomNeedRect);
        // 下刻度文字
        return mBottomNeedRect.height() + mExtraBottomHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event feeds the tracker, so the velocity read on release covers the whole gesture.
        mVelocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // A new touch cancels any running scroll animation, the tip and a pending position
                // check.
                clearInteractive();

                float x = event.getX();

                mDownX = x;
                mLastX = mDownX;

                invalidate();
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                // Without scrolling mLastX stays at mDownX, so every release is treated as a tap.
                if (!mScrollable) {
                    return super.onTouchEvent(event);
                }
                // 拖动滚动
                int x = (int) event.getX();

                mStartX = x;
                // Moving the finger left gives a positive offset, which raises the scroll and
                // moves the content left: mLastX 300 and x 280 add 20.
                float offsetX = mLastX - mStartX;
                mScroll += offsetX;

                // When the scroll is clamped, mLastX keeps its value. Later offsets are therefore
                // measured from where clamping began, and the content moves again only once the
                // finger comes back past that point.
                if (checkScrollValue()) {
                    mLastX = mStartX;
                }
                invalidate();
                break;
            }
            case MotionEvent.ACTION_UP:
                // The slop test uses mLastX, which advances only while the scroll stays in range.
                if (Math.abs(mLastX - mDownX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    if (!mScroller.isFinished()) {
                        removeCallbacks(mCheckScroll);
                        mScroller.abortAnimation();
                    }
                    mVelocityTracker.computeCurrentVelocity(1000,
                            ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity());
                    float xVelocity = mVelocityTracker.getXVelocity();
                    int mScaledMinimumFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();

                    if (Math.abs(xVelocity) > mScaledMinimumFlingVelocity) {
                        mFromCheck = false;
                    }
                } else {
                    // A release within the touch slop counts as a tap on whichever item bounds
                    // contain it.
                    doClick(event);
                }
                break;
        }
        // Returning true keeps the view receiving the rest of the gesture.
        return true;
    }

    protected boolean doClick(MotionEvent event) {
        // Raw view coordinates are passed; findBounds itself shifts y into grid coordinates.
        int boundsIndex = findBounds(event.getX(), event.getY());
        if (boundsIndex >= 0) {
            boolean consume = false;
            if (mOnChartClickListener != null) {
                // The listener receives the chart's data and the index of the tapped item.
                consume = mOnChartClickListener.onClick(event, mData, boundsIndex);
            }
            if (!consume) {
                // The value shown comes from getYValueDisplay, which subclasses can override to
                // show something other than the raw y value.
                Object value = getYValueDisplay(boundsIndex);
                RectF yPointF = getBounds(boundsIndex);
                dealClickEvent(value, yPointF);
            }
        }
        // Reports whether any item was hit, whether or not the listener consumed the tap.
        return boundsIndex >= 0;
    }

    protected Object getYValueDisplay(int index) {
        return getYValue(index);
    }

    protected float getTotalWidth() {
        // Plot width, for example 1080 − 2 × 54 − 120 = 852 px with an 18dp padding at density 3
        // and a 120 px label column.
        return getWidth() - getPaddingLeft() - getPaddingRight() - mFenceTextCropWidth;
    }

    protected float getTotalHeight() {
        // The grid offset added to each line cancels, so this is the grid's pixel height.
        return getBottomLineY() - getTopLineY();
    }

    protected float getUnitWidth() {
        return mUnitWidth;
    }

    protected boolean dealClickEvent(Object value, RectF xRectF) {
        String tipContent = getTipContent(value);
        // The tip is anchored at the horizontal centre of the bound's top edge, and its text is
        // the value, a comma, then the unit text.
        showClickTip(tipContent + "," + mUnitText, new PointF(xRectF.left + xRectF.width() / 2, xRectF.top));
        return false;
    }

    protected String getTipContent(Object value) {
        try {
            // The cast to Y is unchecked because of erasure. A ClassCastException can appear only
            // once an overriding getTipContentY uses the value as its real type, and the value's
            // toString is then shown instead.
            Y y = (Y) value;
            return getTipContentY(y);
        } catch (ClassCastException e) {
            return value.toString();
        }
    }

    protected String getTipContentY(Y yValue) {
        return yValue.toString();
    }

    public List<X> getXValue() {
        return mData.getXValue();
    }

    public List<Y> getYValue() {
        return mData.getYValue();
    }

    public X getXValue(int position) {
        // This and the other accessors read mData directly, so they need data to have been set.
        return mData.getXValue().get(position);
    }

    protected float getScopeFence() {
        return mValueEnd - mValueStart;
    }


    public Y getYValue(int position) {
        return mData.getYValue().get(position);
    }

    protected void clearInteractive() {
        // 恢复状态
        stopFiling();
        mShowTip = false;
        mClickDataPoint = null;
        removeCallbacks(mCheckScroll);
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // While the scroller runs, the position is taken from it and mChecked follows whether
            // the animation is a position correction.
            mChecked = mFromCheck;
            mScroll = mScroller.getCurrX();
            invalidate();
        } else if (!mChecked) {
            // 动画结束，标记为已校对
            mChecked = true;
        }
    }

    /**
     * 将滚动值限制在最小和最大滚动值之间
     *
     * @return 滚动值是否在范围内
     */
    private boolean checkScrollValue() {
        // Returns false when the value had to be clamped, which stops onTouchEvent from advancing
        // mLastX.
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

    protected float getPositionXForYValue(int i) {
        // Returns -1 for an index not placed during the current draw.
        return mPositionX.get(i) == null ? -1 : mPositionX.get(i);
    }

    protected float getPositionYForYValue(int i) {
        Float val = mPositionY.get(i);
        if (val == null) {
            // Values are cached until update or a size change. For example, a bottom line at 400,
            // a top at 0 and a range of 0 to 200 give 2 px per unit, so a gap of 50 lands at 300
            // in grid coordinates.
            Y yValue = getYValue(i);
            float unitHeight = getUnitHeight();
            int unit = Math.max(0,getGap(yValue, mValueStart, mValueEnd));
            val = mBottomLineY - (unitHeight * unit);
            mPositionY.put(i, val);
        }

        return val;
    }

    protected float getUnitHeight() {
        // Pixels per value unit between the bottom and top grid lines.
        return (mBottomLineY - mTopLineY) / (mValueEnd - mValueStart);
    }

    protected RectF getBounds(int index) {
        // Creates the rectangle on first request and stores it, so a caller fills the returned
        // instance in place and findBounds later tests that same object.
        RectF rectF = mClickBounds.get(index);
        if (rectF == null) {
            rectF = new RectF();
            mClickBounds.put(index, rectF);
        }

        return rectF;
    }

    protected int findBounds(float x, float y) {
        int tempIndex = -1;
        // Touch y is in view coordinates; subtracting the grid offset moves it into the
        // coordinates of the stored bounds.
        y = y - mFenceTextCropHeight;
        if (mClickBounds.size() == 0) {
            return -1;
        }

        int size = mClickBounds.size();

        // Keys 0 to size + 999 are probed, so only keys in that range can be hit, and the lowest
        // matching index wins.
        for (int i = 0; i < size + 1000; i++) {

            try {
                RectF rect = mClickBounds.get(i);
                if (rect == null) {
                    continue;
                }
                // 横向扩大半个宽度，纵向扩大两个宽度
                float xRangeSplit = ((rect.right - rect.left) / 2F);
                if (x < (rect.left - xRangeSplit)) {
                    continue;
                }
                if (x > (rect.right + xRangeSplit)) {
                    continue;
                }
                float yRangeSplit = ((rect.right - rect.left) * 2F);
                if (y > rect.bottom + yRangeSplit) {
                    continue;
                }
                if (y < (rect.top - yRangeSplit)) {
                    continue;
                }
                tempIndex = i;
                break;
            } catch (Exception e) {
            }

        }

        return tempIndex;
    }

    protected void showClickTip(String content, PointF dataPoint) {
        mShowTip = true;
        mTipContent = content;
        mClickDataPoint = dataPoint;
        // The passed point is changed in place, from grid coordinates into view coordinates.
        mClickDataPoint.y += mFenceTextCropHeight;

        invalidate();
    }

    public boolean isShowTip() {
        return mShowTip;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Any size change hides the tip, drops cached positions and forces the scroll limits to be
        // recomputed.
        mShowTip = false;
        mPositionX.clear();
        mPositionY.clear();
        mMaxScroll = 0;
        mTopLineY = getPaddingTop();
        // Provisional line positions that drawFenceText replaces once the grid is drawn.
        mBottomLineY = getHeight() - getPaddingBottom() - DisplayUtils.dp2px(getContext(), 30);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops animation and pending checks once the view leaves the window.
        clearInteractive();
    }

    private void stopFiling() {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
    }

    public float getExtraFenceHeight() {
        // Returns the grid's vertical offset below the caption.
        return mFenceTextCropHeight;
    }

    protected float getTopLineY() {
        return mTopLineY + mFenceTextCropHeight;
    }

    protected float getBottomLineY() {
        return mBottomLineY + mFenceTextCropHeight;
    }

    public void setOnChartClickListener(OnChartClickListener onChartClickListener) {
        this.mOnChartClickListener = onChartClickListener;
    }

    public int getPaddingLeft() {
        // Left and right padding are fixed at 18dp whatever padding is set, and every padding read
        // in this class uses this value.
        return AutoSizeUtils.dp2px(Utils.getContext(), 18);
    }

    public int getPaddingRight() {
        return AutoSizeUtils.dp2px(Utils.getContext(), 18);
    }

}

/*
 * Abstract base for scrollable charts with a labelled value grid. On each draw it shows a unit
 * label, draws horizontal fence lines labelled from mFenceEntries down the right edge, lays out
 * one x slot per y value along the bottom, stores each slot's centre in mPositionX and calls the
 * subclass's drawContent for that position. Subclasses supply value-to-height conversion (getGap),
 * minimum slot width, per-item drawing, hit rectangles (through getBounds) and a default style. A
 * horizontal drag changes mScroll within limits worked out during layout, and a tap hit-tests the
 * stored rectangles and shows a tip bubble. Every setter that calls update() resets scroll, cached
 * positions and hit rectangles, so the next draw rebuilds them.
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
 * 所有图标View的基类
 */
public abstract class BaseChartView<X, Y, T extends BaseData<X, Y>> extends View {

    /**
     * onMeasure uses this for the default height: if the default width converts to 900px, the
     * height is (int)(900 / 1.5 + 0.5) = 600.
     */
    private static final float DEFAULT_ASPECT_RATIO = 1.5f;
    private static final int DEFAULT_WIDTH = 300;
    /**
     * dealClickEvent joins the value text and mUnitText with this character; drawShowTip draws
     * part 0 as the bubble's top line and part 1 as its bottom line.
     */
    protected static final char TIPS_SPLIT = ',';

    /**
     * Tip bubble colours and sizes, in dp where they are sizes; the sizes are converted once in
     * the field initializers below.
     */
    private static final int TIP_TOP_TEXT_COLOR = 0xFF333333;
    private static final int TIP_TOP_TEXT_SIZE = 14;
    private static final int TIP_BOTTOM_TEXT_COLOR = 0xFF666666;
    private static final int TIP_BOTTOM_TEXT_SIZE = 12;
    private static final int TIP_WIDTH = 76;
    private static final int TIP_HEIGHT = 47;
    private static final int TIP_SHADOW_COLOR = 0xFFDDDDDD;
    private static final int TIP_SHADOW_SIZE = 5;
    private static final int TIP_TRIANGLE_WIDTH = 8;
    private static final int TIP_TRIANGLE_HEIGHT = 8;
    private static final int TIP_TEXT_PADDING = 6;
    private static final int TIP_TOP = 10;

    /**
     * Gap between neighbouring bottom slots, converted to mLineSpace in the constructors.
     */
    private static final int BOTTOM_ITEM_SPACE = 20;

    /**
     * Layout sizes in dp, converted to pixels in the constructors.
     */
    private static final float FENCE_PADDING_LEFT = 15;
    private static final float EXTRA_FENCE_HEIGHT = 23;
    private static final float EXTRA_BOTTOM_HEIGHT = 25;
    private static final float SHORT_LINE_WIDTH = 1.3f;
    private static final float SHORT_LINE_HEIGHT = 6;
    private static final int LINE_WIDTH = 1;

    /**
     * Y-axis labels: index 0 sits on the bottom line and the last entry on the top line, with
     * equal steps between them.
     */
    private String[] mFenceEntries;
    private int mFenceColor;
    private float mExtraFenceHeight;
    private float mFencePaddingLeft;
    private float mExtraBottomHeight;
    private int mBottomLineColor;

    private int mYTextSize;
    private int mYTextColor;
    private int mXTextColor;
    private int mXTextSize;
    protected String mUnitText;
    private int mUnitTextColor;
    private int mUnitTextSize;
    /**
     * Parsed from the first and last fence entries; getUnitHeight maps this value range onto the
     * height between the bottom and top lines.
     */
    protected int mValueStart;
    protected int mValueEnd;
    /**
     * In scope mode only the first and last x labels are drawn, and items are placed by cumulative
     * getScope fractions of the width rather than by slot width.
     */
    private boolean mIsScope;

    private int mShortLineWidth;
    private int mShortLineHeight;//刻度线长度
    private float mLineSpace;//刻度间隔

    private boolean mCenterStartData;//中间为起始点
    private boolean mCenterBottom;//中心底部不满一屏
    /**
     * X of the tick under the centred label, set while drawing in centre-bottom mode and compared
     * with the slot centre by mCheckScroll.
     */
    private float mCurrentCenterX;
    private boolean mChecked;//当前checked标识
    /**
     * Set when mCheckScroll starts a snap; computeScroll copies it into mChecked while the
     * scroller runs.
     */
    private boolean mFromCheck;
    /**
     * Snaps the centred slot under the middle tick: if the stored centre of getCenterPosition
     * differs from mCurrentCenterX by more than 0.001px, it scrolls by the difference. The
     * duration is five times the distance run through dp2px, so a 40px gap at density 3 gives 40
     * -> 120 -> 600ms.
     */
    private Runnable mCheckScroll = new Runnable() {
        @Override
        public void run() {
            if (mCenterBottom && mData != null) {
                int currentPosition = getCenterPosition();
                Float posX = mPositionX.get(currentPosition);
                if (posX != null && Math.abs(mCurrentCenterX - posX) > 0.001f) {
                    mFromCheck = true;
                    int dx = (int) (posX - mCurrentCenterX);
                    int duration = Math.abs(dx);
                    duration = DisplayUtils.dp2px(getContext(), duration);
                    mScroller.startScroll((int) mScroll, 0, dx, 0, duration * 5);
                    invalidate();
                }
            }
        }
    };

    /**
     * mClickDataPoint is the tip's anchor in view coordinates; mTipContent holds "top,bottom" text
     * for the bubble.
     */
    private boolean mShowTip = false;
    private PointF mClickDataPoint;
    private String mTipContent;
    /**
     * Both line positions are measured in the area below the unit text; getTopLineY and
     * getBottomLineY add mFenceTextCropHeight to give view coordinates.
     */
    private float mTopLineY;//顶部线高
    private float mBottomLineY;//底部线高
    private boolean mNeedFence = true;
    protected Paint mLinePaint;//线Paint
    protected Paint mShortLinePaint;
    private Path mTipPath = new Path();
    /**
     * Defaults to true from the hc_scrollable attribute; setAverageDistribution(true) and setScope
     * can turn it off.
     */
    private boolean mScrollable;
    private boolean mNeedShortLine = true;//是否需要底部文字下面触发点
    private boolean mNeedSpaceStart = true;//左右是否需要留空
    private boolean mAverageDistribution;//均分
    private Rect mContentRect = new Rect();
    private boolean mAverageBottomCenter = false;
    /**
     * Width of the last slot laid out, used by getCenterPosition as the slot pitch.
     */
    private float mUnitWidth;
    protected float mFenceTextCropHeight;//顶部单位文字区域高度，默认是0
    /**
     * Width reserved at the right for fence labels: widest label plus mFencePaddingLeft. It is set
     * only when the fence is drawn and otherwise keeps its earlier value, 0 at first.
     */
    private float mFenceTextCropWidth;

    private float mDownX;
    private float mLastX;
    private float mStartX;
    private float mMinScroll;
    private float mMaxScroll;
    /**
     * Horizontal offset subtracted from every slot x; it can be negative in centre-bottom mode,
     * where mMinScroll lets the first slot reach the centre.
     */
    private float mScroll;

    /**
     * Keys are boxed Integer positions. mPositionX is cleared and refilled on every bottom layout;
     * mPositionY is a lazy cache cleared only by update and onSizeChanged.
     */
    protected Map<Object, Float> mPositionX = new HashMap<>();
    protected Map<Object, Float> mPositionY = new HashMap<>();
    private Rect mBottomNeedRect = new Rect();
    private RectF mTipShadowRectF = new RectF();

    /**
     * Hit rectangles per position, filled by subclasses through getBounds and read by findBounds.
     */
    private SparseArray<RectF> mClickBounds = new SparseArray<>();
    protected OnChartClickListener mOnChartClickListener;

    /**
     * mTipTop and mTipShadowSize are overwritten by drawShowTip on each tip draw.
     */
    private int mTipTop = AutoSizeUtils.dp2px(getContext(), TIP_TOP);
    private int mTipWidth = AutoSizeUtils.dp2px(getContext(), TIP_WIDTH);
    private int mTipHeight = AutoSizeUtils.dp2px(getContext(), TIP_HEIGHT);
    private int mTipShadowSize = AutoSizeUtils.dp2px(getContext(), TIP_SHADOW_SIZE);
    private int mTipPadding = AutoSizeUtils.dp2px(getContext(), TIP_TEXT_PADDING);
    private float mTipTopTextSize = AutoSizeUtils.dp2px(getContext(), TIP_TOP_TEXT_SIZE);
    private float mTipBottomTextSize = AutoSizeUtils.dp2px(getContext(), TIP_BOTTOM_TEXT_SIZE);
    private int mTipTriangleWidth = AutoSizeUtils.dp2px(getContext(), TIP_TRIANGLE_WIDTH);
    private int mTipTriangleHeight = AutoSizeUtils.dp2px(getContext(), TIP_TRIANGLE_HEIGHT);

    protected OverScroller mScroller = new OverScroller(getContext());
    /**
     * Obtained once per view and fed every touch event in onTouchEvent.
     */
    private VelocityTracker mVelocityTracker = VelocityTracker.obtain();

    protected Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mTipsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected T mData;

    /**
     * Each of the three constructors sets up the same paints and pixel sizes before reading
     * attributes. getDefStyle runs during construction, before subclass field initializers, so it
     * must not depend on subclass fields.
     */
    public BaseChartView(Context context) {
        super(context);

        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setStrokeWidth(DisplayUtils.dp2px(getContext(), LINE_WIDTH));
        mLinePaint.setColor(getContext().getResources().getColor(R.color.def_bottom_line_color));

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

        obtainAttributeSet(null);
    }

    public BaseChartView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setStrokeWidth(DisplayUtils.dp2px(getContext(), LINE_WIDTH));
        mLinePaint.setColor(getContext().getResources().getColor(R.color.def_bottom_line_color));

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

    public BaseChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setStrokeWidth(DisplayUtils.dp2px(getContext(), LINE_WIDTH));
        mLinePaint.setColor(getContext().getResources().getColor(R.color.def_bottom_line_color));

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

        obtainAttributeSet(attrs, defStyleAttr);
    }

    private void obtainAttributeSet(AttributeSet attrs) {
        obtainAttributeSet(attrs, getDefStyle());
    }

    /**
     * A missing hc_fence_entries resource id (0) or a non-numeric entry throws inside the try; the
     * catch keeps whatever was assigned before the failure, and setFenceEntries can supply the
     * entries later.
     */
    private void obtainAttributeSet(AttributeSet attrs, int defStyle) {
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.BaseChartView, 0, defStyle);

        mUnitText = a.getString(R.styleable.BaseChartView_hc_unit_text); //单位
        mScrollable = a.getBoolean(R.styleable.BaseChartView_hc_scrollable, true); //是否能滑动
        mXTextColor = a.getColor(R.styleable.BaseChartView_hc_x_text_color,
                getResources().getColor(R.color.def_x_text_color));
        mYTextColor = a.getColor(R.styleable.BaseChartView_hc_y_text_color,
                getResources().getColor(R.color.def_y_text_color));
        mXTextSize = a.getDimensionPixelSize(R.styleable.BaseChartView_hc_x_text_size,
                DisplayUtils.dp2px(getContext(), getResources().getDimension(R.dimen.def_x_text_size)));
        mYTextSize = a.getDimensionPixelSize(R.styleable.BaseChartView_hc_y_text_size,
                DisplayUtils.dp2px(getContext(), getResources().getDimension(R.dimen.def_y_text_size)));
        mUnitTextSize = a.getDimensionPixelSize(R.styleable.BaseChartView_hc_unit_text_size,
                DisplayUtils.dp2px(getContext(), getResources().getDimension(R.dimen.def_unit_text_size)));
        mFenceColor = a.getColor(R.styleable.BaseChartView_hc_fence_color,
                getResources().getColor(R.color.def_fence_color));
        mBottomLineColor = a.getColor(R.styleable.BaseChartView_hc_bottom_line_color,
                getResources().getColor(R.color.def_bottom_line_color));
        mUnitTextColor = a.getColor(R.styleable.BaseChartView_hc_unit_text_color,
                getResources().getColor(R.color.def_unit_text_color));

        try {
            mFenceEntries = getResources().getStringArray(a.getResourceId(R.styleable.BaseChartView_hc_fence_entries, 0));
            // Only the last entry may carry a suffix: the final character is dropped, so "10k"
            // becomes 10. The first entry is parsed as a plain integer.
            if (mFenceEntries[mFenceEntries.length - 1].contains("k")) {
                mValueEnd = Integer.parseInt(mFenceEntries[mFenceEntries.length - 1].substring(0, mFenceEntries[mFenceEntries.length - 1].length() - 1));
            } else {
                mValueEnd = Integer.parseInt(mFenceEntries[mFenceEntries.length - 1]);
            }
            mValueStart = Integer.parseInt(mFenceEntries[0]);
        } catch (Exception e) {
            //do nothing
        }
    }

    /**
     * An AT_MOST mode is replaced by an exact default size; EXACTLY and UNSPECIFIED specs are
     * passed through unchanged.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        int defaultWidth = AutoSizeUtils.dp2px(getContext(), DEFAULT_WIDTH);
        int defaultHeight = (int) (defaultWidth / DEFAULT_ASPECT_RATIO + 0.5f);

        int width = widthMeasureSpec;
        int height = heightMeasureSpec;

        if (widthSpecMode == MeasureSpec.AT_MOST) {
            width = MeasureSpec.makeMeasureSpec(defaultWidth, MeasureSpec.EXACTLY);
        }
        if (heightSpecMode == MeasureSpec.AT_MOST) {
            height = MeasureSpec.makeMeasureSpec(defaultHeight, MeasureSpec.EXACTLY);
        }

        super.onMeasure(width, height);
    }

    /**
     * 图表是否从某点平铺开来
     */
    public void setCenterStartData(boolean centerStartData) {
        // When true, the next layout that computes scroll limits sets mScroll to mMinScroll, which
        // in centre-bottom mode puts the first slot at the middle.
        mCenterStartData = centerStartData;
        update();
    }

    /**
     * 图表底部刻度是否全部居中
     */
    public void setAverageDistribution(boolean averageDistribution) {
        setAverageDistribution(averageDistribution, false);
    }

    /**
     * Equal slots exclude centre-bottom mode and scrolling. With averageBottomCenter the width is
     * split into count-1 gaps and labels sit on slot edges instead of slot centres.
     */
    public void setAverageDistribution(boolean averageDistribution, boolean averageBottomCenter) {
        mAverageDistribution = averageDistribution;
        mAverageBottomCenter = averageBottomCenter;
        if (mAverageDistribution) {
            mCenterBottom = false;
        }
        if (mAverageDistribution) {
            mScrollable = false;
        }
        update();
    }

    public void setNeedShortLine(boolean needShortLine) {
        mNeedShortLine = needShortLine;
        update();
    }

    public void setNeedFence(boolean needFence) {
        this.mNeedFence = needFence;
    }

    public T getData() {
        return mData;
    }

    /**
     * Refreshes only when the new data is not equal to the current data.
     */
    public void setData(T data) {
        if (mData == null || !mData.equals(data)) {
            mData = data;
            update();
        }
    }

    public void setCenterBottom(boolean isCenterBottom) {
        mCenterBottom = isCenterBottom;
        // Leaving centre-bottom mode also turns off equal distribution.
        if (!mCenterBottom) {
            mAverageDistribution = false;
        }
        update();
    }

    /**
     * Unlike attribute loading, nothing is caught here: an empty array or a non-numeric entry
     * throws to the caller.
     */
    public void setFenceEntries(String[] fenceEntries) {
        mFenceEntries = fenceEntries;
        if (mFenceEntries[mFenceEntries.length - 1].contains("k")) {
            mValueEnd = Integer.parseInt(mFenceEntries[mFenceEntries.length - 1].substring(0, mFenceEntries[mFenceEntries.length - 1].length() - 1));
        } else {
            mValueEnd = Integer.parseInt(mFenceEntries[mFenceEntries.length - 1]);
        }
        mValueStart = Integer.parseInt(mFenceEntries[0]);

        update();
    }

    /**
     * The scrolling check reads mAverageDistribution before scope mode clears it, so a chart that
     * was evenly distributed stays non-scrollable.
     */
    public void setScope(boolean isScope) {
        mIsScope = isScope;
        if (mIsScope) {
            mCenterBottom = false;
            mNeedSpaceStart = false;
        }
        if (mAverageDistribution) {
            mScrollable = false;
        }
        if (mIsScope) {
            mAverageDistribution = false;
        }
        update();
    }

    /**
     * Resetting mMaxScroll to 0 through clearTag is what makes drawBottomTextNormal recompute the
     * scroll limits on the next draw. The click bounds map is replaced, so rectangles from the old
     * data cannot be hit.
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
        mMinScroll = 0;
        mMaxScroll = 0;
        mPositionX.clear();
        mPositionY.clear();
    }

    public boolean isNeedSpaceStart() {
        return mNeedSpaceStart;
    }

    public void setNeedSpaceStart(boolean needSpaceStart) {
        mNeedSpaceStart = needSpaceStart;
        invalidate();
    }

    /**
     * Horizontal padding is a fixed 18dp no matter what padding is set on the view; top and bottom
     * padding are not overridden.
     */
    @Override
    public int getPaddingLeft() {
        return AutoSizeUtils.dp2px(Utils.getContext(), 18);
    }

    @Override
    public int getPaddingRight() {
        return AutoSizeUtils.dp2px(Utils.getContext(), 18);
    }

    /**
     * With no data only the empty fence is drawn. Otherwise checkData throws on bad data, and the
     * tip is drawn last so it sits above the content.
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
        if (!mNeedFence) return;
        Rect unitRect = drawUnitText(canvas, 0, 0);
        drawFenceText(canvas, 0, unitRect.height());
    }

    protected void checkData(T data) {
        // Scope mode needs exactly two x values, used as the start and end labels.
        if (data == null || data.getXValue() == null || data.getYValue() == null || data.getXValue().isEmpty() || data.getYValue().isEmpty()) {
            throw new RuntimeException("data error.");
        }

        if (mIsScope) {
            if (getXValue().size() != 2) {
                throw new RuntimeException("data error.");
            }
        }
    }

    /**
     * The unit band's height becomes the vertical offset for the fence and bottom text. Without a
     * fence the offset is 0 and mBottomLineY keeps its onSizeChanged value.
     */
    private void drawFence(Canvas canvas) {
        Rect unitRect = null;
        if (mNeedFence) {
            unitRect = drawUnitText(canvas, 0, 0);
            drawFenceText(canvas, 0, unitRect.height());
        }
        drawBottomText(canvas, 0, unitRect == null ? 0 : unitRect.height());
    }

    /**
     * 绘制单位文字
     */
    private Rect drawUnitText(Canvas canvas, int originX, int originY) {
        // The band height is paddingTop + text height + mExtraFenceHeight, and the text is centred
        // at half of it. With padding 0, text 30 and extra 69: band 99, centre 49, returned bottom
        // 49 + 69 = 118.
        translateCanvas(canvas, originX, originY);

        mTextPaint.setColor(mUnitTextColor);
        mTextPaint.setTextSize(mUnitTextSize);

        Rect bounds = new Rect();
        mTextPaint.getTextBounds(mUnitText, 0, mUnitText.length(), bounds);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();

        int textWidth = bounds.width();
        int textYHeight = (int) (getPaddingTop() + bounds.height() + mExtraFenceHeight);
        int h = textYHeight / 2;
        float x = getWidth() - textWidth - getPaddingRight();
        float y = h - (fm.descent + fm.ascent) / 2.0f;

        // The unit text is drawn in black, replacing the colour set above.
        mTextPaint.setColor(Color.BLACK);
        canvas.drawText(mUnitText, x, y, mTextPaint);

        restoreCanvas(canvas);

        return new Rect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), (int) (h + mExtraFenceHeight) + getPaddingTop());
    }

    /**
     * 绘制y轴delta数值，以及fence
     */
    private Rect drawFenceText(Canvas canvas, int originX, int originY) {
        // Works in coordinates shifted down by originY, so the stored line positions are relative
        // to the bottom of the unit band.
        translateCanvas(canvas, originX, originY);

        // This offset is reused by findBounds, showClickTip and getTopLineY/getBottomLineY to
        // convert between shifted and view coordinates.
        mFenceTextCropHeight = originY;

        mTextPaint.setColor(mYTextColor);
        mTextPaint.setTextSize(mYTextSize);

        mFenceTextCropWidth = 0;
        for (String s : mFenceEntries) {
            float width = mTextPaint.measureText(s);
            float currentWidth = mFenceTextCropWidth;
            mFenceTextCropWidth = Math.max(currentWidth, width);
        }
        mFenceTextCropWidth += mFencePaddingLeft;

        for (int i = 0; i < mFenceEntries.length; i++) {
            if (i == mFenceEntries.length - 1) {
                mTextPaint.setColor(mBottomLineColor);
            }
            String text = mFenceEntries[i];
            float textWidth = mTextPaint.measureText(text);
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            // Because the single-step height is that of the last index (0), this gives (n - i - 1)
            // * H / (n - 1); with 5 entries and H = 400 the lines fall at 400, 300, 200, 100 and
            // 0.
            float fenceTextHeight = calFenceTextHeight(i, originY);
            float x = getWidth() - getPaddingRight() - textWidth;
            float y = fenceTextHeight - (fm.descent + fm.ascent) / 2;

            // Labels are drawn in black and lines in mFenceColor, replacing the colours set above.
            mTextPaint.setColor(Color.BLACK);
            canvas.drawText(text, x, y, mTextPaint);
            mTextPaint.setColor(mFenceColor);
            float bottomY = fenceTextHeight;
            canvas.drawLine(getPaddingLeft(), bottomY, getWidth() - mFenceTextCropWidth, bottomY, mTextPaint);

            if (i == 0) {
                mBottomLineY = bottomY;
            } else if (i == mFenceEntries.length - 1) {
                mTopLineY = bottomY;
            }
        }
        restoreCanvas(canvas);

        float bottom = getFenceHeight(originY);
        return new Rect(getPaddingLeft(), (int) bottom, getWidth(), getHeight());
    }

    /**
     * 绘制底部文字
     */
    private void drawBottomText(Canvas canvas, int originX, int originY) {
        // The restoreCanvas below balances the single save each branch leaves open: the translate
        // in normal mode, or the save in scope mode.
        mPositionX.clear();
        if (mIsScope) {
            drawBottomTextScope(canvas, originX, originY);
        } else {
            drawBottomTextNormal(canvas, originX, originY);
        }
        restoreCanvas(canvas);
    }

    private void drawBottomTextScope(Canvas canvas, int originX, int originY) {
        canvas.save();

        mTextPaint.setColor(mXTextColor);
        mTextPaint.setTextSize(mXTextSize);

        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float canvasX = 0;
        if (mNeedSpaceStart) {
            canvasX += getPaddingLeft() + mLineSpace * 1.0f / 2;
        } else {
            canvasX += getPaddingLeft();
        }
        // Places the label baseline so the text is centred 5/7 of mExtraFenceHeight below the
        // bottom line.
        float y = mBottomLineY + mExtraFenceHeight / 7 * 5 - (fm.descent + fm.ascent) / 2;

        String endText = getXValue(1).toString();
        String startText = getXValue(0).toString();
        float m = mTextPaint.measureText(endText);
        canvas.drawText(startText, canvasX + DisplayUtils.dp2px(getContext(), 3), y, mTextPaint);
        // The end label is right-aligned to getTotalWidth minus 3dp, mirroring the 3dp inset of
        // the start label.
        canvas.drawText(endText, getTotalWidth() - m - DisplayUtils.dp2px(getContext(), 3), y, mTextPaint);

        List<Y> yList = getYValue();
        mPositionX.put(0, canvasX);

        canvas.drawLine(getPaddingLeft(), getBottomLineY(), getWidth() - getPaddingRight(),
                getBottomLineY(), mLinePaint);

        drawContent(canvas, 0);

        // Item i is placed at canvasX + (sum of getScope for items 0..i-1) * total width. For
        // example, scopes 0.25 and 0.5 put item 1 at +0.25W and item 2 at +0.75W; the base
        // getScope returns 0, which stacks every item at canvasX.
        float gap = 0;
        for (int i = 1; i < yList.size(); i++) {
            gap += getScope(yList.get(i - 1));
            float x = canvasX + gap * getTotalWidth();
            mPositionX.put(i, x);

            drawContent(canvas, i);
        }
    }

    private void drawBottomTextNormal(Canvas canvas, int originX, int originY) {
        translateCanvas(canvas, originX, originY);
        canvas.save();
        float initX = 0;
        // Clipping keeps scrolled slots from drawing over the fence label column on the right.
        canvas.clipRect(getPaddingLeft(), -originY, getWidth() - mFenceTextCropWidth - getPaddingLeft(), getHeight());

        mTextPaint.setColor(mXTextColor);
        mTextPaint.setTextSize(mXTextSize);

        List<X> xList = mData.getXValue();
        List<Y> yList = mData.getYValue();
        // With start spacing, the first slot begins half a line space after the left padding so
        // spacing looks even at both ends.
        if (mNeedSpaceStart && !mAverageDistribution) {
            initX += getPaddingLeft() + mLineSpace * 1.0f / 2;
        } else {
            initX += getPaddingLeft();
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // With ticks the label centre sits 5/7 of mExtraFenceHeight below the line, leaving room
        // for the tick; without them it sits halfway.
        float y = mNeedShortLine ? mBottomLineY + mExtraFenceHeight / 7 * 5 - (fm.descent + fm.ascent) / 2
                : mBottomLineY + mExtraFenceHeight / 2 - (fm.descent + fm.ascent) / 2;

        // Centre-bottom mode draws only the label of the slot nearest the middle, fixed at the
        // middle of the view, plus its tick.
        if (mCenterBottom) {
            X data = xList.get(getCenterPosition());
            String str = data.toString();
            float width = mTextPaint.measureText(str);
            float itemDrawWidth = getFenceItemDrawWidth(mTextPaint, str);
            float x = (getWidth() - getPaddingLeft()) / 2 - itemDrawWidth / 2;

            canvas.drawText(str, x, y, mTextPaint);

            mShortLinePaint.setColor(mBottomLineColor);
            mCurrentCenterX = x + width / 2;
            if (mNeedShortLine) {
                canvas.drawRect(mCurrentCenterX - mShortLineWidth / 2, mBottomLineY, mCurrentCenterX + mShortLineWidth / 2, mBottomLineY + mShortLineHeight, mShortLinePaint);
            }
        }
        float itemWidth = 0;
        for (int i = 0; i < yList.size(); i++) {
            // Y values beyond the x list, and all slots in centre-bottom mode, get the minimum
            // width and no label, but they are still positioned and drawn.
            if (mCenterBottom || i >= getXValue().size()) {
                itemWidth = getMinItemWidth();
            } else {
                X data = xList.get(i);
                String str = data.toString();
                float textWidth = mTextPaint.measureText(str);
                itemWidth = mAverageDistribution ? getAverageWidth() : getFenceItemDrawWidth(mTextPaint, str);
                // With averageBottomCenter the label sits on the slot's left edge; the first is
                // nudged 7dp right and the last 7dp left to stay inside the chart.
                float x = mAverageBottomCenter ?
                        (i == 0 ? initX - mScroll + DisplayUtils.dp2px(getContext(), 7)
                                : (i == yList.size() - 1 ? initX - mScroll - DisplayUtils.dp2px(getContext(), 7) : initX - mScroll)) :
                        initX - mScroll + itemWidth / 2;

                canvas.drawText(str, x - textWidth / 2, y, mTextPaint);

                mShortLinePaint.setColor(mBottomLineColor);
                if (mNeedShortLine) {
                    canvas.drawRect(x - mShortLineWidth / 2, mBottomLineY, x + mShortLineWidth / 2, mBottomLineY + mShortLineHeight, mShortLinePaint);
                }
            }
            // The stored position is always the slot centre, even when the label is placed on the
            // slot edge.
            float position = initX - mScroll + itemWidth / 2;
            mPositionX.put(i, position);

            drawContent(canvas, i);

            // No gap is added after the last x item, so initX ends at that slot's start.
            if (i != xList.size() - 1) {
                float space = mNeedSpaceStart && !mAverageDistribution ? mLineSpace : 0;
                initX += itemWidth + space;
            }
        }

        mUnitWidth = itemWidth;

        canvas.restore();

        // Limits are computed only while mMaxScroll is not positive, which is right after update
        // or clearTag. The visible width is halved in centre-bottom mode, so mMinScroll lets the
        // first slot reach the middle. For example, visible width 900, final initX 1500, no
        // spacing and slot width 60 give max(0, 1500 - 900) + 2 * 60 = 720 when not centred.
        if (mMaxScroll <= 0) {
            float fixSize = mCenterBottom ? DisplayUtils.dp2px(getContext(), EXTRA_FENCE_HEIGHT) : 0;
            float space = mAverageDistribution ? mLineSpace : 0;
            float width = getWidth() - getPaddingLeft() - getPaddingRight() - mFenceTextCropWidth;
            width = mCenterBottom ? width * 1f / 2 : width;
            mMinScroll = (mCenterBottom ? -width : 0) - fixSize;
            mMaxScroll = Math.max(0, initX - space * 1.0f / 2 - width);

            // fixSize is 0 exactly when not in centre-bottom mode, so only that mode gets two
            // extra slot widths of travel.
            if (fixSize == 0) {
                mMaxScroll += fixSize + itemWidth * 2;
            }

            if (mCenterStartData) {
                mChecked = false;
                mScroll = mMinScroll;
                invalidate();
            }
        }
    }

    /**
     * For a total width of 900 and 4 items this gives 225 per slot; with averageBottomCenter it
     * gives 300, putting labels at 0, 300, 600 and 900 from the left padding.
     */
    protected float getAverageWidth() {
        int xSize = getXValue().size();
        if (mAverageBottomCenter) {
            return getTotalWidth() / (xSize - 1);
        }
        return getTotalWidth() / xSize;
    }

    /**
     * Converts the scroll offset into the slot under the middle of the content area. With pitch 60
     * + 60 = 120, content width 900, mScroll 240 and start spacing: 240 / 120 = 2, plus 450 / 120
     * = 3.75, rounded gives 6, capped at the last index.
     */
    protected int getCenterPosition() {
        float unitWidth = getUnitWidth() + mLineSpace;
        if (unitWidth < 0.01f) {
            return 0;
        }

        float contentWidth = getWidth() - mFenceTextCropWidth - getPaddingLeft() - getPaddingRight();

        float t = mScroll - (mNeedSpaceStart ? 0 : mLineSpace / 2);
        float del = t / unitWidth;
        float fixDel = contentWidth / 2f / unitWidth;

        int position = (int) (del + fixDel + 0.5f);
        return Math.min(position, getYValue().size() - 1);
    }

    /**
     * 绘制箭头提示
     */
    protected void drawShowTip(Canvas canvas, PointF pf) {
        if (!mShowTip || pf == null) {
            return;
        }

        // With the shadow size forced to 0, the blurred rectangle matches the bubble body, and the
        // outer blur draws only the glow around it.
        mTipShadowSize = 0;
        float rectLeft = pf.x - mTipWidth / 2 - mTipShadowSize;
        mTipTop = AutoSizeUtils.dp2px(getContext(), TIP_TOP);
        float rectTop = pf.y - mTipTop - mTipHeight - mTipShadowSize;
        if (rectTop < 0) {
            mTipTop = AutoSizeUtils.dp2px(getContext(), -TIP_TOP);
            rectTop = pf.y - mTipTop - mTipHeight - mTipShadowSize;
        }
        float rectRight = pf.x + mTipWidth / 2 + mTipShadowSize;
        float rectBottom = pf.y - mTipTop + mTipShadowSize - mTipTriangleHeight;

        mTipShadowRectF.set(rectLeft, rectTop, rectRight, rectBottom);
        mTipsPaint.setColor(TIP_SHADOW_COLOR);
        mTipsPaint.setMaskFilter(new BlurMaskFilter(100, BlurMaskFilter.Blur.OUTER));
        canvas.drawRoundRect(mTipShadowRectF, 0, 0, mTipsPaint);

        mTipPath.reset();
        mTipsPaint.setMaskFilter(null);
        mTipsPaint.setColor(Color.WHITE);
        mTipPath.moveTo(pf.x - mTipWidth / 2, pf.y - mTipTop - mTipHeight);
        mTipPath.lineTo(pf.x + mTipWidth / 2, pf.y - mTipTop - mTipHeight);//top-right
        mTipPath.lineTo(pf.x + mTipWidth / 2, pf.y - mTipTop - mTipTriangleHeight);
        mTipPath.lineTo(pf.x + mTipTriangleWidth / 2, pf.y - mTipTop - mTipTriangleHeight);
        mTipPath.lineTo(pf.x, pf.y - mTipTop);//center
        mTipPath.lineTo(pf.x - mTipTriangleWidth / 2, pf.y - mTipTop - mTipTriangleHeight);
        mTipPath.lineTo(pf.x - mTipWidth / 2, pf.y - mTipTop - mTipTriangleHeight);//left-bottom
        mTipPath.lineTo(pf.x - mTipWidth / 2, pf.y - mTipTop - mTipHeight);
        mTipPath.close();
        canvas.drawPath(mTipPath, mTipsPaint);

        // Both text baselines use the font metrics taken at the top-line text size; the bottom
        // line is offset by 1.75 times its own text size.
        String[] split = mTipContent.split("" + TIPS_SPLIT, -1);
        String tip = split[0];
        String data = split[1];
        mTipsPaint.setColor(TIP_TOP_TEXT_COLOR);
        mTipsPaint.setTextSize(mTipTopTextSize);

        Paint.FontMetrics fm = mTipsPaint.getFontMetrics();
        int len = tip.length();
        float textWidth = mTipsPaint.measureText(tip, 0, len);
        float textTop = pf.y - mTipTop - mTipHeight + mTipsPaint.getTextSize() / 2 + mTipPadding
                - (fm.descent + fm.ascent) / 2;
        float textLeft = pf.x - textWidth / 2;

        canvas.drawText(tip, 0, len, textLeft, textTop, mTipsPaint);

        mTipsPaint.setColor(TIP_BOTTOM_TEXT_COLOR);
        mTipsPaint.setTextSize(mTipBottomTextSize);
        len = data.length();
        textWidth = mTipsPaint.measureText(data, 0, len);
        textLeft = pf.x - textWidth / 2;
        textTop = pf.y - mTipTop - mTipHeight + mTipsPaint.getTextSize() * 1.75f + mTipPadding - (fm.descent + fm.ascent) / 2;

        canvas.drawText(data, 0, len, textLeft, textTop, mTipsPaint);
    }

    /**
     * The slot is at least the subclass minimum: text 40px with minimum 60 gives 60.
     */
    private float getFenceItemDrawWidth(Paint paint, String text) {
        float width = paint.measureText(text);
        int delWidth = getMinItemWidth();
        return Math.max(width, delWidth);
    }

    /**
     * The rectangle uses the fence-shifted line positions, not view coordinates.
     */
    protected Rect getContentBounds() {
        mContentRect.set(getPaddingLeft(),
                (int) mTopLineY,
                (int) (getWidth() - mFencePaddingLeft - getPaddingRight() - mFenceTextCropWidth),
                (int) mBottomLineY);

        return mContentRect;
    }

    /**
     * Every call saves the canvas, so each must be matched by restoreCanvas or a restore.
     */
    protected void translateCanvas(Canvas canvas, float x, float y) {
        canvas.save();
        canvas.translate(x, y);
    }

    protected void restoreCanvas(Canvas canvas) {
        canvas.restore();
    }

    /**
     * 计算刻度位置
     */
    protected float calFenceTextHeight(int index, int top) {
        float singleFenceHeight = getSingleFenceHeight(top);
        float height = getFenceHeightForIndex(index, top);
        return height - singleFenceHeight / 2.0f;
    }

    protected float getSingleFenceHeight(int top) {
        int index = mFenceEntries.length - 1;
        return getFenceHeightForIndex(index, top);
    }

    protected float getFenceHeightForIndex(int index, int top) {
        return (mFenceEntries.length - index - 1) * getFenceHeight(top) / (mFenceEntries.length - 1);
    }

    /**
     * The vertical space for the fence: view height minus top and bottom padding, minus the bottom
     * label band, minus the unit band offset.
     */
    private float getFenceHeight(int top) {
        return getHeight()
                - getPaddingTop()
                - getPaddingBottom()
                - getBottomNeedHeight() - top;
    }

    /**
     * With no data an empty string is measured, so only mExtraBottomHeight is returned. It also
     * leaves mTextPaint at mXTextSize, which stays in effect for whatever the caller draws next.
     */
    protected float getBottomNeedHeight() {
        mTextPaint.setTextSize(mXTextSize);

        String bottom = "";
        if (mData != null)
            bottom = getXValue(0).toString();
        mTextPaint.getTextBounds(bottom, 0, bottom.length(), mBottomNeedRect);
        return mBottomNeedRect.height() + mExtraBottomHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed except a move while scrolling is disabled, which goes to the
        // default handling.
        mVelocityTracker.addMovement(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                clearInteractive();
                mDownX = event.getX();
                mLastX = mDownX;

                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                // When scrolling is disabled mLastX never moves off mDownX, so every release
                // counts as a tap.
                float el = Math.abs(mLastX - mDownX);
                if (el <= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    doClick(event);
                } else {
                    // 先停止上次的滾動
                    if (!mScroller.isFinished()) {
                        removeCallbacks(mCheckScroll);
                        mScroller.abortAnimation();
                    }

                    // The velocity is computed but no fling is started here; above the minimum
                    // fling speed it only clears mFromCheck.
                    mVelocityTracker.computeCurrentVelocity(1000, ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity());
                    if (Math.abs(mVelocityTracker.getXVelocity()) > ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity()) {
                        mFromCheck = false;
                    }

                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (!mScrollable) {
                    return super.onTouchEvent(event);
                }

                mStartX = (int) event.getX();

                // Moving the finger left gives a positive dx, increasing mScroll and shifting the
                // slots left.
                float dx = mLastX - mStartX;
                mScroll += dx;

                // mLastX advances only when the new offset was not clamped, so at a limit the next
                // move is measured from the last unclamped position.
                if (checkScrollValue()) {
                    mLastX = mStartX;
                }

                invalidate();
                break;

            default:
                break;
        }

        return true;
    }

    /**
     * The listener gets the first chance; returning true suppresses the default tip. The result
     * tells whether any rectangle was hit.
     */
    protected boolean doClick(MotionEvent event) {
        float downX = event.getX();
        float downY = event.getY();

        int clickPosition = findBounds(downX, downY);
        if (clickPosition >= 0) {
            if (mOnChartClickListener == null || !mOnChartClickListener.onClick(event, mData, clickPosition)) {
                dealClickEvent(getYValueDisplay(clickPosition), getBounds(clickPosition));
            }
        }

        return clickPosition >= 0;
    }

    /**
     * Subclasses can override this to show a different object in the tip than the raw y value.
     */
    protected Object getYValueDisplay(int clickPosition) {
        return getYValue(clickPosition);
    }

    protected float getTotalWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight() - mFenceTextCropWidth;
    }

    protected float getTotalHeight() {
        return getBottomLineY() - getTopLineY();
    }

    protected boolean dealClickEvent(Object value, RectF rectF) {
        // The tip points at the top centre of the clicked item's rectangle, with "value,unit" as
        // its two lines.
        showClickTip(getTipContent(value) + TIPS_SPLIT + mUnitText, new PointF(rectF.left + rectF.width() / 2, rectF.top));

        return false;
    }

    /**
     * The cast to Y is unchecked and erased, so it does not throw here; a ClassCastException can
     * only come from an override of getTipContentY typed to a concrete Y, and then the plain
     * toString text is used.
     */
    protected String getTipContent(Object obj) {
        try {
            return getTipContentY((Y) obj);
        } catch (ClassCastException e) {
            //ignore;
            return obj.toString();
        }
    }

    /**
     * In scope mode, the fraction of the total width that follows this item.
     */
    protected float getScope(Y yValue) {
        return 0;
    }

    protected float getScopeFence() {
        return mValueEnd - mValueStart;
    }

    protected String getTipContentY(Y yValue) {
        return yValue.toString();
    }

    /**
     * Stops any scroll animation, hides the tip and cancels a pending snap.
     */
    protected void clearInteractive() {
        stopFiling();
        mShowTip = false;
        mClickDataPoint = null;

        removeCallbacks(mCheckScroll);
    }

    @Override
    public void computeScroll() {
        // While the scroller runs, mScroll follows it and mChecked mirrors mFromCheck; once it
        // finishes, mChecked becomes true.
        if (mScroller.computeScrollOffset()) {
            mChecked = mFromCheck;

            mScroll = mScroller.getCurrX();
            invalidate();

        } else if (!mChecked) {
            mChecked = true;
        }
    }

    /**
     * Returns false when the offset had to be clamped to either limit.
     */
    private boolean checkScrollValue() {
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
     * Returns -1 for a position not laid out in the current pass.
     */
    protected float getPositionXForYValue(int position) {
        return mPositionX.get(position) == null ? -1 : mPositionX.get(position);
    }

    /**
     * y = mBottomLineY - unitHeight * max(0, gap), cached per position. With lines at 400 and 0,
     * range 0..200 and gap 50: unit 2, y = 300, in fence-shifted coordinates.
     */
    protected float getPositionYForYValue(int position) {
        Float aFloat = mPositionY.get(position);
        if (aFloat == null) {
            Y yValue = getYValue(position);
            float unitHeight = getUnitHeight();
            float extraHeight = unitHeight * Math.max(0, getGap(yValue, mValueStart, mValueEnd));
            float y = mBottomLineY - extraHeight;
            aFloat = y;
            mPositionY.put(position, aFloat);
        }
        return aFloat;
    }

    protected abstract int getGap(Y yValue, int valueStart, int valueEnd);

    /**
     * Pixels per value unit; the range must not be empty.
     */
    protected float getUnitHeight() {
        return (mBottomLineY - mTopLineY) / (mValueEnd - mValueStart);
    }

    /**
     * Returns the live rectangle for the position, creating it if needed, so the subclass's writes
     * during drawContent are what findBounds later tests.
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
        int clickPosition = -1;
        if (mClickBounds.size() == 0) {
            return clickPosition;
        }

        float switchFactor = 1;
        float height = mFenceTextCropHeight;
        // The tap y is shifted into the same fence-shifted coordinates the rectangles were filled
        // in.
        y -= height;
        int size = mClickBounds.size();

        // Keys from 0 to size + 999 are scanned in order, and the first match wins.
        for (int i = 0; i < size + 1000; i++) {
            try {
                RectF rect = mClickBounds.get(i);
                if (rect == null) {
                    continue;
                }

                float width = rect.right - rect.left;
                // The hit area widens by half the width on each side and by twice the width
                // vertically: a 20px-wide rectangle at x 100..120, y 200..300 accepts x 90..130
                // and y 160..340.
                if (x >= rect.left - width / 2 * switchFactor && x <= rect.right + width / 2 * switchFactor) {
                    if (y >= rect.top - width * 2 * switchFactor && y <= rect.bottom + width * 2 * switchFactor) {
                        clickPosition = i;
                        break;
                    }
                }
            } catch (Exception ignore) {
                //ignore
            }
        }
        return clickPosition;
    }

    /**
     * Minimum slot width; also the fixed slot width in centre-bottom mode and for y values past
     * the x list.
     */
    protected abstract int getMinItemWidth();

    /**
     * 用于内部使用
     */
    protected void showClickTip(String tipContent, PointF point) {
        mShowTip = true;
        mTipContent = tipContent;
        mClickDataPoint = point;
        mClickDataPoint.y += mFenceTextCropHeight;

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

        // Initial line positions used until the fence is first drawn: the top padding, and 30dp
        // above the bottom padding.
        mTopLineY = getPaddingTop();
        mBottomLineY = getHeight() - getPaddingBottom() - DisplayUtils.dp2px(getContext(), 30);
    }

    /**
     * Called once per position after that position's x is stored in mPositionX; in normal mode the
     * canvas is already shifted and clipped.
     */
    protected abstract void drawContent(Canvas canvas, int position);

    /**
     * Called from the constructors as the default style resource for attribute lookup.
     */
    protected abstract int getDefStyle();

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
     * Returns the unit band's height, the offset between fence-shifted and view coordinates.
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

    /**
     * These accessors assume mData is set.
     */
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
}

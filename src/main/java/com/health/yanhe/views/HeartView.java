/*
 * Plots a list of HeartEntry points as a filled and outlined area over a 4 × 4 grid, with axis
 * labels and a highlighted tip marker. setData replaces the list and clears the tip point, so the
 * next onDraw picks the last entry with a positive getOy, marks it and reports it through
 * TipListen. onDraw recomputes xUnit and yUnit from the view size on every pass. showTip runs on
 * touch move and up and uses the units from the latest draw to map a touch x back to an entry. The
 * styleable value read into type picks the x scale and bottom labels. Type 0 scales x so that getX
 * values 0 to size - 1 span the chart and shows startTime and endTime, while any other type maps
 * getX 0 to 1439 across the chart and labels it 0, 6, 12 and 18.
 */
package com.health.yanhe.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.health.yanhe.fragments.DataBean.HeartEntry;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhenew.R;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class HeartView extends View {

    private VelocityTracker mVelocityTracker;

    /**
     * Stops for the tip bar gradient at 0, 0.5 and 1 of lineHeight. The bar is transparent at the
     * top and bottom and opaque pink in the middle, so the vertical marker fades out at both ends.
     */
    public int[] colors = new int[]{
            0x00FFFFFF,
            0xFFFC577A,
            0x00FFFFFF,};
    /**
     * Read from the first HeartView styleable attribute in init. 0 selects per-entry x scaling,
     * the time-string labels and stroke clipping; any other value selects the fixed 0 to 1439 x
     * scale with hour-style labels and no clipping.
     */
    int type;
    String startTime;
    String endTime;
    int heartLineWith = AutoSizeUtils.dp2px(GlobalObj.g_appContext, 1);;
    int textSize = AutoSizeUtils.dp2px(GlobalObj.g_appContext, 12);
    /**
     * Smallest y pixel of the current path, which is its highest point on screen. It is the top
     * stop of the fill gradient, and entries with getY 0 count as the baseline lineHeight -
     * heartLineWith.
     */
    float min;
    /**
     * Value of min from the previous draw. mLinearGradientBg is rebuilt only when min changes, and
     * the initial -1 lets the first draw with data build it.
     */
    float lastMin = -1;

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }


    /**
     * 传入的数据
     */
    List<HeartEntry> list = new ArrayList<>();

    public static final int OUTER_CIRCLE_RADIUS = 7;
    public static final int INNER_CIRCLE_RADIUS = 5;
    /**
     * Radii of the white outer circle and the shaded inner circle of the tip marker, converted
     * from the dp constants above.
     */
    private int mOuterCircleRadius = AutoSizeUtils.dp2px(GlobalObj.g_appContext, OUTER_CIRCLE_RADIUS);
    private int mInnerCircleRadius = AutoSizeUtils.dp2px(GlobalObj.g_appContext, INNER_CIRCLE_RADIUS);
    public static final int COLOR_OUTER_CIRCLE = 0xffffffff;
    public static final int COLOR_INNER_CIRCLE = 0xfffc577a;
    public static final int INNER_COLOR_CIRCLE_FROM = 0xfffe9bb0;
    public static final int INNER_COLOR_CIRCLE_TO = 0xfffc577a;
    LinearGradient mLinearGradientBg;
    /**
     * Set to true whenever a tip point is chosen, either by default in onDraw or by touch in
     * showTip. drawShowTip draws nothing while it is false, and nothing in this class sets it back
     * to false.
     */
    private boolean mShowTip;
    public static final int COLOR_FROM = 0x20fc577a;
    public static final int COLOR_TO = 0xfffc577a;

    private float mStartX;

    /**
     * Built on the first draw from that pass's lineHeight and the colors array, then reused for
     * every later tip bar.
     */
    LinearGradient mLinearGradientTip;
    public static final int TIP_EXTRA_LINE_COLOR_1 = 0xffffff;
    public static final int TIP_EXTRA_LINE_COLOR_2 = 0xfffc577a;
    public static final int TIP_EXTRA_LINE_COLOR_3 = 0xffffff;

    private Paint mTipExtraPaint;

    private Paint mLinePaint;
    Path path;
    private Paint mHeartPaint;
    float lineHeight;
    private TextPaint mTextPaint;
    /**
     * Pixel position of the highlighted entry. null means no tip has been chosen yet, which makes
     * the next onDraw select a default one.
     */
    private PointF mClickDataPoint;

    public HeartView(Context context) {
        super(context);
        init(null, 0);
    }

    public HeartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public HeartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * 画笔的设定
     */
    private void init(AttributeSet attrs, int defStyle) {
        TypedArray typedArray = getContext().obtainStyledAttributes(
                attrs, R.styleable.HeartView, defStyle, 0);
        type = typedArray.getInt(0, 0);
        typedArray.recycle();
        mLinePaint = new Paint();
        mLinePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setTextAlign(Paint.Align.LEFT);
        mLinePaint.setColor(0xfff0f0f0);
        mLinePaint.setStrokeWidth(AutoSizeUtils.dp2px(GlobalObj.g_appContext, 1));
        mLinePaint.setStyle(Paint.Style.FILL);

        mTextPaint = new TextPaint();
        mTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(textSize);
        mTextPaint.setColor(0xff666666);
        mTextPaint.setStyle(Paint.Style.FILL);

        mHeartPaint = new Paint();
        mHeartPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mHeartPaint.setStrokeWidth(heartLineWith);
        mHeartPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mHeartPaint.setColor(0xFFFC577A);
        mTipExtraPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        path = new Path();

        mVelocityTracker = VelocityTracker.obtain();
    }

    /**
     * 绘制界面
     *
     * @param canvas canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //-------基本数据的获取----
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        float contentWidth = getWidth() - paddingLeft - paddingRight;
        float contentHeight = getHeight() - paddingTop - paddingBottom;
        //-----end---------------------

        float chartWidth = contentWidth - AutoSizeUtils.dp2px(GlobalObj.g_appContext, 10) - AutoSizeUtils.dp2px(GlobalObj.g_appContext, 24);
        // chartWidth above reserves 10dp at the left and 24dp at the right for the y labels, and
        // lineHeight reserves 24dp at the bottom for the x labels.
        lineHeight = contentHeight - AutoSizeUtils.dp2px(GlobalObj.g_appContext, 24);


        float rowLineSep = chartWidth / 4;// 分割线的间隔
        float colLineSep = lineHeight / 4;// 行的间隔
        // xUnit keeps its old value when the list is empty. For type 0 with 5 entries and a 400px
        // chart, xUnit = 400 / 4 = 100, so getX 0 to 4 lands at 0, 100, up to 400 px. A single
        // entry gets xUnit 0, which avoids dividing by zero and puts it at the left edge.
        if (!list.isEmpty()) {
            if (type == 0) {
                if (list.size() == 1) {
                    xUnit = 0;
                } else {
                    xUnit = chartWidth / (list.size() - 1);
                }
            } else {
                xUnit = chartWidth / 1439F;
            }
        }
        // The y pixel is getY() * yUnit, measured down from the top, so getY 279 reaches
        // lineHeight. The right-side labels step by 70 per quarter, which covers 280 values over
        // four quarters.
        yUnit = lineHeight / (float) (280 - 1);

        if (null == mLinearGradientTip) {
            mLinearGradientTip = new LinearGradient(getPaddingLeft(), 0, getPaddingLeft(), lineHeight, colors, new float[]{0.0f, 0.5f, 1.0f}, Shader.TileMode.CLAMP);
        }

        HeartEntry displayEntry = null;
        //取最后的一个数据，展示最后的一个数据吧
        for (HeartEntry entry : list) {
            // Ends on the last entry whose getOy is positive; entries with getOy of 0 or less are
            // passed over.
            if(entry.getOy()>0)displayEntry=entry;
        }
        // This runs only when no tip is chosen yet, such as the first draw after setData. It
        // places the marker on that entry with the same 10dp left offset as the path and notifies
        // the listener.
        if (null == mClickDataPoint && displayEntry != null) {
            mShowTip = true;
            //计算数值
            mClickDataPoint = new PointF(displayEntry.getX() * xUnit + AutoSizeUtils.dp2px(GlobalObj.g_appContext, 10), displayEntry.getY() * yUnit);
            if (tipListen != null) {
                tipListen.tipChange(displayEntry.getOy() + "", displayEntry.getX());
            }
        }

        //绘制基本线
        //横向线
        canvas.drawLine(0, 0, contentWidth, 0, mLinePaint);
        // With the top line, these give five horizontal grid lines at 0, 1/4, 1/2, 3/4 and all of
        // lineHeight, each across the full content width.
        canvas.drawLine(0, colLineSep, contentWidth, colLineSep, mLinePaint);
        canvas.drawLine(0, colLineSep * 2, contentWidth, colLineSep * 2, mLinePaint);
        canvas.drawLine(0, colLineSep * 3, contentWidth, colLineSep * 3, mLinePaint);
        canvas.drawLine(0, lineHeight, contentWidth, lineHeight, mLinePaint);
        //竖向线
        canvas.drawLine(AutoSizeUtils.dp2px(GlobalObj.g_appContext, 10), 0, AutoSizeUtils.dp2px(GlobalObj.g_appContext, 10), lineHeight, mLinePaint);
        // Vertical grid lines start at the 10dp left offset and step by a quarter of chartWidth,
        // so the last one marks the plot's right edge.
        canvas.drawLine(AutoSizeUtils.dp2px(GlobalObj.g_appContext, 10) + rowLineSep, 0, AutoSizeUtils.dp2px(GlobalObj.g_appContext, 10) + rowLineSep, lineHeight, mLinePaint);
        canvas.drawLine(AutoSizeUtils.dp2px(GlobalObj.g_appContext, 10) + rowLineSep * 2, 0, AutoSizeUtils.dp2px(GlobalObj.g_appContext, 10) + rowLineSep * 2, lineHeight, mLinePaint);
        canvas.drawLine(AutoSizeUtils.dp2px(GlobalObj.g_appContext, 10) + rowLineSep * 3, 0, AutoSizeUtils.dp2px(GlobalObj.g_appContext, 10) + rowLineSep * 3, lineHeight, mLinePaint);
        canvas.drawLine(AutoSizeUtils.dp2px(GlobalObj.g_appContext, 10) + chartWidth, 0, AutoSizeUtils.dp2px(GlobalObj.g_appContext, 10) + chartWidth, lineHeight, mLinePaint);

        //底部时间点
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // Bottom labels are centred 16dp from the left and 16dp below lineHeight. The last x, 16dp
        // + rowLineSep * 4, equals 16dp + chartWidth. Type 0 shows only the two time strings at
        // the ends.
        if (type == 0) {
            canvas.drawText(startTime, AutoSizeUtils.dp2px(GlobalObj.g_appContext, 16), lineHeight + AutoSizeUtils.dp2px(GlobalObj.g_appContext, 16), mTextPaint);
            canvas.drawText(endTime, AutoSizeUtils.dp2px(GlobalObj.g_appContext, 16) + rowLineSep * 4, lineHeight + AutoSizeUtils.dp2px(GlobalObj.g_appContext, 16), mTextPaint);
        } else {
            canvas.drawText("0", AutoSizeUtils.dp2px(GlobalObj.g_appContext, 16), lineHeight + AutoSizeUtils.dp2px(GlobalObj.g_appContext, 16), mTextPaint);
            canvas.drawText("6", AutoSizeUtils.dp2px(GlobalObj.g_appContext, 16) + rowLineSep, lineHeight + AutoSizeUtils.dp2px(GlobalObj.g_appContext, 16), mTextPaint);
            canvas.drawText("12", AutoSizeUtils.dp2px(GlobalObj.g_appContext, 16) + rowLineSep * 2, lineHeight + AutoSizeUtils.dp2px(GlobalObj.g_appContext, 16), mTextPaint);
            canvas.drawText("18", AutoSizeUtils.dp2px(GlobalObj.g_appContext, 16) + rowLineSep * 3, lineHeight + AutoSizeUtils.dp2px(GlobalObj.g_appContext, 16), mTextPaint);
        }

        // Y labels are right-aligned at contentWidth, each 6dp above its grid line. The top line
        // has no label.
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText("30", contentWidth, lineHeight - AutoSizeUtils.dp2px(GlobalObj.g_appContext, 6), mTextPaint);
        canvas.drawText("100", contentWidth, colLineSep * 3 - AutoSizeUtils.dp2px(GlobalObj.g_appContext, 6), mTextPaint);
        canvas.drawText("170", contentWidth, colLineSep * 2 - AutoSizeUtils.dp2px(GlobalObj.g_appContext, 6), mTextPaint);
        canvas.drawText("240", contentWidth, colLineSep - AutoSizeUtils.dp2px(GlobalObj.g_appContext, 6), mTextPaint);

        int size = list.size();
        // Without data the grid and labels are still drawn, but the path, fill and tip are not.
        if (size == 0) return;

        //绘制路径
        min = lineHeight - heartLineWith;
        // The path starts on the baseline at the plot's left edge, goes to each point in list
        // order and, after the last point, drops to lineHeight, so filling it gives the area under
        // the curve. An entry with getY 0 is drawn on the baseline instead of at the top.
        for (int i = 0; i < size; i++) {//选择合适的起点
            if (i == 0) {
                // The path field is reused across draws, so it is reset before the first point.
                path.reset();
                path.moveTo(AutoSizeUtils.dp2px(GlobalObj.g_appContext, 10), lineHeight - heartLineWith);
                path.lineTo(AutoSizeUtils.dp2px(GlobalObj.g_appContext, 10) + list.get(i).getX() * xUnit, list.get(i).getY() == 0 ? lineHeight - heartLineWith : list.get(i).getY() * yUnit);
                min = Math.min(min, list.get(i).getY() == 0 ? lineHeight - heartLineWith : list.get(i).getY() * yUnit);
            } else {
                path.lineTo(AutoSizeUtils.dp2px(GlobalObj.g_appContext, 10) + list.get(i).getX() * xUnit, list.get(i).getY() == 0 ? lineHeight - heartLineWith : list.get(i).getY() * yUnit);
                if (i == size - 1) {//最后一个链接结束点
                    path.lineTo(AutoSizeUtils.dp2px(GlobalObj.g_appContext, 10) + list.get(i).getX() * xUnit, lineHeight);
                }
                // Entries from index 1 onward update min here; the first point is included above.
                if(list.get(i).getY()!=0){
                    min = Math.min(min, list.get(i).getY() * yUnit);
                }else{
                    min = Math.min(min, lineHeight - heartLineWith);
                }
            }
        }

        if (min != lastMin) {
            // The fill gradient runs from opaque pink at the highest point to faint pink at the
            // baseline, so the top of the fill is at full colour whatever the data range.
            mLinearGradientBg = new LinearGradient(getPaddingLeft(), min, getPaddingLeft(), lineHeight - heartLineWith, INNER_COLOR_CIRCLE_TO, COLOR_FROM, Shader.TileMode.CLAMP);
        }
        lastMin = min;
        // The same path is drawn twice: first filled with the gradient, then stroked in solid
        // colour with no shader for the outline.
        mHeartPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mHeartPaint.setShader(mLinearGradientBg);
        canvas.drawPath(path, mHeartPaint);

        mHeartPaint.setStyle(Paint.Style.STROKE);
        mHeartPaint.setShader(null);
        canvas.save();
        // For type 0, clipping to heartLineWith inside the plot's left and right edges and at
        // lineHeight keeps the path's vertical start and end segments and its bottom from showing
        // as outline. Here contentWidth - 24dp equals 10dp + chartWidth. save and restore confine
        // the clip to this stroke.
        if (type == 0) {
            canvas.clipRect(AutoSizeUtils.dp2px(GlobalObj.g_appContext, 10) + heartLineWith, getPaddingTop(), contentWidth - AutoSizeUtils.dp2px(GlobalObj.g_appContext, 24) - heartLineWith, lineHeight);
        }
        canvas.drawPath(path, mHeartPaint);
        canvas.restore();
        // The tip is drawn last so it sits above the curve.
        drawShowTip(canvas, mClickDataPoint);
    }

    /**
     * Pixels per x unit and per y unit, set in onDraw; showTip depends on the values from the
     * latest draw.
     */
    private float xUnit;
    private float yUnit;


    /**
     * Copies the entries into the view's own list and clears mClickDataPoint. The next onDraw then
     * picks the last positive-getOy entry as the default tip and calls the listener again.
     */
    public void setData(List<HeartEntry> data) {
        mClickDataPoint = null;
        list.clear();
        list.addAll(data);
        invalidate();
    }


    /**
     * Does nothing until a point is chosen. It draws a full-height bar 2 × heartLineWith wide
     * through point.x with the fading tip gradient, then a white circle and a smaller horizontally
     * shaded circle on the point. The shader is cleared after the bar so the white circle uses the
     * plain colour.
     */
    protected void drawShowTip(Canvas canvas, PointF point) {
        if (null == point) {
            return;
        }
        if (mShowTip) {
            mTipExtraPaint.setShader(mLinearGradientTip);
            canvas.drawRect(point.x - heartLineWith, 0, point.x + heartLineWith, lineHeight, mTipExtraPaint);//画赛道
            mTipExtraPaint.setShader(null);

            mTipExtraPaint.setColor(COLOR_OUTER_CIRCLE);
            canvas.drawCircle(point.x, point.y, mOuterCircleRadius, mTipExtraPaint);

            mTipExtraPaint.setShader(new LinearGradient(point.x - mInnerCircleRadius, point.y - mInnerCircleRadius / 2, point.x + mInnerCircleRadius, point.y - mInnerCircleRadius / 2, INNER_COLOR_CIRCLE_FROM, INNER_COLOR_CIRCLE_TO, Shader.TileMode.REPEAT));
            mTipExtraPaint.setColor(COLOR_INNER_CIRCLE);
            canvas.drawCircle(point.x, point.y, mInnerCircleRadius, mTipExtraPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event keeps the move and up events of a gesture coming to this
        // view. Down only redraws, while move and up select the entry under the finger.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                mStartX = (int) event.getX();
                //顺着动，其实就是找最接近一点的点，从左往右排， 差值小于0.5 就认为是一个点
                showTip(event);
                break;
            case MotionEvent.ACTION_UP:
                showTip(event);
                break;
        }
        return true;
    }

    private TipListen tipListen;

    public void setTipListen(TipListen tipListen) {
        this.tipListen = tipListen;
    }

    public interface TipListen {
        void tipChange(String content, int time);
    }

    /**
     * Every entry with non-zero getOy whose centre lies within span of the touch x is selected.
     * The loop does not stop at a match, so where windows overlap the last matching entry wins,
     * with one invalidate per match. A touch outside every window leaves the current tip as it is.
     */
    private void showTip(MotionEvent event) {
        float span = 0;
        if (type == 0) {
            // Half an xUnit makes neighbouring windows meet midway. For example, with xUnit 100,
            // entry 2 is selected for touches from 10dp + 150 to 10dp + 250 px. Other types use
            // 4.5 xUnits, a window 9 units wide.
            span = xUnit / 2;
        } else {
            span = 9 * xUnit / 2;
        }
        for (HeartEntry entry : list) {
            if (entry.getOy() != 0 && event.getX() >= entry.getX() * xUnit + AutoSizeUtils.dp2px(GlobalObj.g_appContext, 10) - span && event.getX() <= entry.getX() * xUnit + AutoSizeUtils.dp2px(GlobalObj.g_appContext, 10) + span) {
                mShowTip = true;

                //计算数值
                mClickDataPoint = new PointF(entry.getX() * xUnit + AutoSizeUtils.dp2px(GlobalObj.g_appContext, 10), entry.getY() * yUnit);
                if (tipListen != null) {
                    tipListen.tipChange(entry.getOy() + "", entry.getX());
                }

                invalidate();
            }
        }

    }


    /**
     * Output of calculateControlPoint, cleared and rebuilt on each call.
     */
    List<HeartEntry> controlList = new ArrayList<>();


    /**
     * 计算连续曲线的controlPoint，过程是先计算前后两个数据点间的连线的斜率k，再用公式 y=kx+b 计算出b，
     * 然后在与相邻点的中点x处根据y = kx+ b求y值。
     */
    private void calculateControlPoint(List<HeartEntry> pointList) {
        controlList.clear();
        // Fewer than two points give no control points. The first and last points get one each,
        // halfway toward their neighbour at the same y. Each inner point gets two, on the line
        // through it that is parallel to the chord joining its neighbours.
        if (pointList.size() <= 1) {
            return;
        }
        for (int i = 0; i < pointList.size(); i++) {
            HeartEntry lastPoint, currentPoint, nextPoint;
            currentPoint = pointList.get(i);// 当前点
            if (i == 0) {//第一个点，单独
                nextPoint = pointList.get(i + 1);//第二个点
                controlList.add(new HeartEntry((int) (currentPoint.getX() + (nextPoint.getX() - currentPoint.getX()) * 0.5f), currentPoint.getY()));
            } else if (i == pointList.size() - 1) {//最后一个点，单独
                lastPoint = pointList.get(i - 1);
                controlList.add(new HeartEntry((int) (currentPoint.getX() - (currentPoint.getX() - lastPoint.getX()) * 0.5f), currentPoint.getY()));
            } else {//中间的点 两个点，一个点在前面，一个点问后面
                lastPoint = pointList.get(i - 1);
                nextPoint = pointList.get(i + 1);
                // Worked example: previous (0,10), current (10,20) and next (20,40) give kx = 30 /
                // 20 = 1.5 and b = 20 - 15 = 5. x = 5 gives y = 12.5 and x = 15 gives y = 27.5,
                // stored truncated as (5,12) and (15,27).
                float kx = (float) (nextPoint.getY() - lastPoint.getY()) / (nextPoint.getX() - lastPoint.getX());
                float b = currentPoint.getY() - (kx * currentPoint.getX());
                float x = currentPoint.getX() - (currentPoint.getX() - lastPoint.getX()) * 0.5f;
                float y = kx * x + b;
                controlList.add(new HeartEntry((int) x, (int) y));
                x = currentPoint.getX() + (nextPoint.getX() - currentPoint.getX()) * 0.5f;
                y = kx * x + b;
                controlList.add(new HeartEntry((int) x, (int) y));
            }
        }
    }

}

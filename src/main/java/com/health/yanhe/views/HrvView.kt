/*
 * Draws a square scatter plot on a plain View: a light grey grid that splits the padded content
 * size into quarters, one diagonal, then one small filled dot per HrvEntry. Callers pass a list to
 * setData, which swaps in the stored list and invalidates the view so onDraw repaints from it. The
 * paints are built once in init, which every constructor calls before any draw.
 */
package com.health.yanhe.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.health.yanhe.fragments.DataBean.HrvEntry
import com.health.yanhe.mine.global.GlobalObj
import me.jessyan.autosize.utils.AutoSizeUtils

class HrvView : View {

    /**
     * Both paints stay null until init runs. Every constructor calls init, so the non-null
     * assertions in onDraw hold.
     */
    private var mLinePaint: Paint? = null
    private var mRenderPaint: Paint? = null

    private var mData = listOf<HrvEntry>()
    fun setData(mData: List<HrvEntry>) {
        this.mData = mData
        invalidate()
    }

    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(attrs, defStyle)
    }

    private fun init(attrs: AttributeSet?, defStyle: Int) {
        // Grid line paint
        mLinePaint = Paint().apply {
            color = 0xFFF0F0F0.toInt()
            flags = Paint.ANTI_ALIAS_FLAG
            // A 1 dp stroke is converted to pixels through AutoSizeUtils with the app-wide
            // context, so grid thickness follows screen density.
            strokeWidth = AutoSizeUtils.dp2px(GlobalObj.g_appContext, 1f).toFloat()
            style = Paint.Style.FILL
        }

        // Data point paint
        mRenderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = 0xFFE5677C.toInt()
            style = Paint.Style.FILL
        }
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val paddingLeft = paddingLeft
        val paddingTop = paddingTop
        val paddingRight = paddingRight
        val paddingBottom = paddingBottom

        val contentWidth = width - paddingLeft - paddingRight
        val contentHeight = height - paddingTop - paddingBottom

        canvas.save()
        canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())

        // Five horizontal lines sit at 0, 1/4, 1/2, 3/4 and the full content height, and the five
        // vertical lines below use the same fractions of the width; with a 400 px content height
        // the rows fall at 0, 100, 200, 300 and 400.
        canvas.drawLine(0f, 0f, contentWidth.toFloat(), 0f, mLinePaint!!)
        canvas.drawLine(
            0f, contentHeight.toFloat() / 4f,
            contentWidth.toFloat(), contentHeight.toFloat() / 4f, mLinePaint!!
        )
        canvas.drawLine(
            0f, 2f * contentHeight.toFloat() / 4f,
            contentWidth.toFloat(), 2f * contentHeight.toFloat() / 4, mLinePaint!!
        )
        canvas.drawLine(
            0f, 3f * contentHeight.toFloat() / 4f,
            contentWidth.toFloat(), 3f * contentHeight.toFloat() / 4, mLinePaint!!
        )
        canvas.drawLine(
            0f, contentHeight.toFloat(), contentWidth.toFloat(),
            contentHeight.toFloat(), mLinePaint!!
        )
        canvas.drawLine(0f, 0f, 0f, contentHeight.toFloat(), mLinePaint!!)
        canvas.drawLine(
            contentWidth.toFloat() / 4f, 0f,
            contentWidth.toFloat() / 4f, contentHeight.toFloat(), mLinePaint!!
        )
        canvas.drawLine(
            2f * contentWidth.toFloat() / 4f, 0f,
            2f * contentWidth.toFloat() / 4f, contentHeight.toFloat(), mLinePaint!!
        )
        canvas.drawLine(
            3f * contentWidth.toFloat() / 4f, 0f,
            3f * contentWidth.toFloat() / 4f, contentHeight.toFloat(), mLinePaint!!
        )
        canvas.drawLine(
            contentWidth.toFloat(), 0f,
            contentWidth.toFloat(), contentHeight.toFloat(), mLinePaint!!
        )
        // The diagonal runs from the bottom-left to the top-right corner, which is where entries
        // whose two components are equal land.
        canvas.drawLine(
            0f, contentHeight.toFloat(), contentWidth.toFloat(),
            0f, mLinePaint!!
        )

        // Both axes share the fixed range 300 to 1700, so values outside it map outside the grid.
        val miny = 300f
        val maxy = 1700f
        val minx = 300f
        val maxx = 1700f
        // Each entry is destructured into its first two components, which become x and y. With a
        // content width of 1400 px, a first component of 1000 gives x = (1000 − 300) × 1400 / 1400
        // = 700, the middle. y is inverted, so 1700 lands at the top (0) and 300 at the bottom.
        mData.forEach { (Rs, Rsp) ->
            val x = (Rs - minx) * contentWidth / (maxx - minx)
            val y = (1 - (Rsp - miny) / (maxy - miny)) * contentHeight
            canvas.drawCircle(x, y, AutoSizeUtils.dp2px(GlobalObj.g_appContext, 1f).toFloat(), mRenderPaint!!)
        }
        canvas.restore()
    }
}

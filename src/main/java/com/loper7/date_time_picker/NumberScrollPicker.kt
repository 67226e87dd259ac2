/*
 * Wraps a single NumberPicker in a FrameLayout and drives it through a NumberController. The
 * attribute constructors read label, colour, text size and layout from the DateTimePicker
 * styleable. init then inflates the layout, finds the picker, applies the stored styling and
 * builds a fresh controller bound to the picker as type 0. Value, wrap and listener calls are
 * forwarded to that controller. Styling setters write to the picker directly and keep their value,
 * so a later re-inflation reapplies it.
 */
package com.loper7.date_time_picker

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.loper7.date_time_picker.common.NumberController
import com.loper7.date_time_picker.common.NumberInterface
import com.loper7.date_time_picker.number_picker.NumberPicker
import com.loper7.tab_expand.ext.dip2px
import com.loper7.tab_expand.ext.px2dip

/**
 * Single number scroll picker
 */
class NumberScrollPicker : FrameLayout, NumberInterface {
    /** picked component：选择器 */
    private var mYearSpinner: NumberPicker? = null

    /** whether show week：是否显示周*/
    private var showWeek: Boolean = false

    /** display type  显示类型 */
    private var displayType = intArrayOf(0)

    /** whether show label：显示标签 */
    private var showLabel = true

    /** year title  */
    private var yearLabel: String = ""

    /** layout  布局文件*/
    private var layoutResId = R.layout.layout_number_picker

    /** theme color  主题颜色*/
    private var themeColor: Int = 0

    /** text size  文本大小*/
    private var textSize: Int = 0

    /**
     * A new controller is created by every init, so listeners and wrap settings given before
     * setLayout do not carry over.
     */
    private lateinit var controller: NumberController

    /**
     * Without attributes, themeColor and textSize stay 0, which the setters treat as unset, so the
     * layout's own picker styling is kept.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DateTimePicker)
        this.showLabel = typedArray.getBoolean(R.styleable.DateTimePicker_showLabel, true)
        this.themeColor =
            typedArray.getColor(
                R.styleable.DateTimePicker_themeColor,
                ContextCompat.getColor(context, R.color.colorAccent)
            )
        // The attribute comes back in pixels and is converted to dp; the 15 dp default goes to
        // pixels and back, so about 15 reaches setTextSize.
        this.textSize = px2dip(
            context, typedArray.getDimensionPixelSize(
                R.styleable.DateTimePicker_textSize,
                dip2px(context, 15f)
            )
        )
        this.layoutResId =
            typedArray.getResourceId(R.styleable.DateTimePicker_layout, R.layout.layout_number_picker)
        typedArray.recycle()
        init()
    }

    /**
     * Delegates to the two-argument constructor, so defStyle is not used.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) :
            this(context, attrs)

    /**
     * 初始化
     */
    private fun init() {
        // Clears the earlier inflation so setLayout can rerun init without stacking layouts.
        this.removeAllViews()

        try {
            // Any inflation failure is rethrown as a plain Exception whose message points at
            // layoutResId.
            View.inflate(context, layoutResId, this)
        } catch (e: Exception) {
            throw Exception("layoutResId is it right or not?")
        }

        // picked component  选择器组件
        mYearSpinner =
            findViewById(R.id.np_datetime_year) ?: findViewWithTag("np_datetime_year");

        // The picker is found by id or, failing that, by tag. If neither exists it stays null, and
        // each picker call is then skipped by a safe call. Styling comes from the stored fields,
        // so values survive re-inflation.
        setThemeColor(themeColor)
        setTextSize(textSize)
        showLabel(showLabel)

        controller = NumberController()
            .bindPicker(0, mYearSpinner)
            .build()
    }

    /**
     * 指定layout布局文件
     */
    fun setLayout(@LayoutRes layoutResId: Int) {
        // Zero is ignored. Any other id rebuilds the whole view and controller.
        if (layoutResId == 0) return

        this.layoutResId = layoutResId
        init()
    }

    /**
     * Set the date-time type(s) to be displayed
     * 设置要显示的日期时间
     */
    fun setDisplayType(types: IntArray?) {
        if (types.isNullOrEmpty()) return
        displayType = types

        // GONE if data is not needed  如果不需要数据，则gone
        if (!types.contains(0)) {
            // This only ever sets the picker to GONE; a later array containing 0 leaves its
            // visibility unchanged.
            mYearSpinner?.visibility = GONE
        }
    }

    /**
     * whether or not show label if type is set
     * 是否显示标签
     */
    fun showLabel(b: Boolean) {
        showLabel = b
        if (b) {
            // The label is hidden by setting empty text, while yearLabel is kept for when labels
            // are shown again.
            mYearSpinner?.setLabel(yearLabel)
        } else {
            mYearSpinner?.setLabel("")
        }
    }

    /**
     * Set theme color  设置主题颜色
     * [themeColor] theme color    主题颜色
     */
    fun setThemeColor(@ColorInt themeColor: Int) {
        if (themeColor == 0) return
        this.themeColor = themeColor
        mYearSpinner?.setTextColor(themeColor)
    }

    /**
     * [sp] text size unit sp   文本大小单位 sp
     */
    fun setTextSize(sp: Int) {
        if (sp == 0) return
        textSize = sp
        mYearSpinner?.setTextSize(sp)
    }

    /**
     * label text  日期后面的单位
     */
    fun setLabelText(
        year: String = yearLabel,
    ) {
        this.yearLabel = year
        // The text is reapplied through showLabel, so a hidden label stays hidden. Calling with no
        // argument keeps the current text.
        showLabel(showLabel)
    }

    /**
     * Set the circular rotatable component for the specified type
     * 设置指定类型的循环可旋转组件
     *
     * @param types WheelType List wheelType集合
     */
    override fun setWrapSelectorWheel(types: List<Int>?, wrapSelector: Boolean) {
        controller.setWrapSelectorWheel(types, wrapSelector)
    }

    /**
     * @param types types of wheelType  types of wheelType
     */
    fun setWrapSelectorWheel(types: IntArray, wrapSelector: Boolean) {
        setWrapSelectorWheel(types.toMutableList(), wrapSelector)
    }

    fun setWrapSelectorWheel(wrapSelector: Boolean) {
        // Null makes the controller apply the setting to type 0, the only picker here.
        setWrapSelectorWheel(null, wrapSelector)
    }

    /**
     * Sets the current value of the picker
     * 设置当前值
     */
    override fun setDefaultMillisecond(time: Int) {
        controller.setDefaultMillisecond(time)
    }

    /**
     * Callback to listen for data changes.
     */
    override fun setOnDateTimeChangedListener(
        callback: ((time: Int) -> Unit)?,
    ) {
        controller.setOnDateTimeChangedListener(callback)
    }
}

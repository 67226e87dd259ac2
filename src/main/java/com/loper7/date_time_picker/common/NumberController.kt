/*
 * Holds one NumberPicker as type 0 and turns its changes into an Int callback. bindPicker must
 * come before build, which sets the range 1 to 20, the start value 5, focus behaviour, the change
 * listener and the formatter. After that, every value change, direct set or listener registration
 * runs onDateTimeChanged, which copies the picker value into mYear and passes it to the callback.
 */
package com.loper7.date_time_picker.common

import android.view.ViewGroup
import com.loper7.date_time_picker.DateTimeConfig
import com.loper7.date_time_picker.number_picker.NumberPicker

/**
 * @description Wrap logical business processing
 * 封装逻辑业务处理
 */
class NumberController : NumberInterface {
    /** picked component：选择器*/
    private var mYearSpinner: NumberPicker? = null

    private var mYear = 0

    /** set circular rotatable component for the specified type list 设置指定类型列表的循环旋转组件  */
    private var wrapSelectorWheelTypes: List<Int>? = null

    /** Set the circular rotatable component； true is a circular rotatable component, while false is not 设置可旋转组件  */
    private var wrapSelectorWheel = true

    /** Callback to listen for data changes.  监听日期修改的事件 */
    private var mOnDateTimeChangedListener: ((time: Int) -> Unit)? = null

    /** Callback to listen for year changes. 监听年份修改的事件 */
    private val mOnYearChangedListener =
        NumberPicker.OnValueChangeListener { _, _, _, _ ->
            onDateTimeChanged()
        }

    /**
     * Get components in the component
     * 绑定获取组件组件中的组件
     */
    fun bindPicker(type: Int, picker: NumberPicker?): NumberController {
        when (type) {
            // Other type numbers are ignored, and the controller is returned for chaining.
            0 -> mYearSpinner = picker
        }
        return this
    }

    /**
     * Must be added, this method sets the value range, initial value, focus handling, change listener and formatter
     * 必须添加，该方法会设置数值范围、初始值、焦点处理、监听以及格式化
     */
    fun build(): NumberController {
        mYear = 5

        mYearSpinner?.run {
            setMaxValue(20)
            setMinValue(1)

            value = mYear
            isFocusable = true
            isFocusableInTouchMode = true
            // Blocking descendant focus keeps the picker's child views from taking focus, so the
            // picker itself holds it.
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            setOnValueChangedListener(mOnYearChangedListener)
        }

        mYearSpinner?.run {
            setFormatter(DateTimeConfig.getFormatterNumber())
        }


        return this
    }

    /**
     * Synchronous date data
     */
    private fun syncDateData() {
        // Without a bound picker, mYear keeps its last value, for example 5 after build.
        mYear = mYearSpinner?.value ?: mYear
    }

    /**
     * Listen for result callback
     */
    private fun onDateTimeChanged() {
        syncDateData()
        mOnDateTimeChangedListener?.invoke(
            mYear,
        )
    }


    /**
     * Sets the current value of the picker
     * [time] 选择器的当前值
     */
    override fun setDefaultMillisecond(time: Int) {
        // The change is reported right away, so setting 8 invokes the callback with whatever value
        // the picker then holds.
        mYearSpinner?.value = time
        onDateTimeChanged()
    }


    /**
     * Set the circular rotatable component for the specified type
     * 设置指定类型的循环可旋转组件
     */
    override fun setWrapSelectorWheel(types: List<Int>?, wrapSelector: Boolean) {
        wrapSelectorWheelTypes = types
        wrapSelectorWheel = wrapSelector
        // Null or empty means type 0, and only type 0 changes anything.
        if (wrapSelectorWheelTypes.isNullOrEmpty()) {
            wrapSelectorWheelTypes = arrayListOf(0)
        }
        wrapSelectorWheelTypes?.forEach {
            when (it) {
                0 -> mYearSpinner?.wrapSelectorWheel = wrapSelector
            }
        }
    }

    /**
     * [callback] The time selected by slide
     * [callback] 滑动选择的时间
     */
    override fun setOnDateTimeChangedListener(callback: ((time: Int) -> Unit)?) {
        mOnDateTimeChangedListener = callback
        // The new callback is invoked immediately with the current value, for instance 5 right
        // after build.
        onDateTimeChanged()
    }

}

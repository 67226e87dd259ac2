/*
 * Serves as a base screen for adding or editing a calendar schedule. It inflates the schedule
 * layout, binds its views with ButterKnife, and builds two card date pickers: one with date and
 * time wheels and one with date wheels only. Subclasses call initTimePicker or
 * initAlldayTimePicker with a flag saying whether the dialog sets the start or the end. The
 * dialog's confirm callback writes the chosen instant into the shared startTimes and endTimes
 * fields and restyles the matching label and icon. The layout must be bound in onCreate before any
 * picker callback runs, since the callbacks dereference the bound views with !!.
 */
package com.health.yanhe.calendar.schedule.add

import android.os.Bundle
import android.util.Log
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import butterknife.BindView
import butterknife.ButterKnife
import com.health.yanhe.BaseActivity
import com.health.yanhenew.R
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import java.text.SimpleDateFormat
import org.joda.time.DateTime

open class ScheduleActivity : BaseActivity() {

    @BindView(R.id.iv_schedule_back)
    @JvmField
    var ivScheduleBack: ImageView? = null

    @BindView(R.id.tv_schedule_remind)
    @JvmField
    var tvScheduleRemind: TextView? = null

    @BindView(R.id.tv_schedule_down)
    @JvmField
    var tvScheduleDown: TextView? = null

    @BindView(R.id.iv_select_starttime)
    @JvmField
    var ivSelectStarttime: ImageView? = null

    @BindView(R.id.tv_select_starttime)
    @JvmField
    var tvSelectStarttime: TextView? = null

    @BindView(R.id.ll_select_starttime)
    @JvmField
    var llSelectStarttime: LinearLayout? = null

    @BindView(R.id.iv_select_endtime)
    @JvmField
    var ivSelectEndtime: ImageView? = null

    @BindView(R.id.tv_select_endtime)
    @JvmField
    var tvSelectEndtime: TextView? = null

    @BindView(R.id.ll_select_endtime)
    @JvmField
    var llSelectEndtime: LinearLayout? = null

    @BindView(R.id.et_remind_title)
    @JvmField
    var etRemindTitle: EditText? = null

    @BindView(R.id.et_remind_note)
    @JvmField
    var etRemindNote: EditText? = null

    @BindView(R.id.btn_delete)
    @JvmField
    var btnDelete: QMUIRoundButton? = null

    @BindView(R.id.rl_reminde_time)
    @JvmField
    var rlRemindeTime: RelativeLayout? = null

    @BindView(R.id.tv_select_reminde_time)
    @JvmField
    var tvSelectRemindeTime: TextView? = null

    @BindView(R.id.remind_switch)
    @JvmField
    var remindSwitch: SwitchCompat? = null

    @BindView(R.id.rl_reminde_repeat)
    @JvmField
    var rlRemindeRepeat: RelativeLayout? = null

    @BindView(R.id.tv_select_repeat_day)
    @JvmField
    var tvSelectRepeatDay: TextView? = null

    /**
     * The picker bounds are recomputed on each init call as one year before and one year after the
     * moment the dialog is built.
     */
    private var minDate: Long = 0
    private var maxDate: Long = 0
    private var defaultDate: Long = 0

    protected var isAllday: Int = 0
    /**
     * Both dialogs are lateinit, so showing one before its matching init call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pickerDialog: CardDatePickerDialog
    lateinit var allDaypickerDialog: CardDatePickerDialog

    /**
     * Start and end of the schedule in epoch milliseconds, where 0 means not chosen yet; both
     * picker callbacks write them, and each end branch compares against startTimes.
     */
    protected var startTimes: Long = 0
    protected var endTimes: Long = 0
    /**
     * The reminder and repeat settings are kept for subclasses and are not read or written
     * anywhere in this class.
     */
    protected var remindTimes: Int = 0
    protected var repeatDay = ArrayList<Int>()
    protected var repeatStr: String = ""
    protected var remindStr: String = "5"

    /**
     * Binding must come after setContentView, because ButterKnife looks up the views in the layout
     * that was just set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_schedule_remind_acitvity)
        ButterKnife.bind(this)
    }

    /**
     * Formats epoch milliseconds with a pattern taken from string resources, so the label follows
     * the app's language; each call creates a new SimpleDateFormat in the default locale and time
     * zone.
     */
    protected fun getTime(date: Long?): String {
        val format1 = SimpleDateFormat(resources.getString(R.string.plan_schedule_time_format))
        return format1.format(date)
    }

    /**
     * Same as getTime but with the all-day pattern; it is used for labels set by the date-only
     * picker.
     */
    protected fun getAllDayTime(date: Long?): String {
        val format1 = SimpleDateFormat(resources.getString(R.string.plan_schedule_allday_format))
        return format1.format(date)
    }

    /**
     * Rebuilds pickerDialog on every call; the confirm callback captures the startTime flag, so
     * one built dialog only ever edits either the start or the end.
     */
    protected fun initTimePicker(startTime: Boolean) {
        minDate = DateTime().minusYears(1).millis
        maxDate = DateTime().plusYears(1).millis

        // year, month, day, hour, minute
        val list: ArrayList<Int> = ArrayList()
        list.add(0)
        list.add(1)
        list.add(2)
        list.add(3)
        list.add(4)
        // 时间选择器
        pickerDialog = CardDatePickerDialog.builder(this)
            .setTitle(getString(R.string.select_time))
            .setDisplayType(list)
            .setBackGroundModel(2)
            .showWeekTitle(true)
            .showBackNow(false)
            .setMaxTime(maxDate)
            .setPickerLayout(0)
            .setMinTime(minDate)
            .setDefaultTime(defaultDate)
            .setWrapSelectorWheel(false)
            .setThemeColor(0)
            .showDateLabel(true)
            .showFocusDateInfo(true)
            .setOnChoose(getString(R.string.sure)) {
                // Picking a start also moves the end to exactly one hour later by adding 3,600,000
                // ms, so a start of 10:00 gives an end of 11:00; both labels and icons switch to
                // the selected style.
                if (startTime) {
                    startTimes = it
                    endTimes = startTimes + (60 * 60 * 1000)
                    tvSelectStarttime!!.text = getTime(it)
                    tvSelectStarttime!!.setTextColor(resources.getColor(R.color.black))
                    ivSelectStarttime!!.setImageResource(R.drawable.icon_select_starttime_sel)

                    tvSelectEndtime!!.text = getTime(endTimes)
                    tvSelectEndtime!!.setTextColor(resources.getColor(R.color.black))
                    ivSelectEndtime!!.setImageResource(R.drawable.icon_select_endtime_sel)
                } else {
                    // An end earlier than the stored start is dropped without changing endTimes or
                    // showing a message; an end equal to the start is accepted.
                    if (it < startTimes) {
                        return@setOnChoose
                    }
                    endTimes = it
                    tvSelectEndtime!!.text = getTime(it)
                    // Debug logs of the raw end value and its formatted label under the tag
                    // schedtest.
                    Log.d("schedtest", "--it-" + it)
                    Log.d("schedtest", "---" + getTime(it))
                    tvSelectEndtime!!.setTextColor(resources.getColor(R.color.black))
                    ivSelectEndtime!!.setImageResource(R.drawable.icon_select_endtime_sel)

                }
            }
            .setOnCancel(getString(R.string.cancel)) {

            }
            .build()
    }

    /**
     * Date-only counterpart of initTimePicker that rebuilds allDaypickerDialog; unlike the timed
     * picker, picking a start here leaves endTimes unchanged.
     */
    protected fun initAlldayTimePicker(startTime: Boolean) {
        minDate = DateTime().minusYears(1).millis
        maxDate = DateTime().plusYears(1).millis

        // year, month, day
        val list: ArrayList<Int> = ArrayList()
        list.add(0)
        list.add(1)
        list.add(2)
        allDaypickerDialog = CardDatePickerDialog.builder(this)
            .setTitle(getString(R.string.select_time))
            .setDisplayType(list)
            .setBackGroundModel(2)
            .showWeekTitle(true)
            .showBackNow(false)
            .setMaxTime(maxDate)
            .setPickerLayout(0)
            .setMinTime(minDate)
            .setDefaultTime(defaultDate)
            .setWrapSelectorWheel(false)
            .setThemeColor(0)
            .showDateLabel(true)
            .showFocusDateInfo(true)
            .setOnChoose(getString(R.string.sure)) {
                if (startTime) {
                    // Stores the all-day start as 09:00 local time on the chosen day, but the
                    // label shows only the date; the end-day check compares the end of the picked
                    // day against this 09:00 value.
                    startTimes = DateTime(it).withTimeAtStartOfDay().plusHours(9).millis
                    // The label is formatted from the raw picked value rather than the adjusted
                    // 09:00 value; both fall on the same day.
                    tvSelectStarttime!!.text = getAllDayTime(it)
                    tvSelectStarttime!!.setTextColor(resources.getColor(R.color.black))
                    ivSelectStarttime!!.setImageResource(R.drawable.icon_select_starttime_sel)
                } else {
                    // The end is the last millisecond of the chosen day, so the all-day range
                    // covers the whole day; for example, choosing day D gives D 23:59:59.999 in
                    // local time.
                    val dayEnd = DateTime(it).millisOfDay().withMaximumValue().millis
                    // Ignores an end day that ends before the stored start and leaves the end
                    // unchanged without any message; the start's own day is accepted.
                    if (dayEnd < startTimes) {
                        return@setOnChoose
                    }
                    // Because endTimes holds the last millisecond of the picked day,
                    // getAllDayTime(endTimes) still shows that same day.
                    endTimes = dayEnd
                    tvSelectEndtime!!.text = getAllDayTime(endTimes)
                    tvSelectEndtime!!.setTextColor(resources.getColor(R.color.black))
                    ivSelectEndtime!!.setImageResource(R.drawable.icon_select_endtime_sel)
                }
            }
            .setOnCancel(getString(R.string.cancel)) {

            }
            .build()

    }


}

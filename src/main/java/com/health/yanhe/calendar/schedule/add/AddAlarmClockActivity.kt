/*
 * Adds one new alarm to a connected watch through SmartBle. The user picks an alarm title from a
 * bottom popup, a time from a card date picker and repeat days from RepeatActivity, and each
 * choice is shown in this screen's views. completeSetting then reads the title and time text back
 * from those views, adds the stored repeat days, builds one AlarmData and sends it. On success the
 * activity returns result 4112 with extra "success" = 1 and finishes; on failure it stays open.
 * onCreate must run initData before it reads titleList and initTimePicker before the picker row
 * can be tapped.
 */
package com.health.yanhe.calendar.schedule.add

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.android.tu.loadingdialog.LoadingDailog
import com.health.yanhe.BaseActivity
import com.health.yanhe.utils.Utils
import com.health.yanhenew.R
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import com.alvalin.SmartBle
import com.alvalin.future.FailCallback
import com.alvalin.future.SuccessCallback
import com.alvalin.protocal.model.health.AlarmData
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

import java.text.SimpleDateFormat
import java.util.Collections

class AddAlarmClockActivity : BaseActivity() {
    /**
     * Set once in onCreate from SmartBle.getInstance(); completeSetting sends the alarm through
     * its protocal.
     */
    private var mSmartBle: SmartBle? = null

    @JvmField
    @BindView(R.id.rl_alarm_settime)
    var rlAlarmSettime: RelativeLayout? = null

    @JvmField
    @BindView(R.id.iv_schedule_back)
    var ivScheduleBack: ImageView? = null

    @JvmField
    @BindView(R.id.tv_schedule_down)
    var tvScheduleDown: TextView? = null

    @JvmField
    @BindView(R.id.rl_alarm_repeat)
    var rlAlarmRepeat: RelativeLayout? = null

    @JvmField
    @BindView(R.id.btn_delete)
    var btnDelete: QMUIRoundButton? = null

    @JvmField
    @BindView(R.id.tv_schedule_alarm)
    var tvScheduleAlarm: TextView? = null

    @JvmField
    @BindView(R.id.tv_setalarm_repeat_day)
    var tvSetalarmRepeatDay: TextView? = null

    @JvmField
    @BindView(R.id.tv_alarm_time)
    var tvAlarmTime: TextView? = null

    @JvmField
    @BindView(R.id.tv_alarm_title)
    var tvAlarmTitle: TextView? = null
    /**
     * Holds the title chooser; openPopupWindow checks whether it is already showing, and each row
     * handler dismisses it.
     */
    private var popupWindow: PopupWindow? = null
    private var type: String? = null
    private var position = 0
    lateinit var pickerDialog: CardDatePickerDialog
    private var defaultDate: Long = 0
    private var minDate: Long = 0
    private var maxDate: Long = 0
    /**
     * Last millisecond value chosen in the picker, stored by getTime; completeSetting reads the
     * formatted text in tvAlarmTime instead.
     */
    private var selectTime: Long = 0
    private var mAlarmlist: ArrayList<AlarmData>? = null
    /**
     * Weekday numbers 1..7, where 7 is Sunday (see onActivityResult), filled from RepeatActivity's
     * result and read by completeSetting to set the day flags.
     */
    private val repeatDay = ArrayList<Int>()
    private var AlarmTitleNum = 0
    /**
     * Six title strings whose indices 0..5 are the title IDs that completeSetting sends to the
     * watch.
     */
    private val titleList: MutableList<String> = ArrayList()
    private var alarmData: AlarmData? = null
    /**
     * The screen only adds alarms, so the header is fixed to the add text and the delete button is
     * hidden.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_add_alarmclock)
        ButterKnife.bind(this)
        mSmartBle = SmartBle.getInstance()
        initTimePicker()
        initData()
        tvScheduleAlarm!!.text = resources.getString(R.string.add_alarm)
        btnDelete!!.visibility = View.GONE
        // Defaults the title to index 0; titleList is filled by initData just before, so an empty
        // list would throw here.
        tvAlarmTitle!!.text = titleList[0]
    }

    private fun initData() {
        titleList.add(0, resources.getString(R.string.get_up))
        titleList.add(1, resources.getString(R.string.working_day))
        titleList.add(2, resources.getString(R.string.anniversary))
        titleList.add(3, resources.getString(R.string.meeting))
        titleList.add(4, resources.getString(R.string.take_medicine))
        titleList.add(5, resources.getString(R.string.appointment))
    }

    @OnClick(
        R.id.cl_tag,
        R.id.rl_alarm_settime,
        R.id.rl_alarm_repeat,
        R.id.tv_alarm_title,
        R.id.tv_schedule_down,
        R.id.iv_schedule_back
    )
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.tv_alarm_title, R.id.cl_tag -> showTitle(view)
            R.id.rl_alarm_repeat -> repeat()
            R.id.rl_alarm_settime -> pickerDialog!!.show()
            R.id.tv_schedule_down -> completeSetting()
            R.id.iv_schedule_back -> finish()
            else -> {}
        }
    }

    private fun showTitle(view: View) {
        openPopupWindow(view)
    }

    /**
     * Inflates a new popup on each call unless one is already showing, which keeps popups from
     * stacking on repeated taps.
     */
    private fun openPopupWindow(v: View) {
        if (popupWindow != null && popupWindow!!.isShowing) {
            return
        }
        val root =
            LayoutInflater.from(this).inflate(R.layout.popupwindow_select_alarm_title, null)
        popupWindow = PopupWindow(
            root,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        setOnPopupViewClick(root)
        // A background drawable is set together with focusable and outside-touchable so that a
        // touch outside the popup closes it.
        popupWindow!!.setBackgroundDrawable(BitmapDrawable())
        popupWindow!!.isFocusable = true // 设置PopupWindow可获得焦点
        popupWindow!!.isOutsideTouchable = true // 设置PopupWindow外部可触摸
        popupWindow!!.animationStyle = R.style.PopupWindow
        // Shown at the bottom of the window, 100 px above the bottom edge.
        popupWindow!!.showAtLocation(v, Gravity.BOTTOM, 0, 100)
        // Every way of closing the popup, a row tap or an outside touch, restores full window
        // opacity after the 0.5 dim applied below.
        popupWindow!!.setOnDismissListener { setBackgroundAlpha(1f) }
        setBackgroundAlpha(0.5f)
    }

    /**
     * Changes the alpha of the whole activity window; 1f is opaque, 0.5f half transparent.
     */
    fun setBackgroundAlpha(alpha: Float) {
        val lp = window.attributes
        lp.alpha = alpha
        window.attributes = lp
    }

    /**
     * Each of the six rows writes its titleList entry into tvAlarmTitle and closes the popup; the
     * row order matches titleList indices 0..5.
     */
    private fun setOnPopupViewClick(root: View) {
        val llGetUp = root.findViewById<LinearLayout>(R.id.ll_get_up)
        val llWorkingDay = root.findViewById<LinearLayout>(R.id.ll_working_day)
        val llAnniversary = root.findViewById<LinearLayout>(R.id.ll_anniversary)
        val llMeeting = root.findViewById<LinearLayout>(R.id.ll_meeting)
        val llMedicine = root.findViewById<LinearLayout>(R.id.ll_medicine)
        val llAppointment = root.findViewById<LinearLayout>(R.id.ll_appointment)
        llGetUp.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                tvAlarmTitle!!.text = titleList[0]
                popupWindow!!.dismiss()
            }
        })
        llWorkingDay.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                tvAlarmTitle!!.text = titleList[1]
                popupWindow!!.dismiss()
            }
        })
        llAnniversary.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                tvAlarmTitle!!.text = titleList[2]
                popupWindow!!.dismiss()
            }
        })
        llMeeting.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                tvAlarmTitle!!.text = titleList[3]
                popupWindow!!.dismiss()
            }
        })
        llMedicine.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                tvAlarmTitle!!.text = titleList[4]
                popupWindow!!.dismiss()
            }
        })
        llAppointment.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                tvAlarmTitle!!.text = titleList[5]
                popupWindow!!.dismiss()
            }
        })
    }

    /**
     * Passes the current repeat days, if any, to RepeatActivity under "repeat" with tag "daytag",
     * then empties repeatDay; the list is rebuilt only when onActivityResult receives result code
     * 2, otherwise it stays empty.
     */
    private fun repeat() {
        val option = Intent(this, RepeatActivity::class.java)
        option.setClass(this, RepeatActivity::class.java)
        if (!repeatDay.isEmpty()) {
            option.putIntegerArrayListExtra("repeat", repeatDay)
        }
        option.putExtra("tag", "daytag")
        startActivityForResult(option, 4104)

        //重复
        repeatDay.clear()
    }

    /**
     * Validates the chosen title and time, builds a single AlarmData and sends it to the watch.
     */
    private fun completeSetting() {
        // Ignores rapid repeated taps, then refuses to continue without a watch connection.
        if (Utils.isFastClick()) return
        if (!SmartBle.getInstance().isConnect) {
            Toast.makeText(this, resources.getString(R.string.watch_disconnect), Toast.LENGTH_SHORT)
                .show()
            return
        }
        // The loading dialog is shown before validation, so each early return below dismisses it
        // first.
        showDialog(resources.getString(R.string.set_alarm_tip))
        // ID stays -1 if the title text matches none of the six strings; otherwise it becomes the
        // same index used in titleList, e.g. the meeting string gives 3.
        var ID = -1
        val title = tvAlarmTitle!!.text.toString()
        if (TextUtils.isEmpty(title)) {
            dismissDialog()
            Toast.makeText(
                this,
                resources.getString(R.string.alarm_tip_no_title),
                Toast.LENGTH_SHORT
            ).show()
            return
        } else {
            if (title == resources.getString(R.string.get_up)) {
                ID = 0
            } else if (title == resources.getString(R.string.working_day)) {
                ID = 1
            } else if (title == resources.getString(R.string.anniversary)) {
                ID = 2
            } else if (title == resources.getString(R.string.meeting)) {
                ID = 3
            } else if (title == resources.getString(R.string.take_medicine)) {
                ID = 4
            } else if (title == resources.getString(R.string.appointment)) {
                ID = 5
            }
        }
        // A time counts as chosen only when the text contains ':', which getTime's "HH:mm" format
        // always produces.
        if (!tvAlarmTime!!.text.toString().contains(":")) {
            //未选择时间
            dismissDialog()
            Toast.makeText(
                this,
                resources.getString(R.string.alarm_tip_no_time),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // For example, "07:30" splits into "07" and "30", giving hour 7 and minute 30 below.
        val array = tvAlarmTime!!.text.toString().split(":").toTypedArray()
        val alarm = AlarmData()
        // Sets flag one..seven for each weekday in repeatDay, e.g. [1, 3, 7] sets one, three and
        // seven; values outside 1..7 are ignored, and an empty list leaves every flag unset.
        for (integer in repeatDay) {
            when (integer) {
                1 -> alarm.one = 1
                2 -> alarm.two = 1
                3 -> alarm.three = 1
                4 -> alarm.four = 1
                5 -> alarm.five = 1
                6 -> alarm.six = 1
                7 -> alarm.seven = 1
                else -> {}
            }
        }

        // The id is the current epoch time in whole seconds, e.g. 1,700,000,000,123 ms gives
        // 1,700,000,000.
        alarm.id = System.currentTimeMillis() / 1000
        alarm.setOpen(1)
        alarm.setHour(array[0].toInt())
        alarm.setMin(array[1].toInt())
        // The title is sent as its numeric ID, not as text.
        alarm.setTitle(ID.toLong())
        alarm.setFlag(1)
        val list: ArrayList<AlarmData?> = ArrayList<AlarmData?>()
        list.add(alarm)
        // Sends a one-element list; the dialog is dismissed in both the success and the fail
        // callback.
        mSmartBle!!.protocal.addOrUpdateAlarms(list, 0, null)
            .success(object : SuccessCallback<Void?> {
                public override fun onSuccess(v: Void?) {
                    Log.i("设置闹钟", "设置闹钟成功")
                    dismissDialog()
                    Toast.makeText(
                        this@AddAlarmClockActivity,
                        resources.getString(R.string.modify_successfully),
                        Toast.LENGTH_SHORT
                    ).show()
                    val intent = Intent()
                    intent.putExtra("success", 1)
                    // Code 4112 with "success" = 1 tells the caller that an alarm was added.
                    setResult(4112, intent)
                    finish()
                }
            })
            .fail(object : FailCallback {
                public override fun onFail(error: Throwable?) {
                    dismissDialog()
                    Toast.makeText(
                        this@AddAlarmClockActivity,
                        resources.getString(R.string.fail),
                        Toast.LENGTH_SHORT
                    ).show()
                    Log.i("设置闹钟", "设置闹钟失败")
                }
            })
    }

    /**
     * Builds the time-only picker once; choosing a value formats it into tvAlarmTime through
     * getTime, and cancel does nothing.
     */
    private fun initTimePicker() { //选中类型
        // Display types 3 and 4 are passed to the picker's setDisplayType.
        val type = ArrayList<Int>()
        type.add(3)
        type.add(4)
        pickerDialog = CardDatePickerDialog.builder(this)
            .setTitle(getString(R.string.select_time))
            .setDisplayType(type)
            .setBackGroundModel(2)
            .showBackNow(false)
            .setMaxTime(maxDate)
            .setPickerLayout(0)
            .setMinTime(minDate)
            .setDefaultTime(defaultDate)
            .setWrapSelectorWheel(false) //设置选择器循环滑动
            .setThemeColor(Color.TRANSPARENT) //透明
            .showDateLabel(true)
            .showFocusDateInfo(false)
            .setOnChoose(getString(R.string.sure)) { millisecond: Long ->
                tvAlarmTime!!.text = getTime(millisecond)
            }
            .setOnCancel(getString(R.string.cancel)) { }
            .build()
    }

    //获取时间
    private fun getTime(timestamp: Long): String {
        // Stores the raw millisecond value as a side effect of formatting it.
        selectTime = timestamp
        // Formats in 24-hour form in the default time zone, e.g. 7:05 pm becomes "19:05".
        val simpleDateFormat = SimpleDateFormat("HH:mm")
        return simpleDateFormat.format(timestamp)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
//        2表示重复界面回传过来的.
        if (resultCode == 2) {
            val builder = StringBuilder()
            // On result code 2, data and its "repeat" list are required; a missing one throws
            // here.
            val repeat = data!!.getIntegerArrayListExtra("repeat")
            repeatDay.clear()
            // The returned days replace the current selection instead of being merged with it.
            repeatDay.addAll(repeat!!)
            /**
             * 表示不设置
             */
            alarmData?.resetRepeat()
            if (!repeatDay.isEmpty()) {
                // The sort puts 7 (Sunday) last, so [7, 1, 3] is shown as the Monday, Wednesday
                // and Sunday labels in that order.
                Collections.sort(repeatDay)
                for (i in 0 until repeatDay.size) {
                    val value = repeatDay[i]
                    when (value) {
                        7 -> builder.append(resources.getString(R.string.title_sun))
                        1 -> builder.append(resources.getString(R.string.title_mon))
                        2 -> builder.append(resources.getString(R.string.title_tue))
                        3 -> builder.append(resources.getString(R.string.title_wed))
                        4 -> builder.append(resources.getString(R.string.title_thu))
                        5 -> builder.append(resources.getString(R.string.title_fri))
                        6 -> builder.append(resources.getString(R.string.title_sat))
                        else -> {}
                    }
                }
                // Seven entries are shown as every day; only the count is checked.
                if (repeatDay.size == 7) {
                    tvSetalarmRepeatDay!!.text = resources.getString(R.string.repeat_everyday)
                } else {
                    // Drops the last character of the joined day labels.
                    tvSetalarmRepeatDay!!.text = builder.toString().substring(0, builder.toString().length - 1)
                }
            } else {
                // An empty list is shown as one time only.
                tvSetalarmRepeatDay!!.text = resources.getString(R.string.only_once)
            }
        }
    }

    private var mDialog: LoadingDailog? = null
    /**
     * Creates a new non-cancelable dialog on each call and keeps only the latest in mDialog.
     */
    fun showDialog(tip: String) {
        mDialog = LoadingDailog.Builder(this)
            .setMessage(tip)
            .setCancelable(false)
            .setCancelOutside(false)
            .create()
        if (mDialog != null) {
            mDialog!!.show()
        }
    }

    /**
     * Dismisses only the dialog held in mDialog, and only while it is showing.
     */
    fun dismissDialog() {
        if (mDialog != null) {
            if (mDialog!!.isShowing) {
                mDialog!!.dismiss()
            }
        }
    }
}

/*
 * Lets the user edit or delete one existing watch alarm, received as a parcelable extra, and sends
 * the change to the connected watch over BLE. onCreate binds the views, builds the time picker and
 * the title list, and only then reads the alarm, so its title, time and repeat days can be shown.
 * The repeat days live in repeatDay, which is shared by the first load, the result from
 * RepeatActivity and completeSetting, where they are copied into the alarm. Saving and deleting
 * both call addOrUpdateAlarms with a one-item list and show a blocking loading dialog while it
 * runs; on success each returns result code 4112 with success=1 and finishes.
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
import android.view.WindowManager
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

class EditAlarmClockActivity : BaseActivity() {
    /**
     * Day numbers 1 to 7 for Monday to Sunday, in the same order as the alarm's one..seven fields;
     * completeSetting uses this list only to turn days on.
     */
    private val repeatDay = ArrayList<Int>()
    /**
     * Alarm title labels, where each list index is the numeric title code stored in the alarm,
     * from 0 for get up to 5 for appointment.
     */
    private val titleList = java.util.ArrayList<String>()
    private var maxDate: Long = 0
    private var minDate: Long = 0
    private var AlarmTitleNum = 0 // 闹钟备注对应数字
    private var selectTime: Long = 0
    private val defaultDate: Long = 0

    @BindView(R.id.tv_alarm_time)
    lateinit var tvAlarmTime: TextView

    @BindView(R.id.tv_alarm_title)
    lateinit var tvAlarmTitle: TextView

    @BindView(R.id.tv_setalarm_repeat_day)
    lateinit var tvSetalarmRepeatDay: TextView

    @BindView(R.id.rl_alarm_settime)
    lateinit var rlAlarmSettime: RelativeLayout
    private var popupWindow // 目标popupwindow
            : PopupWindow? = null
    lateinit var pickerDialog: CardDatePickerDialog
    private var mDialog //调用等待框
            : LoadingDailog? = null

    @BindView(R.id.iv_schedule_back)
    lateinit var ivScheduleBack: ImageView

    @BindView(R.id.tv_schedule_alarm)
    lateinit var tvScheduleAlarm: TextView

    @BindView(R.id.tv_schedule_down)
    lateinit var tvScheduleDown: TextView

    @BindView(R.id.rl_alarm_repeat)
    lateinit var rlAlarmRepeat: RelativeLayout

    @BindView(R.id.btn_delete)
    lateinit var btnDelete: QMUIRoundButton
    private var mAlarmData: AlarmData? = null
    private lateinit var mSmartBle: SmartBle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_alarmclock)
        ButterKnife.bind(this)
        mSmartBle = SmartBle.getInstance()
        initTimePicker()
        initData()
        tvScheduleAlarm.text = resources.getString(R.string.edit_alarm)
        btnDelete.visibility = View.VISIBLE
        // Runs last because it writes into the bound views and indexes the titleList that initData
        // fills.
        getItemData()
    }

    private fun initData() {
        titleList.add(0, resources.getString(R.string.get_up))
        titleList.add(1, resources.getString(R.string.working_day))
        titleList.add(2, resources.getString(R.string.anniversary))
        titleList.add(3, resources.getString(R.string.meeting))
        titleList.add(4, resources.getString(R.string.take_medicine))
        titleList.add(5, resources.getString(R.string.appointment))
    }

    private fun getItemData() {
        //获取上个页面传过来的数据
        val intent: Intent = intent
        // The alarm is read once here; onActivityResult and completeSetting later change this same
        // object in place.
        mAlarmData = intent.getParcelableExtra("alarmData") as AlarmData?
        val stringBuffer = StringBuilder()
        val title: Long? = mAlarmData?.title
        val hour: String =
            String.format("%02d", mAlarmData?.getHour())
        val min: String = String.format("%02d", mAlarmData?.getMin())
        val one: Long? = mAlarmData?.getOne()
        val two: Long? = mAlarmData?.getTwo()
        val three: Long? = mAlarmData?.getThree()
        val four: Long? = mAlarmData?.getFour()
        val five: Long? = mAlarmData?.getFive()
        val six: Long? = mAlarmData?.getSix()
        val seven: Long? = mAlarmData?.getSeven()
        // Each day flag equal to 1 appends that day's label and records its number. Days are
        // checked Monday to Sunday, so the text is already in week order.
        if (one == 1L) {
            stringBuffer.append(resources.getString(R.string.title_mon))
            repeatDay.add(1)
        }
        if (two == 1L) {
            stringBuffer.append(resources.getString(R.string.title_tue))
            repeatDay.add(2)
        }
        if (three == 1L) {
            stringBuffer.append(resources.getString(R.string.title_wed))
            repeatDay.add(3)
        }
        if (four == 1L) {
            stringBuffer.append(resources.getString(R.string.title_thu))
            repeatDay.add(4)
        }
        if (five == 1L) {
            stringBuffer.append(resources.getString(R.string.title_fri))
            repeatDay.add(5)
        }
        if (six == 1L) {
            repeatDay.add(6)
            stringBuffer.append(resources.getString(R.string.title_sat))
        }
        if (seven == 1L) {
            stringBuffer.append(resources.getString(R.string.title_sun))
            repeatDay.add(7)
        }
        // No enabled day shows the only-once label, and all seven show the everyday label instead
        // of listing every day.
        if (TextUtils.isEmpty(stringBuffer)) {
            tvSetalarmRepeatDay.text = resources.getString(R.string.only_once)
        } else {
            if (repeatDay.size == 7) {
                tvSetalarmRepeatDay.text = resources.getString(R.string.repeat_everyday)
            } else {
                // Shows the joined day labels with their final character cut off.
                tvSetalarmRepeatDay.text =
                    stringBuffer.toString().substring(0, stringBuffer.toString().length - 1)
            }
        }
        // Codes above 5 fall back to index 0, so a stored title of 8 shows the get-up label; the
        // !! throws if no alarm extra was passed.
        tvAlarmTitle.text =
            titleList.get(if (title!!.toInt() > 5) 0 else title.toInt())
        tvAlarmTime.text = "$hour:$min"
    }

    @OnClick(
        R.id.iv_schedule_back,
        R.id.tv_schedule_down,
        R.id.rl_alarm_repeat,
        R.id.rl_alarm_settime,
        R.id.tv_alarm_title,
        R.id.tv_setalarm_repeat_day,
        R.id.btn_delete
    )
    /**
     * ButterKnife sends every listed view here. tv_setalarm_repeat_day goes to the empty else
     * branch, so only rl_alarm_repeat opens the repeat screen.
     */
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.iv_schedule_back -> finish()
            R.id.tv_schedule_down -> completeSetting()
            R.id.btn_delete -> delete()
            R.id.tv_alarm_title -> showTitle(view)
            R.id.rl_alarm_repeat -> repeat()
            R.id.rl_alarm_settime -> pickerDialog.show()
            else -> {
            }
        }
    }

    private fun delete() {
        // Taps that come too quickly, as judged by Utils.isFastClick, are ignored so the request
        // is not sent twice.
        if (Utils.isFastClick()) {
            return
        }
        val instance: SmartBle = SmartBle.getInstance()
        // Without a connection nothing is sent and the screen stays open.
        if (!instance.isConnect) {
            Toast.makeText(
                this,
                resources.getString(R.string.watch_disconnect),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        showDialog(resources.getString(R.string.set_alarm_tip))
        val list: java.util.ArrayList<AlarmData> = java.util.ArrayList()
        // A fresh copy is sent, so mAlarmData itself is not changed. The copy keeps the id and
        // every field and differs only in flag 0, where completeSetting sends 1.
        val alarmData = AlarmData()
        alarmData.id = mAlarmData!!.id
        alarmData.open = mAlarmData!!.open
        alarmData.title = mAlarmData!!.title
        alarmData.hour = mAlarmData!!.hour
        alarmData.min = mAlarmData!!.min
        alarmData.one = mAlarmData!!.one
        alarmData.two = mAlarmData!!.two
        alarmData.three = mAlarmData!!.three
        alarmData.four = mAlarmData!!.four
        alarmData.five = mAlarmData!!.five
        alarmData.six = mAlarmData!!.six
        alarmData.seven = mAlarmData!!.seven
        alarmData.flag = (0).toLong()
        list.add(alarmData)
        // Both callbacks dismiss the loading dialog. Only success sets result 4112 and closes the
        // screen; on failure the user stays here and can try again.
        mSmartBle.getProtocal().addOrUpdateAlarms(list, 0, null)
            .success(object : SuccessCallback<Void?> {
                override fun onSuccess(entity: Void?) {
                    dismissDialog()
                    Log.i("删除闹钟", "删除闹钟成功")
                    Toast.makeText(
                        this@EditAlarmClockActivity, resources.getString(
                            R.string.delete_successfully
                        ), Toast.LENGTH_SHORT
                    ).show()
                    val intent = Intent()
                    intent.putExtra("success", 1)
                    setResult(4112, intent)
                    finish()
                }
            }).fail(object : FailCallback {
                override fun onFail(e: Throwable) {
                    dismissDialog()
                    Toast.makeText(
                        this@EditAlarmClockActivity,
                        resources.getString(R.string.fail),
                        Toast.LENGTH_SHORT
                    ).show()
                    Log.i("删除闹钟", "删除闹钟失败")
                }
            })
    }

    //点击切换闹钟名称
    private fun showTitle(view: View?) {
        //加载popupwindow
        openPopupWindow(view)
    }

    private fun openPopupWindow(v: View?) {
        // A second tap while the popup is open is ignored, so popups do not stack.
        if (popupWindow != null && popupWindow!!.isShowing == true) {
            return
        }
        val contentView: View =
            LayoutInflater.from(this).inflate(R.layout.popupwindow_select_alarm_title, null)
        popupWindow = PopupWindow(
            contentView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setOnPopupViewClick(contentView)
        // The background drawable, together with focusable and outside-touchable, lets a tap
        // outside or the back key close the popup, which then fires the alpha-restoring listener
        // below.
        popupWindow!!.setBackgroundDrawable(BitmapDrawable())
        popupWindow!!.isFocusable = true
        popupWindow!!.isOutsideTouchable = true
        popupWindow!!.animationStyle = R.style.PopupWindow
        // Anchored to the bottom of the window, 100 pixels up.
        popupWindow!!.showAtLocation(v, Gravity.BOTTOM, 0, 100)
        popupWindow!!.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                //popupWindow隐藏时恢复屏幕正常透明度
                setBackgroundAlpha(1.0f)
            }
        })
        // The dimming is applied after the popup shows, and the dismiss listener above resets it
        // to 1.0 however the popup closes.
        setBackgroundAlpha(0.5f) //形成屏幕阴影
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    fun setBackgroundAlpha(bgAlpha: Float) {
        // Changes the alpha of the whole activity window, not of one view, so everything behind
        // the popup fades.
        val lp: WindowManager.LayoutParams = this@EditAlarmClockActivity.window.getAttributes()
        lp.alpha = bgAlpha
        this@EditAlarmClockActivity.window.setAttributes(lp)
    }

    /**
     * Each row writes its matching titleList label into tvAlarmTitle. completeSetting later maps
     * that text back to an index, so the label text is what carries the choice.
     */
    private fun setOnPopupViewClick(contentView: View?) {
        val llGetUp = contentView!!.findViewById<LinearLayout>(R.id.ll_get_up)
        val llWorkingDay = contentView!!.findViewById<LinearLayout>(R.id.ll_working_day)
        val llAnniversary = contentView!!.findViewById<LinearLayout>(R.id.ll_anniversary)
        val llMeeting = contentView!!.findViewById<LinearLayout>(R.id.ll_meeting)
        val llMedicine = contentView!!.findViewById<LinearLayout>(R.id.ll_medicine)
        val llAppointment = contentView!!.findViewById<LinearLayout>(R.id.ll_appointment)
        // Row order matches titleList indexes 0 to 5.
        llGetUp.setOnClickListener {
            tvAlarmTitle.text = titleList.get(0)
            popupWindow!!.dismiss()
        }
        llWorkingDay.setOnClickListener { v ->
            tvAlarmTitle.text = titleList.get(1)
            popupWindow!!.dismiss()
        }
        llAnniversary.setOnClickListener { v ->
            tvAlarmTitle.text = titleList.get(2)
            popupWindow!!.dismiss()
        }
        llMeeting.setOnClickListener { v ->
            tvAlarmTitle.text = titleList.get(3)
            popupWindow!!.dismiss()
        }
        llMedicine.setOnClickListener { v ->
            tvAlarmTitle.text = titleList.get(4)
            popupWindow!!.dismiss()
        }
        llAppointment.setOnClickListener { v ->
            tvAlarmTitle.text = titleList.get(5)
            popupWindow!!.dismiss()
        }
    }

    private fun repeat() {
        // Current days are passed only when some exist, so RepeatActivity gets no extra for a
        // one-time alarm.
        val intent = Intent(this, RepeatActivity::class.java)
        if (!repeatDay.isEmpty()) {
            intent.putIntegerArrayListExtra("repeat", repeatDay)
        }
        startActivityForResult(intent, 4104)
        // Cleared right after launch. onActivityResult refills it on result code 2; any other
        // result leaves it empty, and completeSetting then turns on no days, though the alarm
        // keeps the day flags it already had.
        repeatDay.clear()
    }

    /**
     * Empty cancel handler given to the picker, so cancelling only closes it.
     */
    private val initTimePicker2 = {  }

    /**
     * 完成闹钟设置
     */
    private fun completeSetting() {
        if (Utils.isFastClick()) {
            return
        }
        val instance: SmartBle = SmartBle.getInstance()
        if (!instance.isConnect) {
            Toast.makeText(
                this,
                resources.getString(R.string.watch_disconnect),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        showDialog(resources.getString(R.string.set_alarm_tip))
        // Stays -1 when the shown label matches none of the six title strings.
        var alarm = -1L
        val title = tvAlarmTitle.text.toString()
        if (TextUtils.isEmpty(title)) {
            dismissDialog()
            Toast.makeText(this, R.string.alarm_tip_no_title, Toast.LENGTH_SHORT).show()
            return
        }
        // Compares the label text with the same strings initData put into titleList. For example,
        // the meeting label gives 3, its index there.
        if (title == resources.getString(R.string.get_up)) {
            alarm = 0
        } else if (title == resources.getString(R.string.working_day)) {
            alarm = 1
        } else if (title == resources.getString(R.string.anniversary)) {
            alarm = 2
        } else if (title == resources.getString(R.string.meeting)) {
            alarm = 3
        } else if (title == resources.getString(R.string.take_medicine)) {
            alarm = 4
        } else if (title == resources.getString(R.string.appointment)) {
            alarm = 5
        }
        // Guards the split below. The picker writes HH:mm, so "07:30" becomes hour 7 and minute
        // 30.
        if (!tvAlarmTime.text.toString().contains(":")) {
            dismissDialog()
            Toast.makeText(
                this,
                resources.getString(R.string.alarm_tip_no_time),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        val split: Array<String> = tvAlarmTime.text.toString().split(":").toTypedArray()
        // This loop only sets flags to 1. Turning days off depends on resetRepeat having run in
        // onActivityResult first.
        for (i in repeatDay) {
            when (i) {
                1 -> mAlarmData!!.setOne(1)
                2 -> mAlarmData!!.setTwo(1)
                3 -> mAlarmData!!.setThree(1)
                4 -> mAlarmData!!.setFour(1)
                5 -> mAlarmData!!.setFive(1)
                6 -> mAlarmData!!.setSix(1)
                7 -> mAlarmData!!.setSeven(1)
                else -> {
                }
            }
        }
        mAlarmData!!.hour = split[0].toInt()
        mAlarmData!!.min= split[1].toInt()
        mAlarmData!!.title = alarm
        // This save path sends flag 1, while delete sends 0.
        mAlarmData!!.flag= 1L
        val alarmDataList: java.util.ArrayList<AlarmData> = java.util.ArrayList()
        alarmDataList.add(mAlarmData!!)
        // The same mAlarmData object, with its original id, is sent as a one-item list.
        mSmartBle.protocal.addOrUpdateAlarms(alarmDataList, 0, null)
            .success(object : SuccessCallback<Void?> {
                override fun onSuccess(entity: Void?) {
                    Log.i("设置闹钟", "设置闹钟成功")
                    dismissDialog()
                    Toast.makeText(
                        this@EditAlarmClockActivity, resources.getString(
                            R.string.modify_successfully
                        ), Toast.LENGTH_SHORT
                    ).show()
                    val intent = Intent()
                    intent.putExtra("success", 1)
                    setResult(4112, intent)
                    finish()
                }
            }).fail(object : FailCallback {
                override fun onFail(e: Throwable) {
                    dismissDialog()
                    Toast.makeText(
                        this@EditAlarmClockActivity,
                        resources.getString(R.string.fail),
                        Toast.LENGTH_SHORT
                    ).show()
                    Log.i("设置闹钟", "设置闹钟失败")
                }
            })
    }

    private fun initTimePicker() {
        // hour and minute columns only
        val displayType = java.util.ArrayList<Int>()
        displayType.add(3)
        displayType.add(4)
        // The chosen time is formatted by getTime and written into tvAlarmTime, which
        // completeSetting later parses.
        pickerDialog = CardDatePickerDialog.builder(this)
            .setTitle(getString(R.string.select_time))
            .setDisplayType(displayType)
            .setBackGroundModel(2)
            .showBackNow(false)
            .setMaxTime(maxDate)
            .setPickerLayout(0)
            .setMinTime(minDate)
            .setDefaultTime(defaultDate)
            .setWrapSelectorWheel(false)
            .setThemeColor(Color.TRANSPARENT)
            .showDateLabel(true)
            .showFocusDateInfo(false)
            .setOnChoose(
                getString(R.string.sure)
            ) { milliseconds: Long ->
                tvAlarmTime.setText(
                    getTime(milliseconds)
                )
            }
            .setOnCancel(getString(R.string.cancel), initTimePicker2)
            .build()
    }

    /**
     * Formats in the device's default time zone with two-digit hour and minute, so a choice of
     * 7:05 gives "07:05"; selectTime keeps the raw milliseconds.
     */
    private fun getTime(milliseconds: Long): String {
        selectTime = milliseconds
        val timezone = SimpleDateFormat("HH:mm")
        return timezone.format(milliseconds)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 2 is handled, and requestCode is not checked. When it comes, both the
        // day list and the alarm's day flags are reset before being rebuilt.
        if (resultCode == 2) {
            val stringBuffer = StringBuilder()
            val integerArrayListExtra = data!!.getIntegerArrayListExtra("repeat")!!
            repeatDay.clear()
            repeatDay.addAll(integerArrayListExtra)
            // Clears all day flags, so completeSetting, which only sets flags, can turn days off.
            mAlarmData?.resetRepeat()
            if (!repeatDay.isEmpty()) {
                // Sorting puts the labels in week order whatever order RepeatActivity returns; for
                // example, [5, 1] shows Monday before Friday.
                repeatDay.sort()
                for (i in repeatDay) {
                    when (i) {
                        1 -> {
                            stringBuffer.append(resources.getString(R.string.title_mon))
                        }
                        2 -> {
                            stringBuffer.append(resources.getString(R.string.title_tue))
                        }
                        3 -> {
                            stringBuffer.append(resources.getString(R.string.title_wed))
                        }
                        4 -> {
                            stringBuffer.append(resources.getString(R.string.title_thu))
                        }
                        5 -> {
                            stringBuffer.append(resources.getString(R.string.title_fri))
                        }
                        6 -> {
                            stringBuffer.append(resources.getString(R.string.title_sat))
                        }
                        7 -> {
                            stringBuffer.append(resources.getString(R.string.title_sun))
                        }
                        else -> {
                        }
                    }
                }
                if (repeatDay.size == 7) {
                    tvSetalarmRepeatDay.text = resources.getString(R.string.repeat_everyday)
                } else {
                    tvSetalarmRepeatDay.text =
                        stringBuffer.toString().substring(0, stringBuffer.toString().length - 1)
                }
            } else {
                // An empty choice shows the never label here, whereas getItemData shows only-once
                // for an alarm with no days.
                tvSetalarmRepeatDay.setText(resources.getString(R.string.never))
            }
        }
    }

    /**
     * Each call builds a new dialog that can't be cancelled and keeps only the latest one in
     * mDialog, so dismissDialog closes only that one.
     */
    fun showDialog(str: String) {
        var dailog: LoadingDailog? = LoadingDailog.Builder(this)
            .setMessage(str)
            .setCancelable(false)
            .setCancelOutside(false).create()
        mDialog = dailog
        dailog?.show()
    }

    /**
     * Does nothing when no dialog was created or the current one is already hidden.
     */
    fun dismissDialog() {
        if (mDialog != null) {
            if (mDialog!!.isShowing()) {
                mDialog!!.dismiss()
            }
        }
    }
}

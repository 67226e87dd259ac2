/*
 * Lets the user create a schedule entry with a reminder, using the fields, labels and pickers it
 * inherits from ScheduleActivity. Clicks open the start or end picker, the repeat-day screen or
 * the reminder screen, or submit the form. The two child screens answer through onActivityResult,
 * which updates repeatDay, repeatStr, remindTimes and remindStr and their labels. The all-day
 * switch sets isAllday, which later decides which picker opens and how a missing end time is
 * handled on submit. Submitting checks the title and times, posts a ScheduleCreate, and closes
 * with result 0x1005 on success.
 */
package com.health.yanhe.calendar.schedule.add

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast

import butterknife.OnClick

import com.health.yanhe.module.request.ScheduleCreate
import com.health.yanhe.newwork.RetrofitHelper
import com.health.yanhenew.R
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse
import com.zhpan.idea.utils.RxUtil

import org.joda.time.DateTime

import java.util.Collections

 class AddScheduleRemindActivity : ScheduleActivity(), CompoundButton.OnCheckedChangeListener {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Routes the all-day switch to onCheckedChanged below.
        remindSwitch?.setOnCheckedChangeListener(this)
        btnDelete?.visibility = View.GONE
        tvSelectRemindeTime?.text = resources.getString(R.string.five_minutes_before)
    }

    @OnClick(
        R.id.iv_schedule_back, 2131362317, R.id.tv_schedule_down,
        R.id.ll_select_endtime, R.id.ll_select_starttime,
        R.id.rl_reminde_time, R.id.rl_reminde_repeat
    )
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.iv_schedule_back -> {
                finish()
            }
            R.id.tv_schedule_down -> {
                AddDown()
            }
            R.id.ll_select_endtime -> {
                // isAllday 0 opens the date-and-time picker and 1 opens the all-day picker. The
                // end-time row passes false and the start-time row passes true.
                if (isAllday == 0) {
                    initTimePicker(false)
                    pickerDialog!!.show()
                } else {
                    initAlldayTimePicker(false)
                    allDaypickerDialog!!.show()
                }
            }
            R.id.ll_select_starttime -> {
                if (isAllday == 0) {
                    initTimePicker(true)
                    pickerDialog!!.show()
                } else {
                    initAlldayTimePicker(true)
                    allDaypickerDialog!!.show()
                }

            }
            R.id.rl_reminde_repeat -> {
                val intent=Intent(this,RepeatActivity::class.java)
                // RepeatActivity gets the current days. Its answer is handled in onActivityResult
                // under result code 0x02.
                intent.putIntegerArrayListExtra("repeat",repeatDay)
                startActivityForResult(intent, 0x1008)
            }
            R.id.rl_reminde_time -> {
                val intent=Intent(this,ReminderActivity::class.java)
                // remindStr holds minutes as decimal text, for example "15" becomes 15.
                // Integer.valueOf throws NumberFormatException if it is not a number.
                val integer = Integer.valueOf(remindStr)
                intent.putExtra("reminder",integer)
                startActivityForResult(intent, 0x1007)
            }
        }
    }

    /**
     * Validates the form in order (title, start, then end) and stops at the first failure with a
     * toast. It then builds the request from the inherited startTimes, endTimes, repeatStr and
     * remindStr.
     */
    private fun AddDown(){
        val scheduleTitle = etRemindTitle?.text.toString()
        if (scheduleTitle.isEmpty()) {
            Toast.makeText(
                this,
                R.string.schedule_tip_no_tilte, Toast.LENGTH_SHORT
            ).show()
            return
        }
        var startTimeStr = tvSelectStarttime?.text.toString()
        var endTimeStr = tvSelectEndtime?.text.toString()
        // A label still showing its placeholder text means no start time was picked.
        if (startTimeStr == resources.getString(R.string.from_time)) {
            Toast.makeText(
                this,
                getString(R.string.select_schedule_start), Toast.LENGTH_SHORT
            ).show()
            return
        }
        // An all-day entry needs an explicit end time. A timed entry with no end picked gets one
        // hour after its start.
        if (isAllday == 1) {
            if (endTimeStr == resources.getString(R.string.end_time)) {
                Toast.makeText(
                    this,
                    getString(R.string.select_schedule_end), Toast.LENGTH_SHORT
                ).show()
                return
            }
        } else {
            if (endTimeStr == resources.getString(R.string.end_time)) {
                // 60*60*1000 = 3,600,000 ms, so a 09:00 start gives a 10:00 end. Only endTimes
                // changes; the label still shows the placeholder.
                endTimes=startTimes+(60*60*1000)
            }
        }
        val scheduleCreate = ScheduleCreate()
        scheduleCreate.title = scheduleTitle
        // Sent as the text "0" or "1".
        scheduleCreate.allDay = "$isAllday"
        scheduleCreate.startDate = startTimes
        scheduleCreate.endDate = endTimes
        scheduleCreate.repeatDay = repeatStr
        scheduleCreate.remind =remindStr

        scheduleCreate.note = etRemindNote?.text.toString()
        RetrofitHelper.getApiService().createSchedule(scheduleCreate)
            .compose(RxUtil.rxSchedulerHelper(this, true))
            .subscribe(object : ResponseObserver<BasicResponse<*>?>() {
                override fun onSuccess(response: BasicResponse<*>?) {
                    // On success it returns 0x1005 to the caller and closes. On an error response
                    // it shows the server message. Any other response does nothing, and the screen
                    // stays open.
                    if (response!!.isSuccess) {
                        setResult(0x1005)
                        finish()
                    } else if (response.iserr()) {
                        Toast.makeText(
                            this@AddScheduleRemindActivity,
                            response.msg,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            })
    }

    /**
     * isAllday is set first so later clicks and submit see the new mode. A time of 0 means not yet
     * picked, so its label is left alone.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            isAllday = 1
        } else {
            isAllday = 0
        }
        if (isChecked) { //选中了
            if (startTimes != 0L) {
                tvSelectStarttime?.text = getAllDayTime(startTimes)
            }
            if (endTimes != 0L) {
                //选中改成全天，结束时间取结束日期当天的最后一毫秒
                val endTime = DateTime(endTimes)
                    .millisOfDay().withMaximumValue()
                // For example, an end at 14:30 becomes 23:59:59.999 of that same day in the
                // default time zone.
                endTimes = endTime.millis
                tvSelectEndtime?.text = getAllDayTime(endTimes)
            }
            rlRemindeRepeat?.visibility=View.GONE
        } else {
            // Turning all-day off only reformats the labels. endTimes keeps any end-of-day value
            // set above.
            if (startTimes != 0L) tvSelectStarttime?.text = getTime(startTimes)
            if (endTimes != 0L) tvSelectEndtime?.text =
                getTime(endTimes)
            rlRemindeRepeat?.visibility=View.VISIBLE
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 0x02 carries the chosen repeat days under "repeat".
        if (resultCode==0x02){
            val sb=StringBuilder()
            val repeatcuttDaylist = data!!.getIntegerArrayListExtra("repeat")
            repeatDay.clear()
            repeatDay.addAll(repeatcuttDaylist)
            if (repeatDay.isNotEmpty()) {
                // Sorting puts 7 (Sunday) after 1 to 6 (Monday to Saturday). Values outside 1 to 7
                // add no text.
                Collections.sort(repeatDay)
                for (i in 0 until repeatDay.size) {
                    val element = repeatDay[i]

                    if (element == 7) {
                        sb.append(resources.getString(R.string.title_sun))
                    } else if (element == 1) {
                        sb.append(resources.getString(R.string.title_mon))
                    } else if (element == 2) {
                        sb.append(resources.getString(R.string.title_tue))
                    } else if (element == 3) {
                        sb.append(resources.getString(R.string.title_wed))
                    } else if (element == 4) {
                        sb.append(resources.getString(R.string.title_thu))
                    } else if (element == 5) {
                        sb.append(resources.getString(R.string.title_fri))
                    } else if (element == 6) {
                        sb.append(resources.getString(R.string.title_sat))
                    }
                }
                // For example, [1, 3, 5] becomes "[1,3,5]" and then "1,3,5". It is built from the
                // list as received, not from the sorted copy.
                repeatStr=repeatcuttDaylist.toString()
                repeatStr = repeatStr.replace(" ","")
                repeatStr=repeatStr.substring(1,repeatStr.length-1)
                // All seven days show the every-day label instead of the day names.
                if (repeatDay.size==7){
                    tvSelectRepeatDay?.text=resources.getString(R.string.repeat_everyday)
                }else{
                    tvSelectRepeatDay?.text=sb.toString().substring(0, sb.toString().length - 1)
                }
            }else{
                // No days selected means an empty repeatStr and the "never" label.
                repeatStr=""
                tvSelectRepeatDay?.text=resources.getString(R.string.never)
            }
        }
        if (resultCode==0x04){
            // Result code 0x04 carries minutes under "reminder", and a missing extra reads as 0.
            remindTimes = data!!.getIntExtra("reminder", 0)
            remindStr="$remindTimes"
            //提醒时间
            val remindTimeString =
                if (remindTimes == 0) resources.getString(R.string.prompt_reminder) else {
                    val str = resources.getString(R.string.x_minutes_before)
                    String.format(str, remindTimes)
                }
            tvSelectRemindeTime?.text = remindTimeString

        }

    }
}

/*
 * Edits an existing schedule. It takes a NewSchedule from the launching intent, fills the
 * inherited form fields from it, and lets the user change times, repeat days and reminder through
 * picker dialogs and two child activities. It then sends either the edited object or a delete
 * request to the server. The inherited fields startTimes, endTimes, isAllday, repeatDay,
 * repeatStr, remindStr and remindTimes are written by setEditData and onActivityResult and read
 * back by EditDown. On a successful response both network calls set result 4101 and finish.
 */
package com.health.yanhe.calendar.schedule.add

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast

import butterknife.OnClick

import com.health.yanhe.calendar.bean.NewSchedule
import com.health.yanhe.module.request.ScheduleDel
import com.health.yanhe.newwork.RetrofitHelper
import com.health.yanhenew.R
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse
import com.zhpan.idea.utils.RxUtil

import java.util.Collections

class EditScheduleActivity : ScheduleActivity(), CompoundButton.OnCheckedChangeListener {

    /**
     * The schedule being edited; EditDown changes it in place and sends it. After onCreate it is
     * non-null, because setEditData is called on it with !!.
     */
    var mScheduleEdit: NewSchedule? = null
    private var scheduleId: Int? = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is attached before setEditData, so setting isChecked there also runs
        // onCheckedChanged, which writes the same isAllday value and repeat-row visibility again.
        remindSwitch!!.setOnCheckedChangeListener(this)
        btnDelete!!.visibility = View.VISIBLE
        tvScheduleRemind!!.text = resources.getString(R.string.schedule_detail_edit)
        mScheduleEdit = intent.getParcelableExtra("scheduleData")
        scheduleId = mScheduleEdit?.scheduleId
        // Throws if the launching intent has no "scheduleData" parcelable.
        setEditData(mScheduleEdit!!)
    }

    private fun setEditData(schedule: NewSchedule) {
        // The schedule stores seconds; multiplying by 1000L gives Long milliseconds, so
        // 1,700,000,000 becomes 1,700,000,000,000 without Int overflow.
        startTimes = schedule.startTime * 1000L
        endTimes = schedule.endTime * 1000L
        etRemindTitle!!.setText(schedule.title)
        isAllday = schedule.allDay
        // The switch is disabled, so the all-day state read from the schedule cannot be changed on
        // this screen.
        remindSwitch!!.isEnabled = false
        if (isAllday == 1) {
            remindSwitch!!.isChecked = true
            rlRemindeRepeat!!.visibility = View.GONE
            tvSelectStarttime!!.text = getAllDayTime(schedule.startTime * 1000L)
            tvSelectEndtime!!.text = getAllDayTime(schedule.endTime * 1000L)
        } else {
            remindSwitch!!.isChecked = false
            rlRemindeRepeat!!.visibility = View.VISIBLE
            tvSelectStarttime!!.text = getTime(schedule.startTime * 1000L)
            tvSelectEndtime!!.text = getTime(schedule.endTime * 1000L)
        }
        val strBuilder = StringBuilder()
        // repeatDay is a comma-separated list of 1 to 7, with 7 meaning Sunday. For example,
        // "1,3,7" appends the Monday, Wednesday and Sunday labels and adds 1, 3 and 7 to
        // repeatDay. Unknown tokens are skipped, and an empty string splits into one empty token,
        // which matches nothing.
        val repeatDaysStr = schedule.repeatDay
        for (s in repeatDaysStr.split(",")) {
            if (s == "7") {
                strBuilder.append(resources.getString(R.string.title_sun))
                repeatDay.add(7)
            } else if (s == "1") {
                strBuilder.append(resources.getString(R.string.title_mon))
                repeatDay.add(1)
            } else if (s == "2") {
                strBuilder.append(resources.getString(R.string.title_tue))
                repeatDay.add(2)
            } else if (s == "3") {
                strBuilder.append(resources.getString(R.string.title_wed))
                repeatDay.add(3)
            } else if (s == "4") {
                strBuilder.append(resources.getString(R.string.title_thu))
                repeatDay.add(4)
            } else if (s == "5") {
                strBuilder.append(resources.getString(R.string.title_fri))
                repeatDay.add(5)
            } else if (s == "6") {
                strBuilder.append(resources.getString(R.string.title_sat))
                repeatDay.add(6)
            }
        }
        // No recognised day leaves the builder empty, so "never" is shown.
        if (TextUtils.isEmpty(strBuilder)) {
            tvSelectRepeatDay!!.text = resources.getString(R.string.never)
        } else {
            if (repeatDay.size == 7) {
                tvSelectRepeatDay!!.text = resources.getString(R.string.repeat_everyday)
            } else {
                // Drops the last character of the joined label text before showing it.
                tvSelectRepeatDay!!.text = strBuilder.toString().substring(
                    0,
                    strBuilder.toString().length - 1
                )
            }
        }
        tvSelectRemindeTime!!.text = remind2String(schedule.remind)
        // remindStr and repeatStr keep the raw values that EditDown writes back if the user does
        // not change them. remindTimes is what is passed to ReminderActivity.
        remindStr = "" + schedule.remind.toString()
        remindTimes = schedule.remind
        repeatStr = "" + schedule.repeatDay
        etRemindNote!!.setText(schedule.note)
    }

    /**
     * Maps minutes-before to a label, with 0 meaning the prompt reminder. Any other value falls
     * back to the five-minute label, so 20 shows "five minutes before".
     */
    fun remind2String(num: Int): String {
        var str = resources.getString(R.string.five_minutes_before)
        when (num) {
            0 -> str = resources.getString(R.string.prompt_reminder);
            5 -> str = resources.getString(R.string.five_minutes_before);
            10 -> str = resources.getString(R.string.ten_minutes_before);
            15 -> str = resources.getString(R.string.fifteen_minutes_before)
            30 -> str = resources.getString(R.string.thirty_minutes_before)
            60 -> str = resources.getString(R.string.sixty_minutes_before)
        }
        return str
    }

    @OnClick(
        R.id.btn_delete,
        R.id.iv_schedule_back,
        R.id.ll_select_endtime,
        R.id.ll_select_starttime,
        R.id.rl_reminde_repeat,
        R.id.rl_reminde_time,
        R.id.tv_schedule_down
    )
    /**
     * The start and end rows open the all-day picker or the timed picker depending on isAllday,
     * passing true from the start row and false from the end row.
     */
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.btn_delete -> DeleteSchedule()
            R.id.iv_schedule_back -> finish()
            R.id.ll_select_endtime -> {
                if (isAllday == 0){
                    initTimePicker(false)
                    pickerDialog!!.show()
                }else{
                    initAlldayTimePicker(false)
                    allDaypickerDialog!!.show()
                }
            }
            R.id.ll_select_starttime -> {
                if (isAllday == 0){
                    initTimePicker(true)
                    pickerDialog!!.show()
                }else{
                    initAlldayTimePicker(true)
                    allDaypickerDialog!!.show()
                }
            }
            R.id.rl_reminde_repeat -> {
                val intent = Intent(this, RepeatActivity::class.java)
                if(!repeatDay.isEmpty()){
                    // The current selection is passed only when there is one, so RepeatActivity
                    // gets no "repeat" extra for a non-repeating schedule.
                    intent.putIntegerArrayListExtra("repeat", repeatDay)
                }
                // onActivityResult dispatches on resultCode (2 and 4), not on these request codes.
                startActivityForResult(intent, 4104)
            }
            R.id.rl_reminde_time -> {
                var intent = Intent(this, ReminderActivity::class.java)
                intent.putExtra("reminder",remindTimes)
                startActivityForResult(intent, 4103)
            }
            R.id.tv_schedule_down -> EditDown()
        }
    }

    /**
     * Deletes by id only. A failed response with an error flag shows the server message and leaves
     * the screen open.
     */
    private fun DeleteSchedule() {
        val del = ScheduleDel()
        del.scheduleId = "" + scheduleId
        RetrofitHelper.getApiService().deleteSchedule(del)
            .compose(RxUtil.rxSchedulerHelper(this, true))
            .subscribe(object : ResponseObserver<BasicResponse<*>>() {
                override fun onSuccess(response: BasicResponse<*>) {
                    if (response.isSuccess) {
                        setResult(4101)
                        finish()
                    } else if (response.iserr()) {
                        Toast.makeText(applicationContext, response.msg, Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }

    /**
     * Validates the form, copies every edited field into mScheduleEdit and posts it. The title
     * must be non-empty and the start must not still show its placeholder.
     */
    private fun EditDown() {
        val tvRemindTitle = etRemindTitle!!.text.toString()
        val accreditInfo = tvRemindTitle
        if (accreditInfo.length == 0) {
            Toast.makeText(this, R.string.schedule_tip_no_tilte, Toast.LENGTH_SHORT).show()
            return
        }
        val tvSelectStarttime = tvSelectStarttime!!.text.toString()
        val tvSelectEndtime = tvSelectEndtime!!.text.toString()
        if (tvSelectStarttime == resources.getString(R.string.from_time)) {
            Toast.makeText(this, getString(R.string.select_schedule_start), Toast.LENGTH_SHORT)
                .show()
            return
        }
        if (isAllday == 1) {
            if (tvSelectStarttime == resources.getString(R.string.end_time)) {
                Toast.makeText(
                    this,
                    getString(R.string.select_schedule_end),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
        }else{
            if (tvSelectEndtime == resources.getString(R.string.end_time)) {
                // A timed schedule with no chosen end gets a one-hour end: 1000*60*60 = 3,600,000
                // ms added to startTimes.
                endTimes = startTimes + 1000*60*60
            }
        }
        var tvSelectRepeatDay = tvSelectRepeatDay!!.text.toString()
        mScheduleEdit!!.title = accreditInfo
        mScheduleEdit!!.allDay = isAllday
        // startDate and endDate are written as the millisecond values held by the picker state.
        mScheduleEdit!!.startDate = startTimes
        mScheduleEdit!!.endDate = endTimes
        mScheduleEdit!!.repeatDay = repeatStr
        // An empty remindStr leaves the schedule's existing remind value unchanged.
        if (!TextUtils.isEmpty(remindStr)) {
            mScheduleEdit!!.remind = remindStr.toInt()
        }
        mScheduleEdit!!.note = etRemindNote!!.text.toString()
        RetrofitHelper.getApiService().editSchedule(mScheduleEdit)
            .compose(RxUtil.rxSchedulerHelper(this, true))
            .subscribe(object : ResponseObserver<BasicResponse<*>>() {
                override fun onSuccess(response: BasicResponse<*>) {
                    if (response.isSuccess) {
                        setResult(4101)
                        finish()
                    } else if (response.iserr()) {
                        Toast.makeText(this@EditScheduleActivity, response.msg, Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            })
    }

    /**
     * Keeps isAllday in step with the switch and hides the repeat row for all-day schedules.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) isAllday = 1 else isAllday = 0
        if (isChecked) rlRemindeRepeat!!.visibility = View.GONE else rlRemindeRepeat!!.visibility =
            View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 2 comes back with the chosen repeat days. repeatDay is replaced and sorted
        // for the labels, while repeatStr is built from the returned list in its original order.
        if(resultCode == 2){
            val strBuilder = StringBuilder()
            // data is dereferenced with !!, so this result must carry an intent with a "repeat"
            // list.
            val _repeatDay = data!!.getIntegerArrayListExtra("repeat")
            repeatDay.clear()
            repeatDay.addAll(_repeatDay!!)
            if (!repeatDay.isEmpty()) {
                Collections.sort(repeatDay)
                var i = 0
                val size = repeatDay.size
                while (i < size) {
                    val value = repeatDay[i]
                    if (value == 7) {
                        strBuilder.append(resources.getString(R.string.title_sun))
                    } else if (value == 1) {
                        strBuilder.append(resources.getString(R.string.title_mon))
                    } else if (value == 2) {
                        strBuilder.append(resources.getString(R.string.title_tue))
                    } else if (value == 3) {
                        strBuilder.append(resources.getString(R.string.title_wed))
                    } else if (value == 4) {
                        strBuilder.append(resources.getString(R.string.title_thu))
                    } else if (value == 5) {
                        strBuilder.append(resources.getString(R.string.title_fri))
                    } else if (value == 6) {
                        strBuilder.append(resources.getString(R.string.title_sat))
                    }
                    i++
                }
                // List.toString gives "[3, 1]"; removing spaces gives "[3,1]" and the substring
                // strips the brackets, leaving "3,1". The labels still follow the sorted order,
                // Monday then Wednesday.
                repeatStr = _repeatDay.toString().replace(" ", "");
                repeatStr = repeatStr.substring(1, repeatStr.length - 1)
                if (repeatDay.size == 7) {
                    tvSelectRepeatDay!!.text = resources.getString(R.string.repeat_everyday)
                } else {
                    tvSelectRepeatDay!!.text = strBuilder.toString().substring(
                        0,
                        strBuilder.toString().length - 1
                    )
                }
            } else {
                // An empty selection clears repeatStr, so EditDown saves no repeat days.
                repeatStr = ""
                tvSelectRepeatDay!!.text = resources.getString(R.string.never)
            }
        }
        if(resultCode == 4){
            // Result code 4 carries the reminder minutes, defaulting to 0 when the extra is
            // missing. 0 shows the prompt text; 15 is formatted into the x_minutes_before string
            // as 15.
            remindStr = "" + data!!.getIntExtra("reminder", 0) + ""
            remindTimes = remindStr.toInt()
            tvSelectRemindeTime!!.text = if ("0" == remindStr) resources.getString(R.string.prompt_reminder)
            else
                String.format(
                    resources.getString(R.string.x_minutes_before),
                    remindStr.toInt()
                )
        }
    }

}

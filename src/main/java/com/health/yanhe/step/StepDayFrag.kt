/*
 * Shows one day's step count, step target and an hourly bar chart, and lets the user change the
 * target. loadData reads the latest stored step record and that day's StepHistory rows, works out
 * a day total, and may add a live sample when the day shown is today. It then hands the rows to
 * generateData, which builds 24 hourly bars and scales the axis. Picking a new target sends it to
 * the device through SmartBle and updates the card only on success. selectCalendar changes `now`
 * and reloads, so loadData needs `binding` to be inflated first.
 */
package com.health.yanhe.step

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil

import com.haibin.calendarview.Calendar
import com.health.yanhe.BaseLazyDayFragment
import com.health.yanhe.CalendarSelect
import com.health.yanhe.fragments.DataBean.SingleStep
import com.health.yanhe.fragments.DataBean.SingleStepDao
import com.health.yanhe.fragments.DataBean.StepHistory
import com.health.yanhe.fragments.DataBean.StepHistoryDao
import com.health.yanhe.newwork.DBManager
import com.health.yanhe.step.adapter.RectRvItem
import com.health.yanhe.step.adapter.RvItemBinder
import com.health.yanhe.utils.TimeUtils
import com.health.yanhenew.R
import com.health.yanhenew.databinding.FragmentStepDayBinding
import com.loper7.date_time_picker.dialog.CardNumberPickerDialog
import com.alvalin.SmartBle
import com.alvalin.future.FailCallback
import com.alvalin.future.Future
import com.alvalin.future.SuccessCallback

import kotlin.jvm.JvmStatic

import org.joda.time.DateTime

class StepDayFrag : BaseLazyDayFragment<FragmentStepDayBinding>(), CalendarSelect {
    /**
     * Latest stored current step count for the day shown; loadData compares it with the history
     * total to decide whether to add a live sample.
     */
    private var mStep: Int = 0;
    /**
     * Target in steps; the picker shows and returns it in thousands, and loadData resets it to
     * 10000 when no stored record exists.
     */
    private var mTargetStep: Int = 0;
    lateinit var pickerDialog: CardNumberPickerDialog;

    companion object {
        @JvmStatic
        fun newInstance(step: Int, targetStep: Int): StepDayFrag {
            val heartFrag = StepDayFrag();
            val bundle = Bundle();
            bundle.putInt("today_step_key", step);
            bundle.putInt("today_target_step_key", targetStep);
            heartFrag.arguments = bundle;
            return heartFrag;
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflates through data binding, then wires the header, the click handler and the empty
        // chart, in that order, all of which use `binding`.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_step_day,
            container,
            false
        );
        initIdTime();
        initClick();
        initList();
        return binding?.root;
    }

    private fun initList() {
        val modes = ArrayList<RectRvItem>();
        binding!!.dataView.initRV(
            RectRvItem::class.java,
            RvItemBinder(RvItemBinder.Type.STEP, 0, object : RvItemBinder.ItemClickListener {
                override fun onShow(item: RectRvItem, isLast: Boolean) {
                    // When a bar is shown, the headline value and the time label follow that bar.
                    binding!!.tvHighValue.text = "" + item.value;
                    // dayTimestamp is in seconds, so it is scaled to milliseconds for DateTime.
                    val s = DateTime(item.dayTimestamp * 1000);
                    binding!!.ivTime.tvCurrentTime.text =
                        s.toString(
                            formatHour
                        );
                }
            }), modes
        )
    }

    private fun initClick() {
        binding!!.cardContent.setTargetClick {
            openPopupWindow(it);
        }
    }

    private fun openPopupWindow(v: View) {
        initTimePicker();
    }

    private fun initTimePicker() {
        var displayTypes = ArrayList<Int>();
        displayTypes.add(0);
        pickerDialog = CardNumberPickerDialog.Companion.builder(requireActivity())
            .setTitle(this@StepDayFrag.getString(R.string.targe_step))
            .setDisplayType(displayTypes)
            .setBackGroundModel(2)
            .showBackNow(false)
            .setPickerLayout(0)
            .setDefaultTime(mTargetStep / 1000)
            .setWrapSelectorWheel(false)
            .setThemeColor(0)// 设置主题颜色
            .showDateLabel(true)// 设置是否显示右侧 “月、时、分、秒”
            .showFocusDateInfo(true)// 设置是否显示 滚轮附加信息
            .setOnChoose(this@StepDayFrag.getString(R.string.sure)) {
                // The chosen value is converted back to steps, so choosing 8 writes 8000.
                setTargetStep(it * 1000);
            }
            .setOnCancel(this@StepDayFrag.getString(R.string.cancel)) {

            }
            .build();
        pickerDialog.show();
    }

    /**
     * 设置屏幕背景透明度
     */
    fun setBackgroundAlpha(bgAlpha: Float) {
        val lp = requireActivity()?.window?.attributes
        // `lp!!` throws if the activity has no window.
        lp!!.alpha = bgAlpha
        requireActivity()?.window?.attributes = lp
    }

    private fun setTargetStep(max: Int): Future<Void> {
        // The target is written to the device first; the card and mTargetStep change only in the
        // success callback, so a failed write leaves the old target shown.
        val future = SmartBle.getInstance().protocal.writeStepAim(max)
            .fail(
                FailCallback {
                    // The callback can arrive after the fragment is detached, and Toast needs
                    // `context` and `resources`, so it is skipped when there is no activity.
                    if (activity != null) {
                        Toast.makeText(context,
                            resources.getString(R.string.fail),
                            Toast.LENGTH_SHORT
                        ).show();
                    }
                }
            )
            .success(
                SuccessCallback<Void> {
                    val intent = Intent();
                    intent.putExtra("targetStep", max);
                    if (activity != null) {
                        // Returns the new target to the host activity under result code 100 with
                        // the "targetStep" extra.
                        activity?.setResult(100, intent);
                        binding!!.cardContent.setTargetValue(max.toString() + "")
                        mTargetStep = max;
                        Toast.makeText(context,
                            resources.getString(R.string.success),
                            Toast.LENGTH_SHORT
                        ).show();
                    }
                }
            );
        return future;
    }

    override fun loadData() {
        // The range runs from the start to the last millisecond of the selected day, converted to
        // seconds to match the stored dayTimestamp.
        val startTime = now.withTimeAtStartOfDay().millis / 1000;
        val endTime = now.millisOfDay().withMaximumValue().millis / 1000;
        val list = DBManager.selectLastDayLatestData(
            SingleStep::class.java,
            SingleStepDao.Properties.DayTimestamp,
            SingleStepDao.Properties.Type,
            SingleStepDao.Properties.Latest,
            SingleStepDao.Properties.UserId,
            startTime,
            endTime
        );
        //获取按小时的历史总步数
        val dayHistoryStep = DBManager.selectAData(
            StepHistory::class.java,
            StepHistoryDao.Properties.DayTimestamp,
            StepHistoryDao.Properties.UserId,
            startTime,
            endTime
        )
        // History rows hold running counts, so the day total adds each increase; a drop counts as
        // a counter reset and its new value counts whole. For example, 100, 300, 50, 120 gives 100
        // + 200 + 50 + 70 = 420.
        var dayTotal = 0;
        var last = 0;
        for (oneHis in dayHistoryStep) {
            if (oneHis.currentStep < last) {
                last = 0;
            }
            dayTotal += oneHis.currentStep - last;
            last = oneHis.currentStep;
        }
        // With no stored record, the card falls back to 0 steps and a 10000 target.
        if (list.isEmpty()) {
            binding!!.cardContent.setValue("0")
            binding!!.cardContent.setTargetValue("10000")
            mStep = 0;
            mTargetStep = 10000;
        } else {
            // The card shows the larger of the stored count and the history total, while mStep
            // keeps the stored count. The branches below can overwrite this value.
            binding!!.cardContent.setValue(Math.max(list[0].currentStep.toLong(), dayTotal.toLong()).toString() + "")
            binding!!.cardContent.setTargetValue("" + list[0].targetStep)
            mStep = list[0].currentStep;
            mTargetStep = list[0].targetStep;
        }
        Log.d("getDayOxyGenData", "startTime$startTime")
        Log.d("getDayOxyGenData", "endTime$endTime")

        //如果有历史数据
        if (dayHistoryStep.isNotEmpty()) {
            // For today, a stored count above the history total means newer steps than the last
            // history row, so a sample stamped now is appended and the chart includes it. This
            // relies on the returned list being mutable.
            if (TimeUtils.isSameDay(now.millis, System.currentTimeMillis())) {
                if (mStep > dayTotal) {
                    binding!!.cardContent.setValue("" + mStep)
                    val history = StepHistory()
                    history.currentStep = mStep;
                    history.targetStep = mTargetStep;
                    history.dayTimestamp = System.currentTimeMillis() / 1000
                    dayHistoryStep.add(history);
                } else {
                    binding!!.cardContent.setValue("" + dayTotal)
                }
            } else {
                binding!!.cardContent.setValue("" + dayTotal)
            }
            generateData(dayHistoryStep)
        } else {
            // With no history rows, a single live sample is charted only for today and only when
            // steps are above zero. Otherwise an empty chart is drawn.
            if (TimeUtils.isSameDay(now.millis, System.currentTimeMillis())) {
                if (mStep > 0) {
                    binding!!.cardContent.setValue("" + mStep)
                    val history = StepHistory();
                    history.currentStep = mStep;
                    history.targetStep = mTargetStep;
                    history.dayTimestamp = System.currentTimeMillis() / 1000
                    dayHistoryStep.add(history);
                    generateData(dayHistoryStep)
                } else {
                    binding!!.cardContent.setValue("0")
                    generateData(ArrayList<StepHistory>())
                }
            } else {
                binding!!.cardContent.setValue("0")
                generateData(ArrayList<StepHistory>())
            }
        }

    }

    /**
     * For each hour 0–23, generateData takes the first row whose timestamp falls in that hour and
     * stores its increase over the previous matched row. The first matched row counts in full, and
     * a drop counts the raw value. For example, rows at 8h 500, 9h 1200 and 10h 300 give bars of
     * 500, 700 and 300. Hours without a row get 0.
     */
    fun generateData(hisList: List<StepHistory>) {
        val rvItemList: MutableMap<Int, StepHistory> =
            HashMap<Int, StepHistory>(24)
        var item: RectRvItem? = null

        var totalStep: StepHistory? = null;
        var maxStep = 0;
        for (i in 0..23) {
            var hasHour = false
            for (oneHis in hisList) {
                if (TimeUtils.getInstance()
                        .getHour(oneHis.dayTimestamp * 1000) == i
                ) {
                    val singleValue =
                        if (totalStep == null) oneHis.currentStep else Math.max(
                            if (oneHis.currentStep - totalStep.currentStep >= 0) oneHis.currentStep - totalStep.currentStep else oneHis.currentStep,
                            0
                        )
                    val his = StepHistory()
                    his.currentStep = singleValue
                    his.dayTimestamp = oneHis.dayTimestamp
                    rvItemList.put(i, his);
                    maxStep = Math.max(maxStep, singleValue)
                    // Keeps the raw running count of the last matched row as the base for the next
                    // hour.
                    totalStep = oneHis;
                    hasHour = true
                    break
                }
            }
            if (!hasHour) {
                val his = StepHistory()
                his.currentStep = 0;
                rvItemList.put(i, his);
            }
        }
        // Axis step in thousands: a maxStep of 7000 gives 7000/3000+1 = 3, labels 0, 3k, 6k and
        // 9k, and a bar scale of 3*4*1000 = 12000.
        val xY = maxStep / 3000 + 1;

        binding!!.dataView.setYunit(arrayOf(
            "0",
            "" + xY + "k",
            "" + xY * 2 + "k",
            "" + xY * 3 + "k"
        ));

        val dates = ArrayList<RectRvItem>(24);
        for (i in 0..23) {
            val value = rvItemList[i]!!.currentStep
            val M = xY * 4 * 1000
            val date = RectRvItem(value, M.toFloat(), rvItemList[i]!!.dayTimestamp!!)
            dates.add(date);
            // After the loop, `item` is the latest hour with a nonzero bar; it is flagged as last
            // and drives the time label and headline.
            if (date.value != 0) {
                item = date;
            }
        }
        item?.setLast(true);
        if (item != null) {
            binding!!.ivTime.tvCurrentTime.text = DateTime(
                item.dayTimestamp * 1000
            ).toString(formatHour)
        }

        binding!!.ivTime.tvCurrentTime.visibility = if (item == null) View.INVISIBLE else View.VISIBLE
        binding!!.dataView.setData(dates)
        binding!!.tvHighValue.text =
            if(item == null) getResources().getString(R.string.health_default_value) else "" + item.value

        binding!!.ivTime.tvCurrentTime.visibility = if(item != null) View.VISIBLE else View.INVISIBLE
        // If no hour has steps, the content group is hidden and the empty-state group is shown
        // instead.
        binding!!.idContent.gpContent.visibility = if (item == null) View.GONE else View.VISIBLE
        binding!!.idContent.gpEmpty.visibility = if (item == null) View.VISIBLE else View.GONE
    }

    override fun selectCalendar(calendar: Calendar) {
        // Replaces the day being viewed, shows it in the header and reloads all data for it.
        this.now = DateTime(calendar.timeInMillis)
        binding!!.ivTime.tvSelectedDate.text = now.toString(format);
        loadData();
    }
}

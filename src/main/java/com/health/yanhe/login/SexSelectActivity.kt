/*
 * Collects a sex choice and a birth date and sends both as extras to SetHeightWeightActivity.
 * onCreate binds the views with ButterKnife, adds the activity to the App's myApps list, marks
 * male as selected and builds the date picker. onDestroy removes the activity from that list
 * again. onViewClicked sends taps to sex selection, the picker or the next screen. The picker's
 * choose callback stores the birth value and shows it formatted.
 */
package com.health.yanhe.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.health.yanhe.App
import com.health.yanhe.BaseActivity
import com.health.yanhe.mine.ota.TimeTools
import com.health.yanhenew.R
import com.loper7.date_time_picker.dialog.CardDatePickerDialog

class SexSelectActivity : BaseActivity() {

  @JvmField
  @BindView(R.id.iv_back)
  var ivBack: ImageView? = null

  @JvmField
  @BindView(R.id.iv_man)
  var ivMan: ImageView? = null

  @JvmField
  @BindView(R.id.iv_next)
  var ivNext: ImageView? = null

  @JvmField
  @BindView(R.id.iv_woman)
  var ivWoman: ImageView? = null

  @JvmField
  @BindView(R.id.tv_man)
  var tvMan: TextView? = null

  @JvmField
  @BindView(R.id.tv_select_birth)
  var tvSelectBirth: TextView? = null

  @JvmField
  @BindView(R.id.tv_woman)
  var tvWoman: TextView? = null

  /**
   * This is built in initTimePicker during onCreate, so it exists before any tap on the birth text
   * can show it.
   */
  lateinit var pickerDialog: CardDatePickerDialog

  /**
   * These stay 0: minDate and defaultDate reach the picker as 0, while its upper bound comes from
   * the current time.
   */
  private var defaultDate: Long = 0
  private var maxDate: Long = 0
  private var minDate: Long = 0

  /**出生时间*/

  private var birthTime: String? = null
  /**性别: 0->男 1->女*/
  private var sexId: Int = 0

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_sex_select)
    ButterKnife.bind(this)
    (application as App).myApps.add(this)
    // Starting on male keeps sexId (0) and the highlighted icons in step before any tap.
    selectSexImage(0)
    initTimePicker()
  }

  @OnClick(R.id.iv_woman, R.id.iv_man, R.id.iv_next, R.id.tv_select_birth, R.id.iv_back)
  fun onViewClicked(view: View) {
    when (view.id) {
      R.id.iv_woman -> //选择女性
        selectSexImage(1)
      R.id.iv_man -> //选择男性
        selectSexImage(0)
      R.id.iv_next -> gotoNext()
      R.id.tv_select_birth -> pickerDialog.show()
    }
  }

  override fun onBackPressed() {
    //屏蔽返回键
  }

  private fun gotoNext() {
    val intent = Intent(applicationContext, SetHeightWeightActivity::class.java)
    // sexId is 0 for male and 1 for female; birthTime stays null if the picker was never
    // confirmed.
    intent.putExtra("sexId", sexId)
    intent.putExtra("birthDate", birthTime)
    startActivity(intent)
  }

  //选择性别
  private fun selectSexImage(sex: Int) {
    // Any value other than 0 or 1 leaves both sexId and the views unchanged.
    if (sex == 0) {
      //男性
      sexId = 0
      // The !! calls rely on ButterKnife.bind having run, which onCreate does before the first
      // call.
      ivMan!!.setImageResource(R.drawable.image_man_sel)
      ivWoman!!.setImageResource(R.drawable.image_woman_nor)
      tvMan!!.setTextColor(resources.getColor(R.color.colorAccent))
      tvWoman!!.setTextColor(resources.getColor(R.color.black))
    } else if (sex == 1) {
      //女性
      sexId = 1
      ivWoman!!.setImageResource(R.drawable.image_woman_sel)
      ivMan!!.setImageResource(R.drawable.image_man_nor)
      tvMan!!.setTextColor(resources.getColor(R.color.black))
      tvWoman!!.setTextColor(resources.getColor(R.color.colorAccent))
    }
  }

  private fun initTimePicker() {
    val list = mutableListOf<Int>()
    list.add(0)
    list.add(1)

    // The picker allows dates from minDate up to the moment the dialog is built and opens on
    // defaultDate.
    pickerDialog = CardDatePickerDialog.builder(this)
      .setTitle(getString(R.string.birthday))
      .setDisplayType(list)
      .setBackGroundModel(2)
      .showBackNow(false)
      .setMaxTime(System.currentTimeMillis())
      .setPickerLayout(0)
      .setMinTime(minDate)
      .setDefaultTime(defaultDate)
      .setWrapSelectorWheel(false)
      .setThemeColor(0)
      .showDateLabel(true)
      .showFocusDateInfo(true)
      .setOnChoose(getString(R.string.sure)) {
        // birthTime keeps the chosen value's toString form, which gotoNext sends as birthDate; the
        // label shows TimeTools' formatting of that same value.
        birthTime = it.toString()
        tvSelectBirth?.text = TimeTools.getBirthString(it)
      }
      .setOnCancel(getString(R.string.cancel)) { }
      .build()
  }

  override fun onDestroy() {
    // This matches the add in onCreate, so a destroyed activity does not stay in myApps.
    super.onDestroy()
    (application as App).myApps.remove(this)
  }
}

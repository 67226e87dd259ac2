/*
 * Edits the signed-in user's profile: nickname, gender, birth date, height, weight and avatar. The
 * screen shows whatever user object the shared WatchDataManger userInfo live data holds. onCreate
 * also fetches a fresh copy from the server and posts it there, so the view refreshes itself
 * through the same observer. Pickers, popups and the nickname screen only change fields held by
 * this activity until tv_save sends them all in one request. Avatar changes work apart from that:
 * after a capture or gallery pick with crop, the compressed image is uploaded at once, and the new
 * URL is cached and posted to the live data.
 */
package com.health.yanhe.mine

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.health.yanhe.calendar.utils.StatusBarUtil
import com.health.yanhe.fragments.DataBean.HeadImageBean
import com.health.yanhe.mine.ota.TimeTools
import com.health.yanhe.module.bean.UserBean
import com.health.yanhe.module.request.UpdateUserInfo
import com.health.yanhe.newwork.RetrofitHelper
import com.health.yanhe.task.SyncProfileTask
import com.health.yanhe.utils.MMKVUtils
import com.health.yanhe.utils.StatusBarUtils
import com.health.yanhe.utils.Utils
import com.health.yanhe.utils.WatchDataManger
import com.health.yanhe.views.CircleImageView
import com.health.yanhe.views.RulerView
import com.health.yanhenew.R
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse
import com.zhpan.idea.utils.RxUtil
import com.zhpan.idea.utils.SharedPreferencesHelper

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.app.TakePhotoActivity
import org.devio.takephoto.compress.CompressConfig
import org.devio.takephoto.model.CropOptions
import org.devio.takephoto.model.TImage
import org.devio.takephoto.model.TResult
import org.devio.takephoto.model.TakePhotoOptions

import java.io.File

/**
 * Extends TakePhotoActivity so the photo library's capture, crop and result callbacks
 * (takeSuccess, takeFail, takeCancel) arrive in this class. Implements OnDismissListener so every
 * popup's dismissal comes back to onDismiss, which removes the window dimming.
 */
class PeopleInfoActivity : TakePhotoActivity(), PopupWindow.OnDismissListener {

    @JvmField
    @BindView(R.id.rl_nick_name)
    var rlNickName: RelativeLayout? = null

    @JvmField
    @BindView(R.id.nick_name)
    var nickName: TextView? = null

    @JvmField
    @BindView(R.id.sex_type)
    var sexType: TextView? = null

    @JvmField
    @BindView(R.id.info_header)
    var infoHeader: CircleImageView? = null

    @JvmField
    @BindView(R.id.rl_header)
    var rlHeader: RelativeLayout? = null

    @JvmField
    @BindView(R.id.rl_birth)
    var rlBirth: RelativeLayout? = null

    @JvmField
    @BindView(R.id.tv_save)
    var tvSave: TextView? = null

    @JvmField
    @BindView(R.id.tv_birth)
    var tvBirth: TextView? = null

    @JvmField
    @BindView(R.id.iv_back)
    var ivBack: ImageView? = null

    @JvmField
    @BindView(R.id.rl_weight)
    var rlWeight: RelativeLayout? = null

    @JvmField
    @BindView(R.id.rl_hight)
    var rlHight: RelativeLayout? = null

    @JvmField
    @BindView(R.id.tv_hight)
    var tvHight: TextView? = null

    @JvmField
    @BindView(R.id.tv_weight)
    var tvWeight: TextView? = null
    /**
     * Only one popup is tracked at a time. openPopupWindow replaces this reference on each open,
     * and every popup button dismisses whatever it points to at that moment.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Taken from takePhoto each time the user starts a capture or a gallery pick, then configured
     * before the request.
     */
    private var photo: TakePhoto? = null

    //时间选择器
    private var maxDate = 0L
    /**
     * Both stay 0 in this class and are passed unchanged to the picker builder in initTimePicker.
     */
    private var minDate = 0L
    private var defaultDate = 0L
    /**
     * Built once in initTimePicker during onCreate. A tap on rl_birth only calls show, so it
     * depends on onCreate having run first.
     */
    lateinit var pickerDialog: CardDatePickerDialog

    //图片Uri
    private var imageUri: Uri? = null
    /**
     * Gender code sent on save: "0" is shown as male and any other value as female. It is set from
     * the loaded user, where null becomes "0", and from the gender popup.
     */
    private var mSexId: String? = null
    /**
     * Last value the ruler reported when a scroll ended. It is reset to empty each time the
     * matching popup opens, so confirming without moving the ruler applies the default.
     */
    private var selectHightEndresult = ""
    private var selectWeightEndresult = ""
    /**
     * Birth value sent on save. It is either a millisecond timestamp as a decimal string, or the
     * server's raw value if that is not an integer string. It is empty when the user has no birth
     * date.
     */
    private var birthTime: String? = null
    /**
     * Bare numbers without a unit, e.g. "170.0" rather than "170.0cm"; the text views hold the
     * suffixed form. They stay empty if the user has none and nothing is picked, and are then sent
     * empty on save.
     */
    private var mHeight = ""
    private var mWeight = ""
    /**
     * Order matters here. Binding must come before the observer, which writes into infoHeader, and
     * before the picker is built. The fetch is last, so the user it posts reaches an observer that
     * is already registered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initStatusBar()
        setStatusBar()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.activity_people_info)
        ButterKnife.bind(this)
        initTimePicker()
        WatchDataManger.getInstance().userInfo.observe(
            this,
            Observer { user: UserBean.User ->
                if (!TextUtils.isEmpty(user.headImgUrl)) {
                    Glide.with(this).load(user.headImgUrl).into(
                        infoHeader!!
                    )
                } else {
                    Glide.with(this)
                        .load(if ("0" == (user.gender ?: "0")) R.drawable.image_man else R.drawable.image_woman)
                        .into(
                            infoHeader!!
                        )
                }
                // setInfo runs on every emission. Any later post, whether from the fetch, a save
                // or an avatar upload, therefore overwrites edits on this screen that have not
                // been saved.
                setInfo(user)
            })
        getPeopleInfo(this)
    }

    /**
     * Fetches the profile and binds the request to the given activity through
     * RxUtil.rxSchedulerHelper. On success, response.data is turned into a string, parsed by Gson
     * into a User and posted to the live data; the observer in onCreate then renders it. A failure
     * flagged by iserr shows the server message as a toast, and any other failure stays silent.
     */
    fun getPeopleInfo(activity: RxAppCompatActivity) {
        val mRetrofitService = RetrofitHelper.getApiService()
        mRetrofitService.userInfo
            .compose(RxUtil.rxSchedulerHelper(activity, true))
            .subscribe(object : ResponseObserver<BasicResponse<*>?>() {
                override fun onSuccess(response: BasicResponse<*>?) {
                    if (response!!.isSuccess) {
                        val json = response.data.toString()
                        val mUser: UserBean.User = Gson().fromJson(json, UserBean.User::class.java)
                        WatchDataManger.getInstance().userInfo.postValue(mUser)
                    } else if (response.iserr()) {
                        Toast.makeText(activity, response.msg, Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }
    /**
     * Copies a user into the views and the editable fields. For birth, a value such as
     * "631152000000" passes Utils.isBirthInteger, so it is displayed through
     * TimeTools.getBirthString and kept as a number. A non-integer string is displayed and kept
     * exactly as received.
     */
    private fun setInfo(user: UserBean.User){
        mSexId = if(user.gender == null)  "0" else user.gender
        sexType!!.setText(if ("0" == mSexId) R.string.male else R.string.female)
        nickName!!.text = if (user.nickName == null) "" else user.nickName
        if (TextUtils.isEmpty(user.birth)) {
            birthTime = ""
            tvBirth!!.text = ""
        } else {
            if (!Utils.isBirthInteger(user.birth)) {
                tvBirth!!.text = user.birth
                birthTime = user.birth
            } else {
                tvBirth!!.text = TimeTools.getBirthString(user.birth!!.toLong())
                // The round trip through Long normalises the digits, e.g. "00123" becomes "123".
                birthTime = user.birth!!.toLong().toString() + ""
            }
        }
        if (!TextUtils.isEmpty(user.height)) {
            // Height may arrive with or without a unit. "175cm" is displayed as-is, and mHeight
            // becomes "175" by dropping the last two characters. "175" is kept as mHeight and
            // displayed as "175cm". The check only looks for "cm" anywhere in the string.
            if (user.height!!.contains("cm")) {
                tvHight!!.text = user.height
                mHeight = user.height!!.substring(0, user.height!!.length - 2)
            } else {
                mHeight = user.height!!
                tvHight!!.text = user.height + "cm"
            }
        }
        // Same rule for weight with "kg": "60kg" gives mWeight "60", and "60" is displayed as
        // "60kg".
        if (!TextUtils.isEmpty(user.weight)) {
            if (user.weight!!.contains("kg")) {
                tvWeight!!.text = user.weight
                mWeight = user.weight!!.substring(0, user.weight!!.length - 2)
            } else {
                mWeight = user.weight!!
                tvWeight!!.text = user.weight + "kg"
            }
        }
        // A weight containing "null" gets a blank display, while mWeight still holds whatever the
        // branch above derived from it.
        if (!TextUtils.isEmpty(user.weight) && user.weight!!.contains("null")) {
            tvWeight!!.text = ""
        }
    }

    /**
     * One handler serves every tappable row through ButterKnife's id list. rl_sex has no bound
     * field but is still clickable through this annotation.
     */
    @OnClick(R.id.iv_back, R.id.rl_nick_name,R.id.tv_save,R.id.rl_header,R.id.rl_sex,R.id.rl_hight,R.id.rl_weight,R.id.rl_birth)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.iv_back -> finish()
            R.id.rl_nick_name ->{
                val intent = Intent(this, NickNameActivity::class.java)
                if (nickName!!.text != null) {
                    intent.putExtra("nick_name", nickName!!.text.toString())
                }
                // The result comes back in onActivityResult under NICK_NAME. It only updates the
                // text view; nothing is sent until tv_save.
                startActivityForResult(intent, NICK_NAME)
            }
            // The header, gender, weight and height rows all go through openPopupWindow, which
            // chooses the popup layout by the tapped view's id.
            R.id.rl_header  -> {
                openPopupWindow(view)
            }
            R.id.rl_sex -> {
                openPopupWindow(view)
            }
            R.id.rl_weight ->{
                openPopupWindow(view)
            }
            R.id.rl_hight -> {
                openPopupWindow(view)
            }
            R.id.tv_save -> {
                savePeopleInfo(false)
            }
            R.id.rl_birth -> {
                pickerDialog.show()
            }
        }
    }

    /**
     * Sends gender, nickname, birth, height and weight in one UpdateUserInfo. The nickname and
     * birth are copied into locals before the request. Gender, height and weight are read from the
     * fields again when the success handler runs. On success the cached user from MMKVUtils is
     * updated with these values, which keeps its other fields such as the avatar URL. It is then
     * stored under "user_info", and as the saved UserBean's user that SyncProfileTask reads, and
     * posted, a serial SyncProfileTask is started, and the screen closes.
     */
    private fun savePeopleInfo(finish: Boolean) {
        val laseName = nickName!!.text.toString()
        val birthDate = birthTime
        val info = UpdateUserInfo()
        info.gender = mSexId
        info.nickName = laseName
        info.birth = birthDate
        info.height = mHeight
        info.weight = mWeight
        val mRetrofitService = RetrofitHelper.getApiService()
        mRetrofitService.completeUserInfo(info).compose(
            RxUtil.rxSchedulerHelper(
                this,
                true
            )
        ).subscribe(object : ResponseObserver<BasicResponse<*>?>() {
            override fun onSuccess(response: BasicResponse<*>?) {
                if (response!!.isSuccess) {
                    // The cached copy is merged with the sent values rather than refetched, so
                    // cache and live data reflect exactly what this screen submitted.
                    val mUser = MMKVUtils.decodeUserInfo()
                    mUser.gender = mSexId
                    mUser.nickName = laseName
                    mUser.birth = birthDate
                    mUser.height = mHeight
                    mUser.weight = mWeight
                    MMKVUtils.encodeParcelable("user_info", mUser)
                    // the user SyncProfileTask sends the watch
                    val saved = SharedPreferencesHelper.getObject(applicationContext, UserBean::class.java) ?: UserBean()
                    saved.user = mUser
                    SharedPreferencesHelper.saveObject(applicationContext, saved)
                    WatchDataManger.getInstance().userInfo.postValue(mUser)
                    val mSyncProfileTask = SyncProfileTask() // 触发同步
                    mSyncProfileTask.executeSerial("syncData")
                    this@PeopleInfoActivity.finish()
                } else if (response.iserr()) {
                    Toast.makeText(
                        applicationContext, response.msg, Toast.LENGTH_SHORT
                    ).show()
                } else if ("401" == response.code) {
                    Toast.makeText(
                        applicationContext, response.msg, Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })
    }

    //初始化选择器
    private fun initTimePicker() {
        val dateFormatAndTime: ArrayList<Int> = ArrayList()
        dateFormatAndTime.add(0)
        dateFormatAndTime.add(1)
        // The maximum is fixed to the current time when the dialog is built. The chosen value is a
        // millisecond timestamp stored as a decimal string in birthTime, the same integer form
        // that setInfo parses.
        pickerDialog = CardDatePickerDialog.builder(this)
            .setTitle(getString(R.string.birthday))
            .setDisplayType(dateFormatAndTime) //显示的时间类型 例：这里只显示年 月
            .setBackGroundModel(2) //设置背景
            .showBackNow(false) //显示今天的按钮
            .setMaxTime(System.currentTimeMillis()) //最大只能选今天
            .setPickerLayout(0) //选择器布局
            .setMinTime(minDate) //最小选择的时间
            .setDefaultTime(defaultDate) //默认选中的时间
            .setWrapSelectorWheel(false) //是否循环滚动
            .setThemeColor(Color.TRANSPARENT) //设置顶部的主题颜色
            .showDateLabel(true) //显示顶部的 年 月 日 时 分
            .showFocusDateInfo(true) //显示获取焦点的时间
            .setOnChoose(getString(R.string.sure)) {
                birthTime = it.toString()
                tvBirth?.text = TimeTools.getBirthString(it)
            }
            .setOnCancel(getString(R.string.cancel)) {}.build()
    }

    /**
     * Returns early while a popup is showing, so repeated taps cannot stack popups. The header and
     * gender checks are separate ifs, and height and weight form an if/else pair; each of the four
     * routed ids matches exactly one branch. The new popup is shown at the bottom, focusable and
     * dismissible by an outside touch. Its dismissal is routed to onDismiss, and the window is
     * dimmed to 0.5 until then.
     */
    private fun openPopupWindow(v: View) {
        if (popupWindow != null && popupWindow!!.isShowing) {
            return
        }
        if (v.id == R.id.rl_header) {
            val contentView =
                LayoutInflater.from(this).inflate(R.layout.popupwindow_takephoto, null)
            popupWindow = PopupWindow(
                contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setOnPopupViewClick(contentView, v)
        }
        if (v.id == R.id.rl_sex) {
            val view: View = LayoutInflater.from(this).inflate(R.layout.popupwindow_sex, null)
            popupWindow = PopupWindow(
                view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setOnPopupViewClick(view, v)
        }
        if (v.id == R.id.rl_hight) {
            val view: View = LayoutInflater.from(
                this
            ).inflate(R.layout.popupwindow_select_height, null)
            popupWindow = PopupWindow(
                view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setOnPopupViewClick(view, v)
        } else if (v.id == R.id.rl_weight) {
            val view: View = LayoutInflater.from(
                this
            ).inflate(R.layout.popupwindow_select_weight, null)
            popupWindow = PopupWindow(
                view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setOnPopupViewClick(view, v)
        }
        // An empty BitmapDrawable background together with isOutsideTouchable lets a touch outside
        // the popup close it.
        popupWindow!!.setBackgroundDrawable(BitmapDrawable())
        popupWindow!!.isFocusable = true
        popupWindow!!.isOutsideTouchable = true
        popupWindow!!.animationStyle = R.style.PopupWindow
        // Anchored to the bottom of the window, offset 100 pixels upward.
        popupWindow!!.showAtLocation(v, Gravity.BOTTOM, 0, 100)
        popupWindow!!.setOnDismissListener(this)
        // 设置背景颜色变暗
        setBackgroundAlpha(0.5f)
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    fun setBackgroundAlpha(alpha: Float) {
        // alpha applies to the whole activity window. The attributes must be assigned back for the
        // change to take effect.
        val lp = window.attributes
        lp.alpha = alpha
        window.attributes = lp
    }

    /**
     * view is the inflated popup content and v is the row that was tapped; v decides which
     * controls inside view get listeners.
     */
    private fun setOnPopupViewClick(view: View, v: View) {
        when (v.id) {
            R.id.rl_header -> {
                // Each avatar action dismisses the popup right away. takeSuccess also dismisses it
                // if it is still showing.
                view.findViewById<View>(R.id.ll_select_from_gallery).setOnClickListener {
                    selectGallery()
                    popupWindow!!.dismiss()
                }
                view.findViewById<View>(R.id.ll_take_photo).setOnClickListener {
                    take()
                    popupWindow!!.dismiss()
                }
                view.findViewById<View>(R.id.ll_cancle).setOnClickListener { popupWindow!!.dismiss() }
            }
            R.id.rl_hight -> {
                selectHightEndresult = ""
                val tv_hight = view.findViewById<TextView>(R.id.tv_select_height)
                val rulerView_height = view.findViewById<RulerView>(R.id.rulerView_height)
                val btn_sure = view.findViewById<Button>(R.id.btn_sure)
                val btn_cancle = view.findViewById<Button>(R.id.btn_cancle)
                // If the ruler never finished a scroll, the defaults apply. Opening and confirming
                // without moving gives the text "170.0cm" and mHeight "170.0".
                btn_sure.setOnClickListener {
                    if (!TextUtils.isEmpty(selectHightEndresult)) {
                        tvHight!!.text = "${selectHightEndresult}cm"
                        mHeight = selectHightEndresult
                    } else {
                        mHeight = HEIGHT_DEFAULT_NUM
                        tvHight!!.text = HEIGHT_DEFAULT
                    }
                    popupWindow!!.dismiss()
                }
                btn_cancle.setOnClickListener { popupWindow!!.dismiss() }
                // onScrollResult updates the live label while the ruler is dragged. onEndResult
                // stores the settled value that confirm applies.
                rulerView_height.setOnChooseResulterListener(object : RulerView.OnChooseResulterListener {
                    override fun onEndResult(result: String) {
                        selectHightEndresult = result
                    }

                    override fun onScrollResult(result: String) {
                        tv_hight.text = result
                    }
                })
            }
            R.id.rl_sex -> {
                // Male writes "0" and female writes "1", then the placeholder avatar is refreshed
                // to match.
                view.findViewById<View>(R.id.ll_man).setOnClickListener {
                    mSexId = "0"
                    sexType!!.setText(R.string.male)
                    changeHeadUi()
                    popupWindow!!.dismiss()
                }
                view.findViewById<View>(R.id.ll_femal).setOnClickListener {
                    mSexId = "1"
                    sexType!!.setText(R.string.female)
                    changeHeadUi()
                    popupWindow!!.dismiss()
                }
                view.findViewById<View>(R.id.ll_cancle).setOnClickListener { popupWindow!!.dismiss() }
            }
            R.id.rl_weight -> {
                // Same flow as height, with the 50.0 kg defaults when the ruler was not moved.
                selectWeightEndresult = ""
                val tv_weight = view.findViewById<TextView>(R.id.tv_select_weight)
                val rulerView_weight = view.findViewById<RulerView>(R.id.rulerView_weight)
                val btn_sure = view.findViewById<Button>(R.id.btn_sure)
                val btn_cancle = view.findViewById<Button>(R.id.btn_cancle)
                btn_sure.setOnClickListener {
                    if (!TextUtils.isEmpty(selectWeightEndresult)) {
                        tvWeight!!.text = "${selectWeightEndresult}kg"
                        mWeight = selectWeightEndresult
                    } else {
                        tvWeight!!.text = WEIGHT_DEFAULT
                        mWeight = WEIGHT_DEFAULT_NUM
                    }
                    popupWindow!!.dismiss()
                }
                btn_cancle.setOnClickListener { popupWindow!!.dismiss() }
                rulerView_weight.setOnChooseResulterListener(object : RulerView.OnChooseResulterListener {
                    override fun onEndResult(result: String) {
                        selectWeightEndresult = result
                    }

                    override fun onScrollResult(result: String) {
                        tv_weight.text = result
                    }
                })
            }
        }
    }

    /**
     * Swaps the placeholder only when the cached user has no avatar URL, so a real avatar always
     * wins over gender. It reads the MMKV cache, not the live data.
     */
    private fun changeHeadUi() {
        val mUser = MMKVUtils.decodeUserInfo()
        if (TextUtils.isEmpty(mUser.headImgUrl)) {
            if ("0" == mSexId) {
                Glide.with(this).load(R.drawable.image_man).into(
                    infoHeader!!
                )
            } else {
                Glide.with(this).load(R.drawable.image_woman).into(
                    infoHeader!!
                )
            }
        }
    }

    /**
     * Runs for every popup dismissal, whether by a button, an outside touch or takeSuccess, and
     * restores full opacity after the 0.5 dimming.
     */
    override fun onDismiss() {
        setBackgroundAlpha(1f)
    }

    /**
     * Only NICK_NAME results that carry data are applied. The returned "nick_name" extra replaces
     * the displayed nickname, which save reads later.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == NICK_NAME && data != null) {
            val nickName = data.getStringExtra("nick_name")
            this.nickName!!.text = nickName
        }
    }

    /**
     * Builds a timestamped .jpg path in a temp folder on external storage and creates the folder
     * if it is missing. It then applies compression and options, and asks the library to capture
     * and crop into that Uri. The outcome arrives in takeSuccess, takeFail or takeCancel.
     */
    private fun take() {
        photo = takePhoto
        val file = File(
            Environment.getExternalStorageDirectory(),
            "/temp/" + System.currentTimeMillis() + ".jpg"
        )
        if (!file.parentFile.exists()) file.parentFile.mkdirs()
        configCompress(photo!!)
        configTakePhotoOption(photo!!)
        imageUri = Uri.fromFile(file)
        photo!!.onPickFromCaptureWithCrop(imageUri, cropOptions)
    }

    /**
     * Same setup as take, but the source image comes from the gallery.
     */
    private fun selectGallery() {
        photo = takePhoto
        val file = File(
            Environment.getExternalStorageDirectory(),
            "/temp/" + System.currentTimeMillis() + ".jpg"
        )
        if (!file.parentFile.exists()) file.parentFile.mkdirs()
        configCompress(photo!!)
        configTakePhotoOption(photo!!)
        imageUri = Uri.fromFile(file)
        photo!!.onPickFromGalleryWithCrop(imageUri, cropOptions)
    }

    /**
     * 压缩配置
     */
    private fun configCompress(takePhoto: TakePhoto) {
        //压缩
        takePhoto.onEnableCompress(null, false) // 关闭压缩
        // Caps the output at 100 * 1024 bytes and 800 pixels. uploadHeadr reads compressPath, so
        // compression must stay enabled for an upload to find its file.
        takePhoto.onEnableCompress(
            CompressConfig.Builder().setMaxSize(100 * 1024).setMaxPixel(800)
                .enableReserveRaw(false).create(), false
        ) //启用压缩
    }

    /**
     * 拍照配置
     */
    private fun configTakePhotoOption(takePhoto: TakePhoto) {
        val builder = TakePhotoOptions.Builder()
        // Uses the system gallery rather than the library's own, and skips rotation correction.
        builder.setWithOwnGallery(false) //是否使用自带相册
        builder.setCorrectImage(false) //纠正旋转
        takePhoto.setTakePhotoOptions(builder.create()) //设置选项
    }

    /**
     * 获取裁剪参数
     */
    private val cropOptions: CropOptions
        private get() {
            val builder = CropOptions.Builder()
            //1:1
            builder.setAspectX(800).setAspectY(800)
            builder.setWithOwnCrop(false) //是否需要自带裁剪
            return builder.create()
        }

    override fun takeFail(result: TResult, msg: String) {
        super.takeFail(result, msg)
    }

    override fun takeCancel() {
        super.takeCancel()
    }

    /**
     * Hands the result to uploadHeadr, then closes the avatar popup if it is still open.
     */
    override fun takeSuccess(result: TResult) {
        super.takeSuccess(result)
        val images = result.images
        uploadHeadr(images)
        if (popupWindow != null && popupWindow!!.isShowing) {
            popupWindow!!.dismiss()
        }
    }

    private fun uploadHeadr(images: ArrayList<TImage>) {
        // Only the first image is uploaded, and an empty list would make this index fail.
        // compressPath exists because configCompress ran before the pick.
        val picPath = images[0].compressPath
        val file = File(picPath)
        val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        // Sent as a multipart part named "file", carrying the local file name.
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        val service = RetrofitHelper.getApiService()
        service.uploadHeaer(body).compose(RxUtil.rxSchedulerHelper(this, true))
            .subscribe(object : ResponseObserver<BasicResponse<*>?>() {
                override fun onSuccess(response: BasicResponse<*>?) {
                    // The new URL is shown at once, then written into the cached user and posted.
                    // The observer then reloads the avatar and re-runs setInfo from that cached
                    // user, so unsaved field edits on this screen are replaced by the cached
                    // values.
                    if (response!!.isSuccess) {
                        val mGson = Gson()
                        val json = response.data.toString()
                        val mHeadImageBean: HeadImageBean = mGson.fromJson(
                            json,
                            HeadImageBean::class.java
                        )
                        val headImgUrl = mHeadImageBean.headImgUrl
                        showImg(headImgUrl)
                        val mUser = MMKVUtils.decodeUserInfo()
                        mUser.headImgUrl = mHeadImageBean.headImgUrl
                        MMKVUtils.encodeParcelable("user_info", mUser)
                        WatchDataManger.getInstance().userInfo.postValue(mUser)
                    } else if (response.iserr()) {
                        Toast.makeText(
                            this@PeopleInfoActivity,
                            response.msg,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            })
    }

    private fun showImg(headImgUrl: String) {
        // Loads the uploaded avatar URL straight into the header view, ahead of the live-data
        // refresh.
        Glide.with(this).load(headImgUrl).into(
            infoHeader!!
        )
    }

    /**
     * 初始化状态栏
     */
    private fun initStatusBar() {
        //如果SDK不低于23
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //让application的内容显示到状态栏上，但是状态栏可见。
            val decorView = window.decorView
            // Only on API 23 and above: content is drawn under the status bar, which gets dark
            // icons and a white color.
            val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            decorView.systemUiVisibility = option
            StatusBarUtils.setStatusBarColor(this, R.color.white)
        }
    }

    /**
     * 动态设置状态栏黑色字体和透明背景
     */
    protected fun setStatusBar() {
        // Runs after initStatusBar. setAndroidNativeLightStatusBar assigns systemUiVisibility
        // outright, so it replaces the flags set there; with dark true it sets the same pair
        // again.
        StatusBarUtil.setStatusBarTransparent(this)
        setAndroidNativeLightStatusBar(this, true)
    }

    companion object {
        private const val PEOPLE_INFO = 1
        private const val NICK_NAME = 2
        private const val SEX_TYPE = 3
        /**
         * Display strings carry the unit, while the _NUM values hold the bare number that is
         * stored in mHeight and mWeight and sent on save.
         */
        private const val HEIGHT_DEFAULT = "170.0cm"
        private const val WEIGHT_DEFAULT = "50.0kg"
        const val HEIGHT_DEFAULT_NUM = "170.0"
        const val WEIGHT_DEFAULT_NUM = "50.0"

        /**
         *
         * [activity] 指需要设置的窗口所在的页面
         * [dark] 是否把状态栏文字及图标颜色设置为深色
         */
        private fun setAndroidNativeLightStatusBar(activity: Activity, dark: Boolean) {
            val window = activity.window
            val decorView = window.decorView
            // dark true asks for dark status bar icons through the light-status-bar flag. false
            // uses the layout-stable flag instead. Either way, any other visibility flags are
            // cleared.
            if (dark) {
                decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
        }
    }
}

/*
 * Handles the response of a user-profile request. On success, the payload is parsed into a
 * UserBean, whose user is cached in MMKV under "user_info" and posted to WatchDataManger's
 * userInfo. On an error flag, the server message is shown as a short toast.
 */
package com.health.yanhe.mine

import android.os.Parcelable
import android.widget.Toast
import com.google.gson.Gson
import com.health.yanhe.module.bean.UserBean
import com.health.yanhe.utils.MMKVUtils
import com.health.yanhe.utils.WatchDataManger
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse

class PeopleInfoActivityGetPeopleInfoClosure internal constructor(private val mActivity: RxAppCompatActivity) :
    ResponseObserver<BasicResponse<*>>() {
    public override fun onSuccess(response: BasicResponse<*>?) {
        if (response!!.isSuccess) {
            // Parsing goes through data's toString(), so that string must be JSON matching
            // UserBean.
            val userBean = Gson().fromJson(
                response.data.toString(),
                UserBean::class.java
            )
            if (userBean != null && userBean.user != null) {
                MMKVUtils.encodeParcelable("user_info", userBean.user as Parcelable)
                WatchDataManger.getInstance().userInfo.postValue(userBean.user)
            }
        } else if (response.iserr()) {
            Toast.makeText(mActivity, response.msg, Toast.LENGTH_SHORT).show()
        } else if (response.code == "401") {

        }
    }
}

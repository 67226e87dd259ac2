/*
 * Launch screen that asks for privacy consent once, then routes the user after a short delay. A
 * stored consent flag chooses between a two-second wait and a consent dialog; the dialog's agree
 * button saves the flag and waits 500 ms. gotoNext sends users with no saved auth token to login,
 * users with no saved device name to the connect screen, and everyone else to the main screen,
 * then closes the splash. onDestroy removes any pending delayed calls.
 */
package com.health.yanhe;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.health.yanhe.login.LoginActivity;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.module.bean.UserBean;
import com.health.yanhe.utils.HttpUtils;
import com.health.yanhe.utils.MMKVUtils;
import com.health.yanhe.utils.WatchDataManger;
import com.health.yanhe.views.WebViewAlertDialog;
import com.health.yanhenew.R;
import com.zhpan.idea.utils.SharedPreferencesHelper;

public class SplashActivity extends BaseActivity {
    private static final String TAG = SplashActivity.class.getSimpleName();
    private Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When launched into a task that already has activities, the splash closes instead of
        // running the launch flow again. handler stays null in that case.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        handler = new Handler(Looper.getMainLooper());
        //全屏显示
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        HttpUtils.getSn();
        // A stored user is posted to the shared holder early, so observers have it before the next
        // screen opens.
        UserBean.User user = MMKVUtils.decodeUserInfo();
        if (null != user) {
            WatchDataManger.getInstance().userInfo.postValue(user);
        }
        boolean userPrivate = MMKVUtils.decodeBoolean("user_private");
        if (userPrivate) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    gotoNext();
                }
            }, 2000);
        } else {
            // The dialog cannot be cancelled, so the user must choose agree or refuse.
            WebViewAlertDialog alertDialog = new WebViewAlertDialog(this).builder();
            // Refusing closes the splash without navigating. The flag stays unset, so the dialog
            // appears again on the next launch.
            alertDialog.setGone().setNegativeButton(GlobalObj.g_appContext.getResources().getString(R.string.refuse_apply),
                    view -> {
                alertDialog.dismiss();
                finish();
            }).setPositiveButton(GlobalObj.g_appContext.getResources().getString(R.string.agree_apply), view -> {
                //同意
                MMKVUtils.encode("user_private", true);
                // The flag is saved before the delay, so consent is kept even if the activity
                // closes before gotoNext runs.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        gotoNext();
                    }
                }, 500);
            }).setCancelable(false).show();
        }
    }

    final void gotoNext() {
        Intent intent;
        // An empty saved token means there is no logged-in session, so the user goes to login.
        if (((String) SharedPreferencesHelper.get(getApplicationContext(), "auth_token", "")).equals("")) {
            intent = new Intent(SplashActivity.this, LoginActivity.class);
        } else {
            if (TextUtils.isEmpty((String) SharedPreferencesHelper.get(getApplicationContext(), "userId", ""))) {
                // Requests the profile when no user id is stored. Its result plays no part in the
                // routing below.
                HttpUtils.getPeopleInfo();
            }

            String watchid = (String) SharedPreferencesHelper.get(getApplicationContext(), "deviceName", "");
            Log.i(TAG, "watchid =" + watchid);
            if (!TextUtils.isEmpty(watchid)) {
                if (watchid.contains("Yhe")) {
                    String[] parts = watchid.split(" ");
                    if (parts.length > 1) {
                        // Keeps the second space-separated token, so "Yhe AB12" becomes "AB12",
                        // and stores it back. Later launches skip this step unless that token also
                        // contains Yhe.
                        watchid = parts[1];
                    } else {
                        watchid = "";
                    }
                    GlobalObj.watchid = watchid;
                    SharedPreferencesHelper.put(SplashActivity.this, "deviceName", watchid);
                }
                intent = new Intent(SplashActivity.this, MainActivity.class);
            } else {
                intent = new Intent(SplashActivity.this, ConnectActivity.class);
            }
        }
        // finish runs after starting the next screen, so Back does not return to the splash.
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != handler) {
            // Drops pending gotoNext calls so they never run on a destroyed activity. handler is
            // null when onCreate finished early.
            handler.removeCallbacksAndMessages(null);
        }
    }
}

/*
 * Base of the app's plain screens. It is an RxAppCompatActivity, so network calls made through
 * RxUtil end with the screen. onCreate locks portrait and gives the screen a white status bar with
 * dark icons.
 */
package com.health.yanhe;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.health.yanhe.utils.StatusBarUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class BaseActivity extends RxAppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//仅支持竖屏
        StatusBarUtils.setStatusBarColor(this, android.R.color.white);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Dark icons, so they stay visible on the white bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}

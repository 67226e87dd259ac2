/*
 * The application. onCreate readies what the rest of the code takes for granted: the global
 * context, MMKV, the local database, the watch link, ARouter and the file downloader. myApps holds
 * the login and sign-up screens that are open, so the screen that finishes the flow can close
 * them all.
 */
package com.health.yanhe;

import android.app.Activity;
import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alvalin.SmartBle;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.newwork.DBManager;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class App extends Application {
    /**
     * Screens add themselves in onCreate and remove themselves in onDestroy.
     */
    public List<Activity> myApps = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // First: DBManager reads the stored user id through it.
        GlobalObj.g_appContext = this;
        MMKV.initialize(this);
        DBManager.getInstance().initDBManager(this);
        SmartBle.getInstance().init(this);
        // Where ARouter cannot read its route tables from the installed APK (a test run on the JVM)
        // it logs that and starts with none.
        ARouter.init(this);
        // FileDownloader needs the context before any download task is created.
        FileDownloader.setup(this);
    }
}

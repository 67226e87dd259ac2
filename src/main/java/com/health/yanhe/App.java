/*
 * The application. onCreate readies what the rest of the code takes for granted: the global
 * context, MMKV, the local database, the watch link, ARouter and the file downloader. myApps holds
 * the login and sign-up screens that are open, so the screen that finishes the flow can close
 * them all.
 */
package com.health.yanhe;

import android.app.Activity;
import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alvalin.SmartBle;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.newwork.DBManager;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Method;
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
        // ARouter's register step, which its build plugin writes into LogisticsCenter: without it
        // init looks for the route tables in the APK's dex files, and a run on the JVM has none.
        // Before init, whose interceptor and autowiring services come from ARouter's own tables.
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : new String[]{"ARouter$$Root$$arouterapi", "ARouter$$Providers$$arouterapi", "ARouter$$Root$$app"}) {
                register.invoke(null, "com.alibaba.android.arouter.routes." + table);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ARouter.init(this);
        // FileDownloader needs the context before any download task is created.
        FileDownloader.setup(this);
    }
}

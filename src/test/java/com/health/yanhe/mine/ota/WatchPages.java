package com.health.yanhe.mine.ota;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.health.yanhe.bletransfer.BluetoothLeService;
import com.health.yanhe.bletransfer.MainTransferManagerV2;
import com.health.yanhe.bloodpressure.ScreenTestSupport;
import com.health.yanhe.module.response.WatchDialBean;
import com.health.yanhe.utils.Utils;
import com.health.yanhe.utils.WatchDataManger;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * What the firmware and dial tests share beside ScreenTestSupport: the services the system binds
 * for the app (the file transfer's BluetoothLeService, FileDownloader's download service), the
 * storage permission granted, the watch data the screens share emptied, and
 * taps as a user makes them.
 */
public final class WatchPages {

    private WatchPages() {
    }

    public static void bindServices() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BluetoothLeService transfer = Robolectric.setupService(BluetoothLeService.class);
        Intent pipe = new Intent(app, BluetoothLeService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(pipe, pipe.getComponent(), transfer.onBind(pipe));
        Intent download = new Intent(app, FileDownloadService.SeparateProcessService.class);
        // Here the download service runs in the app's process, where it shares FileDownloader's
        // message flow with the app: the flow keeps the app's receiver, which a new service would
        // take over.
        MessageSnapshotFlow flow = MessageSnapshotFlow.getImpl();
        Object appReceiver = read(flow, "receiver");
        FileDownloadService downloader = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, download)
                .create().get();
        if (appReceiver != null) {
            flow.setReceiver((MessageSnapshotFlow.MessageReceiver) appReceiver);
        }
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(download, download.getComponent(),
                downloader.onBind(download));
        // ARouter starts once per process and navigates from that start's application: here that
        // is the first test's, and each test has its own.
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, app);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        WatchDataManger data = WatchDataManger.getInstance();
        data.localListData.setValue(new ArrayList<>());
        data.storeListData.setValue(new ArrayList<>());
        data.currentDial.setValue(new WatchDialBean());
    }

    /**
     * The transfer released as a page's presenter releases it when the page goes (otaReset, then
     * destroy), and the download service let go: they are one for the process, the application
     * and its services one per test.
     */
    public static void releaseTransfer() {
        MainTransferManagerV2.getInstance().close();
        MainTransferManagerV2.getInstance().unInit();
        FileDownloader.getImpl().unBindService();
        ScreenTestSupport.idle();
    }

    private static Object read(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A tap, however soon after the last one (Utils.isFastClick drops taps within its delay). */
    public static void tap(View view) {
        try {
            Field last = Utils.class.getDeclaredField("sLastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        ScreenTestSupport.idle();
    }
}

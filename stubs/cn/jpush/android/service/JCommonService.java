// Stands in for the JPush Android SDK's cn.jpush.android.service.JCommonService (no registry serves
// the Android SDK): the service the app subclasses so the push core can run in the app's process.
// The push core is not here, so the service binds to nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

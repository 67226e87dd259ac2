/*
 * Reports whether the GPS location provider is enabled. It returns false when there is no context
 * or no location service, and never throws for these cases.
 */
package com.health.yanhe.utils;

import android.content.Context;
import android.location.LocationManager;

public class ConnectUtil {
    /**
     * 检测GPS是否打开
     */
    public static boolean checkGPSIsOpen(Context context) {
        if (context == null) {
            return false;
        }
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null)
            return false;
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}

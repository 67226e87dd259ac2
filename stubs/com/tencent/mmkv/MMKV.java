// Stands in for com.tencent.mmkv.MMKV (Tencent's MMKV key-value store): Maven Central serves it,
// but its native library cannot load on the JVM. Values go to Android SharedPreferences instead,
// so they survive an app restart the same way.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

/**
 * The default store, kept in the SharedPreferences file "mmkv.default". Each write is committed
 * at once, as MMKV writes are. A Parcelable is kept as the Base64 text of its marshalled Parcel.
 */
public class MMKV {
    private static final String DEFAULT_ID = "mmkv.default";
    private static final MMKV DEFAULT = new MMKV(DEFAULT_ID);

    private final String mmapID;

    private MMKV(String mmapID) {
        this.mmapID = mmapID;
    }

    /**
     * The real MMKV needs this once before any use and returns its root folder. The
     * SharedPreferences used here need no setup, so only the folder is named.
     */
    public static String initialize(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        return DEFAULT;
    }

    /**
     * MMKV needs initialize(context) first; nothing here calls it, so the running application is
     * looked up on each use (a new application after a restart gets its own context).
     */
    private SharedPreferences sp() {
        Context context;
        try {
            context = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("MMKV: no application context", e);
        }
        if (context == null) {
            throw new IllegalStateException("MMKV: no application context");
        }
        return context.getSharedPreferences(mmapID, Context.MODE_PRIVATE);
    }

    public boolean encode(String key, boolean value) {
        return sp().edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, String value) {
        if (value == null) {
            return sp().edit().remove(key).commit();
        }
        return sp().edit().putString(key, value).commit();
    }

    public boolean encode(String key, Parcelable value) {
        if (value == null) {
            return sp().edit().remove(key).commit();
        }
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            String text = Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP);
            return sp().edit().putString(key, text).commit();
        } finally {
            parcel.recycle();
        }
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return sp().getBoolean(key, defaultValue);
    }

    /**
     * null when the key is missing.
     */
    public String decodeString(String key) {
        return sp().getString(key, null);
    }

    /**
     * null when the key is missing or the stored bytes do not make a T.
     */
    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        String text = sp().getString(key, null);
        if (text == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            byte[] bytes = Base64.decode(text, Base64.NO_WRAP);
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (Exception e) {
            return null;
        } finally {
            parcel.recycle();
        }
    }

    public void removeValueForKey(String key) {
        sp().edit().remove(key).commit();
    }
}

package com.health.yanhe.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.didiglobal.booster.instrument.sharedpreferences.BoosterSharedPreferences;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.module.bean.UserBean;
import com.zhpan.idea.utils.SharedPreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * The settings the app keeps (MMKVUtils, SharedPreferencesUtils and its users, SharedPreferencesHelper)
 * read back the same after the app restarts.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsRestartTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        GlobalObj.g_appContext = context;
        // the earlier tests of this run left their copies in the statics
        restartApp();
    }

    @Test
    public void settingsSurviveRestart() throws Exception {
        MMKVUtils.encode("debugUrl", "http://127.0.0.1:8093/");
        MMKVUtils.encode("user_private", true);
        UserBean.User user = new UserBean.User();
        user.setNickName("Ann");
        user.setHeight("168");
        MMKVUtils.encodeParcelable("user_info", user);
        SpUtils.encode("2.0.0", true);
        SharedPreferencesUtils.setAlarmPush(false);
        SharedPreferencesUtils.putIntWithApply(context, SharedPreferencesUtils.SP_HEALTH_FILE_NAME,
                SharedPreferencesUtils.HEALTH_STEP_TARGET, 12000);
        SharedPreferencesHelper.put(context, "deviceName", "Y006-1234");
        SharedPreferencesHelper.put(context, "userId", "42");

        restartApp();

        assertEquals("http://127.0.0.1:8093/", MMKVUtils.decodeString("debugUrl"));
        assertTrue(MMKVUtils.decodeBoolean("user_private"));
        assertEquals("Ann", MMKVUtils.decodeUserInfo().getNickName());
        assertEquals("168", MMKVUtils.decodeUserInfo().getHeight());
        assertTrue(SpUtils.decodeBoolean("2.0.0"));
        assertFalse(SharedPreferencesUtils.isAlarmPush());
        assertEquals(12000, SharedPreferencesUtils.getInt(context, SharedPreferencesUtils.SP_HEALTH_FILE_NAME,
                SharedPreferencesUtils.HEALTH_STEP_TARGET));
        assertTrue(SharedPreferencesHelper.hasWatchId());
        assertEquals("42", SharedPreferencesHelper.get(context, "userId", ""));

        // what MineFrag's "restore" and logout remove stays removed
        MMKVUtils.removeKey("debugUrl");
        SharedPreferencesHelper.put(context, "deviceName", null);
        restartApp();
        assertNull(MMKVUtils.decodeString("debugUrl"));
        assertFalse(SharedPreferencesHelper.hasWatchId());
    }

    /**
     * What a restart does to the settings: the writes the app queued reach the disk, and every
     * copy held in memory is gone, so the next read loads the files again.
     */
    private static void restartApp() throws Exception {
        // apply() of the platform SharedPreferences
        Class.forName("android.app.QueuedWork").getMethod("waitToFinish").invoke(null);
        // booster's SharedPreferences (SharedPreferencesUtils) write on one thread per file
        Map<?, ?> booster = (Map<?, ?>) field(BoosterSharedPreferences.class, null, "sSharedPreferencesMap");
        for (Object sp : booster.values()) {
            ((ExecutorService) field(BoosterSharedPreferences.class, sp, "mWriteExecutor")).submit(() -> { }).get();
        }
        booster.clear();
        ((Map<?, ?>) field(SharedPreferencesUtils.class, SharedPreferencesUtils.getInstance(), "mPrefsCache")).clear();
        Map<?, ?> platform = (Map<?, ?>) field(Class.forName("android.app.ContextImpl"), null, "sSharedPrefsCache");
        if (platform != null) {
            platform.clear();
        }
    }

    private static Object field(Class<?> cls, Object target, String name) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }
}

/*
 * Supplies OTA constants and version formatting for one device type through OTAConfig, as a
 * singleton created on first getInstance. Numeric versions are shown as first digit, second digit,
 * the remaining digits, then the build number. The ROM query string is built by splitting a fixed
 * saved-version literal and filling the WATCH_ROM_INFO format. If parsing throws, it falls back to
 * DEFUALT_QUA. The test ROM path is picked from TestConfigManager.
 */
package com.health.yanhe.mine.ota;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.health.yanhe.utils.TestConfigManager;

public class BohaiOTAConfig implements OTAConfig {
    private static final String TAG = "BohaiOTAConfig";

    public static final String OTA_ACTION = "com.yhe.devicemanager.watch.ota.p9";

    /**
     * The holder class is initialised only on first access, and JVM class initialisation creates
     * the instance exactly once.
     */
    private static class Singleton {
        static final BohaiOTAConfig sInstance = new BohaiOTAConfig();
    }

    public final static String DEFUALT_QUA =
            "SN=ADRQRTWS10_D&VN=10180807&BN=1237&VC=Alvalin&MO=BOHAI&RL=1080_1920&CHID=10000&" +
                    "LCID=99&RV=NA&OS=BOHAI1.0&QV=V5";

    /**
     * Positional slots: %1$s is the full SN=... segment, %2$s the VN value and %3$s the BN value.
     */
    private final static String WATCH_ROM_INFO =
            "%1$s&VN=%2$s&BN=%3$s&VC=Alvalin&MO=BOHAI&RL=1080_1920&CHID=10000&LCID=99&RV=NA&" +
                    "OS=BOHAI1.0&QV=V5";

    /**
     * Formats the version as V&lt;first digit&gt;.&lt;second digit&gt;.&lt;rest&gt;.&lt;build number&gt;.
     */
    @Override
    public String getVersionString(RomInfo romInfo) {
        Log.d("BohaiOTAConfig", "getVersionString");
        String version;
        try {
            String v = "" + romInfo.getVersion();
            // For example, version 10180807 with build 1237 gives "V1.0.180807.1237". A one-digit
            // version such as 5 throws on charAt(1) and falls back to "V5.1237".
            version = "V" + v.charAt(0) + "." + v.charAt(1) + "." + v.substring(2, v.length()) +
                    "." + romInfo.getBuildNo();
        } catch (Exception e) {
            Log.e("BohaiOTAConfig", "getVersionString exception", e);
            version = "V" + romInfo.getVersion() + "." + romInfo.getBuildNo();
        }
        return version;
    }

    @Override
    public String getSavedVersionString() {
        Log.d("BohaiOTAConfig", "getSavedVersionString");
        String versionString = "- -";
        try {
            String savedV = "1.0.180322.12(DD)";
            if (TextUtils.isEmpty(savedV)) {
                return "- -";
            }
            // With "1.0.180322.12(DD)", the split gives 1, 0, 180322 and 12(DD), so the result is
            // "V1.0.180322.12 ( DD )". On an exception, it returns whatever was built so far, or
            // "- -".
            String[] vSplit = savedV.split("\\.");
            versionString = "V" + vSplit[0] + "." + vSplit[1] + "." + vSplit[2];
            String code = vSplit[3].substring(0, vSplit[3].indexOf("("));
            versionString += "." + code;
            int s = savedV.indexOf("(") + 1;
            int e = savedV.indexOf(")");
            versionString += " ( " + savedV.substring(s, e) + " )";
            Log.d("BohaiOTAConfig", "getSavedVersionString: " + versionString);
        } catch (Exception e) {
            Log.d("BohaiOTAConfig", "getSavedVersionString :" + e.getMessage());
        }
        return versionString;
    }


    @Override
    public String getUpgradeVersionString(long version, long buildNo) {
        Log.d("BohaiOTAConfig", "getUpgradeVersionString");
        String rom;
        try {
            // Same formatting as getVersionString, but from explicit version and build values.
            String v = "" + version;
            rom = "V" + v.charAt(0) + "." + v.charAt(1) + "." + v.substring(2, v.length()) +
                    "." + buildNo;
        } catch (Exception e) {
            Log.e("BohaiOTAConfig", "getUpgradeVersionString exception", e);
            rom = "V" + version + "." + buildNo;
        }
        return rom;
    }

    @Override
    public String getTestRomPath() {
        String romPath1;
        String romPath2;
        String romPath;
        romPath1 = TestConfigManager.getRomPath1();
        romPath2 = TestConfigManager.getRomPath2();
        // A last ROM type of 0 selects path 1; any other value selects path 2.
        if (TestConfigManager.getLastRomType() == 0) {
            romPath = romPath1;
        } else {
            romPath = romPath2;
        }
        Log.d("BohaiOTAConfig", " rom Path " + romPath);

        return romPath;
    }

    @Override
    public void startOtaActivity(Context context) {
        // The implicit intent needs a matching activity, or startActivity throws. A non-Activity
        // context would also need FLAG_ACTIVITY_NEW_TASK.
        Intent intent1 = new Intent(OTA_ACTION);
        context.startActivity(intent1);
    }

    @Override
    public String getPkgName() {
        return "com.alvalin.devicemanager.bandrom.goer";
    }

    @Override
    public String getRomQua() {
        Log.i(TAG, "getRomQua ");
        String qua;
        String savedV = "1.0.180322.12(DD)";
        try {
            String[] vSplit = savedV.split("\\.");
            // For "12(DD)", this gives code "DD" and BN "12". SN becomes getSn() + "10_DD", VN
            // becomes "10180322", and the result starts "SN=ADRQRTWS10_DD&VN=10180322&BN=12".
            // getSn comes from the factory's current config, not necessarily this instance.
            String code = vSplit[3].substring(vSplit[3].indexOf("(") + 1, vSplit[3].indexOf(")"));
            String SN = OTAConfigFactory.getOTAConfig().getSn() +
                    vSplit[0] + vSplit[1] + "_" + code;
            String VS = "10" + vSplit[2];
            String BN = vSplit[3].substring(0, vSplit[3].indexOf("("));
            qua = String.format(getOTAQuaFormat(), SN, VS, BN);
            Log.i(TAG, "getRomQua getRomInfo: " + qua);
        } catch (Exception e) {
            qua = DEFUALT_QUA;
            Log.i(TAG, "getRomQua:", e);
        }
        return qua;
    }

    @Override
    public String getFileName() {
        return "ota_package.bin";
    }

    @Override
    public String getSn() {
        return "SN=ADRQRTWS";
    }

    @Override
    public String getSaveFolder() {
        return "BandManager/BohaiROMUpgrade";
    }

    @Override
    public String getOTAQuaFormat() {
        return WATCH_ROM_INFO;
    }

    public static OTAConfig getInstance() {
        return Singleton.sInstance;
    }

}

/*
 * Describes one firmware package offered for OTA: a full image (url, size, md5), an optional patch
 * (patchUrl, patchSize, patchMd5), a version, a build number, release text and an upgrade type.
 * Callers fill it through setters and can clone it with the copy constructor. saveToLocal persists
 * it and readFromLocal restores it later. Both methods address the same preferences file, obtained
 * from SharedPreferencesUtils with GlobalObj.g_appContext and SettingSpFactory.getOTASpName(), so
 * that context must be set before either is called. readFromLocal restores the url, text, md5,
 * size, build number and version.
 */
package com.health.yanhe.mine.ota;

import android.content.SharedPreferences;
import android.util.Log;

import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.utils.SettingSpFactory;
import com.health.yanhe.utils.SharedPreferencesUtils;

public class RomInfo {

    private String TAG = "RomInfo";
    /**
     * Values for upgradeType; the field starts at 1, which equals IS_PATCH.
     */
    public final static int IS_FULL = 0;
    public final static int IS_PATCH = 1;
    private String url;
    private String text;
    private long size;
    private long version = 0;
    private long buildNo;
    private byte upgradeType = 1;
    private String md5;
    private String patchUrl;
    private long patchSize ;
    private String patchMd5;
    /**
     * Starts false; apart from the copy constructor nothing in this class assigns it, and there is
     * no setter.
     */
    private boolean hasUpdate = false;


    public RomInfo() {

    }

    /**
     * Copies every field of info except TAG. The String fields share references, which is enough
     * because Strings are immutable.
     */
    public RomInfo(RomInfo info) {
        this.url = info.url;
        this.text = info.text;
        this.size = info.size;
        this.version = info.version;
        this.buildNo = info.buildNo;
        this.upgradeType = info.upgradeType;
        this.patchUrl = info.patchUrl;
        this.patchSize = info.patchSize;
        this.md5 = info.md5;
        this.patchMd5 = info.patchMd5;
        this.hasUpdate = info.hasUpdate;
    }
    private long parseLong(String s) {
        long l = 0;
        try {
            l = Long.parseLong(s);
        } catch (Exception e) {
            Log.d(TAG, "str parseLong error " + s);
           l = 0;
        }
        return l;
    }

    public String getPatchUrl() {
        return patchUrl;
    }

    public void setPatchUrl(String patchUrl) {
        this.patchUrl = patchUrl;
    }

    public long getPatchSize() {
        return patchSize;
    }

    public void setPatchSize(long patchSize) {
        this.patchSize = patchSize;
    }

    public String getPatchMd5() {
        return patchMd5;
    }

    public void setPatchMd5(String patchMd5) {
        this.patchMd5 = patchMd5;
    }

    public void setUrl(String data) {
        this.url = data;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public void setBuildNo(long buildNo) {
        this.buildNo = buildNo;
    }

    public void setUpgradeType(byte type) {
        this.upgradeType = type;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getUrl() {
        return url;
    }

    public long getSize() {
        return size;
    }

    public long getVersion() {
        return version;
    }

    public long getBuildNo() {
        return buildNo;
    }

    public byte getUpgradeType() {
        return upgradeType;
    }

    public String getMd5() {
        return md5;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        // Includes TAG and the full-image fields only; the patch fields and hasUpdate do not
        // appear in the output.
        return "RomInfo{" +
                "TAG='" + TAG + '\'' +
                ", url='" + url + '\'' +
                ", text='" + text + '\'' +
                ", size=" + size +
                ", version=" + version +
                ", buildNo=" + buildNo +
                ", upgradeType=" + upgradeType +
                ", md5='" + md5 + '\'' +
                '}';
    }

    /**
     * Renders size in thousands followed by K. The division is done in double arithmetic, so
     * Math.ceil rounds any remainder up, and concatenating the double adds ".0": a size of 2500
     * gives 3.0K and 999 gives 1.0K.
     */
    public String getShowSize() {
        return (Math.ceil(getSize() / 1000.0)) + "K";
    }

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    /**
     * Preference keys; saveToLocal and readFromLocal must use the same key for a value to
     * round-trip.
     */
    private static final String DFU_INFO_URL = "DFU_INFO_URL";
    private static final String DFU_INFO_TEXT = "DFU_INFO_TEXT";
    private static final String DFU_INFO_SIZE = "DFU_INFO_SIZE";
    private static final String DFU_INFO_VERSION = "DFU_INFO_VERSION";
    private static final String DFU_INFO_BUILD_NO = "DFU_INFO_BUILD_NO";
    private static final String DFU_INFO_UPDATA_TYPE = "DFU_INFO_UPDATA_TYPE";
    private static final String DFU_INFO_MD5 = "DFU_INFO_MD5";
    private static final String DFU_INFO_PATCH_MD5 = "DFU_INFO_PATCH_MD5";
    private static final String DFU_INFO_PATCH_SIZE = "DFU_INFO_PATCH_SIZE";
    private static final String DFU_INFO_PATCH_URL = "DFU_INFO_PATCH_URL";


    /**
     * Writes through one editor chain ended by apply(), which updates the in-memory preferences at
     * once and writes the file in the background, so a readFromLocal right afterwards sees the new
     * values. upgradeType is not among the stored values.
     */
    public void saveToLocal() {
        SharedPreferencesUtils.getInstance()
                .getSharedPreferences(GlobalObj.g_appContext, SettingSpFactory.getOTASpName())
                .edit()
                .putString(DFU_INFO_URL, getUrl())
                .putString(DFU_INFO_TEXT, getText())
                .putLong(DFU_INFO_SIZE, getSize())
                .putLong(DFU_INFO_VERSION, getVersion())
                .putLong(DFU_INFO_BUILD_NO, getBuildNo())
                .putString(DFU_INFO_MD5, getMd5())
                .putString(DFU_INFO_PATCH_MD5, getPatchMd5())
                .putLong(DFU_INFO_PATCH_SIZE, getPatchSize())
                .putString(DFU_INFO_PATCH_URL, getPatchUrl())
                .apply();
    }

    /**
     * Overwrites this object's fields from the stored values. Keys never written fall back to an
     * empty string for url, text and md5, to 0 for build number and version, and to 76 for size.
     */
    public void readFromLocal() {
        SharedPreferences sharedPreferences = SharedPreferencesUtils.getInstance()
                .getSharedPreferences(GlobalObj.g_appContext, SettingSpFactory.getOTASpName());
        setUrl(sharedPreferences.getString(DFU_INFO_URL, "")
        );
        setText(sharedPreferences.getString(DFU_INFO_TEXT, "")
        );
        setMd5(sharedPreferences.getString(DFU_INFO_MD5, "")
        );
        setSize(sharedPreferences.getLong(DFU_INFO_SIZE, 76L)
        );

        setBuildNo(sharedPreferences.getLong(DFU_INFO_BUILD_NO, 0));

        setVersion(sharedPreferences.getLong(DFU_INFO_VERSION, 0));


    }

}

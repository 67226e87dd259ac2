/*
 * Describes one file to push to the watch: its local path and size, a type number, a version,
 * where it goes on the watch (target name, backup location and target directory), a name, and an
 * opaque payload. The static factories build the OTA, dial, AGPS and named watch-face variants
 * from the path constants on the watch's 1: drive. Setting the local path, in the constructor or
 * in setFilePath, rereads the file length from disk, so fileSize follows filePath. equals and
 * hashCode use only filePath, fileType, version and name, so entries that differ only in target
 * paths or payload compare equal.
 */
package com.health.yanhe.bletransfer;

import android.text.TextUtils;

import java.io.File;

/**
 * 类: FileInfo <br>
 * 功能描述: 文件传输的对象 <br>
 */
public class FileInfo {

    /**
     * Type numbers are OTA 0, AGPS 1 (declared below) and dial/watch face 2. They are stored in
     * fileType and take part in equals and hashCode.
     */
    public static final int OTA_FILE_TYPE = 0;
    public static final int DIAL_FILE_TYPE = 2;

    /**
     * Watch-face placement on the watch: the fixed package file, its backup directory, and the
     * origin directory without a trailing slash.
     */
    public static final String WATCHFACE_TARGET_FILE_NAME = "1:/system/ota/origin/watch_package.bin";
    public static final String WATCHFACE_TARGET_FILE_BACK = "1:/system/ota/backup/";
    public static final String WATCHFACE_TARGET_FILE_PATH = "1:/system/ota/origin";

    /**
     * OTA_TARGET_FILE_NAME is built from this path, giving 1:/system/ota/origin/ota_package.bin.
     * The OTA backup directory has the same value as the watch-face one.
     */
    public static final String OTA_TARGET_FILE_PATH = "1:/system/ota/origin/";
    public static final String OTA_TARGET_FILE_NAME = OTA_TARGET_FILE_PATH + "ota_package.bin";
    public static final String OTA_TARGET_FILE_BACK = "1:/system/ota/backup/";
    public static final String OTA_ROM_NAME = "ota_package.bin";

    public static final String WATCHFACE_NAME = "watch_package.bin";
    public static final int AGPS_FILE_TYPE = 1;
    /**
     * For AGPS the target and the backup are the same path.
     */
    public static final String AGPS_TARGET_FILE_NAME = "1:/system/agps/agps.bin";
    public static final String AGPS_TARGET_FILE_BACK = "1:/system/agps/agps.bin";
    private String fileTargetName;
    private String fileTargetBack;
    private String fileTargetPath;
    /* 文件大小 */
    private long fileSize = 0;

    /**
     * 文件所在路径
     */
    private String filePath;
    /**
     * 文件类型
     */
    private int fileType;

    /**
     * Opaque payload carried with the file. Only createWatchfaceFileInfo sets it here, and it is
     * left out of equals, hashCode and toString.
     */
    private Object mStoreData;

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public Object getmStoreData() {
        return mStoreData;
    }

    public void setmStoreData(Object mStoreData) {
        this.mStoreData = mStoreData;
    }

    public String getFileTargetPath() {
        return fileTargetPath;
    }

    public void setFileTargetPath(String fileTargetPath) {
        this.fileTargetPath = fileTargetPath;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * Changing the path recomputes fileSize right away, so an earlier setFileSize value is
     * overwritten.
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;

        /* 校验一下有没有文件大小 */
        checkFileSize();
    }

    /**
     * 初始化文件大小
     */
    private void checkFileSize() {
        // A null or empty path gives size 0 without touching the file system.
        if (TextUtils.isEmpty(filePath)) {
            fileSize = 0;
            return;
        }

        // File.length returns 0 for a path that does not exist, so a missing file also gives size
        // 0.
        fileSize = new File(filePath).length();
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public long getVersion() {
        return version;
    }

    /**
     * The int overload widens the version to long. Both overloads store into the same field.
     */
    public void setVersion(int version) {
        this.version = version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    /**
     * OTA版本
     */
    private long version;

    /**
     * 对应下载验证的唯一性
     */
    private String name;

    public String getFileTargetName() {
        return fileTargetName;
    }

    public void setFileTargetName(String fileTargetName) {
        this.fileTargetName = fileTargetName;
    }

    public String getFileTargetBack() {
        return fileTargetBack;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFileTargetBack(String fileTargetBack) {
        this.fileTargetBack = fileTargetBack;
    }

    public FileInfo() {
    }

    /**
     * Assigns the three fields directly and then computes fileSize. Target name, backup, path and
     * name stay null until a factory or setter fills them.
     */
    public FileInfo(String filePath, int fileType, long v) {
        this.filePath = filePath;
        this.fileType = fileType;
        this.version = v;

        /* 校验一下有没有文件大小 */
        checkFileSize();
    }

    /**
     * Fills all three OTA placement fields and sets name to ota_package.bin, so OTA entries
     * compare by path, version and that fixed name.
     */
    public static FileInfo createOTAFileInfo(String filePath, long version) {

        FileInfo fileInfo = new FileInfo(filePath
                , FileInfo.OTA_FILE_TYPE
                , version);

        fileInfo.setFileTargetName(FileInfo.OTA_TARGET_FILE_NAME);
        fileInfo.setFileTargetBack(FileInfo.OTA_TARGET_FILE_BACK);
        fileInfo.setFileTargetPath(FileInfo.OTA_TARGET_FILE_PATH);
        fileInfo.setName(FileInfo.OTA_ROM_NAME);
        fileInfo.setFileType(FileInfo.OTA_FILE_TYPE);

        return fileInfo;
    }

    public static FileInfo createWatchClockFileInfo(String filePath, long version) {
        FileInfo fileInfo = new FileInfo(filePath
                , FileInfo.DIAL_FILE_TYPE
                , version);

        fileInfo.setFileTargetName(FileInfo.WATCHFACE_TARGET_FILE_NAME);
        fileInfo.setFileTargetBack(FileInfo.WATCHFACE_TARGET_FILE_BACK);
        fileInfo.setFileTargetPath(FileInfo.WATCHFACE_TARGET_FILE_PATH);
        fileInfo.setName(FileInfo.WATCHFACE_NAME);
        fileInfo.setFileType(FileInfo.DIAL_FILE_TYPE);

        return fileInfo;
    }

    /**
     * Unlike the other factories, this sets no target path and no name. Both stay null, and equals
     * then compares name as null.
     */
    public static FileInfo createAGPSFileInfo(String filePath, long version) {
        FileInfo fileInfo = new FileInfo(filePath
                , FileInfo.AGPS_FILE_TYPE
                , version);

        fileInfo.setFileTargetName(FileInfo.AGPS_TARGET_FILE_NAME);
        fileInfo.setFileTargetBack(FileInfo.AGPS_TARGET_FILE_BACK);
        return fileInfo;
    }

    /**
     * Target name and backup are the watch-face constants with name appended. name is also stored,
     * so two watch faces with the same path, type and version but different names are not equal.
     */
    public static FileInfo createWatchfaceFileInfo(String filePath, long version, String name, Object storeData) {
        FileInfo fileInfo = new FileInfo(filePath, DIAL_FILE_TYPE, version);

        /* 通过名字区分，表盘的存储位置在 1:system/ota/origin */
        fileInfo.setFileTargetName(WATCHFACE_TARGET_FILE_NAME + name);
        /* 备份地址 */
        fileInfo.setFileTargetBack(WATCHFACE_TARGET_FILE_BACK + name);
        fileInfo.setFileTargetPath(FileInfo.WATCHFACE_TARGET_FILE_PATH);

        fileInfo.setName(name);

        /* 存储数据 */
        fileInfo.setmStoreData(storeData);

        return fileInfo;
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields as equals with the usual 31 multiplier. The long version
        // is folded by XOR of its high and low halves; for example, version 1 contributes 1 ^ 0 =
        // 1.
        int result = filePath != null ? filePath.hashCode() : 0;
        result = 31 * result + fileType;
        result = 31 * result + (int) (version ^ (version >>> 32));
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object obj) {

        if (obj == null) {
            return false;
        }

        if (obj instanceof FileInfo) {

            FileInfo targetFileInfo = (FileInfo) obj;

            // TextUtils.equals counts two nulls as equal, so two AGPS entries, which both have a
            // null name, can match.
            return TextUtils.equals(targetFileInfo.getFilePath(), this.getFilePath()) &&
                    targetFileInfo.getFileType() == this.getFileType() &&
                    targetFileInfo.getVersion() == this.getVersion() &&
                    // 有的是 null，或者 name 相同
                    TextUtils.equals(targetFileInfo.getName(), this.getName());
        }

        // Reached only when obj is not a FileInfo. Object.equals then compares identity, which is
        // false because obj cannot be this.
        return super.equals(obj);
    }

    @Override
    public String toString() {
        // Includes the target fields but leaves out fileSize and the payload.
        return "FileInfo{" +
                "filePath='" + filePath + '\'' +
                ", fileType=" + fileType +
                ", version=" + version +
                ", fileTargetName='" + fileTargetName + '\'' +
                ", fileTargetBack='" + fileTargetBack + '\'' +
                ", fileTargetPath='" + fileTargetPath + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}

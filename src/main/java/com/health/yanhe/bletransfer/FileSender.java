package com.health.yanhe.bletransfer;

/**
 * 类: FileSender <br>
 * 功能描述: 文件发送 <br>
 */
public interface FileSender {

    /**
     * 发送文件
     * @param fileInfo 文件信息
     */
    void sendFile(FileInfo fileInfo);

    /**
     * 停止传输
     */
    void stopTransfer();

    /**
     * Reports whether the underlying link is currently usable for sending.
     */
    boolean isConnected();
}

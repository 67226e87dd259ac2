package com.health.yanhe.bletransfer;

import android.content.Context;

/**
 * 接口: ITransferHelper <br>
 * 功能描述: 传输接口 <br>
 */
public interface ITransferHelper {

    /**
     * 连接之前的初始化
     * @param context 上下文
     */
    void init(Context context);

    /**
     * 监听连接状态的回调
     * @param listener 监听
     */
    void setConnectPipeListener(TransferStateListener listener);

    /**
     * 连接管道
     */
    void connectPipe();

    /**
     * Force reset the transfer unit.
     */
    void reset();

    /**
     * 获得是否连接
     * @return 是否连接
     */
    boolean isConnected();

    /**
     * 停止下载任务
     */
    void stopTransfer();

    /**
     * 启动下载
     */
    void startTransfer();
    /**
     * 获得连接状态
     *
     * @return 连接状态
     */
    int getConnectState();

    /**
     * 启动下载
     *
     * @param info 文件信息
     */
    void sendFile(FileInfo info);

    /**
     * 设置正在传输的文件信息
     *
     * @param transferFile 传输文件
     */
    void setTransferFile(FileInfo transferFile);

    /**
     * 资源引用的释放
     */
    void unInit();
}

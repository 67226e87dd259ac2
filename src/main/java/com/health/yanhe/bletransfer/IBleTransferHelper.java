package com.health.yanhe.bletransfer;

/**
 * 类: IBleTransferHelper <br>
 * 功能描述: 蓝牙传输帮助类 <br>
 */
public interface IBleTransferHelper extends ITransferHelper {

    /**
     * 启动通信服务
     */
    void startTransferService();

    /**
     * Releases the binding made by startTransferService. Call it before a new bind.
     */
    void unbindService();
    /**
     * 设置是否使用新协议
     * @param newProtoocal 是否新协议
     */
    public void setNewProtocal(boolean newProtoocal);
}

package com.alvalin.protocal;

/**
 * Result type of {@link IPaceProtocal#beginFileTransfer}. The protocol does not fill one in yet
 * (that call answers null), so it carries no fields.
 */
public class FileTransferInfo {
}

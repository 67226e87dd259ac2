package com.health.yanhe.mine.ota;

/**
 * The file picker of the OTA test screen. TestOtaConfigActivity holds one but picks its files
 * through the system picker (ACTION_GET_CONTENT), so nothing is asked of it.
 */
class FileChooser {
}

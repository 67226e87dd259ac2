/*
 * Test screen for OTA settings that shows and edits two firmware file paths, Wi-Fi credentials,
 * five OTA-related switches and five OTA outcome counters, all held by TestConfigManager. Switches
 * write straight through to TestConfigManager when toggled, while the two paths and the Wi-Fi
 * values stay in fields until onConfirm saves them. Picking a file is a round trip: a button sets
 * type to 1 or 2, showFileChooser opens the system picker, and onActivityResult turns the returned
 * Uri into a path stored in the slot that type selects.
 */
package com.health.yanhe.mine.ota;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.health.yanhe.utils.FileUtils;
import com.health.yanhe.utils.TestConfigManager;
import com.health.yanhenew.R;

public class TestOtaConfigActivity extends FragmentActivity {
    private static final String TAG = "TestOtaConfigActivity";


    private WifiManager mWifiManager;
    private TextView mTvRomPath1;
    private TextView mTvRomPath2;
    private EditText mEtWifiName;
    private EditText mEtWifiPassword;
    private TextView mTvWifiName;
    private Switch mSwitchAutoWifi;
    private Switch mSwitchOtaUseLocal;
    private Switch mSwitchReUpdate;
    private Switch mSwitchCancelCmd;
    private Switch mSwitchUseLocalSedentaryTime;
    private TextView mTvOtaResult;
    private TextView mTvGpsResult;


    private FileChooser mFileChooser;
    public static final int REQUEST_CODE = 1;
    /**
     * Which path slot the next chosen file fills: 1 for mRomPath1, any other value for mRomPath2.
     * onFirstButtonClick or onSecondButtonClick sets it just before the picker opens, and
     * updatePath(String) reads it when the result comes back.
     */
    int type = 1;

    /**
     * Working copies of the two paths; they reach TestConfigManager only through onConfirm or
     * changePath.
     */
    private String mRomPath1 = "";
    private String mRomPath2 = "";
    /**
     * SSID of the connected network, read once in initWifiInfo and shown in mTvWifiName; onConfirm
     * saves the text in mEtWifiName as the Wi-Fi name instead.
     */
    private String mWifiName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_ota_config);
        // initView must come first because every later step uses the view fields. initData sets
        // the switches before initListener attaches listeners, so loading them from
        // TestConfigManager does not trigger writes back into it. initWifiInfo creates
        // mWifiManager, which getSSid needs.
        initView();
        initData();
        initListener();
        initFileChooser();
        initWifiInfo();
    }



    /**
     * Each switch persists its new state immediately on change, independent of onConfirm.
     */
    private void initListener() {
        mSwitchAutoWifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                TestConfigManager.setAutoWifi(isChecked);
            }
        });
        mSwitchOtaUseLocal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                TestConfigManager.setUseLocal(isChecked);
            }
        });
        mSwitchReUpdate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                TestConfigManager.setReUpdate(isChecked);
            }
        });
        mSwitchCancelCmd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                TestConfigManager.setSendOtaCancelCmd(isChecked);
            }
        });
        mSwitchUseLocalSedentaryTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                TestConfigManager.setUseCustomSedentaryTime(isChecked);
            }
        });
    }

    /**
     * Fills the paths, Wi-Fi fields, switches and counters from the values TestConfigManager
     * currently holds.
     */
    private void initData() {
        updatePath();
        mEtWifiName.setText(TestConfigManager.getWifiName());
        mEtWifiPassword.setText(TestConfigManager.getWifiPassword());
        mSwitchAutoWifi.setChecked(TestConfigManager.getAutoWifi());
        mSwitchOtaUseLocal.setChecked(TestConfigManager.getUseLocal());
        mSwitchReUpdate.setChecked(TestConfigManager.getReUpdate());
        mSwitchCancelCmd.setChecked(TestConfigManager.getSendOtaCancelCmd());
        mSwitchUseLocalSedentaryTime.setChecked(TestConfigManager.getUseCustomSedentaryTime());
        refreshResult();

    }

    /**
     * Reloads both paths from TestConfigManager into the fields and shows them raw, without the
     * label that updatePath(String) adds; changePath relies on this to display the swapped values.
     */
    private void updatePath() {
        mRomPath1 = TestConfigManager.getRomPath1();
        mRomPath2 = TestConfigManager.getRomPath2();

        mTvRomPath1.setText(mRomPath1);
        mTvRomPath2.setText(mRomPath2);
    }

    private void initView() {
        mTvRomPath1 = findViewById(R.id.tv_rom_path_1);
        mTvRomPath2 = findViewById(R.id.tv_rom_path_2);
        mEtWifiName = findViewById(R.id.et_wifi_name);
        mEtWifiPassword = findViewById(R.id.et_wifi_password);
        mTvWifiName = findViewById(R.id.tv_wifi_name);
        mSwitchAutoWifi = findViewById(R.id.switch_auto_wifi);
        mSwitchOtaUseLocal = findViewById(R.id.switch_ota_use_local);
        mSwitchReUpdate = findViewById(R.id.switch_ota_re_update);
        mSwitchCancelCmd = findViewById(R.id.switch_ota_cancel_cmd);
        mSwitchUseLocalSedentaryTime = findViewById(R.id.switch_use_local_sedentary_time);
        mTvOtaResult = findViewById(R.id.tv_ota_result);
        mTvGpsResult = findViewById(R.id.tv_gps_result);

    }

    private void initFileChooser() {
    }

    public void onFirstButtonClick(View view) {
        type = 1;
        showFileChooser();
    }

    private void startFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);

        intent.setType("*.bin");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        //筛选完成后重新映射到 onActivityResult 函数中，用intent.getData() 获取文件信息
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Opens the system picker for any file type, wrapped in a chooser dialog; the result arrives
     * in onActivityResult under REQUEST_CODE. If no app handles ACTION_GET_CONTENT, a toast asking
     * the user to install a file manager is shown instead.
     */
    private void showFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);

        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            startActivityForResult(Intent.createChooser(intent, "请选择一个文件"), REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "请安装文件管理器", Toast.LENGTH_SHORT).show();
        }
    }

    private void initWifiInfo() {
        mWifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        mWifiName = getSSid();
        mTvWifiName.setText("wifi 名字: " + mWifiName);
    }

    /**
     * Returns the SSID of the current connection with surrounding double quotes removed, which
     * Android adds when the name decodes as UTF-8: a quoted "Home" becomes Home. A name that lacks
     * either quote is returned unchanged.
     */
    public String getSSid() {
        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
        String ssid = wifiInfo.getSSID();
        if (Build.VERSION.SDK_INT >= 17 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * Saves the in-memory paths, the typed Wi-Fi name and the typed password. The password is
     * logged as ****** when non-empty and as an empty string otherwise, so its text never reaches
     * the log.
     */
    public void onConfirm(View view) {
        String wifiName = mEtWifiName.getText().toString();
        String wifiPassword = mEtWifiPassword.getText().toString();
        Log.d(TAG, "mRomPath1 :" + mRomPath1);
        Log.d(TAG, "mRomPath2 :" + mRomPath2);
        Log.d(TAG, "wifiName :" + wifiName);
        Log.d(TAG, "wifiPassword :" + (wifiPassword.isEmpty() ? "" : "******"));
        TestConfigManager.saveRomPath1(mRomPath1);
        TestConfigManager.saveRomPath2(mRomPath2);
        TestConfigManager.saveWifiName(wifiName);
        TestConfigManager.saveWifiPassword(wifiPassword);
        Toast.makeText(this, "保存成功", Toast.LENGTH_LONG).show();
    }

    public void onSecondButtonClick(View view) {
        type = 2;
        showFileChooser();
    }

    /**
     * Restores the default paths on screen and in the fields only; they are stored once onConfirm
     * runs.
     */
    public void onReset(View view) {
        mTvRomPath1.setText(TestConfigManager.DEFAULT_ROM_PATH_1);
        mRomPath1 = TestConfigManager.DEFAULT_ROM_PATH_1;

        mTvRomPath2.setText(TestConfigManager.DEFAULT_ROM_PATH_2);
        mRomPath2 = TestConfigManager.DEFAULT_ROM_PATH_2;
    }

    /**
     * Zeroes all five counters and redraws them; as labelled in refreshResult, 1 counts transfer
     * starts, 2 completed transfers, 3 upgrade successes, 4 upgrade failures and 5 transfer
     * failures. The order of the calls does not matter.
     */
    public void onResetResult(View view) {
        TestConfigManager.saveTimes(3, 0);
        TestConfigManager.saveTimes(4, 0);
        TestConfigManager.saveTimes(1, 0);
        TestConfigManager.saveTimes(2, 0);
        TestConfigManager.saveTimes(5, 0);
        refreshResult();
    }

    private void refreshResult() {
        // Positional placeholders %1$d to %5$d map in order to counters 1 to 5.
        mTvOtaResult.setText(String.format("ota 开始传输文件次数(包含wifi 和ble,ble切wifi会增加一次) :%1$d \n" +
                        "文件传输完成次数 : %2$d \n" +
                        "升级成功次数 : %3$d \n" +
                        "升级失败次数 : %4$d\n" +
                        "传输失败次数: %5$d",
                TestConfigManager.getTimes(1),
                TestConfigManager.getTimes(2),
                TestConfigManager.getTimes(3),
                TestConfigManager.getTimes(4),
                TestConfigManager.getTimes(5)));
    }

    public void startFileTransferTest(View view) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();

                if ("file".equalsIgnoreCase(uri.getScheme())) {
                    String path = uri.getPath();
                    updatePath(path);
                    Toast.makeText(this, path + "11111", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Build.VERSION.SDK_INT >= 19) {
                    String path = FileUtils.getPath(this, uri);
                    Toast.makeText(this, path, Toast.LENGTH_SHORT).show();
                    updatePath(path);
                } else {
                    Log.d(TAG, "uri =  " + uri.toString());
                    String path = FileUtils.getRealPathFromURI(this, uri);
                    Toast.makeText(this, path + "222222", Toast.LENGTH_SHORT).show();
                    updatePath(path);
                }
            }
        }

    }

    /**
     * Stores path in slot 1 when type is 1 and in slot 2 otherwise, and shows it with a file-path
     * label; nothing is saved to TestConfigManager here.
     */
    private void updatePath(String path) {
        if (type == 1) {
            mRomPath1 = path;
            mTvRomPath1.setText(String.format("文件路径:%s", path));
        } else {
            mRomPath2 = path;
            mTvRomPath2.setText(String.format("文件路径:%s", path));
        }
        Log.i(TAG, "select file " + path);
    }

    /**
     * Swaps the paths by saving the slot 2 value as path 1 and the slot 1 value as path 2, then
     * reloads them. With A in slot 1 and B in slot 2, both storage and screen end with B first,
     * then A. Unsaved picks in either slot become persisted by this swap.
     */
    public void changePath(View view) {
        TestConfigManager.saveRomPath1(mRomPath2);
        TestConfigManager.saveRomPath2(mRomPath1);
        updatePath();
    }
}

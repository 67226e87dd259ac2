/*
 * Base for tasks run by the qiyi task manager. Each task is named after its concrete class.
 * uploadData sends a list of records over the shared WebSocket client as JSON with name, value and
 * cmd 108.
 */
package com.health.yanhe.task;

import android.util.Log;

import com.health.yanhe.constants.ModuleConst;
import com.health.yanhe.newwork.JWebSocketClient;
import com.health.yanhe.utils.GsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.qiyi.basecore.taskmanager.Task;

public class BaseTask extends Task {

    public static final String Message_DATA = "msgData";
    public static final String SYNC_DATA = "syncData";

    public BaseTask() {
        super();
        setName(this.getClass().getSimpleName());
    }

    @Override
    public void doTask() {

    }

    /**
     * Returns without sending when the socket is not alive, the list is empty or the connection is
     * not open. The name is looked up in ModuleConst.sModuleHashMap by record class.
     */
    public <T> void uploadData(Class<T> clazz, List<T> list) {
        if (!JWebSocketClient.getInstance().isAlive()) {
            return;
        }
        if (list.isEmpty()) {
            return;
        }
        if (JWebSocketClient.getInstance().isOpen()) {
            Map<String, Object> uploadMap = new HashMap<>();
            uploadMap.put("name", ModuleConst.sModuleHashMap.get(clazz));
            uploadMap.put("value", list);
            uploadMap.put("cmd", 108);
            String s = GsonUtils.getInstance().getGson().toJson(uploadMap);
            JWebSocketClient.getInstance().send(s);
            Log.i("upload-data", clazz.getSimpleName() + "=" + s);
        }
    }
}

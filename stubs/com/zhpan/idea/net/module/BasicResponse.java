// Stands in for the com.zhpan.idea network library (outside code, no registry serves it).
package com.zhpan.idea.net.module;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Server reply {"code":"1000","msg":"...","data":{...}}. "1000" is success, "401" an expired
 * token; codes 1001-1999 are business states the callers check one by one, any other failure
 * code is a plain error whose msg is meant for the user (iserr).
 */
public class BasicResponse<T> {
    public static final String CODE_SUCCESS = "1000";
    public static final String CODE_TOKEN_INVALID = "401";

    private String code;
    private String msg;
    private JsonElement data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The data object, or null when the reply carries none.
     */
    public JsonObject getData() {
        return data != null && data.isJsonObject() ? data.getAsJsonObject() : null;
    }

    public boolean isSuccess() {
        return CODE_SUCCESS.equals(code);
    }

    public boolean isTokenInvalid() {
        return CODE_TOKEN_INVALID.equals(code);
    }

    public boolean iserr() {
        if (code == null || isSuccess() || isTokenInvalid()) {
            return false;
        }
        return !(code.length() == 4 && code.charAt(0) == '1');
    }

    /**
     * The rows of a list reply, found under data.list (or data itself when it is an array);
     * never null, empty when there are none.
     */
    public <E> List<E> getListData(Class<E> clazz) {
        ArrayList<E> list = new ArrayList<>();
        JsonArray array = null;
        if (data != null && data.isJsonArray()) {
            array = data.getAsJsonArray();
        } else if (data != null && data.isJsonObject()) {
            JsonElement inner = data.getAsJsonObject().get("list");
            if (inner != null && inner.isJsonArray()) {
                array = inner.getAsJsonArray();
            }
        }
        if (array == null) {
            return list;
        }
        Gson gson = new Gson();
        for (JsonElement element : array) {
            list.add(gson.fromJson(element, clazz));
        }
        return list;
    }
}

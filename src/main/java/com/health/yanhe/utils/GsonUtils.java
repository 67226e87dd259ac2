/*
 * One Gson shared by the sync tasks to build the JSON they send to the server.
 */
package com.health.yanhe.utils;

import com.google.gson.Gson;

public class GsonUtils {

    private static final GsonUtils INSTANCE = new GsonUtils();

    private final Gson gson = new Gson();

    public static GsonUtils getInstance() {
        return INSTANCE;
    }

    public Gson getGson() {
        return gson;
    }
}

/*
 * Process-wide mutable static state shared across the app: an application context, a volatile
 * watch version, a watch id string and two string lists, with no accessors or locking.
 */
package com.health.yanhe.mine.global;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GlobalObj {

    public static Context g_appContext;

    public static volatile Integer watchVersion = 0;

    public static String watchid = "";

    public static List<String> sSnList = new ArrayList<>();

    public static List<String> sLxSnList = new ArrayList<>();

    public static String CODE_SIDE;

}

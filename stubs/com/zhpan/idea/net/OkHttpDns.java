// Stands in for the com.zhpan.idea network library (outside code, no registry serves it).
package com.zhpan.idea.net;

import android.content.Context;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

/**
 * Name lookup for the HTTP client. webUrl is the socket server address ("host" or "host:port")
 * when one has been handed out; empty means the built-in socket host is used.
 */
public class OkHttpDns implements Dns {
    private static volatile OkHttpDns sInstance;

    public String webUrl = "";

    public static OkHttpDns getInstance(Context context) {
        if (sInstance == null) {
            synchronized (OkHttpDns.class) {
                if (sInstance == null) {
                    sInstance = new OkHttpDns();
                }
            }
        }
        return sInstance;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        return Dns.SYSTEM.lookup(hostname);
    }
}

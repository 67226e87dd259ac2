/*
 * Pairs a name string with a data string set by the constructor.
 */
package com.alvalin.protocal.model;

public class SyncData {

    String name;
    String data;
    public SyncData(String n, String d) {
        name = n;
        data = d;
    }
}

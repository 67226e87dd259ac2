/*
 * Four int codes, 0 to 3: RAW, DAY, WEEK and MONTH.
 */
package com.health.yanhe.fragments.DataBean;

public class DataType {
    public static final int RAW = 0;
    public static final int DAY = 1;
    public static final int WEEK = 2;
    public static final int MONTH = 3;
}

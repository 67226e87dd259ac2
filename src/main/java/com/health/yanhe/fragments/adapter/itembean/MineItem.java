/*
 * Holds one row of the Mine list: an icon resource id, a title, optional extra text and a
 * MineItemType tag that getTyp returns.
 */
package com.health.yanhe.fragments.adapter.itembean;

public class MineItem {
    int icon;
    String name;
    /**
     * Starts empty, so items built with the three-argument constructor show blank extra text when
     * bound.
     */
    String extra = "";
    MineItemType typ;
    public MineItem(int icon, String name, MineItemType typ) {
        this.icon = icon;
        this.name = name;
        this.typ = typ;
    }

    public MineItem(int icon, String name, String extra, MineItemType typ) {
        this.icon = icon;
        this.name = name;
        this.typ = typ;
        this.extra = extra;
    }

    public MineItemType getTyp() {
        return typ;
    }

   public enum MineItemType{
        MINE_DEVICE,
        MINE_FAMILY,
        UNBIND_DEVICE,
        ACCOUNT_SET,
        USER_INFO,
        FEED_BACK,
        APP_VERSION,
        LOG_OUT
    }
}

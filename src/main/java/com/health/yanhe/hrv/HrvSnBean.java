package com.health.yanhe.hrv;

import java.util.List;

/**
 * Watch serial-number prefixes: list for watches that measure HRV, lx for the newer LX
 * heart-rate watches.
 */
public class HrvSnBean {
    private List<String> list;
    private List<String> lx;

    public List<String> getList() {
        return list;
    }

    public List<String> getLx() {
        return lx;
    }
}

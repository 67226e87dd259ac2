/*
 * Plain holder with one public, mutable String field, headImgUrl, and no methods.
 */
package com.health.yanhe.fragments.DataBean;

public  class HeadImageBean {
    public String headImgUrl;
}

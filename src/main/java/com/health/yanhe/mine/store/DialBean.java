/*
 * Holds an array of untyped ids behind a getter and setter.
 */
package com.health.yanhe.mine.store;

public class DialBean {

    Object[] id;

    public void setId(Object[] id) {
        this.id = id;
    }

    public Object[] getId() {
        return id;
    }

}

/*
 * Response holder for a single integer bind status.
 */
package com.health.yanhe.module.response;

public class BindStatusResponse  {
    int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

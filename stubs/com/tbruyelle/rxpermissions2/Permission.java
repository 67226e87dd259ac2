// Stands in for com.tbruyelle.rxpermissions2 (RxPermissions, outside code, no registry serves it).
package com.tbruyelle.rxpermissions2;

/**
 * The outcome for one permission, or for several joined into one by requestEachCombined.
 */
public class Permission {
    public final String name;
    public final boolean granted;
    /** Denied, and Android would still show its dialog on another request. */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}

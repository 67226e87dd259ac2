// Stands in for com.tbruyelle.rxpermissions2 (RxPermissions, outside code, no registry serves it).
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;

/**
 * Asks Android for permissions through a headless fragment and reports the answers. What is
 * already granted is reported at once, without asking.
 */
public class RxPermissions {
    static final String TAG = "RxPermissions";

    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /**
     * Emits one Permission for all of them: granted only when every one is granted, with a
     * rationale flag when any denied one may still be asked for again.
     */
    public Observable<Permission> requestEachCombined(String... permissions) {
        return Observable.defer(() -> {
            if (permissions.length == 0) {
                return Observable.error(new IllegalArgumentException("requestEachCombined needs at least one permission"));
            }
            FragmentActivity host = activity != null ? activity : fragment.requireActivity();
            boolean allGranted = true;
            for (String p : permissions) {
                allGranted &= ContextCompat.checkSelfPermission(host, p) == PackageManager.PERMISSION_GRANTED;
            }
            Observable<Permission> each = allGranted
                    ? Observable.fromArray(permissions).map(p -> new Permission(p, true, false))
                    : headless(host).request(permissions);
            return each.toList().map(list -> {
                StringBuilder name = new StringBuilder();
                boolean granted = true;
                boolean rationale = false;
                for (Permission p : list) {
                    if (name.length() > 0) {
                        name.append(", ");
                    }
                    name.append(p.name);
                    granted &= p.granted;
                    rationale |= !p.granted && p.shouldShowRequestPermissionRationale;
                }
                return new Permission(name.toString(), granted, rationale);
            }).toObservable();
        });
    }

    private RxPermissionsFragment headless(FragmentActivity host) {
        FragmentManager fm = activity != null ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager();
        RxPermissionsFragment f = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (f == null) {
            f = new RxPermissionsFragment();
            try {
                fm.beginTransaction().add(f, TAG).commitNowAllowingStateLoss();
            } catch (IllegalStateException busy) {
                // The manager is running a transaction now: the fragment asks once it is created.
                f = new RxPermissionsFragment();
                fm.beginTransaction().add(f, TAG).commitAllowingStateLoss();
            }
        }
        f.host = host;
        return f;
    }
}

// Stands in for com.tbruyelle.rxpermissions2 (RxPermissions, outside code, no registry serves it).
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;

/**
 * Headless fragment that sends permission requests to Android and receives the answers in
 * onRequestPermissionsResult.
 */
public class RxPermissionsFragment extends Fragment {
    private static final int REQUEST_CODE = 42;

    FragmentActivity host;
    /** Requests waiting for Android's answer; the oldest is answered first. */
    private final List<String[]> asked = new ArrayList<>();
    private final List<ReplaySubject<Permission>> answers = new ArrayList<>();
    /** Requests made before this fragment was created. */
    private final List<String[]> pending = new ArrayList<>();

    boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(host, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * One Permission per name: granted ones at once, the others when Android answers.
     */
    Observable<Permission> request(String[] permissions) {
        List<Observable<Permission>> parts = new ArrayList<>();
        List<String> toAsk = new ArrayList<>();
        for (String p : permissions) {
            if (isGranted(p)) {
                parts.add(Observable.just(new Permission(p, true, false)));
            } else {
                toAsk.add(p);
            }
        }
        if (!toAsk.isEmpty()) {
            String[] names = toAsk.toArray(new String[0]);
            // Android is asked when the answer is subscribed to; the replay keeps an answer that
            // comes back before the subscriber is in place.
            parts.add(Observable.defer(() -> {
                ReplaySubject<Permission> subject = ReplaySubject.create();
                asked.add(names);
                answers.add(subject);
                ask(names);
                return subject.take(names.length);
            }));
        }
        return Observable.concat(parts);
    }

    private void ask(String[] names) {
        if (isAdded()) {
            requestPermissions(names, REQUEST_CODE);
        } else {
            pending.add(names);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (String[] names : pending) {
            requestPermissions(names, REQUEST_CODE);
        }
        pending.clear();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE || answers.isEmpty()) {
            return;
        }
        String[] names = asked.remove(0);
        ReplaySubject<Permission> subject = answers.remove(0);
        for (String name : names) {
            // An empty result (the request was interrupted) reads the state Android holds now.
            boolean granted = isGranted(name);
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                if (name.equals(permissions[i])) {
                    granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                }
            }
            subject.onNext(new Permission(name, granted,
                    !granted && ActivityCompat.shouldShowRequestPermissionRationale(host, name)));
        }
    }
}

/*
 * Stand-in for PictureSelector's RxPermissions (not served by any registry): only the members this app calls.
 */
package com.luck.picture.lib.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

/**
 * Asks for runtime permissions. The Observable emits true when all are granted; otherwise it asks
 * the system for the missing ones and emits false (the user grants them in the system dialog and
 * tries again).
 */
public class RxPermissions {

    private static final int REQUEST_CODE = 42;

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    return true;
                }
                ActivityCompat.requestPermissions(mActivity, missing.toArray(new String[0]), REQUEST_CODE);
                return false;
            }
        });
    }
}

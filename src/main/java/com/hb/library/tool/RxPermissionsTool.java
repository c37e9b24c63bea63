/*
 * Collects runtime permission names through a builder and asks the system for the ones not yet
 * granted, all under one request code. with() binds a Builder to an activity, addPermission()
 * calls build an ordered list without duplicates, and initPermission() filters that list and sends
 * the request. The user's answer arrives in the activity, not in this class.
 */
package com.hb.library.tool;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请:
 * RxPermissionsTool.with(activity).addPermission(...).addPermission(...).initPermission();
 */
public class RxPermissionsTool {

    /** requestPermissions 的请求码, 回调在 Activity.onRequestPermissionsResult */
    public static final int REQUEST_CODE = 1001;

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity mActivity;
        /**
         * Names keep the order in which they were added; the contains() check means adding CAMERA
         * twice leaves one entry.
         */
        private final List<String> mPermissions = new ArrayList<>();

        private Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder addPermission(String permission) {
            if (!mPermissions.contains(permission)) {
                mPermissions.add(permission);
            }
            return this;
        }

        /**
         * Requests, in one dialog, the added permissions that are not granted yet. Nothing
         * happens when all of them are granted already.
         */
        public void initPermission() {
            List<String> notGranted = new ArrayList<>();
            for (String permission : mPermissions) {
                if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                    notGranted.add(permission);
                }
            }
            if (!notGranted.isEmpty()) {
                // Only the missing permissions are passed, so the result array in the callback
                // lists just those names.
                ActivityCompat.requestPermissions(mActivity, notGranted.toArray(new String[0]), REQUEST_CODE);
            }
        }
    }
}

/*
 * Stand-in for PictureSelector's RxPermissions (not served by any registry): only the members this app calls.
 */
package com.luck.picture.lib.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Asks for runtime permissions. The Observable emits true at once when all are granted; otherwise
 * it asks the system for the missing ones, through a fragment without a view that gets the
 * answer, and emits true if the user granted them all, false if not.
 */
public class RxPermissions {

    private static final int REQUEST_CODE = 42;

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    emitter.onNext(true);
                    emitter.onComplete();
                    return;
                }
                AnswerFragment answer = new AnswerFragment();
                answer.emitter = emitter;
                ((FragmentActivity) mActivity).getSupportFragmentManager().beginTransaction().add(answer, null).commitNow();
                answer.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
            }
        });
    }

    /** Holds one request until the system's answer comes back, then leaves. */
    public static class AnswerFragment extends Fragment {

        private ObservableEmitter<Boolean> emitter;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (emitter != null) {
                emitter.onNext(granted);
                emitter.onComplete();
            }
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}

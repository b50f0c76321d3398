/*
 * Stand-in for RxPermissions 0.9 (com.tbruyelle.rxpermissions, RxJava 1), which no registry here
 * serves. Only the members that the app calls, written from its caller.
 */
package com.tbruyelle.rxpermissions;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Asks for runtime permissions. request() checks each permission, asks the user for the missing
 * ones through a headless fragment of the activity, and emits once whether all were granted.
 */
public class RxPermissions {

    static final String TAG = "RxPermissions";
    private final FragmentActivity mActivity;
    private boolean mLogging;

    public RxPermissions(@NonNull FragmentActivity activity) {
        mActivity = activity;
    }

    public void setLogging(boolean logging) {
        mLogging = logging;
    }

    /** Emits true when every permission is granted, false when any is denied, then completes. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    boolean granted = ContextCompat.checkSelfPermission(mActivity, permission)
                            == PackageManager.PERMISSION_GRANTED;
                    log(permission + (granted ? " granted" : " missing"));
                    if (!granted) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                } else {
                    getFragment().request(missing.toArray(new String[0]), subscriber);
                }
            }
        });
    }

    private PermissionsFragment getFragment() {
        FragmentManager fragmentManager = mActivity.getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        fragment.mOwner = this;
        return fragment;
    }

    void log(String message) {
        if (mLogging) {
            Log.d(TAG, message);
        }
    }

    /** Headless fragment that makes the request and receives its result. */
    public static class PermissionsFragment extends Fragment {

        private final SparseArray<Subscriber<? super Boolean>> mPending = new SparseArray<>();
        private int mNextRequestCode = 1;
        RxPermissions mOwner;

        void request(String[] permissions, Subscriber<? super Boolean> subscriber) {
            int requestCode = mNextRequestCode++;
            mPending.put(requestCode, subscriber);
            mOwner.log("requesting " + permissions.length + " permissions, request " + requestCode);
            requestPermissions(permissions, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            Subscriber<? super Boolean> subscriber = mPending.get(requestCode);
            if (subscriber == null) {
                return;
            }
            mPending.remove(requestCode);
            // An empty result means the request was interrupted, which grants nothing.
            boolean allGranted = grantResults.length > 0;
            for (int i = 0; i < grantResults.length; i++) {
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                mOwner.log(permissions[i] + (granted ? " granted" : " denied"));
                allGranted &= granted;
            }
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(allGranted);
                subscriber.onCompleted();
            }
        }
    }
}

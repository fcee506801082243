// Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2.RxPermissions): request() answers, when
// subscribed, whether every permission asked for is granted. As the library does, it asks the system through
// the Activity (a headless fragment of it requests the permissions the Activity lacks), and answers once
// the system's result comes back; where all are granted already it answers at once.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    /** Emits true once when all permissions are granted, else false. */
    public Observable<Boolean> request(final String... permissions) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.request requires at least one input permission");
        }
        return Observable.defer(new Callable<ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> call() {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    return Observable.just(true);
                }
                if (!(mActivity instanceof FragmentActivity)) {
                    return Observable.just(false);
                }
                return getFragment((FragmentActivity) mActivity).request(missing.toArray(new String[0]));
            }
        });
    }

    private static RxPermissionsFragment getFragment(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = sAdding.get(activity);
        }
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            try {
                fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
            } catch (IllegalStateException executing) {
                // asked from a fragment's own start: the fragment is added after it and asks then
                sAdding.put(activity, fragment);
                fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            }
        }
        return fragment;
    }

    /** Fragments whose adding waits for the running fragment transaction. */
    private static final Map<Activity, RxPermissionsFragment> sAdding = new WeakHashMap<>();

    /**
     * The headless fragment that asks the system, one request at a time as the system shows them, and
     * hands each answer to its request.
     */
    public static class RxPermissionsFragment extends Fragment {

        private final SparseArray<PublishSubject<Boolean>> mSubjects = new SparseArray<>();
        private final List<Object[]> mWaiting = new ArrayList<>();
        private int mNextRequestCode;
        private boolean mAsking;

        Observable<Boolean> request(String[] permissions) {
            PublishSubject<Boolean> subject = PublishSubject.create();
            int requestCode = ++mNextRequestCode;
            mSubjects.put(requestCode, subject);
            mWaiting.add(new Object[] {requestCode, permissions});
            askNext();
            return subject;
        }

        private void askNext() {
            if (mAsking || !isAdded() || mWaiting.isEmpty()) {
                return;
            }
            Object[] next = mWaiting.remove(0);
            mAsking = true;
            requestPermissions((String[]) next[1], (Integer) next[0]);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            sAdding.remove(getActivity());
            askNext();
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            mAsking = false;
            PublishSubject<Boolean> subject = mSubjects.get(requestCode);
            mSubjects.remove(requestCode);
            // a request the system dropped comes back empty: no answer
            if (subject != null && grantResults.length > 0) {
                boolean granted = true;
                for (int result : grantResults) {
                    granted &= result == PackageManager.PERMISSION_GRANTED;
                }
                subject.onNext(granted);
                subject.onComplete();
            }
            askNext();
        }
    }
}

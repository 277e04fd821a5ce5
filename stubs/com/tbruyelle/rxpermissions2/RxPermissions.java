/* Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, JitPack only): asks for runtime permissions through a headless fragment and emits the answer. */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissionsStandIn";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * On subscribe: emits true at once when every permission is already granted; otherwise asks the user for the
     * missing ones and emits whether all of them were granted.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> call() {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
                // With no permissions at all this stub emits true, whereas RxPermissions throws
                // IllegalArgumentException for an empty request.
                if (missing.isEmpty()) {
                    return Observable.just(true);
                }
                return askerFragment().ask(missing.toArray(new String[0]));
            }
        });
    }

    private AskerFragment askerFragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        AskerFragment fragment = (AskerFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new AskerFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /** Headless: only carries the system permission dialog's answers back to the waiting subjects. */
    public static class AskerFragment extends Fragment {
        private final SparseArray<PublishSubject<Boolean>> waiting = new SparseArray<>();
        private int nextCode = 1;

        public AskerFragment() {
            setRetainInstance(true);
        }

        Observable<Boolean> ask(String[] permissions) {
            PublishSubject<Boolean> answer = PublishSubject.create();
            int code = nextCode++;
            waiting.put(code, answer);
            requestPermissions(permissions, code);
            return answer;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            PublishSubject<Boolean> answer = waiting.get(requestCode);
            if (answer == null) {
                return;
            }
            waiting.remove(requestCode);
            boolean all = grantResults.length > 0;
            for (int result : grantResults) {
                all &= result == PackageManager.PERMISSION_GRANTED;
            }
            answer.onNext(all);
            answer.onComplete();
        }
    }
}

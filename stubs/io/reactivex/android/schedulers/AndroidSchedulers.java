// Stand-in for RxAndroid's AndroidSchedulers: not the real library (an AAR); mainThread() is a scheduler running its work on the main looper.
package io.reactivex.android.schedulers;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class AndroidSchedulers {
    public static Scheduler mainThread() {
        // A new scheduler comes back on every call, unlike RxAndroid, which returns one shared
        // instance.
        return Schedulers.from(new Handler(Looper.getMainLooper())::post);
    }
}

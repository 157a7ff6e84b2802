package com.renvivex.libcare.widget;

/**
 * Wraps source with this instance first, then combines it with lifecycle().
 */
public class LifecycleBinder extends rx.android.app.support.RxFragment {
    protected <T> rx.Observable<T> bindToLifecycle(rx.Observable<T> source) {
        rx.Observable<T> until = rx.android.app.AppObservable.bindFragment(this, source);
        return rx.android.lifecycle.LifecycleObservable.bindFragmentLifecycle(lifecycle(), until);
    }
}

package com.renvivex.libcare.widget;

/**
 * Wraps source with this instance first, then combines it with S().
 */
public class LifecycleBinder extends d.a.a.a.a_2 {
    protected <T> d.a_2<T> bindToLifecycle(d.a_2<T> source) {
        d.a_2<T> until = d.a.a.a_2.a(this, source);
        return d.a.c.b_2.b(S(), until);
    }
}

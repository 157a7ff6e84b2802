/*
 * Error callback for ChatHelper's account fetch; it casts the emitted value to Throwable and logs
 * it under the ChatHelper tag, with no retry.
 */
package com.renvivex.libcare.ui.chat.model;

import rx.functions.Action1;

final class ErrorLogSubscriber implements Action1 {
    @Override
    public void call(Object object) {
        Throwable throwable = (Throwable) object;
        logError(throwable);
    }

    public void logError(Throwable throwable) {
        in.srain.cube.util.CLog.e("ChatHelper", "e:" + throwable);
    }
}

package com.renvivex.libcare.ui.chat.model;

import d.c.b_2;

final class ErrorLogSubscriber implements b_2 {
    @Override
    public void call(Object object) {
        Throwable throwable = (Throwable) object;
        logError(throwable);
    }

    /**
     * A failure is only logged. The EMPTY placeholder stays, so ChatHelper never fetches that user
     * again.
     */
    public void logError(Throwable throwable) {
        in.srain.cube.b.a_2.c("ChatHelper", "e:" + throwable);
    }
}

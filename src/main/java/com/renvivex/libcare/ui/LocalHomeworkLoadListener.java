package com.renvivex.libcare.ui;

import java.util.List;

/**
 * Casts the loaded result to a List and passes it to onLocalHomeworkLoaded.
 */
final class LocalHomeworkLoadListener implements d.c.b_2 {

    private final BaseHomeworkListActivity activity;

    private LocalHomeworkLoadListener(BaseHomeworkListActivity activity) {
        this.activity = activity;
    }

    public static d.c.b_2 create(BaseHomeworkListActivity activity) {
        return new LocalHomeworkLoadListener(activity);
    }

    @Override
    public void call(Object o) {
        BaseHomeworkListActivity.accessOnLocalHomeworkLoaded(activity, (List) o);
    }

}

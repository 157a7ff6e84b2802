/*
 * Rx action that receives the list emitted by LocalHomeworkQuery on the main thread. It passes the
 * list to the activity's onLocalHomeworkLoaded, which shows it and starts the network fetch.
 */
package com.renvivex.libcare.ui;

import java.util.List;

final class LocalHomeworkLoadListener implements rx.functions.Action1 {

    private final BaseHomeworkListActivity activity;

    private LocalHomeworkLoadListener(BaseHomeworkListActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(BaseHomeworkListActivity activity) {
        return new LocalHomeworkLoadListener(activity);
    }

    @Override
    public void call(Object o) {
        BaseHomeworkListActivity.accessOnLocalHomeworkLoaded(activity, (List) o);
    }

}

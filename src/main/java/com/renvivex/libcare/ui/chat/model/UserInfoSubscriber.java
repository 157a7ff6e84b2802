/*
 * Success callback for ChatHelper's account fetch. It takes the ChatContact relation from the
 * result, stores it in the session user-info map under its user id, and posts StatusEvent(1) on
 * the default EventBus.
 */
package com.renvivex.libcare.ui.chat.model;

import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.event.StatusEvent;
import com.renvivex.libcare.models.ChatContact;
import com.renvivex.libcare.models.relations.ModelWithRelation;

import rx.functions.Action1;

final class UserInfoSubscriber implements Action1 {
    @Override
    public void call(Object object) {
        ModelWithRelation result = (ModelWithRelation) object;
        saveUserInfo(result);
    }

    public void saveUserInfo(ModelWithRelation result) {
        ChatContact userInfo = result.getRelation();
        PassSession.getInstance().getUserInfoMap().put(userInfo.getUserId(), userInfo);
        de.greenrobot.event.EventBus.getDefault().post(new StatusEvent(1));
    }
}

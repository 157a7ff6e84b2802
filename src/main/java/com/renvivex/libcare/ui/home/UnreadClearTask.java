package com.renvivex.libcare.ui.home;

import com.renvivex.libcare.db.DbManager;
import com.renvivex.pass.dao.NoticeInfo;
import com.renvivex.pass.dao.NoticeInfoDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets the stored unread count of the given NoticeInfo types of one receiver to 0.
 */
class UnreadClearTask implements Runnable {
    final String receiverId;
    final int[] types;

    UnreadClearTask(String receiverId, int[] types) {
        this.receiverId = receiverId;
        this.types = types;
    }

    @Override
    public void run() {
        NoticeInfoDao infoDao = DbManager.getInstance().getDaoSession().getNoticeInfoDao();
        List<Object> typeValues = new ArrayList<Object>();
        for (int type : types) {
            typeValues.add(type);
        }
        List<NoticeInfo> infos = infoDao.queryBuilder()
                .where(NoticeInfoDao.Properties.ReceiverId.eq(receiverId),
                        NoticeInfoDao.Properties.Type.in(typeValues))
                .build()
                .list();
        List<NoticeInfo> changed = new ArrayList<NoticeInfo>();
        for (NoticeInfo info : infos) {
            if (info.getUnreadCount() != null && info.getUnreadCount() > 0) {
                info.setUnreadCount(0);
                changed.add(info);
            }
        }
        if (!changed.isEmpty()) {
            infoDao.updateInTx(changed);
        }
    }
}

/*
 * Binds Notice objects from the ArrayAdapter's list into notice rows. Each row shows a summary, a
 * chat-style time, a school or family header chosen by notice type, an unread count for non-school
 * notices, an unread dot and an alarm icon. Every per-row field is set again on each bind, so a
 * recycled row does not keep the state of an earlier notice.
 */
package com.renvivex.libcare.ui.notice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvivex.libcare.DrawableResources;
import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.StringResources;
import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.util.DateUtils;
import com.renvivex.libcare.util.StringUtils;
import com.renvivex.pass.dao.Notice;
import com.renvivex.pass.dao.NoticeAlarmInfo;

import java.util.Date;
import java.util.List;

public class NoticeAdapter extends ArrayAdapter<Notice> {
    public NoticeAdapter(Context context, int resId, List<Notice> list) {
        super(context, resId, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoticeViewHolder holder = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(getContext()).inflate(LayoutResources.pass_notice_item, parent, false);
            holder = new NoticeViewHolder();
            holder.headImage = (ImageView) convertView.findViewById(ViewIds.notice_item_head_imageView);
            holder.headText = (TextView) convertView.findViewById(ViewIds.notice_item_head_textView);
            holder.alarmIcon = (ImageView) convertView.findViewById(ViewIds.notice_item_alarm_imageView);
            holder.summaryView = (TextView) convertView.findViewById(ViewIds.notice_item_summary_textView);
            holder.timeView = (TextView) convertView.findViewById(ViewIds.notice_item_time_textView);
            holder.unreadText = (TextView) convertView.findViewById(ViewIds.notice_item_unread_textView);
            holder.unreadIcon = (ImageView) convertView.findViewById(ViewIds.notice_item_unread_imageView);
            convertView.setTag(holder);
        } else {
            holder = (NoticeViewHolder) convertView.getTag();
        }

        Notice item = getItem(position);
        // The body is shortened with ellipsize at length 80.
        holder.summaryView.setText(StringUtils.ellipsize(item.getBody(), 80));
        if (item.getHasRead()) {
            holder.unreadIcon.setVisibility(View.INVISIBLE);
        }

        Date assignedAt = item.getPublishDate();
        holder.timeView.setText(DateUtils.formatChatTime(assignedAt));
        // Type 0 selects the school icon and header; any other value selects the family ones.
        int type = item.getNoticeType();
        holder.headImage.setImageResource(type == 0
                ? DrawableResources.pass_notice_item_school
                : DrawableResources.pass_notice_item_family);
        holder.headText.setText(type == 0
                ? StringResources.notice_item_head_school
                : StringResources.notice_item_head_family);
        // Visibility is set in both directions, so a recycled row that showed a read notice shows
        // the dot again for an unread one.
        holder.unreadIcon.setVisibility(item.getHasRead() ? View.INVISIBLE : View.VISIBLE);

        // School notices (type 0) show no unread count; the text is cleared rather than left over
        // from a recycled row.
        if (item.getNoticeType().intValue() == 0) {
            holder.unreadText.setText("");
        } else {
            // Other notices show their count formatted into the localized unread string.
            holder.unreadText.setText(getContext().getString(StringResources.notice_item_unread, item.getUnreadCount()));
        }

        NoticeAlarmInfo noticeAlarmInfo = item.getNoticeAlarmInfo();
        // The icon appears only when alarm info exists and its alarm is enabled; otherwise GONE
        // also frees the space it would take.
        if (noticeAlarmInfo == null || !noticeAlarmInfo.getAlarmEnabled()) {
            holder.alarmIcon.setVisibility(View.GONE);
        } else {
            holder.alarmIcon.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

}

/*
 * Renders each ChatMember as one row of the @ member picker, with the nickname and an avatar
 * loaded from its URL. Rows are inflated only when no view is recycled. An AtMemberViewHolder kept
 * in the row's tag saves the child views, so later calls skip findViewById. Avatars load through
 * the shared Universal Image Loader. A letter drawable built from the nickname fills the slot
 * while loading, for an empty URL and on failure.
 */
package com.renvivex.libcare.ui.chat.member;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.avatars.AvatarHelper;
import com.renvivex.libcare.ui.chat.model.ChatMember;

import java.util.List;

public class AtMemberAdapter extends ArrayAdapter<ChatMember> {

    /**
     * ArrayAdapter keeps this list itself, so changes made to it in place show after
     * notifyDataSetChanged. getView ignores the resource id and inflates its own layout.
     */
    public AtMemberAdapter(Context context, int resource, List<ChatMember> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(null == convertView) {
            LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(LayoutResources.chat_at_member_item, parent, false);
        }
        // A recycled view that carries no tag still gets a holder. The holder is created here, not
        // only right after inflation.
        AtMemberViewHolder holder = (AtMemberViewHolder) convertView.getTag();
        if(null == holder) {
            holder = new AtMemberViewHolder();
            holder.nameView = (TextView) convertView.findViewById(ViewIds.chat_at_member_item_name_textView);
            holder.avatarView = (ImageView) convertView.findViewById(ViewIds.chat_at_member_item_head_imageView);
            // 绑定
            convertView.setTag(holder);
        }
        // 显示
        ChatMember item = getItem(position);
        holder.nameView.setText(item.nickName);
        // 头像显示
        Drawable defaultLetterDrawable = AvatarHelper.createLetterDrawable(item.nickName);
        // The options are rebuilt per row because the placeholders depend on this member. Memory
        // and disk caching let a row scrolled back into view reuse the downloaded image.
        DisplayImageOptions options = new Builder()
                .showImageOnLoading(defaultLetterDrawable)
                .showImageForEmptyUri(defaultLetterDrawable)
                .showImageOnFail(defaultLetterDrawable)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true).build();
        ImageLoader.getInstance().displayImage(item.photoUrl, holder.avatarView, options);
        return convertView;
    }
}

/*
 * Supplies the member grid with one cell per ChatMember, showing the avatar and nickname. The list
 * given to the constructor is held as given. A null list counts as zero cells. Cells are inflated
 * only when no view is recycled. A GroupMemberViewHolder in the cell's tag keeps the child views
 * for later reuse. Avatars load through Universal Image Loader, with a letter drawable from the
 * nickname as the placeholder.
 */
package com.renvivex.libcare.ui.chat.member;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

public class GroupMemberAdapter extends BaseAdapter {
    private List<ChatMember> members;
    private Context context;

    public GroupMemberAdapter(Context context, List<ChatMember> messageList){
        this.context = context;
        this.members = messageList;

    }

    @Override
    public int getCount() {
        // A null list reports 0, so the grid asks for no items. For example, a list of 5 gives
        // positions 0 to 4.
        return members != null ? members.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        Object value = members.get(position);
        return value;
    }

    /**
     * The position doubles as the id, so ids follow positions and shift if the list changes.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        GroupMemberViewHolder holder = null;
        // The tag is set only on views this adapter inflates. The else branch relies on the grid
        // passing back only such views.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(LayoutResources.pass_chat_group_member_item, viewGroup, false);
            holder = new GroupMemberViewHolder(this);
            holder.avatarView = (ImageView) convertView.findViewById(ViewIds.pass_chat_group_member_item_imageView);
            holder.nameView = (TextView) convertView.findViewById(ViewIds.pass_chat_group_member_item_textView);

            convertView.setTag(holder);
        } else {
            holder = (GroupMemberViewHolder) convertView.getTag();
        }

        ChatMember member = members.get(position);
        // A null entry skips binding, so a recycled cell keeps the avatar and name it last showed.
        if (null != member) {

            Drawable defaultLetterDrawable = AvatarHelper.createLetterDrawable(member.nickName);

            // Options are rebuilt per cell because the placeholder is this member's letter
            // drawable. Memory and disk caching let revisited cells reuse the download.
            DisplayImageOptions options = new Builder()
                    .showImageOnLoading(defaultLetterDrawable)
                    .showImageForEmptyUri(defaultLetterDrawable)
                    .showImageOnFail(defaultLetterDrawable)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true).build();
            ImageLoader.getInstance().displayImage(member.photoUrl, holder.avatarView, options);

            holder.nameView.setText(member.nickName);
        }

        return convertView;
    }
}

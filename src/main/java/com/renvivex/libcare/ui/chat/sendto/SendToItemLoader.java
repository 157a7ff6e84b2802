/*
 * Builds the data behind the send-to list from PassSession. createGroups returns four empty
 * sections whose positions match item types. createSendToItems lists every chat group plus every
 * friend other than the session's own user, typed by role and sorted by SendToItemComparator.
 * SendToFilter calls both on each run and files the items into the sections.
 */
package com.renvivex.libcare.ui.chat.sendto;

import android.content.Context;

import com.easemob.chat.EMGroup;
import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.R;
import com.renvivex.libcare.models.ApiResponse;
import com.renvivex.libcare.ui.chat.model.SendToItem;
import com.renvivex.libcare.util.PassUtils;
import com.renvivex.pass.dao.Friend;
import com.renvivex.pass.dao.PassUser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class SendToItemLoader
{
	public static List<ApiResponse<SendToItem>> createGroups(Context context)
	{
		List<ApiResponse<SendToItem>> groups = new ArrayList<ApiResponse<SendToItem>>();
		ApiResponse<SendToItem> adminTeacherGroup = new ApiResponse<SendToItem>(
				"assistant", context
						.getString(R.string.care_role_display_name_assistant),
				new ArrayList<SendToItem>());
		ApiResponse<SendToItem> classGroup = new ApiResponse<SendToItem>("",
				context.getString(R.string.care_role_display_name_group),
				new ArrayList<SendToItem>());

		ApiResponse<SendToItem> teacherGroup = new ApiResponse<SendToItem>(
				"teacher", context
						.getString(R.string.care_role_display_name_teacher),
				new ArrayList<SendToItem>());
		ApiResponse<SendToItem> parentGroup = new ApiResponse<SendToItem>(
				"parent", context
						.getString(R.string.care_role_display_name_parent),
				new ArrayList<SendToItem>());
		// list position matches SendToItem.type: 0 assistant, 1 group, 2 teacher, 3 parent
		groups.add(adminTeacherGroup);
		groups.add(classGroup);
		groups.add(teacherGroup);
		groups.add(parentGroup);

		return groups;
	}

	public static List<SendToItem> createSendToItems(Context context)
	{
		List<SendToItem> itemList = new ArrayList<SendToItem>();
		PassSession session = PassSession.getInstance();

		Collection<EMGroup> groups = session.getGroups();
		for (EMGroup group : groups)
		{
			SendToItem item = new SendToItem();
			item.name = group.getGroupName();
			// Groups have no separate display name, so the name is copied.
			item.displayName = item.name;
			item.type = 1;
			item.id = group.getGroupId();
			itemList.add(item);
		}

		PassUser passUser = session.getPassUser();
		Collection<Friend> friendCollection = session.getFriends().values();
		for (Friend user : friendCollection)
		{
			// The session's own user is left out by comparing ids.
			if (!passUser.getUserId().equals(user.getUid()))
			{
				SendToItem item = new SendToItem();
				item.id = user.getUid();
				item.type = getUserGroup(user.getUserType());
				item.photoUrl = user.getPhotoUrl();
				item.name = PassUtils.buildDisplayName(user);
				item.displayName = item.name;

				itemList.add(item);
			}
		}

		// Sorted by type then name, so groups follow assistants and come before teachers and
		// parents.
		Collections.sort(itemList, new SendToItemComparator());
		return itemList;
	}

	private static int getUserGroup(String usertype)
	{
		// Maps role strings to section types: "assistant" gives 0, "parent" gives 3, and any other
		// value, null included, falls to 2 (teacher).
		return "assistant".equals(usertype) ? 0
				: "parent".equals(usertype) ? 3 : 2;
	}

}

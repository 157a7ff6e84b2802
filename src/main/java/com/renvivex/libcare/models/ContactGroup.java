/*
 * Named group with an id and a member list that starts empty; addMember appends without checking
 * for duplicates.
 */
package com.renvivex.libcare.models;

import java.util.ArrayList;
import java.util.List;

public class ContactGroup {
	public String name;
	public String id;
	public List<GroupMember> members = new ArrayList<GroupMember>();
	public void addMember(GroupMember member) {
		this.members.add(member);
	}
}

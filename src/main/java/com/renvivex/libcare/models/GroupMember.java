/*
 * Plain holder for one member's name, phone, email and avatar URL.
 */
package com.renvivex.libcare.models;

public class GroupMember {
	public String name;
	public String phone;
	public String email;
	public String avatarUrl;
}

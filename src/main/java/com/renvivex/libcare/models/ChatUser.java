/*
 * Chat contact whose equality and hash rest on the username alone, so two objects with the same
 * username match; a null username throws in both.
 */
package com.renvivex.libcare.models;

import com.easemob.chat.EMContact;

public class ChatUser extends EMContact {

	@Override
	public int hashCode() {
		return this.getUsername().hashCode()*17;
	}

	@Override
	public boolean equals(Object obj) {
		return obj != null && obj instanceof ChatUser ? this.getUsername().equals(((ChatUser)obj).getUsername()) : false;
	}

	@Override
	public String toString() {
		// Shows the nickname when one is set, otherwise the username.
		return nick == null ? username : nick;
	}
}

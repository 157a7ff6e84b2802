/*
 * Package-private ChatContact subclass whose default text is always empty.
 */
package com.renvivex.libcare.models;

final class EmptyItem extends ChatContact {
	@Override
	public String getDefaultText() {
		return "";
	}
}

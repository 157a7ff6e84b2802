/*
 * Orders ChatMember objects by the sort keys SortKeyConverter builds from their display names, so
 * lists sort by the converted key rather than the raw string; any other argument type throws
 * ClassCastException on the cast.
 */
package com.renvivex.libcare.comparators;

import com.renvivex.commons.util.SortKeyConverter;
import com.renvivex.libcare.ui.chat.model.ChatMember;

import java.util.Comparator;

public class MemberNameComparator implements Comparator {
	@Override
	public int compare(Object paramT1, Object paramT2) {
		return compareByName((ChatMember) paramT1, (ChatMember) paramT2);    
	}
	public int compareByName(ChatMember member1, ChatMember members2) {        
		return SortKeyConverter.getInstance().toSortKey(member1.displayName).compareTo(SortKeyConverter.getInstance().toSortKey(members2.displayName));
	}
}

/*
 * Orders Friend objects by the sort keys SortKeyConverter builds from their nicknames, so lists
 * sort by the converted key rather than the raw string; any other argument type throws
 * ClassCastException on the cast.
 */
package com.renvivex.libcare.comparators;

import com.renvivex.commons.util.SortKeyConverter;
import com.renvivex.pass.dao.Friend;

import java.util.Comparator;

public class FriendNameComparator implements Comparator {
    @Override
    public int compare(Object paramT1, Object paramT2) {
        return compareByName((Friend) paramT1, (Friend) paramT2);
	}
	public int compareByName (Friend friend1, Friend friend2) {        
        return SortKeyConverter.getInstance().toSortKey(friend1.getNickName()).compareTo(SortKeyConverter.getInstance().toSortKey(friend2.getNickName()));
	}
}

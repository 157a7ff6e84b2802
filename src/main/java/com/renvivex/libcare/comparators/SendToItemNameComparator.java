/*
 * Orders SendToItem objects by the sort keys SortKeyConverter builds from their display names, so
 * lists sort by the converted key rather than the raw string; any other argument type throws
 * ClassCastException on the cast.
 */
package com.renvivex.libcare.comparators;

import com.renvivex.commons.util.SortKeyConverter;
import com.renvivex.libcare.ui.chat.model.SendToItem;

import java.util.Comparator;

public class SendToItemNameComparator implements Comparator{

    @Override
    public int compare(Object o1, Object o2) {
        return compareByName((SendToItem)o1, (SendToItem)o2);
    }
	public int compareByName (SendToItem item1,SendToItem item2) {        
        return SortKeyConverter.getInstance().toSortKey(item1.displayName).compareTo(SortKeyConverter.getInstance().toSortKey(item2.displayName));
	}

}

/*
 * Orders ContactGroup objects by the sort keys SortKeyConverter builds from their names, so lists
 * sort by the converted key rather than the raw string; any other argument type throws
 * ClassCastException on the cast.
 */
package com.renvivex.libcare.comparators;

import com.renvivex.commons.util.SortKeyConverter;
import com.renvivex.libcare.models.ContactGroup;

import java.util.Comparator;

public class GroupNameComparator implements Comparator {
    @Override
    public int compare(Object paramT1, Object paramT2) {
        return compareByName((ContactGroup) paramT1, (ContactGroup) paramT2);
    }
    public int compareByName(ContactGroup group1, ContactGroup group2) {
        return SortKeyConverter.getInstance().toSortKey(group1.name).compareTo(SortKeyConverter.getInstance().toSortKey(group2.name));
    }
}

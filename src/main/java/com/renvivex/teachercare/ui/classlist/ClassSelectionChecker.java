/*
 * Callback that ClassListAdapter queries for each row to decide whether a class id shows as
 * checked.
 */
package com.renvivex.teachercare.ui.classlist;

public interface ClassSelectionChecker {
    public boolean isClassChecked(String classId);
}

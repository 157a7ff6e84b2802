/*
 * Empty package-private class with no members or behaviour of its own.
 */
package com.renvivex.teachercare.ui.classlist;

class ClassListHolderBase {
}

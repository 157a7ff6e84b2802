/*
 * Seven int resource ids for array entries, numbered 2131165184 to 2131165190 in declaration
 * order. PassApplication.initCourseSubjects passes CourseSubject to Resources.getStringArray and
 * hands the resulting names to Option.initOptions.
 */
package com.renvivex.libcare;

public final class ArrayResourceIds {
  public static final int BlockedGroupChatIdList = 2131165184;

  public static final int BlockedGroupChatRoleList = 2131165185;

  public static final int CourseSubject = 2131165186;

  public static final int ExcludeUserIds = 2131165187;

  public static final int ExcludeUserRoles = 2131165188;

  public static final int GradeName = 2131165189;

  public static final int TextDrawableColorList = 2131165190;
}

/*
 * Plain holder that parseUserInfo fills with the master classes, classes and students parsed from
 * one user info response.
 */
package com.renvivex.libcare.login;

import com.renvivex.pass.dao.ClassInfo;
import com.renvivex.pass.dao.MasterClassInfo;
import com.renvivex.pass.dao.StudentInfo;

import java.util.List;

public class LoginResult {
  public List<MasterClassInfo> masterClasses;
  public List<ClassInfo> classInfos;
  public List<StudentInfo> students;
}

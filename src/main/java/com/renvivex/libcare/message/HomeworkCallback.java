/*
 * Receives one homework loaded by NoticeFetcher, or a numeric failure code instead.
 */
package com.renvivex.libcare.message;

import com.renvivex.pass.dao.Homework;

public interface HomeworkCallback {

  void onHomework(Homework homework);

  void onFailure(int errorCode);
}

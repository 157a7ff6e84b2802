/*
 * Subclasses PushReceiver without overriding anything, so all its behaviour is inherited.
 */
package com.renvivex.teachercare.receiver;

import com.renvivex.libcare.push.PushReceiver;

public class TeacherPushReceiver extends PushReceiver {
}

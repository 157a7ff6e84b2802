/*
 * Builds a lookup table that maps each EMMessage.Type ordinal to a small case number from 1 to 6
 * (TXT through FILE). If the message library's Type enum lacks one of these constants, the
 * NoSuchFieldError is swallowed and that slot keeps 0.
 */
package com.renvivex.libcare.ui.chat.model;

import com.easemob.chat.EMMessage;

class MessageTypeSwitchMap {

  static final int[] TYPE_SWITCH_MAP;

  static {
    // Sized from values().length so every ordinal indexes safely; any type not assigned below
    // reads as 0.
    TYPE_SWITCH_MAP = new int[EMMessage.Type.values().length];
    try {
      TYPE_SWITCH_MAP[EMMessage.Type.TXT.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      TYPE_SWITCH_MAP[EMMessage.Type.IMAGE.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      TYPE_SWITCH_MAP[EMMessage.Type.VOICE.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      TYPE_SWITCH_MAP[EMMessage.Type.LOCATION.ordinal()] = 4;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      TYPE_SWITCH_MAP[EMMessage.Type.VIDEO.ordinal()] = 5;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      TYPE_SWITCH_MAP[EMMessage.Type.FILE.ordinal()] = 6;
    } catch (NoSuchFieldError ignored) {
    }
  }
}

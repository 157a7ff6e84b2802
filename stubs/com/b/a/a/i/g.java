/*
 * Stand-in for MPAndroidChart 2.0.x utils.ValueFormatter (obfuscated com.b.a.a.i.g), which no registry serves.
 * Turns a value into the text drawn for it.
 */
package com.b.a.a.i;

public interface g {

    String a(float value);
}

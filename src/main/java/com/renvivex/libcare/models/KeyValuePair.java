/*
 * Mutable pair of two strings with public fields and no checks.
 */
package com.renvivex.libcare.models;

public class KeyValuePair {
    public String key;
    public String value;
}

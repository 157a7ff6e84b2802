/*
 * Marker interface with no methods, the element type of Logger's delegate list.
 */
package com.renvivex.commons.util;

public interface LogDelegate {
}

/*
 * An empty public class that declares no fields, methods or constants.
 */
package com.renvivex.libcare;

public final class AttrResourceIds {
}

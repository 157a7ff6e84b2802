/*
 * Declares an empty final class with no fields or methods.
 */
package com.renvivex.resource;

public final class ResourceRoot {
}

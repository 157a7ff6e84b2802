/*
 * Declares a package-private class with no fields or methods.
 */
package com.renvivex.libcare.ui.home;

class PlaceholderHolder {
}

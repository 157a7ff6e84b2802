/*
 * Declares an empty package-private class that has no state or behavior.
 */
package com.renvivex.libcare.ui.notice;

class Placeholder {
    Placeholder() {
    }
}

/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.renvivex.libcare.ui.chat.member;

class EmptyMarker {
}

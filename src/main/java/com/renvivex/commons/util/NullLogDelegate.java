/*
 * Empty final LogDelegate, held by Logger as its default delegate.
 */
package com.renvivex.commons.util;

final class NullLogDelegate implements LogDelegate {

}

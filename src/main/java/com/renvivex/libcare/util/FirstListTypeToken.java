/*
 * Gson type token for a raw LinkedList, used by PassUtils.parseFirstString.
 */
package com.renvivex.libcare.util;

import java.util.LinkedList;

final class FirstListTypeToken extends com.google.gson.reflect.TypeToken<LinkedList> {
}

/*
 * Gson type token for a raw LinkedList, used by PassUtils.toJson.
 */
package com.renvivex.libcare.util;

import java.util.LinkedList;

final class ListTypeToken extends com.google.gson.reflect.TypeToken<LinkedList> {
}

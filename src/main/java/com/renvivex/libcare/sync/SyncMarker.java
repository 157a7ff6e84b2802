/*
 * An empty package-private class: it declares no fields, constructors or methods.
 */
package com.renvivex.libcare.sync;

class SyncMarker {

}

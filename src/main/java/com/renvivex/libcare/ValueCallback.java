/*
 * Declares two callbacks: one receives a new value of type T and the other an int index.
 */
package com.renvivex.libcare;

public interface ValueCallback<T> {
	public void onValueChanged(T value);
	public void onIndexChanged(int index);
}

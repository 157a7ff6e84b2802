/*
 * Mutable draft of a title, text, key-value extras and bitmaps; both lists start empty rather than
 * null.
 */
package com.renvivex.libcare.models;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class ComposeDraft {
    public String title;
    public String text;
    public List<KeyValuePair> extras = new ArrayList<KeyValuePair>();
    public List<Bitmap> images = new ArrayList<Bitmap>();
}

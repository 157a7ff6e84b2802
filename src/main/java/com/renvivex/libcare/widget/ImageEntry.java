/*
 * Holds the file path of one picture shown in the picker grid.
 */
package com.renvivex.libcare.widget;

class ImageEntry {

    String path;
    final SelectPictureActivity activity;

    public ImageEntry(SelectPictureActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }
}

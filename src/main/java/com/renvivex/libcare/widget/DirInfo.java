/*
 * Holds one folder of the picture picker: its path, a display name taken from the path, an
 * optional cover image path and the list of its image entries.
 */
package com.renvivex.libcare.widget;

import java.util.ArrayList;
import java.util.List;

class DirInfo {

    private String path;
    String coverPath;
    private String name;
    final SelectPictureActivity activity;

    /*package*/ DirInfo(SelectPictureActivity selectPictureActivity) {
        this.activity = selectPictureActivity;
        this.images = new ArrayList<>();
    }

    public List<ImageEntry> images;

    public void setPath(String path) {
        this.path = path;
        // Example: "/sdcard/DCIM" gives the name "/DCIM". A path with no '/' makes lastIndexOf
        // return -1, and substring then throws.
        int i = this.path.lastIndexOf("/");
        // The name keeps the leading slash
        this.name = this.path.substring(i);
    }

    public String getCoverPath() {
        return this.coverPath;
    }

    public void setCoverPath(String path) {
        this.coverPath = path;
    }

    public String getName() {
        return this.name;
    }

}

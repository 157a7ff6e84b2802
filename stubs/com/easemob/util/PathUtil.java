/*
 * Stand-in for the Easemob IM SDK's PathUtil (com.easemob.util, not served by any registry): the folders where the
 * in-process IM keeps its files, under the root EMChat.init gives it.
 */
package com.easemob.util;

import java.io.File;

public class PathUtil {

    private static final PathUtil INSTANCE = new PathUtil();

    private volatile File root;

    public static PathUtil getInstance() {
        return INSTANCE;
    }

    /** Called by EMChat.init with the IM's folder in the app's files. */
    public void init(File root) {
        this.root = root;
    }

    /** The folder for chat images, created when missing. */
    public File getImagePath() {
        if (root == null) {
            throw new IllegalStateException("EMChat.init has not run");
        }
        File dir = new File(root, "image");
        dir.mkdirs();
        return dir;
    }
}

package com.renvivex.libcare.util;

import android.content.Context;

import java.io.File;

import in.srain.cube.util.CLog;

/**
 * The app's own storage folders: PassApplication.onCreate calls init once, after which each getter
 * returns an existing folder. The root is the app's external files folder, or its internal files
 * folder when no external storage is mounted, so no storage permission is needed.
 */
public class StorageDirs {
    private static StorageDirs instance;

    private File root;

    private StorageDirs() {
    }

    /**
     * synchronized, so concurrent first calls share one instance.
     */
    public static synchronized StorageDirs getInstance() {
        if (instance == null) {
            instance = new StorageDirs();
        }
        return instance;
    }

    /**
     * Picks the root and creates the folders under it. A later call picks the root again.
     */
    public void init(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        root = base;
        CLog.d("StorageDirs", "storage root = " + root.getAbsolutePath());
        getVideoDir();
    }

    /**
     * The folder for recorded and downloaded chat videos, created when missing. The path has no
     * trailing '/'.
     */
    public String getVideoDir() {
        return ensureDir("video").getAbsolutePath();
    }

    private File ensureDir(String name) {
        if (root == null) {
            throw new IllegalStateException("StorageDirs.init has not run");
        }
        File dir = new File(root, name);
        if (!dir.exists() && !dir.mkdirs()) {
            CLog.e("StorageDirs", "unable to create " + dir.getAbsolutePath());
        }
        return dir;
    }
}

/*
 * Holds one chat image's local file uri, remote path, thumbnail path and share secret.
 */
package com.renvivex.libcare.ui.chat.image;

import android.net.Uri;

public class ImageItem {
    Uri uri;
    String remotePath;
    String thumbnailUrl;
    String secret;
}

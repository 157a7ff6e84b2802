/*
 * Stand-in for the Easemob IM SDK's HttpFileManager (com.easemob.cloud, not served by any registry): copies a file
 * from a URL (http, https or file) or a local path to a local path. A relative remote path is taken relative to the
 * storage URL.
 */
package com.easemob.cloud;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

public class HttpFileManager {

    private final String storageUrl;

    public HttpFileManager(Context context, String storageUrl) {
        this.storageUrl = storageUrl;
    }

    /**
     * Blocks until the copy ends, then reports to callback on the calling thread. The headers go with an http
     * request. appKey is not needed: the storage URL already names the app's store. A failed copy leaves no file.
     */
    public void downloadFile(String remote, String local, String appKey, Map<String, String> headers,
            CloudOperationCallback callback) {
        File target = new File(local);
        try {
            URLConnection connection = resolve(remote).openConnection();
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (connection instanceof HttpURLConnection) {
                int code = ((HttpURLConnection) connection).getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) {
                    callback.onError("HTTP " + code + " for " + remote);
                    return;
                }
            }
            long total = connection.getContentLength();
            File parent = target.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = -1;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        int percent = (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            callback.onProgress(percent);
                        }
                    }
                }
            }
            callback.onSuccess(local);
        } catch (IOException e) {
            target.delete();
            callback.onError(e.toString());
        }
    }

    private URL resolve(String remote) throws IOException {
        if (remote.contains("://") || remote.startsWith("file:")) {
            return new URL(remote);
        }
        File file = new File(remote);
        if (file.isAbsolute() || storageUrl == null) {
            return file.toURI().toURL();
        }
        return new URL(new URL(storageUrl), remote);
    }
}

/*
 * Streams the body of an HTTP GET at the given URL into a target file with a 10 KB buffer, on the
 * calling thread. Failures are only printed and there is no callback. A partly written file is
 * deleted, so callers find either a complete file or none.
 */
package com.renvivex.libcare.task;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 下载文件
 */
public class FileDownloadTask implements Runnable {

    private String url;
    private File target;

    public FileDownloadTask(String url, File target) {
        this.url = url;
        this.target = target;
    }

    @Override
    public void run() {
        InputStream is = null;
        FileOutputStream output = null;
        // Set only after the last write and the flush, so it stays false for any exception thrown
        // while copying.
        boolean done = false;
        try {
            URL fileUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) fileUrl.openConnection();
            is = conn.getInputStream();

            output = new FileOutputStream(target);
            byte[] buffer = new byte[10240];
            int len = -1;
            while ((len = is.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }
            output.flush();
            done = true;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Deletion happens only when the output stream was opened; if the URL or
                // connection failed first, the target is left as it was.
                if (!done) {
                    target.delete();
                }
            }
        }
    }
}

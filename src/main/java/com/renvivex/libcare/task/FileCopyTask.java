/*
 * Copies one file's bytes into another on whatever thread runs it, creating the target if absent.
 * It reports the outcome once through an optional callback: the target's absolute path on success,
 * or error code -3 when the source is missing or any read or write fails. Streams are opened
 * inside the try and closed in finally, so the report always comes after cleanup.
 */
package com.renvivex.libcare.task;

import com.renvivex.libcare.ValueCallback;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 复制文件，如果目标文件不存在，自动创建文件
 *
 */
public class FileCopyTask implements Runnable {

    private File source;
    private File target;

    /**
     * Optional; when it is null the result is dropped without notice. Set it before run so the
     * single report reaches it.
     */
    private ValueCallback<String> callback;

    public FileCopyTask(File source, File target) {
        this.source = source;
        this.target = target;
    }

    public void setCallback(ValueCallback<String> callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        byte[] buf = new byte[1024];

        BufferedInputStream inStream = null;
        BufferedOutputStream out = null;
        // Tracks failure across the early return and both catch blocks, so finally can choose
        // which report to send.
        boolean failed = false;
        try {
            if (!source.exists()) {
                failed = true;
                // Returning here still runs finally, which sees failed set and reports -3.
                return;
            }
            if (!target.exists()) {
                target.createNewFile();
            }
            inStream = new BufferedInputStream(new FileInputStream(source));
            // FileOutputStream truncates an existing target, so its old content is replaced rather
            // than appended to.
            out = new BufferedOutputStream(new FileOutputStream(target));

            int len = -1;
            // read returns -1 only at end of stream, and writing just len bytes keeps a short last
            // chunk intact; for example, 2500 bytes go out as 1024, 1024 and 452.
            while ((len = inStream.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            out.flush();
        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
            failed = true;
        } catch (IOException e) {
            e.printStackTrace();
            failed = true;
        } finally {
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // 出错时回调错误码，否则回调目标文件路径
            if (failed) {
                reportError(-3);
            } else {
                reportPath(target.getAbsolutePath());
            }
        }
    }

    private void reportPath(String path) {
        if (callback != null) {
            callback.onValueChanged(path);
        }
    }

    private void reportError(int errCode) {
        if (callback != null) {
            callback.onIndexChanged(errCode);
        }
    }
}

/*
 * Hosts the record-then-confirm flow in a fullscreen window with no title. onCreate builds one
 * VideoRecordFragment and one ConfirmVideoFragment, wires each to a listener that points back
 * here, and shows the record fragment. Those listeners then swap the same two instances in one
 * container. While the activity lives it is also the default uncaught exception handler, so a
 * crash releases the record fragment's camera before the earlier handler runs.
 */
package com.renvivex.libcare.ui.chat.recording;

import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.view.WindowManager;

import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.ui.BaseChatActivity;

public abstract class RecorderActivity extends BaseChatActivity implements Thread.UncaughtExceptionHandler {

    VideoRecordFragment recordFragment;
    ConfirmVideoFragment confirmFragment;
    private Thread.UncaughtExceptionHandler previousHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installed as the default handler for every thread, so an uncaught crash anywhere still
        // frees the camera. It then chains to the previous handler.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        // Window features must be requested before setContentView, so these calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(LayoutResources.recorder_main);

        initConfirmFragment();
        // The confirm fragment is built first, but only the record fragment is shown at start.
        initRecordFragment();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(ViewIds.recorder_container, recordFragment);

        ft.commit();
    }


    private void initRecordFragment() {
        if (recordFragment == null) {
            recordFragment = new VideoRecordFragment();
            recordFragment.setCallback(new RecordResultListener(this));
        }

    }

    private void initConfirmFragment() {
        if (confirmFragment == null) {
            confirmFragment = new ConfirmVideoFragment();
            confirmFragment.setListener(new ConfirmResultListener(this));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing whenever the activity stops being visible means a recording session is never
        // resumed after leaving the screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Restores the earlier handler only if ours is still installed, so a handler set later by
        // other code is not overwritten.
        if (Thread.getDefaultUncaughtExceptionHandler() == this) {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        }
        super.onDestroy();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        try {
            Camera camera = recordFragment.getCamera();
            if (camera != null) {
                camera.release();
            }
        } finally {
            // In finally so the crash still reaches the earlier handler even if releasing the
            // camera throws. With no earlier handler, handling ends here.
            if (previousHandler != null) {
                previousHandler.uncaughtException(thread, ex);
            }
        }

    }
}

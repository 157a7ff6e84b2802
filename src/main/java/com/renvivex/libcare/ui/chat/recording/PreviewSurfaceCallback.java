/*
 * Ties the fragment's camera to the lifecycle of the preview surface. On creation with a nonzero
 * cameraFacing, it only opens a camera through openCamera when none is held. With facing 0, it
 * uses initCamera, then attaches the preview, restarts it, sets the state to IDLE and reselects
 * the frame rate. Either path shows a camera error when no camera is held and opening fails. Size
 * changes store the new holder, and destruction asks the fragment to stop.
 */
package com.renvivex.libcare.ui.chat.recording;

import android.view.SurfaceHolder;

import java.io.IOException;

class PreviewSurfaceCallback implements SurfaceHolder.Callback {
        final VideoRecordFragment owner;

        PreviewSurfaceCallback(VideoRecordFragment owner) {
            this.owner = owner;
        }

        @Override
        public void surfaceCreated(final SurfaceHolder holder) {
            if (owner.cameraFacing != 0) {
                if ((owner.camera != null) || (owner.openCamera())) {
                } else {
                    owner.showCameraError();
                }
            } else if ((owner.camera != null) || (owner.initCamera())) {
                if (owner.camera != null) {
                    try {
                        // Attaches the fragment's stored surfaceHolder field rather than the
                        // holder passed to this callback.
                        owner.camera.setPreviewDisplay(owner.surfaceHolder);
                        owner.camera.startPreview(); // 每次都重新startPreview
                        owner.state = RecordState.IDLE;
                        owner.chooseFrameRate(); // 重新调整fps
                    } catch (IOException e) {
                        in.srain.cube.util.CLog.e("RecordVideoFragment", "start preview fail " + e.getMessage());
                    }
                }
            } else {
                owner.showCameraError();
            }
        }

        @Override
        public void surfaceChanged(final SurfaceHolder holder, final int format, final int width,
                                   final int height) {
            owner.surfaceHolder = holder;
        }

        @Override
        public void surfaceDestroyed(final SurfaceHolder holder) {
            in.srain.cube.util.CLog.d("RecordVideoFragment", "surfaceDestroyed");
            owner.requestStop();
        }
    }

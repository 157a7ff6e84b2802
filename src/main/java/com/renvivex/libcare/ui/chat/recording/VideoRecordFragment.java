/*
 * Records a short camera video with sound and reports its file path. If no camera is open when
 * recording starts, prepareRecorder opens one, then builds and prepares a MediaRecorder. A
 * countdown timer, a shrinking progress bar and the recorder's own limit all span 11000 ms. Every
 * stop goes through requestStop, which holds the real stop until 1500 ms have passed, and
 * stopRecording drops any clip shorter than that. A kept clip goes to the RecordListener from
 * setCallback, and errors go to the same listener as negative codes. The state field, changed
 * inside synchronized handlers, decides which taps take effect.
 */
package com.renvivex.libcare.ui.chat.recording;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.renvivex.commons.util.StringUtils;
import com.renvivex.commons.util.ToastUtil;
import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.StringResources;
import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.ui.ScreenMetrics;
import com.renvivex.libcare.util.CameraUtils;
import com.renvivex.libcare.util.StorageDirs;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class VideoRecordFragment extends Fragment {
    /**
     * Shortest clip kept, in milliseconds. It is also the delay requestStop waits when a stop
     * comes sooner than this after the start.
     */
    private final int minDurationMs = 1500;
    Camera camera;
    /**
     * Path the recorder writes to. It is set in prepareRecorder and cleared to null when
     * stopRecording drops a short clip.
     */
    String outputPath = "";
    int cameraFacing = 0;  // 0: back camera, 1: front camera

    SurfaceHolder surfaceHolder;
    /**
     * Gates the taps: onStartClicked acts only in IDLE, and stopRecording acts only in RECORDING.
     */
    RecordState state = RecordState.UN_PREPARED;
    private PowerManager.WakeLock wakeLock;
    private Button closeButton;
    /**
     * -1 means no rate has been chosen, so prepareRecorder leaves the recorder's default frame
     * rate.
     */
    int frameRate = -1;
    private VideoView previewView;
    private Camera.Size previewSize;
    /**
     * Stays 0 until a recording starts, so before then the elapsed check in requestStop is far
     * above 1500 and the stop is immediate.
     */
    private long recordStartTime;
    private Button switchCameraButton;
    private ImageView startButton;
    private ImageView stopButton;
    private Button cancelButton;
    TextView countdownText;
    private RecordListener callback;
    private MediaRecorder mediaRecorder;
    private ProgressDialog progressDialog;
    private AlertDialog alertDialog;
    private View.OnClickListener buttonClickListener;
    private CountDownTimer countDownTimer;
    private ValueAnimator progressAnimator;
    /**
     * -1 until the first countdown measures the bar's full width. Later countdowns reuse that
     * value because the animation itself changes the bar's width.
     */
    int progressWidth = -1;
    private SurfaceHolder.Callback surfaceCallback;
    View countdownProgressView;
    MediaRecorder.OnInfoListener infoListener;
    MediaRecorder.OnErrorListener errorListener;

    /**
     * The listeners are built once from this fragment and reused for every view and recorder.
     */
    public VideoRecordFragment() {
        buttonClickListener = RecordClickListener.create(this);

        surfaceCallback = new PreviewSurfaceCallback(this);

        infoListener = RecorderInfoBridge.create(this);
        errorListener = RecorderErrorBridge.create(this);
    }

    /**
     * Ids not matched here are ignored.
     */
    void dispatchClick(View v) {
        int id = v.getId();
        if (id == ViewIds.recorder_switch_camera_button) {
            switchCamera();

        } else if (id == ViewIds.recorder_start) {
            onStartClicked();

        } else if (id == ViewIds.recorder_stop) {
            stopRecording();

        } else if (id == ViewIds.recorder_close_button) {
            onCloseClicked();

        } else if (id == ViewIds.recorder_cancel_button) {
            onCancelClicked();
        }
    }

    /**
     * While recording, close acts as cancel and keeps the screen open. In any other state it
     * finishes the activity.
     */
    private synchronized void onCloseClicked() {
        // XXX state may be error when error occurs,
        // should cleanup resources too
        if (state == RecordState.RECORDING) {
            onCancelClicked();

        } else {
            state = RecordState.UN_PREPARED;
            getActivity().finish();
        }
    }

    private synchronized void onCancelClicked() {
        ToastUtil.show(getActivity(), StringResources.recorder_cancel_record);
        // The listeners are cleared before stop so stopping fires neither onRecordError nor
        // onRecordInfo. stop() throws when too little was recorded; that is logged and otherwise
        // ignored.
        if (mediaRecorder != null) {
            mediaRecorder.setOnErrorListener(null);
            mediaRecorder.setOnInfoListener(null);
            try {
                mediaRecorder.stop();
            } catch (Exception e) {
                in.srain.cube.util.CLog.e("RecordVideoFragment", "stopRecording error:" + e.getMessage());
            }
        }

        // The recorder is released even when stop failed. The UI then returns to the ready layout
        // and state to IDLE, so start works again.
        releaseRecorder();
        countdownText.setVisibility(View.INVISIBLE);
        countDownTimer.cancel();
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }

        switchCameraButton.setVisibility(View.VISIBLE);
        startButton.setVisibility(View.VISIBLE);
        stopButton.setVisibility(View.INVISIBLE);
        cancelButton.setVisibility(View.INVISIBLE);
        state = RecordState.IDLE;

        closeButton.setEnabled(true);
    }

    private void initProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(getString(StringResources.progress_title));
        }
    }

    private synchronized void onStartClicked() {
        // Only IDLE starts a recording, so repeated taps while recording, or before the camera is
        // ready, do nothing. State becomes RECORDING before startRecorder, which sets ERROR itself
        // if starting throws.
        if (state == RecordState.IDLE) {
            closeButton.setEnabled(false);
            state = RecordState.RECORDING;
            startRecorder();
            ToastUtil.show(getActivity(), StringResources.recorder_start_record);
            switchCameraButton.setVisibility(View.INVISIBLE);
            startButton.setVisibility(View.INVISIBLE);
            stopButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
        }
    }

    void onRecordInfo(MediaRecorder mr, int what, int extra) {
        in.srain.cube.util.CLog.d("RecordVideoFragment", "onInfo");
        // Only the max-duration event is acted on. Reaching the 11000 ms limit set in
        // prepareRecorder ends the clip like a stop tap.
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            stopRecording();
        }
    }

    void onRecordError(MediaRecorder mr, int what, int extra) {
        in.srain.cube.util.CLog.e("RecordVideoFragment", "recording onError:");
        // Stops through requestStop but leaves state unchanged, so a later stop or cancel tap
        // still passes its state check.
        requestStop();
        Toast.makeText(getActivity(), "Recording error has occurred. Stopping the recording", Toast.LENGTH_SHORT).show();
    }

    final synchronized void stopRecording() {
        // Acts only in RECORDING, so a second stop from the button or the duration limit does
        // nothing.
        if (state == RecordState.RECORDING) {
            requestStop();
            state = RecordState.END;
            countDownTimer.cancel();
            progressAnimator.cancel();
            switchCameraButton.setVisibility(View.VISIBLE);
            startButton.setVisibility(View.VISIBLE);
            stopButton.setVisibility(View.INVISIBLE);
            cancelButton.setVisibility(View.INVISIBLE);

            // Example: a stop at 900 ms gives 900 < 1500, so requestStop has deferred the real
            // stop and the clip is dropped here by clearing outputPath. A stop at 4000 ms has
            // already stopped the recorder, and the file is passed on.
            if (System.currentTimeMillis() - recordStartTime < minDurationMs) {
                in.srain.cube.util.CLog.d("RecordVideoFragment", "less than " + minDurationMs);
                outputPath = null;
                state = RecordState.IDLE;
                closeButton.setEnabled(true);

            } else {
                // Only an existing file is reported, through notifySuccess to the callback.
                if (!StringUtils.isEmpty(outputPath) && new File(outputPath).exists()) {
                    notifySuccess(outputPath);

                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutResources.recorder_activity, container, false);
        PowerManager manger = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
        // The screen-bright wake lock keeps the display on while recording. onPause releases it
        // and onResume takes a new one.
        wakeLock = manger.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "RecordVideoFragment");
        wakeLock.acquire();
        initProgressDialog();
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        switchCameraButton = (Button) view.findViewById(ViewIds.recorder_switch_camera_button);
        switchCameraButton.setOnClickListener(buttonClickListener);
        switchCameraButton.setVisibility(View.VISIBLE);

        cancelButton = (Button) view.findViewById(ViewIds.recorder_cancel_button);
        cancelButton.setOnClickListener(buttonClickListener);

        closeButton = (Button) view.findViewById(ViewIds.recorder_close_button);
        closeButton.setOnClickListener(buttonClickListener);

        previewView = (VideoView) view.findViewById(ViewIds.mVideoView);
        startButton = (ImageView) view.findViewById(ViewIds.recorder_start);
        stopButton = (ImageView) view.findViewById(ViewIds.recorder_stop);
        startButton.setOnClickListener(buttonClickListener);
        stopButton.setOnClickListener(buttonClickListener);
        surfaceHolder = previewView.getHolder();
        surfaceHolder.addCallback(surfaceCallback);
        // Push buffers are needed for camera preview on older platform versions and are ignored on
        // newer ones.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        countdownProgressView = view.findViewById(ViewIds.recorder_countdown_progress_view);
        countdownText = (TextView) view.findViewById(ViewIds.recorder_countdown_textView);
        // Counts the same 11000 ms as the recorder limit and the progress bar, ticking every 1000
        // ms.
        countDownTimer = new RecordCountdownTimer(this, 11000L, 1000L);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null only after onPause, so the lock taken in onCreateView is not acquired twice on the
        // first resume.
        if (wakeLock == null) {
            PowerManager manger = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
            wakeLock = manger.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "RecordVideoFragment");
            wakeLock.acquire();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen stops any recording. With no recorder, stopRecorder does nothing.
        // Within 1500 ms of a start, the stop is deferred and a dialog shows.
        requestStop();

        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        countDownTimer.cancel();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseCamera();
        state = RecordState.UN_PREPARED;
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * Opens the front-facing camera and starts preview on the current holder. It returns false
     * with state ERROR if any step throws. The switch button is re-enabled only on success.
     */
    final boolean openCamera() {
        boolean opened = true;
        state = RecordState.UN_PREPARED;
        switchCameraButton.setEnabled(false);
        releaseCamera();
        try {
            camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
            camera.lock();
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(previewView.getHolder());
            camera.startPreview();
            state = RecordState.IDLE;
            switchCameraButton.setEnabled(true);
        } catch (Exception e) {
            opened = false;
            state = RecordState.ERROR;
            releaseCamera();
        }
        return opened;
    }


    @SuppressLint("NewApi")
    final boolean initCamera() {
        boolean opened = true;
        try {
            if (cameraFacing == 0) {
                camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);

            } else {
                camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);

            }
            camera.lock();
            surfaceHolder = previewView.getHolder();
            surfaceHolder.addCallback(surfaceCallback);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();

            List<Camera.Size> previewVideoSizes = parameters.getSupportedVideoSizes();
            float aspect = 1.7777778f;
            // choose the preview Size match the screen aspect
            Camera.Size size = CameraUtils.getOptimalSize(previewVideoSizes, aspect, ScreenMetrics.screenWidth, ScreenMetrics.screenHeight);

            if (size == null) {
                aspect = 1.3333334f;
                size = CameraUtils.getOptimalSize(previewVideoSizes, aspect, ScreenMetrics.screenWidth, ScreenMetrics.screenHeight);
            }
            if (size == null) {
                throw new Exception("Could not find proper previewVideoSize");
            }
            previewSize = size;

            ViewGroup.LayoutParams layoutParams = previewView.getLayoutParams();
            // Fits the preview to the screen. If the camera ratio is at least the screen's
            // height/width ratio, height fills the screen and width is scaled; otherwise width
            // fills. Example: 1080x1800 gives 1.667, and 1.7777778 >= 1.667, so height is 1800 and
            // width is (int)(1800 / 1.7777778) = 1012. 1080x2160 gives 2.0, so width is 1080 and
            // height is 1920.
            if (aspect >= ((ScreenMetrics.screenHeight * 1.0f) / ScreenMetrics.screenWidth)) {
                layoutParams.height = ScreenMetrics.screenHeight;
                layoutParams.width = (int) (ScreenMetrics.screenHeight / aspect);

            } else {
                layoutParams.width = ScreenMetrics.screenWidth;
                layoutParams.height = (int) (ScreenMetrics.screenWidth * aspect);
            }
            previewView.setLayoutParams(layoutParams);
            parameters.setPreviewSize(size.width, size.height);
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous video focus is set only when the camera lists it.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            camera.setParameters(parameters);
        } catch (Exception e) {
            in.srain.cube.util.CLog.e("RecordVideoFragment", "init Camera fail " + e.getMessage());
            opened = false;
            if (camera != null) {
                camera.release();
                camera = null;
            }
        }
        return opened;
    }

    /**
     * Picks 15 fps when the camera lists it, otherwise the lowest listed rate. Example: [30, 24,
     * 20] sorts to [20, 24, 30] and, with no 15, gives 20. With no camera it reports error -2.
     * With a null or empty list, frameRate keeps its value.
     */
    final void chooseFrameRate() {
        if (camera == null) {
            notifyError(-2);

        } else {
            List<Integer> supportedPreviewFrameRates = camera.getParameters().getSupportedPreviewFrameRates();
            if (supportedPreviewFrameRates != null && supportedPreviewFrameRates.size() > 0) {
                // Sorting ascending makes get(0) the lowest rate.
                Collections.sort(supportedPreviewFrameRates);

                boolean frameRate15Exist = false;
                for (int i = 0; i < supportedPreviewFrameRates.size(); i++) {
                    if (supportedPreviewFrameRates.get(i) == 15) {
                        frameRate15Exist = true;
                    }
                }

                if (frameRate15Exist) {
                    frameRate = 15;
                } else {
                    frameRate = supportedPreviewFrameRates.get(0);
                }
            }
        }
    }

    /**
     * Prepares a recorder if none exists, attaches the info and error listeners, starts it and
     * stamps recordStartTime. It then starts the countdown text, timer and progress bar together.
     * Any exception sets ERROR and shows a non-cancelable alert whose OK button goes through
     * DialogCancelBridge.
     */
    public void startRecorder() {
        try {
            if (mediaRecorder == null) {
                prepareRecorder();
            }
            // Set MediaRecorder
            mediaRecorder.setOnInfoListener(infoListener);
            mediaRecorder.setOnErrorListener(errorListener);

            mediaRecorder.start();
            // Stamped after start() returns, so the 1500 ms checks measure from the start of
            // recording.
            recordStartTime = System.currentTimeMillis();

            countdownText.setVisibility(View.VISIBLE);
            countDownTimer.start();
            startCountdown();
        } catch (Exception e) {
            state = RecordState.ERROR;
            in.srain.cube.util.CLog.e("RecordVideoFragment", "Start media recorder got error");
            alertDialog = new AlertDialog.Builder(getActivity())
                    .setTitle(StringResources.title_tips)
                    .setMessage("录像出错,点击'" + getString(StringResources.ok) + "'退出")
                    .setPositiveButton(StringResources.ok, DialogCancelBridge.create(this))
                    .setCancelable(false).show();
        }
    }

    final void onStartErrorOk(DialogInterface dialog, int which) {
        getActivity().finish();
        dialog.dismiss();
    }

    /**
     * Animates the progress bar from its full width to 0 over 11000 ms, the same span as the
     * recorder limit. A new animator is built for each recording.
     */
    private void startCountdown() {
        if (progressWidth == -1) {
            progressWidth = countdownProgressView.getMeasuredWidth();
        }

        progressAnimator = ValueAnimator.ofInt(progressWidth, 0);
        progressAnimator.addUpdateListener(AnimationUpdateBridge.create(this));

        progressAnimator.setDuration(11000L);
        progressAnimator.addListener(new ViewVisibilityAnimatorListener(this));
        progressAnimator.start();
    }

    void updateCountdownWidth(ValueAnimator animation) {
        int width = (Integer) animation.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = countdownProgressView.getLayoutParams();
        layoutParams.width = width;

        countdownProgressView.setLayoutParams(layoutParams);
    }


    /**
     * If the camera cannot be opened, it shows the camera error and returns without building a
     * recorder.
     */
    private void prepareRecorder() throws IOException {
        if (camera == null) {
            boolean opened = initCamera();
            if (!opened) {
                showCameraError();
                return;
            }
        }
        previewView.setVisibility(View.VISIBLE);
        // Preview is stopped and the camera unlocked before setCamera, because MediaRecorder can
        // only drive an unlocked camera. The surface is handed to the recorder through
        // setPreviewDisplay below.
        camera.stopPreview();

        mediaRecorder = new MediaRecorder();

        camera.unlock();
        mediaRecorder.setCamera(camera);

        // MediaRecordConfig
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        // The orientation hint is 270 for the front camera and 90 for the back, so players turn
        // the portrait clip upright.
        if (cameraFacing == 1) {
            mediaRecorder.setOrientationHint(270);
        } else {
            mediaRecorder.setOrientationHint(90);
        }
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setVideoSize(previewSize.width, previewSize.height);
        // 384 * 1024 = 393216 bits per second.
        mediaRecorder.setVideoEncodingBitRate(384 * 1024);
        if (frameRate != -1) {
            mediaRecorder.setVideoFrameRate(frameRate);
        }
        // A new file, named by the current time in milliseconds, is made in the video directory
        // for each prepared recorder.
        outputPath = StorageDirs.getInstance().getVideoDir() + "/" + System.currentTimeMillis() + ".mp4";
        mediaRecorder.setOutputFile(outputPath);
        // Matches the 11000 ms countdown. Reaching it fires MAX_DURATION_REACHED, which
        // onRecordInfo handles.
        mediaRecorder.setMaxDuration(11000);
        mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());

        mediaRecorder.prepare();
    }

    /**
     * Within 1500 ms of the start, the stop is deferred: the progress bar halts, a non-cancelable
     * progress dialog shows, and DeferredActionRunnable is posted 1500 ms later. Otherwise the
     * recorder stops now. Example: a stop at 400 ms waits a further full 1500 ms, not the
     * remaining 1100.
     */
    public void requestStop() {
        if (System.currentTimeMillis() - recordStartTime < minDurationMs) {
            if (progressAnimator != null) {
                progressAnimator.cancel();
            }
            if (progressDialog == null) {
                initProgressDialog();
            }
            progressDialog.show();
            // A Handler built with no arguments binds to the calling thread's looper, so this must
            // run on a thread that has one, such as the main thread.
            Handler handler = new Handler();
            handler.postDelayed(DeferredActionRunnable.create(this), minDurationMs);
        } else {
            stopRecorder();
        }
    }

    final void onProgressDismissed() {
        // The null check covers the case where onDestroyView has already dismissed and cleared the
        // dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        stopRecorder();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    /**
     * The listeners are cleared first so stopping fires no callbacks. A successful stop gives
     * IDLE, and a stop that throws, as when too little was recorded, gives ERROR. Either way the
     * recorder is released and the field cleared.
     */
    private void stopRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.setOnErrorListener(null);
            mediaRecorder.setOnInfoListener(null);
            try {
                mediaRecorder.stop();
                state = RecordState.IDLE;

            } catch (Exception e) {
                in.srain.cube.util.CLog.e("video", "stopRecording error:" + e.getMessage());
                state = RecordState.ERROR;

            } finally {
                releaseRecorder();
            }
        }
    }

    private void releaseRecorder() {
        try {
            if (mediaRecorder != null) {
                // Reset comes before release. The field is nulled in finally, so even after a
                // failed release the next recording builds a fresh recorder.
                mediaRecorder.reset();
                mediaRecorder.release();
            }
        } catch (Exception e) {
            in.srain.cube.util.CLog.e("RecordVideoFragment", "release recorder got error");
        } finally {
            mediaRecorder = null;
        }
    }


    protected void releaseCamera() {
        try {
            if (camera != null) {
                // Preview is stopped before release. If either call throws, state becomes ERROR.
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            state = RecordState.ERROR;
            in.srain.cube.util.CLog.e("RecordVideoFragment", "release camera got error: " + e.getMessage());
        }
    }

    @SuppressLint("NewApi")
    public synchronized void switchCamera() {
        if (camera == null) {
            return;
        }
        if (Camera.getNumberOfCameras() >= 2) {
            state = RecordState.UN_PREPARED;
            switchCameraButton.setEnabled(false);
            releaseCamera();

            try {
                // cameraFacing flips only after the open succeeds, so a failed open keeps the old
                // value.
                switch (cameraFacing) {
                    case 0:
                        camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
                        cameraFacing = 1;
                        break;
                    case 1:
                        camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
                        cameraFacing = 0;
                        break;
                }
                camera.lock();
                camera.setDisplayOrientation(90);
                camera.setPreviewDisplay(previewView.getHolder());
                camera.startPreview();
                state = RecordState.IDLE;
            } catch (Exception e) {
                if (camera != null) {
                    camera.release();
                    camera = null;
                }
                state = RecordState.ERROR;
                alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle(StringResources.title_tips)
                        .setMessage(getString(StringResources.error_open_device_failed))
                        .setPositiveButton(StringResources.ok, DialogConfirmBridge.create(this))
                        .setCancelable(false).show();
            }
            switchCameraButton.setEnabled(true);
        }
    }

    void onOpenErrorExit(DialogInterface dialog, int which) {
        getActivity().finish();
        dialog.dismiss();
    }

    /**
     * Called by prepareRecorder when the camera cannot be opened. Its OK button goes through
     * DialogClickBridge.
     */
    final void showCameraError() {
        alertDialog = new AlertDialog.Builder(getActivity()).setTitle(StringResources.title_tips)
                .setMessage(getString(StringResources.error_open_device_failed))
                .setPositiveButton(StringResources.ok, DialogClickBridge.create(this))
                .setCancelable(false).show();
    }

    void onRetryDialogOk(DialogInterface dialog, int which) {
        // Reports error -1. With RecordResultListener as the callback, that finishes the activity.
        notifyError(-1);
        dialog.dismiss();
    }

    public void setCallback(RecordListener callback) {
        this.callback = callback;
    }

    /**
     * With a callback, state stays as stopRecording left it. Without one, state returns to IDLE so
     * another recording can start.
     */
    private void notifySuccess(String path) {
        in.srain.cube.util.CLog.e("RecordVideoFragment", "#fireOnRecordViewSuccess: "
                + path);
        if (callback != null) {
            callback.notifyMessage(path);
        } else {
            state = RecordState.IDLE;
        }
    }


    /**
     * The codes used in this class are -1 after the camera error dialog and -2 when
     * chooseFrameRate finds no camera. With no callback the error is dropped.
     */
    private void notifyError(int errorCode) {
        if (callback != null) {
            callback.notifyCode(errorCode);
        }

    }

    /**
     * Read by RecorderActivity's crash handler to release the camera. It is null when no camera is
     * open.
     */
    public Camera getCamera() {
        return camera;
    }
}

package com.renvivex.commons.views.floatvideoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renvivex.resource.Ids;
import com.renvivex.resource.Layouts;

import java.io.IOException;
import java.util.HashMap;

/**
 * A video player view (layout float_video_view): a surface with a title bar and a control bar
 * holding a seek bar with the played and total time, and the play/pause (switch), back, forward,
 * screenshot and exit buttons. The controls hide a few seconds after the last touch while playing
 * and come back on a touch.
 * <p>
 * The host sets what to play with setDataSource or setDataSourceAt (a path, a URL string or a Uri)
 * and may listen through a PlayerCallback. Playback starts with the switch button once the player
 * is prepared and the surface exists. Button actions run on an ActionThread that lives while the
 * view is attached; the PlayerHandler does the UI work on the UI thread. Detaching releases the
 * player; attaching again loads the source again at the kept position.
 */
public class FloatVideoView extends FrameLayout {
    /**
     * Back and forward jump this far, in milliseconds.
     */
    private static final int SKIP_MS = 10000;
    /**
     * While playing, the controls hide this long after the last touch, in milliseconds.
     */
    private static final int HIDE_DELAY_MS = 5000;

    /**
     * The action ActionThread runs next: 1 switch, 2 back, 3 forward, 4 screenshot; -1 none.
     */
    volatile int pendingAction = -1;
    Handler handler = new PlayerHandler(this);
    volatile PlayState playState = PlayState.NONE;
    volatile boolean isSeeking;
    volatile boolean isPrepared;
    /**
     * The user asked to play; playback starts once prepared and enabled.
     */
    volatile boolean playRequested;
    /**
     * The surface exists, so frames can be shown.
     */
    volatile boolean playEnabled;
    /**
     * In milliseconds; follows the player while playing and is where playback resumes.
     */
    volatile int currentPosition;
    /**
     * A String (a file path or URL) or a Uri; null when nothing is loaded.
     */
    volatile Object dataSource;
    volatile MediaPlayer player;
    SeekBar seekBar;
    View playButton;
    View screenshotButton;
    TextView currentTimeText;

    private TextView titleText;
    private TextView totalTimeText;
    private View toolsBar;
    private View progressBarLayout;
    private View controllerBar;
    private SurfaceHolder surfaceHolder;
    private ActionThread actionThread;
    private PlayerCallback callback;

    public FloatVideoView(Context context) {
        this(context, null, 0);
    }

    public FloatVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(Layouts.float_video_view, this, true);
        SurfaceView surfaceView = (SurfaceView) findViewById(Ids.video_view);
        surfaceView.getHolder().addCallback(new SurfaceCallback(this));
        surfaceView.setOnTouchListener(new TouchListener(this));
        titleText = (TextView) findViewById(Ids.video_title);
        toolsBar = findViewById(Ids.ll_tools_bar);
        progressBarLayout = findViewById(Ids.ll_progress_bar);
        controllerBar = findViewById(Ids.ll_controller_bar);
        currentTimeText = (TextView) findViewById(Ids.tv_current_play_time);
        totalTimeText = (TextView) findViewById(Ids.tv_total_pley_time);
        seekBar = (SeekBar) findViewById(Ids.play_seek_bar);
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        seekBar.setEnabled(false);

        View.OnClickListener clickListener = new ControlClickListener(this);
        playButton = findViewById(Ids.btn_switch);
        playButton.setOnClickListener(clickListener);
        screenshotButton = findViewById(Ids.btn_shot_screen);
        screenshotButton.setOnClickListener(clickListener);
        screenshotButton.setEnabled(false);
        findViewById(Ids.btn_back).setOnClickListener(clickListener);
        findViewById(Ids.btn_forward).setOnClickListener(clickListener);
        findViewById(Ids.btn_exit).setOnClickListener(clickListener);

        createPlayer();
    }

    public void setPlayerCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    /**
     * Loads a source to play from its start; see setDataSourceAt.
     */
    public void setDataSource(Object path) {
        if (loadSource(path, 0) && callback != null) {
            callback.setDataSource(path);
        }
    }

    /**
     * Loads a source (a path, a URL string or a Uri) to play from position (ms). The player
     * prepares in the background; a source that cannot be opened is reported to onFailed.
     */
    public void setDataSourceAt(Object path, int position) {
        if (loadSource(path, position) && callback != null) {
            callback.setDataSourceAt(path, position);
        }
    }

    /**
     * Stops playback and unloads the source.
     */
    public void reset() {
        resetPlayer();
        dataSource = null;
        titleText.setText("");
        totalTimeText.setText(VideoUtils.formatTime(0));
        if (callback != null) {
            callback.reset();
        }
    }

    private void createPlayer() {
        MediaPlayer mp = new MediaPlayer();
        mp.setOnPreparedListener(new PreparedListener(this));
        mp.setOnCompletionListener(new CompletionListener(this));
        mp.setOnErrorListener(new PlayerErrorListener(this));
        if (surfaceHolder != null) {
            mp.setDisplay(surfaceHolder);
        }
        player = mp;
    }

    private boolean loadSource(Object path, int position) {
        resetPlayer();
        if (player == null) {
            createPlayer();
        }
        currentPosition = position;
        titleText.setText(VideoUtils.getFileName(String.valueOf(path)));
        try {
            if (path instanceof Uri) {
                player.setDataSource(getContext(), (Uri) path);
            } else {
                player.setDataSource(String.valueOf(path));
            }
            dataSource = path;
            player.prepareAsync();
            return true;
        } catch (IOException | RuntimeException e) {
            Log.e("FloatVideoView", "unable to open " + path + ": " + e);
            dataSource = null;
            player.reset();
            if (callback != null) {
                callback.onFailed(e);
            }
            return false;
        }
    }

    /**
     * Back to the idle state, keeping the player: ticks and hiding stop, the play icon shows.
     */
    private void resetPlayer() {
        handler.removeMessages(0);
        handler.removeMessages(6);
        if (player != null) {
            player.reset();
        }
        playState = PlayState.NONE;
        isPrepared = false;
        playRequested = false;
        currentPosition = 0;
        seekBar.setProgress(0);
        seekBar.setEnabled(false);
        handler.sendEmptyMessage(3);
        handler.sendEmptyMessage(4);
        handler.sendEmptyMessage(7);
    }

    /**
     * Play/pause, from the switch button on the ActionThread. A finished video plays again from
     * its start.
     */
    void switchVideo() {
        MediaPlayer mp = player;
        if (mp == null || dataSource == null) {
            return;
        }
        if (playState == PlayState.PLAY) {
            playRequested = false;
            pausePlayback();
        } else {
            playRequested = true;
            if (isPrepared && playEnabled) {
                playFrom(playState == PlayState.END ? 0 : currentPosition);
            }
        }
    }

    private void pausePlayback() {
        MediaPlayer mp = player;
        if (mp == null || playState != PlayState.PLAY) {
            return;
        }
        try {
            mp.pause();
            currentPosition = mp.getCurrentPosition();
        } catch (IllegalStateException e) {
            Log.e("FloatVideoView", "pause failed: " + e);
        }
        playState = PlayState.PAUSE;
        handler.removeMessages(0);
        handler.removeMessages(6);
        handler.sendEmptyMessage(4);
        handler.sendEmptyMessage(7);
    }

    /**
     * The position SKIP_MS before the current one, not before the start.
     */
    int backward() {
        return Math.max(0, playerPosition() - SKIP_MS);
    }

    /**
     * The position SKIP_MS after the current one, not past the end.
     */
    int forward() {
        int target = playerPosition() + SKIP_MS;
        MediaPlayer mp = player;
        if (isPrepared && mp != null) {
            int duration = mp.getDuration();
            if (duration > 0) {
                target = Math.min(duration, target);
            }
        }
        return target;
    }

    private int playerPosition() {
        MediaPlayer mp = player;
        if (isPrepared && mp != null) {
            try {
                return mp.getCurrentPosition();
            } catch (IllegalStateException e) {
                Log.e("FloatVideoView", "no position: " + e);
            }
        }
        return currentPosition;
    }

    /**
     * Moves playback to position (ms), from the back and forward buttons on the ActionThread.
     */
    void jumpTo(final int position) {
        MediaPlayer mp = player;
        if (mp == null || !isPrepared) {
            return;
        }
        currentPosition = position;
        try {
            mp.seekTo(position);
        } catch (IllegalStateException e) {
            Log.e("FloatVideoView", "seek failed: " + e);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                seekBar.setProgress(position);
                if (callback != null) {
                    callback.seekTo(position);
                }
            }
        });
        onUserInteraction();
    }

    /**
     * The frame at the current position, decoded from the source; null when that fails, in which
     * case the screenshot button, disabled by the caller, is enabled again.
     */
    Bitmap captureFrame() {
        Object source = dataSource;
        Bitmap frame = null;
        if (source != null) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                if (source instanceof Uri) {
                    retriever.setDataSource(getContext(), (Uri) source);
                } else {
                    String path = String.valueOf(source);
                    if (path.startsWith("http://") || path.startsWith("https://")) {
                        retriever.setDataSource(path, new HashMap<String, String>());
                    } else {
                        retriever.setDataSource(path);
                    }
                }
                frame = retriever.getFrameAtTime(playerPosition() * 1000L, MediaMetadataRetriever.OPTION_CLOSEST);
            } catch (RuntimeException e) {
                Log.e("FloatVideoView", "unable to capture a frame: " + e);
            } finally {
                try {
                    retriever.release();
                } catch (Exception e) {
                    Log.e("FloatVideoView", "release failed: " + e);
                }
            }
        }
        if (frame == null) {
            handler.sendEmptyMessage(2);
        }
        return frame;
    }

    /**
     * Hands the captured frame to the PlayerCallback on the UI thread, then enables the
     * screenshot button again.
     */
    void showScreenshot(final Bitmap bitmap) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onScreenshot(bitmap);
                }
            }
        });
        handler.sendEmptyMessage(2);
    }

    /**
     * Starts playback at position (ms); from PreparedListener, the surface or the switch button.
     */
    void playFrom(int position) {
        MediaPlayer mp = player;
        if (mp == null) {
            return;
        }
        currentPosition = position;
        try {
            mp.seekTo(position);
            mp.start();
        } catch (IllegalStateException e) {
            Log.e("FloatVideoView", "start failed: " + e);
            return;
        }
        playState = PlayState.PLAY;
        handler.sendEmptyMessage(5);
        handler.removeMessages(0);
        handler.sendEmptyMessage(0);
        onUserInteraction();
    }

    /**
     * From PreparedListener: the seek bar spans the video and the times and screenshot button
     * become usable.
     */
    void onPlayerPrepared() {
        MediaPlayer mp = player;
        if (mp == null) {
            return;
        }
        int duration = Math.max(0, mp.getDuration());
        seekBar.setMax(duration);
        seekBar.setEnabled(true);
        seekBar.setProgress(currentPosition);
        totalTimeText.setText(VideoUtils.formatTime(duration));
        currentTimeText.setText(VideoUtils.formatTime(currentPosition));
        handler.sendEmptyMessage(2);
    }

    /**
     * From CompletionListener: the next play starts over, and the controls stay shown.
     */
    void onPlaybackCompleted() {
        playRequested = false;
        currentPosition = 0;
        handler.removeMessages(6);
        handler.sendEmptyMessage(7);
    }

    /**
     * From PlayerErrorListener: playback stops and the player goes back to idle; the source must be
     * set again.
     */
    void onPlayerError(int what, int extra) {
        Log.e("FloatVideoView", "player error " + what + "/" + extra);
        resetPlayer();
        playState = PlayState.STOP;
        if (callback != null) {
            callback.onError(what);
        }
    }

    /**
     * On each progress tick: keeps the seek bar's range and the total time in step with the
     * player's duration, which some streams only learn while playing.
     */
    void updateProgress() {
        MediaPlayer mp = player;
        if (mp == null || !isPrepared) {
            return;
        }
        int duration = mp.getDuration();
        if (duration > 0 && duration != seekBar.getMax()) {
            seekBar.setMax(duration);
            totalTimeText.setText(VideoUtils.formatTime(duration));
        }
    }

    /**
     * Shows the controls; while playing they hide again HIDE_DELAY_MS after this.
     */
    void onUserInteraction() {
        handler.removeMessages(6);
        handler.sendEmptyMessage(7);
        if (playState == PlayState.PLAY) {
            handler.sendEmptyMessageDelayed(6, HIDE_DELAY_MS);
        }
    }

    void setControlPanelVisibility(int visibility) {
        toolsBar.setVisibility(visibility);
        progressBarLayout.setVisibility(visibility);
        controllerBar.setVisibility(visibility);
    }

    /**
     * The exit button: playback stops, the source is unloaded and the view hides.
     */
    void exit() {
        reset();
        setVisibility(View.GONE);
    }

    void onSurfaceReady(SurfaceHolder holder) {
        surfaceHolder = holder;
        MediaPlayer mp = player;
        if (mp != null) {
            mp.setDisplay(holder);
        }
        playEnabled = true;
        if (playRequested && isPrepared && playState != PlayState.PLAY) {
            playFrom(currentPosition);
        }
    }

    /**
     * Without a surface playback pauses; it resumes when the surface returns.
     */
    void onSurfaceGone() {
        playEnabled = false;
        surfaceHolder = null;
        pausePlayback();
        MediaPlayer mp = player;
        if (mp != null) {
            mp.setDisplay(null);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (player == null) {
            createPlayer();
            Object source = dataSource;
            if (source != null) {
                loadSource(source, currentPosition);
            }
        }
        if (actionThread == null) {
            actionThread = new ActionThread(this);
            actionThread.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (actionThread != null) {
            actionThread.terminate();
            // Lets an action in progress finish before the player goes, so it posts nothing after.
            try {
                actionThread.join(300);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            actionThread = null;
        }
        handler.removeCallbacksAndMessages(null);
        MediaPlayer mp = player;
        player = null;
        if (mp != null) {
            if (playState == PlayState.PLAY) {
                currentPosition = mp.getCurrentPosition();
            }
            mp.release();
        }
        isPrepared = false;
        playState = PlayState.NONE;
        super.onDetachedFromWindow();
    }
}

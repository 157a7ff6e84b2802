/*
 * Shows a recorded clip for review before it is sent. The path arrives as the "path" argument and
 * is read in each onStart and loaded into the VideoView. ConfirmClickListener handles play, pause,
 * cancel, send and retake, and ConfirmCompletionListener resets the images when playback ends.
 * Send and retake are forwarded to the ConfirmListener given to setListener.
 */
package com.renvivex.libcare.ui.chat.recording;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.VideoView;

import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.ViewIds;

public class ConfirmVideoFragment extends Fragment {
    VideoView videoView;
    private View.OnClickListener clickListener;
    ImageView playImage;
    ImageView pauseImage;
    /**
     * Set in onStart from the arguments; ConfirmClickListener hands it to onSend.
     */
    String videoPath;
    private ConfirmListener listener;

    public ConfirmVideoFragment() {
        clickListener = new ConfirmClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutResources.recorder_confirm_video, container, false);
        ((Button) view.findViewById(ViewIds.recorder_confirm_cancel_button)).setOnClickListener(clickListener);
        ((Button) view.findViewById(ViewIds.recorder_confirm_reshot_button)).setOnClickListener(clickListener);
        ((Button) view.findViewById(ViewIds.recorder_confirm_send_button)).setOnClickListener(clickListener);
        playImage = (ImageView) view.findViewById(ViewIds.recorder_confirm_play_imageView);
        playImage.setOnClickListener(clickListener);
        pauseImage = (ImageView) view.findViewById(ViewIds.recorder_confirm_pause_imageView);
        pauseImage.setOnClickListener(clickListener);

        videoView = (VideoView) view.findViewById(ViewIds.recorder_confirm_videoView);
        videoView.setOnCompletionListener(ConfirmCompletionListener.create(this));
        return view;
    }

    void showPlayButton(MediaPlayer player) {
        pauseImage.setVisibility(View.INVISIBLE);
        playImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Read on every start, so arguments set before the fragment is shown again, as
        // RecordResultListener does, are picked up each time.
        videoPath = getArguments().getString("path");
        // An empty or missing path leaves the VideoView without a clip.
        if (!TextUtils.isEmpty(videoPath)) {
            videoView.setVideoURI(Uri.parse(videoPath));
            videoView.seekTo(3);


        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Only a running clip is stopped when the fragment leaves the screen.
        if (videoView.isPlaying()) {
            videoView.stopPlayback();
        }

    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    void onRetake() {
        // With no listener set, a retake or send tap does nothing.
        if (listener != null) {
            listener.onRetake();
        }
    }

    void onSend(String path) {
        if (listener != null) {
            listener.onSend(path);

        }
    }
}

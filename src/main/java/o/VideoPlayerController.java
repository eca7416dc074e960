/*
 * Wires a tweet-ui video layout to one playback item. The constructor finds the video view, its
 * control view, a progress bar and a call-to-action label under the given root. setUp then
 * configures the label, the control mode, the touch and buffering listeners, and finally loads the
 * URL. savePlayback and restorePlayback share seekPosition and wasPlaying, so a restore resumes
 * where the last save left off.
 */
package o;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.twitter.sdk.android.tweetui.R;
import com.twitter.sdk.android.tweetui.internal.VideoControlView;
import com.twitter.sdk.android.tweetui.internal.VideoView;

class VideoPlayerController {
    final TextView callToActionView;
    final VideoTouchListener.Callback clickCallback;
    final ProgressBar progressBar;
    /**
     * Position captured by savePlayback; restorePlayback seeks only when it is non-zero.
     */
    int seekPosition;
    final View rootView;
    final VideoControlView videoControlView;
    final VideoView videoView;
    /**
     * Starts true, so calling restorePlayback without an earlier savePlayback begins playback.
     */
    boolean wasPlaying = true;

    VideoPlayerController(View root, VideoTouchListener.Callback videoClickListener) {
        this.rootView = root;
        this.videoView = (VideoView) root.findViewById(R.id.video_view);
        this.videoControlView = (VideoControlView) root.findViewById(R.id.video_control_view);
        this.progressBar = (ProgressBar) root.findViewById(R.id.video_progress_view);
        this.callToActionView = (TextView) root.findViewById(R.id.call_to_action_view);
        this.clickCallback = videoClickListener;
    }

    void setUp(VideoPlayback.Item videoInfo) {
        try {
            bindCallToAction(videoInfo);
            updateControls(videoInfo.looping, videoInfo.showVideoControls);
            this.videoView.setOnTouchListener(VideoTouchListener.create(this.videoView, this.clickCallback));
            // Visibility 8 is View.GONE: the spinner is hidden once the video is prepared and when
            // buffering ends, and 0 shows it while buffering.
            this.videoView.setOnPreparedListener(mp -> this.progressBar.setVisibility(8));
            // 702: buffering ended, 701: buffering started
            this.videoView.setOnInfoListener((mp, what, extra) -> {
                if (what == 702) {
                    this.progressBar.setVisibility(8);
                    return true;
                } else if (what == 701) {
                    this.progressBar.setVisibility(0);
                    return true;
                }
                return false;
            });
            // Loading starts only after the listeners above are set; any exception during setup is
            // logged and leaves the player partly configured.
            this.videoView.setVideoURI(Uri.parse(videoInfo.url), videoInfo.looping);
            this.videoView.requestFocus();
        } catch (Exception e) {
            LoggerProvider.getLogger().error("PlayerController", "Error occurred during video playback", e);
        }
    }

    void restorePlayback() {
        int i = this.seekPosition;
        if (i != 0) {
            this.videoView.seekTo(i);
        }
        if (this.wasPlaying) {
            this.videoView.start();
            this.videoControlView.ICustomTabsCallback();
        }
    }

    void savePlayback() {
        this.wasPlaying = this.videoView.isPlaying();
        this.seekPosition = this.videoView.getCurrentPosition();
        this.videoView.pause();
    }

    void stopPlayback() {
        this.videoView.stopPlayback();
    }

    void updateControls(boolean loop, boolean hasControls) {
        // Controls are attached unless the item loops without controls; e.g. loop=true with
        // hasControls=false hides the controls and makes taps toggle play and pause, while every
        // other combination attaches the media controller.
        if (!loop || hasControls) {
            attachMediaController();
        } else {
            hideControlsAndToggle();
        }
    }

    void hideControlsAndToggle() {
        this.videoControlView.setVisibility(4);
        this.videoView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (VideoPlayerController.this.videoView.isPlaying()) {
                    VideoPlayerController.this.videoView.pause();
                } else {
                    VideoPlayerController.this.videoView.start();
                }
            }
        });
    }

    void attachMediaController() {
        this.videoView.setMediaController(this.videoControlView);
    }

    void bindCallToAction(VideoPlayback.Item videoInfo) {
        // Both text and URL must be non-null; otherwise the label keeps its layout visibility and
        // no click handlers are set.
        if (videoInfo.callToActionText != null && videoInfo.callToActionUrl != null) {
            this.callToActionView.setVisibility(0);
            this.callToActionView.setText(videoInfo.callToActionText);
            openUrlOnClick(videoInfo.callToActionUrl);
            toggleControlsOnClick();
        }
    }

    void openUrlOnClick(final String url) {
        this.callToActionView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                IntentUtils.startActivity(VideoPlayerController.this.callToActionView.getContext(), intent);
            }
        });
    }

    void toggleControlsOnClick() {
        this.rootView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A tap anywhere on the root flips the label between visible (0) and gone (8).
                if (VideoPlayerController.this.callToActionView.getVisibility() == 0) {
                    VideoPlayerController.this.callToActionView.setVisibility(8);
                } else {
                    VideoPlayerController.this.callToActionView.setVisibility(0);
                }
            }
        });
    }
}

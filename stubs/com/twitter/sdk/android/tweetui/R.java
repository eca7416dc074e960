// Stand-in for Twitter tweet-ui's R (not served by the registry): the video player's view ids, kept in the app's resources.
package com.twitter.sdk.android.tweetui;

public final class R {
    public static final class id {
        public static final int call_to_action_view = com.belsarel.R.id.call_to_action_view;
        public static final int video_control_view = com.belsarel.R.id.video_control_view;
        public static final int video_progress_view = com.belsarel.R.id.video_progress_view;
        public static final int video_view = com.belsarel.R.id.video_view;
    }
}

// Stand-in for Twitter tweet-ui's VideoControlView (not served by the registry): the control bar, shown while a player is attached.
package com.twitter.sdk.android.tweetui.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VideoControlView extends FrameLayout {
    VideoView player;

    public VideoControlView(Context context) {
        this(context, null);
    }

    public VideoControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Brings the bar up to date with the player: shown while one is attached. */
    public void ICustomTabsCallback() {
        setVisibility(player == null ? INVISIBLE : VISIBLE);
    }
}

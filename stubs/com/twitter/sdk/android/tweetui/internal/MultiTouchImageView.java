// Stand-in for Twitter tweet-ui's MultiTouchImageView (not served by the registry): a plain image view (no pinch zoom).
package com.twitter.sdk.android.tweetui.internal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class MultiTouchImageView extends AppCompatImageView {
    public MultiTouchImageView(Context context) {
        this(context, null);
    }

    public MultiTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

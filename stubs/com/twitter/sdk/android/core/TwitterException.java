// Stand-in for Twitter Kit's TwitterException (Twitter Kit is not served by the registry): a failed Twitter request.
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {
    public TwitterException(String detailMessage) {
        super(detailMessage);
    }
}

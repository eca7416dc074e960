package app;

import com.twitter.sdk.android.core.TwitterException;

/**
 * Twitter Kit's Callback under the name app.GuestSessionProvider gives it: told of a request's result or its failure.
 */
public abstract class AuthCallback<T> {
    public abstract void onSuccess(CallResult<T> result);

    public abstract void onFailure(TwitterException exception);
}

package o;

/** Glide's DataFetcher under the name its copies here use: loads a model's data once, then cleans up. */
public interface MediaBrowserCompat$ItemCallback$ItemCallbackApi23<T> {
    /** Cleans up after the data was used. */
    void ClientTransaction();

    void TargetApi(disconnect priority, getActivityToken<? super T> callback);

    /** Cancels a load in progress. */
    void getActivityToken();

    Class<T> SuppressLint();

    handleMessage TargetApi();

    /** Glide's DataCallback: the data once loaded, or why it failed. */
    interface getActivityToken<T> {
        void getActivityToken(T data);

        void SuppressLint(Exception e);
    }
}

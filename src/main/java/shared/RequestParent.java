package shared;

/**
 * The parent of a {@link Request} that coordinates it with others (Glide's RequestCoordinator under the name
 * shared.PairedRequestCoordinator uses): children ask it before showing a result and tell it how they ended.
 */
public interface RequestParent {
    /** A child request's state as its coordinator tracks it. */
    enum State {
        RUNNING,
        PAUSED,
        CLEARED,
        SUCCESS,
        FAILED
    }

    boolean canSetImage(Request request);

    boolean canNotifyRequestSuccess(Request request);

    boolean canNotifyStatusChanged(Request request);

    void onRequestSuccess(Request request);

    void onRequestFailed(Request request);

    RequestParent getRoot();
}

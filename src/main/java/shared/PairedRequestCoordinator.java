/*
 * Runs two requests where the second serves as a fallback. begin starts only the first; if the
 * first fails, the second starts; if the second fails, the failure is reported to the parent. Each
 * child's state lives in fullStatus and thumbStatus, guarded by a lock object the caller supplies.
 * The permission checks let a child act only if the parent allows it and the child is the first
 * request, or the second once the first has failed. setRequests has to run before any method that
 * calls into the two requests.
 */
package shared;

public final class PairedRequestCoordinator implements RequestParent, Request {
    private volatile Request fullRequest;
    /**
     * Both states start as CLEARED, so a new coordinator reports isCleared as true.
     */
    private RequestParent.State fullStatus = RequestParent.State.CLEARED;
    private final Object lock;
    private final RequestParent parent;
    private volatile Request thumbRequest;
    private RequestParent.State thumbStatus = RequestParent.State.CLEARED;

    public PairedRequestCoordinator(Object requestLock, RequestParent parent2) {
        this.lock = requestLock;
        this.parent = parent2;
    }

    public void setRequests(Request full, Request thumb) {
        this.fullRequest = full;
        this.thumbRequest = thumb;
    }

    @Override // Request
    public void begin() {
        synchronized (this.lock) {
            // The guard keeps a repeated begin from restarting a running first request; the second
            // request is not touched here.
            if (this.fullStatus != RequestParent.State.RUNNING) {
                this.fullStatus = RequestParent.State.RUNNING;
                this.fullRequest.begin();
            }
        }
    }

    @Override // Request
    public void clear() {
        synchronized (this.lock) {
            // The first request is always cleared; the second only if it has left CLEARED, for
            // example after a fallback start.
            this.fullStatus = RequestParent.State.CLEARED;
            this.fullRequest.clear();
            if (this.thumbStatus != RequestParent.State.CLEARED) {
                this.thumbStatus = RequestParent.State.CLEARED;
                this.thumbRequest.clear();
            }
        }
    }

    @Override // Request
    public void pause() {
        synchronized (this.lock) {
            // Only running children are moved to PAUSED; finished, failed or cleared ones keep
            // their state.
            if (this.fullStatus == RequestParent.State.RUNNING) {
                this.fullStatus = RequestParent.State.PAUSED;
                this.fullRequest.pause();
            }
            if (this.thumbStatus == RequestParent.State.RUNNING) {
                this.thumbStatus = RequestParent.State.PAUSED;
                this.thumbRequest.pause();
            }
        }
    }

    @Override // Request
    public boolean isRunning() {
        boolean isEqual;
        synchronized (this.lock) {
            // Running if either child is running.
            isEqual = this.fullStatus == RequestParent.State.RUNNING || this.thumbStatus == RequestParent.State.RUNNING;
        }
        return isEqual;
    }

    @Override // Request
    public boolean isComplete() {
        boolean isEqual;
        synchronized (this.lock) {
            // Complete if either child succeeded. For example, a failed first request plus a
            // successful second one yields true.
            isEqual = this.fullStatus == RequestParent.State.SUCCESS || this.thumbStatus == RequestParent.State.SUCCESS;
        }
        return isEqual;
    }

    @Override // Request
    public boolean isCleared() {
        boolean isEqual;
        synchronized (this.lock) {
            // Cleared only when both children are cleared.
            isEqual = this.fullStatus == RequestParent.State.CLEARED && this.thumbStatus == RequestParent.State.CLEARED;
        }
        return isEqual;
    }

    @Override // Request
    public boolean isEquivalentTo(Request other) {
        if (other instanceof PairedRequestCoordinator) {
            PairedRequestCoordinator other2 = (PairedRequestCoordinator) other;
            // Two coordinators are equivalent only when both pairs of children are equivalent.
            if (this.fullRequest.isEquivalentTo(other2.fullRequest)
                    && this.thumbRequest.isEquivalentTo(other2.thumbRequest)) {
                return true;
            }
        }
        return false;
    }

    @Override // RequestParent
    public boolean canSetImage(Request request) {
        boolean z;
        synchronized (this.lock) {
            if (!parentCanSetImage() || !matchesRequest(request)) {
                z = false;
            } else {
                z = true;
            }
        }
        return z;
    }

    private boolean parentCanSetImage() {
        // With no parent there is no outer restriction, so the answer depends on matchesRequest
        // alone.
        return this.parent == null || this.parent.canSetImage(this);
    }

    @Override // RequestParent
    public boolean canNotifyRequestSuccess(Request request) {
        boolean z;
        synchronized (this.lock) {
            if (!parentCanNotifyRequestSuccess() || !matchesRequest(request)) {
                z = false;
            } else {
                z = true;
            }
        }
        return z;
    }

    @Override // RequestParent
    public boolean canNotifyStatusChanged(Request request) {
        boolean z;
        synchronized (this.lock) {
            if (!parentCanNotifyStatusChanged() || !matchesRequest(request)) {
                z = false;
            } else {
                z = true;
            }
        }
        return z;
    }

    private boolean parentCanNotifyStatusChanged() {
        return this.parent == null || this.parent.canNotifyStatusChanged(this);
    }

    private boolean parentCanNotifyRequestSuccess() {
        return this.parent == null || this.parent.canNotifyRequestSuccess(this);
    }

    // the second request only counts once the first one has failed
    private boolean matchesRequest(Request request) {
        // For example, while fullStatus is RUNNING the second request is refused; once fullStatus
        // is FAILED it is accepted.
        return request.equals(this.fullRequest) || (this.fullStatus == RequestParent.State.FAILED && request.equals(this.thumbRequest));
    }

    @Override // Request
    public boolean hasResource() {
        boolean z;
        synchronized (this.lock) {
            z = this.fullRequest.hasResource() || this.thumbRequest.hasResource();
        }
        return z;
    }

    @Override // RequestParent
    public void onRequestSuccess(Request request) {
        synchronized (this.lock) {
            // The matching child's state becomes SUCCESS, and the parent is then told of success
            // with this coordinator as the source.
            if (request.equals(this.fullRequest)) {
                this.fullStatus = RequestParent.State.SUCCESS;
            } else if (request.equals(this.thumbRequest)) {
                this.thumbStatus = RequestParent.State.SUCCESS;
            }
            if (this.parent != null) {
                this.parent.onRequestSuccess(this);
            }
        }
    }

    @Override // RequestParent
    public void onRequestFailed(Request request) {
        synchronized (this.lock) {
            // Any request other than the second one is treated as the first failing; this starts
            // the second unless it is already running, and only the second's failure is passed to
            // the parent.
            if (!request.equals(this.thumbRequest)) {
                this.fullStatus = RequestParent.State.FAILED;
                if (this.thumbStatus != RequestParent.State.RUNNING) {
                    this.thumbStatus = RequestParent.State.RUNNING;
                    this.thumbRequest.begin();
                }
            } else {
                this.thumbStatus = RequestParent.State.FAILED;
                if (this.parent != null) {
                    this.parent.onRequestFailed(this);
                }
            }
        }
    }

    @Override // RequestParent
    public RequestParent getRoot() {
        RequestParent root;
        synchronized (this.lock) {
            // Walks up to the topmost parent, or returns this coordinator when it has none.
            root = this.parent != null ? this.parent.getRoot() : this;
        }
        return root;
    }
}

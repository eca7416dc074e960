package o;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

class LifecycleDispatcher implements ListenerRegistry {
    private boolean isDestroyed;
    private boolean isStarted;
    /**
     * Keys are held weakly, so a listener with no other reference can be collected without a call
     * to removeListener.
     */
    private final Set<StateListener> listeners = Collections.newSetFromMap(new WeakHashMap<>());

    LifecycleDispatcher() {
    }

    @Override
    public void addListener(StateListener listener) {
        // A new listener at once gets the callback for the current state. Destroyed wins over
        // started, and the default is onStop.
        this.listeners.add(listener);
        if (this.isDestroyed) {
            listener.onDestroy();
        } else if (this.isStarted) {
            listener.onStart();
        } else {
            listener.onStop();
        }
    }

    @Override
    public void removeListener(StateListener listener) {
        this.listeners.remove(listener);
    }

    void onStart() {
        this.isStarted = true;
        for (StateListener l : CollectionUtil.snapshot(this.listeners)) {
            l.onStart();
        }
    }

    void onStop() {
        this.isStarted = false;
        for (StateListener l : CollectionUtil.snapshot(this.listeners)) {
            l.onStop();
        }
    }

    void onDestroy() {
        this.isDestroyed = true;
        for (StateListener l : CollectionUtil.snapshot(this.listeners)) {
            l.onDestroy();
        }
    }
}

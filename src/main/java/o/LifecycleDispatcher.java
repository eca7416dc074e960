/*
 * Glide Lifecycle that fans out start, stop and destroy events to weakly held listeners and
 * remembers the latest state. A newly added listener immediately receives the callback matching
 * that state.
 */
package o;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.util.Util;

class LifecycleDispatcher implements Lifecycle {
    private boolean isDestroyed;
    private boolean isStarted;
    /**
     * Backed by a WeakHashMap, so listeners that are no longer referenced elsewhere drop out
     * without removeListener.
     */
    private final Set<LifecycleListener> listeners = Collections.newSetFromMap(new WeakHashMap<>());

    LifecycleDispatcher() {
    }

    /**
     * Destroyed takes precedence over started; a listener added before any start gets onStop.
     */
    @Override
    public void addListener(LifecycleListener listener) {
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
    public void removeListener(LifecycleListener listener) {
        this.listeners.remove(listener);
    }

    void onStart() {
        this.isStarted = true;
        // Iterating a snapshot means listeners added or removed during a callback do not disturb
        // this loop.
        for (LifecycleListener l : Util.getSnapshot(this.listeners)) {
            l.onStart();
        }
    }

    void onStop() {
        this.isStarted = false;
        for (LifecycleListener l : Util.getSnapshot(this.listeners)) {
            l.onStop();
        }
    }

    void onDestroy() {
        this.isDestroyed = true;
        for (LifecycleListener l : Util.getSnapshot(this.listeners)) {
            l.onDestroy();
        }
    }
}

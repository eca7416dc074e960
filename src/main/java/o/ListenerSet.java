/*
 * Tracks Glide targets weakly and passes each lifecycle event (start, stop and destroy) on to
 * every tracked target. Targets that are no longer referenced elsewhere drop out of the set
 * without a removeListener call.
 */
package o;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public final class ListenerSet implements LifecycleListener {

    /**
     * Weak keys let collected targets disappear from the set, and the set itself is not
     * synchronized.
     */
    private final Set<Target<?>> listeners = Collections.newSetFromMap(new WeakHashMap<Target<?>, Boolean>());

    public void addListener(Target<?> listener) {
        listeners.add(listener);
    }

    public void removeListener(Target<?> listener) {
        listeners.remove(listener);
    }

    @Override
    public void onStart() {
        // The loop runs over a snapshot, so a target may add or remove listeners during its
        // callback without breaking the iteration.
        for (Target<?> cl : Util.getSnapshot(listeners)) {
            cl.onStart();
        }
    }

    @Override
    public void onStop() {
        for (Target<?> cl : Util.getSnapshot(listeners)) {
            cl.onStop();
        }
    }

    @Override
    public void onDestroy() {
        for (Target<?> cl : Util.getSnapshot(listeners)) {
            cl.onDestroy();
        }
    }

    public List<Target<?>> getListeners() {
        return Util.getSnapshot(listeners);
    }

    public void clear() {
        listeners.clear();
    }
}

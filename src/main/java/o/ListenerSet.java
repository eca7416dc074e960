package o;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public final class ListenerSet implements LifecycleListener {

    /**
     * Weak keys let a listener be collected without being removed; adding one twice keeps a single
     * entry.
     */
    private final Set<LifecycleTarget<?>> listeners = Collections.newSetFromMap(new WeakHashMap<LifecycleTarget<?>, Boolean>());

    public void addListener(LifecycleTarget<?> listener) {
        listeners.add(listener);
    }

    public void removeListener(LifecycleTarget<?> listener) {
        listeners.remove(listener);
    }

    @Override
    public void onStart() {
        // Iterating a snapshot lets a listener add or remove listeners during the callback without
        // breaking the loop.
        for (LifecycleTarget<?> cl : CollectionUtils.getSnapshot(listeners)) {
            cl.onStart();
        }
    }

    @Override
    public void onStop() {
        for (LifecycleTarget<?> cl : CollectionUtils.getSnapshot(listeners)) {
            cl.onStop();
        }
    }

    @Override
    public void onDestroy() {
        for (LifecycleTarget<?> cl : CollectionUtils.getSnapshot(listeners)) {
            cl.onDestroy();
        }
    }

    /**
     * Returns a snapshot, so later changes to the set are not reflected in it.
     */
    public List<LifecycleTarget<?>> getListeners() {
        return CollectionUtils.getSnapshot(listeners);
    }

    public void clear() {
        listeners.clear();
    }
}

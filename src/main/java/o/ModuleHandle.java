package o;

/** A module descriptor as o.ModuleValidator reads it: its capabilities by key (null when it has none of that key). */
public interface ModuleHandle {
    <T> T findCapability(CapabilityKey<T> key);
}

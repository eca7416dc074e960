package o;

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleCapability;

/** A module descriptor as o.ModuleValidator reads it: its capabilities by key (null when it has none of that key). */
public interface ModuleHandle {
    <T> T findCapability(ModuleCapability<T> key);
}

// Stand-in for Instabug's ServiceRegistry (Instabug SDK): the locator only takes it.
package com.instabug.library.internal.servicelocator;

public interface ServiceRegistry {
}

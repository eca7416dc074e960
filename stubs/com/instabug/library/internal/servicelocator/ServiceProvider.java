// Stand-in for Instabug's ServiceProvider (Instabug SDK): the locator only takes it.
package com.instabug.library.internal.servicelocator;

public interface ServiceProvider {
}

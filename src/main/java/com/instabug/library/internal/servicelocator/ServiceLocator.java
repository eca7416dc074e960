/*
 * Abstract locator type whose static create method keeps the concrete implementation out of
 * callers' view.
 */
package com.instabug.library.internal.servicelocator;

public abstract class ServiceLocator {

    public static ServiceLocator create(
            ServiceRegistry registry,
            ServiceProvider provider
    ) {
        return new DefaultServiceLocator(registry, provider);
    }

}

/*
 * Package-private concrete ServiceLocator that ServiceLocator.create builds from a registry and a
 * provider.
 */
package com.instabug.library.internal.servicelocator;

class DefaultServiceLocator extends ServiceLocator {

    DefaultServiceLocator(ServiceRegistry registry, ServiceProvider provider) {
    }
}

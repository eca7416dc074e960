// Stand-in for io.grpc.ManagedChannelProvider (grpc-api): only the two members the app's provider overrides.
package io.grpc;

public abstract class ManagedChannelProvider {
    protected abstract boolean isAvailable();

    protected abstract int priority();
}

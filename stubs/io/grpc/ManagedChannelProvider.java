// Stand-in for gRPC's ManagedChannelProvider (the served io.grpc does not compile with the tree): the provider base a platform channel extends.
package io.grpc;

public abstract class ManagedChannelProvider {
    protected abstract boolean isAvailable();

    protected abstract int priority();
}

/*
 * gRPC channel provider that always reports itself available. It ranks at priority 8 when
 * PlatformCheck accepts its class loader, and at 3 otherwise.
 */
package o;

import io.grpc.ManagedChannelProvider;

public final class PlatformChannelProvider extends ManagedChannelProvider {
    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public int priority() {
        return PlatformCheck.isSupported(getClass().getClassLoader()) ? 8 : 3;
    }
}

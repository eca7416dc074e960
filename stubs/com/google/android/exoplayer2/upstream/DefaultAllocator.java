// Stand-in for ExoPlayer 2.11 (not served by the registry): buffer memory settings.
package com.google.android.exoplayer2.upstream;

public final class DefaultAllocator {
    public final int individualAllocationSize;

    public DefaultAllocator(boolean trimOnReset, int individualAllocationSize) {
        this.individualAllocationSize = individualAllocationSize;
    }
}

package o;

/** Glide's load Options under the name its copies here take (o.FileByteBufferLoader, o.setDescription); they read none. */
public final class onConnected {
}

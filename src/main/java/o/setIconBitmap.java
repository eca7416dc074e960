package o;

/** Glide's MultiModelLoaderFactory under the name o.FileByteBufferLoader's factory takes; it reads nothing of it. */
public final class setIconBitmap {
}

/*
 * Glide cache key for a decoded, transformed resource. It is built from the source key, signature,
 * target width and height, an optional transformation, the decoded class and options. equals and
 * hashCode compare all of these. updateDiskCacheKey feeds them into a MessageDigest in a fixed
 * order, borrowing a scratch buffer from the ArrayPool for the size. Class-name bytes are kept in
 * a cache shared by every instance.
 */
package o;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.Util;

final class ResourceKey implements Key {
    /**
     * Up to 50 decoded classes mapped to their name bytes, shared across all keys, so each name is
     * encoded once.
     */
    private static final BoundedCache<Class<?>, byte[]> RESOURCE_CLASS_BYTES = new BoundedCache(50);
    private final ArrayPool arrayPool;
    private final Key sourceKey;
    private final Key signature;
    private final int width;
    private final int height;
    private final Transformation<?> transformation;
    private final Class<?> decodedResourceClass;
    private final Options options;

    ResourceKey(ArrayPool arrayPool, Key sourceKey, Key signature, int width, int height, Transformation<?> cls, Class<?> decodedResourceClass, Options options) {
        this.arrayPool = arrayPool;
        this.sourceKey = sourceKey;
        this.signature = signature;
        this.width = width;
        this.height = height;
        this.transformation = cls;
        this.decodedResourceClass = decodedResourceClass;
        this.options = options;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ResourceKey)) {
            return false;
        }
        ResourceKey resourceKey = (ResourceKey) obj;
        // Only transformation may be null, hence bothNullOrEqual; the other reference fields are
        // dereferenced directly and must be non-null.
        return this.height == resourceKey.height && this.width == resourceKey.width && Util.bothNullOrEqual(this.transformation, resourceKey.transformation) && this.decodedResourceClass.equals(resourceKey.decodedResourceClass) && this.sourceKey.equals(resourceKey.sourceKey) && this.signature.equals(resourceKey.signature) && this.options.equals(resourceKey.options);
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier chain; with both key hashes 0, width 2 and height 3, this gives
        // (2 * 31) + 3 = 65.
        int hashCode = (((((this.sourceKey.hashCode() * 31) + this.signature.hashCode()) * 31) + this.width) * 31) + this.height;
        Transformation<?> cls = this.transformation;
        // A null transformation adds no term, unlike equals, which still compares it.
        if (cls != null) {
            hashCode = (hashCode * 31) + cls.hashCode();
        }
        return (((hashCode * 31) + this.decodedResourceClass.hashCode()) * 31) + this.options.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The pool may return a longer array, which is why only bytes 0 to 7 are digested below.
        byte[] bArr = this.arrayPool.get(8, byte[].class);
        // ByteBuffer is big-endian by default, so width 100 and height 50 become 00 00 00 64 00 00
        // 00 32.
        ByteBuffer.wrap(bArr).putInt(this.width).putInt(this.height).array();
        // The order signature, source, size, transformation, options, class decides the digest;
        // reordering changes every key, so entries already on disk would no longer match.
        this.signature.updateDiskCacheKey(messageDigest);
        this.sourceKey.updateDiskCacheKey(messageDigest);
        messageDigest.update(bArr, 0, 8);
        Transformation<?> cls = this.transformation;
        if (cls != null) {
            cls.updateDiskCacheKey(messageDigest);
        }
        this.options.updateDiskCacheKey(messageDigest);
        messageDigest.update(resourceClassBytes());
        // The buffer goes back to the pool only after its last read and must not be used
        // afterwards.
        this.arrayPool.put(bArr);
    }

    private byte[] resourceClassBytes() {
        BoundedCache cache = RESOURCE_CLASS_BYTES;
        byte[] bArr = (byte[]) cache.get(this.decodedResourceClass);
        if (bArr != null) {
            return bArr;
        }
        // Encoded with Key's CHARSET, matching the other Key implementations that feed this
        // digest.
        bArr = this.decodedResourceClass.getName().getBytes(CHARSET);
        cache.put(this.decodedResourceClass, bArr);
        return bArr;
    }

    @Override
    public String toString() {
        return "ResourceCacheKey{sourceKey=" + this.sourceKey + ", signature=" + this.signature + ", width=" + this.width + ", height=" + this.height + ", decodedResourceClass=" + this.decodedResourceClass + ", transformation='" + this.transformation + '\'' + ", options=" + this.options + '}';
    }
}

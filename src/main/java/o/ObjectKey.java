/*
 * Glide cache key wrapping one non-null object; equality and hashing delegate to that object.
 */
package o;

import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;
import com.bumptech.glide.util.Preconditions;

public final class ObjectKey implements Key {
    private final Object object;

    public ObjectKey(Object object) {
        // Null is rejected up front, so later methods dereference object without checks.
        this.object = Preconditions.checkNotNull(object);
    }

    @Override
    public String toString() {
        return "ObjectKey{object=" + this.object + '}';
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return this.object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.object.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Disk keys come from toString, so that string must stay stable for a value and differ
        // between values cached apart.
        messageDigest.update(this.object.toString().getBytes(CHARSET));
    }
}

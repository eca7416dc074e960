package o;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * An interface for uniquely identifying an object.
 */
public interface Key {
    /** The char set used to encode strings for hashing. */
    Charset CHARSET = Charset.forName("UTF-8");

    /**
     * Adds all uniquely identifying information to the given digest.
     *
     * @param messageDigest The digest to update.
     */
    void updateDiskCacheKey(@NonNull MessageDigest messageDigest);

    /**
     * Redeclared to require value-based equality. Options, for instance, compares its map
     * contents.
     */
    @Override
    boolean equals(Object o);

    @Override
    int hashCode();
}

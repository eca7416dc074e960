/*
 * Immutable pair of a Digest and any value, set at construction.
 */
package o;

public final class DigestEntry {
    public final Digest digest;
    public final Object value;

    public DigestEntry(Digest digest, Object obj) {
        this.digest = digest;
        this.value = obj;
    }
}

package o;

/** Glide's ObjectKey under the name o.FileByteBufferLoader uses: a cache key equal to another of an equal object. */
public final class getSessionToken2Bundle {
    private final Object object;

    public getSessionToken2Bundle(Object object) {
        this.object = object;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof getSessionToken2Bundle && object.equals(((getSessionToken2Bundle) other).object);
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{object=" + object + '}';
    }
}

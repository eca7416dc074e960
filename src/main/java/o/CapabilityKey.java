package o;

/** kotlin-reflect's ModuleCapability under the name o.ModuleValidator uses: the key of a module's capability of type T. */
public final class CapabilityKey<T> {
    private final String name;

    public CapabilityKey(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

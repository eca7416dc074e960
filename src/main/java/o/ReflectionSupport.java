package o;

/**
 * The reflected forms of references without kotlin-reflect's descriptors (the stdlib's
 * ReflectionFactory): a property reference stands for itself.
 */
public final class ReflectionSupport {
    private ReflectionSupport() {
    }

    public static ReflectedElement unaryProperty(ReflectedCallable reference) {
        return reference;
    }
}

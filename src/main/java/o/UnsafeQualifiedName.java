package o;

/** kotlin-reflect's FqNameUnsafe under the name o.ChildLookup uses: a dotted name not yet checked, made safe with toSafe. */
public final class UnsafeQualifiedName {
    private final String name;

    public UnsafeQualifiedName(String name) {
        this.name = name;
    }

    public UnsafeQualifiedName child(SimpleName segment) {
        return new UnsafeQualifiedName(name.isEmpty() ? segment.toString() : name + "." + segment);
    }

    public QualifiedName toSafe() {
        return new QualifiedName(name);
    }

    @Override
    public String toString() {
        return name;
    }
}

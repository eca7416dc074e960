package o;

/** kotlin-reflect's FqName under the name its copies here use: a dotted name, the root being empty. */
public final class QualifiedName {
    private final String name;

    QualifiedName(String name) {
        this.name = name;
    }

    public QualifiedName child(SimpleName segment) {
        return new QualifiedName(name.isEmpty() ? segment.toString() : name + "." + segment);
    }

    /** The last segment. */
    public SimpleName shortName() {
        return SimpleName.identifier(name.substring(name.lastIndexOf('.') + 1));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof QualifiedName && name.equals(((QualifiedName) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}

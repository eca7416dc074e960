package o;

/**
 * Builds child names from a parent name and a plain identifier string.
 */
public final class ChildLookup {
    public static final QualifiedName getChild(final QualifiedName parent, String str) {
        return findChild(parent, str);
    }

    /**
     * Same result type as getChild; the unsafe parent's child is converted with toSafe before
     * returning.
     */
    public static final QualifiedName getSafeChild(final UnsafeQualifiedName parent, String str) {
        return findChild(parent, str);
    }

    private static final QualifiedName findChild(final QualifiedName parent, final String str) {
        // str is taken as one identifier segment, not a dotted path.
        final SimpleName identifier = SimpleName.of(str);
        final QualifiedName child = parent.child(identifier);
        NullChecks.checkExpression(child, "child(Name.identifier(name))");
        return child;
    }

    /**
     * Separate overload because an unsafe parent yields an unsafe child, which must be converted
     * before it can be returned.
     */
    private static final QualifiedName findChild(final UnsafeQualifiedName parent, final String str) {
        final SimpleName identifier = SimpleName.of(str);
        final QualifiedName child = parent.child(identifier).toSafe();
        NullChecks.checkExpression(child, "child(Name.identifier(name)).toSafe()");
        return child;
    }
}

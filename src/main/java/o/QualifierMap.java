package o;

import java.util.EnumMap;

public final class QualifierMap {

    private final EnumMap<QualifierKind, DefaultQualifier> qualifiers;

    /**
     * Keeps the given map itself rather than a copy, so later changes made through either
     * reference are visible to both.
     */
    public QualifierMap(EnumMap<QualifierKind, DefaultQualifier> defaultQualifiers) {
        NullChecks.checkParameterNotNull(defaultQualifiers, "defaultQualifiers");
        this.qualifiers = defaultQualifiers;
    }

    public final EnumMap<QualifierKind, DefaultQualifier> getQualifiers() {
        return this.qualifiers;
    }

    /**
     * Returns null when no qualifier is stored for the kind.
     */
    public final DefaultQualifier get(QualifierKind qualifierType) {
        return this.qualifiers.get(qualifierType);
    }
}

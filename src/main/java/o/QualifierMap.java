/*
 * Keeps a map from annotation applicability type to Java default qualifiers and answers lookups by
 * type. The constructor rejects a null map through Kotlin's parameter check. It stores the very
 * instance it was given, and getQualifiers returns that same instance, so changes made through
 * either reference are shared.
 */
package o;

import java.util.EnumMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.load.java.AnnotationQualifierApplicabilityType;
import kotlin.reflect.jvm.internal.impl.load.java.JavaDefaultQualifiers;

public final class QualifierMap {

    private final EnumMap<AnnotationQualifierApplicabilityType, JavaDefaultQualifiers> qualifiers;

    public QualifierMap(EnumMap<AnnotationQualifierApplicabilityType, JavaDefaultQualifiers> defaultQualifiers) {
        Intrinsics.checkNotNullParameter(defaultQualifiers, "defaultQualifiers");
        this.qualifiers = defaultQualifiers;
    }

    public final EnumMap<AnnotationQualifierApplicabilityType, JavaDefaultQualifiers> getQualifiers() {
        return this.qualifiers;
    }

    public final JavaDefaultQualifiers get(AnnotationQualifierApplicabilityType qualifierType) {
        // Returns null when the map has no entry for the type, as EnumMap.get does.
        return this.qualifiers.get(qualifierType);
    }
}

/*
 * Ties a type parameter to its in and out projection types and rejects null for any of the three
 * at construction; areTypesEqual compares the two projections using the default type equality.
 */
package app;

import o.NullChecks;

final class TypeProjectionPair {
    private final TypeParameterInfo typeParameter;
    private final TypeInfo inProjection;
    private final TypeInfo outProjection;

    public TypeProjectionPair(TypeParameterInfo typeParameter, TypeInfo inProjection, TypeInfo outProjection) {
        NullChecks.checkParameter(typeParameter, "typeParameter");
        NullChecks.checkParameter(inProjection, "inProjection");
        NullChecks.checkParameter(outProjection, "outProjection");
        this.typeParameter = typeParameter;
        this.inProjection = inProjection;
        this.outProjection = outProjection;
    }

    public final TypeParameterInfo getTypeParameter() {
        return this.typeParameter;
    }

    public final TypeInfo getInProjection() {
        return this.inProjection;
    }

    public final TypeInfo getOutProjection() {
        return this.outProjection;
    }

    public final boolean areTypesEqual() {
        // The type parameter takes no part in this comparison; only the two projections are
        // compared.
        return TypeEquality.DEFAULT.areEqual(this.inProjection, this.outProjection);
    }
}

/*
 * Translates enum values from the Descriptors types into the Modality, ClassKind and TypeVariance
 * enums through the shared INSTANCE. Each mapper turns the input's ordinal into a case number
 * using a table in WhenMappings, then switches on that number, so results follow the named
 * constants rather than their declaration order. mapModality and mapClassKind accept null and fall
 * back to FINAL or CLASS. The two variance mappers reject null and throw on any value they cannot
 * map.
 */
package o;

import kotlin.NoWhenBranchMatchedException;

public final class ReflectionMappers {
    /**
     * The private constructor leaves this as the only instance.
     */
    public static final ReflectionMappers INSTANCE = new ReflectionMappers();

    private ReflectionMappers() {
    }

    /**
     * Null input returns FINAL instead of throwing.
     */
    public final Modality mapModality(Descriptors.Modality modality) {
        if (modality == null) {
            return Modality.FINAL;
        }
        // Looks up the case number in the table built in WhenMappings; for example, OPEN has case
        // 2, which returns Modality.OPEN, and a constant missing from the table reads as 0.
        int i = WhenMappings.$EnumSwitchMapping$0[modality.ordinal()];
        if (i == 1) {
            return Modality.FINAL;
        }
        if (i == 2) {
            return Modality.OPEN;
        }
        if (i == 3) {
            return Modality.ABSTRACT;
        }
        // Catches the 0 case for constants missing from the table, so they map to FINAL like FINAL
        // itself does.
        if (i != 4) {
            return Modality.FINAL;
        }
        return Modality.SEALED;
    }

    /**
     * Null input returns CLASS instead of throwing.
     */
    public final ClassKind mapClassKind(Descriptors.Classifier.Kind kind) {
        if (kind == null) {
            return ClassKind.CLASS;
        }
        switch (WhenMappings.$EnumSwitchMapping$3[kind.ordinal()]) {
            case 1:
                return ClassKind.CLASS;
            case 2:
                return ClassKind.INTERFACE;
            case 3:
                return ClassKind.ENUM_CLASS;
            case 4:
                return ClassKind.ENUM_ENTRY;
            case 5:
                return ClassKind.ANNOTATION_CLASS;
            // OBJECT (case 6) and COMPANION_OBJECT (case 7) both map to OBJECT, so the result
            // cannot tell the two apart.
            case 6:
            case 7:
                return ClassKind.OBJECT;
            // Reached for case 0, which covers constants not in the table; they map to CLASS.
            default:
                return ClassKind.CLASS;
        }
    }

    public final TypeVariance mapVariance(Descriptors.Types.Variance variance) {
        // Unlike the two mappers above, this one throws at once on null instead of returning a
        // default.
        Intrinsics.checkNotNullParameter(variance, "variance");
        switch (WhenMappings.$EnumSwitchMapping$5[variance.ordinal()]) {
            case 1:
                return TypeVariance.IN_VARIANCE;
            case 2:
                return TypeVariance.OUT_VARIANCE;
            case 3:
                return TypeVariance.INVARIANT;
            // Only a constant missing from the table reaches here, since it reads as 0; that
            // throws NoWhenBranchMatchedException rather than falling back to a default.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final TypeVariance mapProjectionVariance(Descriptors.Projections.Argument.ProjectionVariance projectionVariance) {
        // Also throws at once on null; a projection is never given a default.
        Intrinsics.checkNotNullParameter(projectionVariance, "projection");
        switch (WhenMappings.$EnumSwitchMapping$6[projectionVariance.ordinal()]) {
            case 1:
                return TypeVariance.IN_VARIANCE;
            case 2:
                return TypeVariance.OUT_VARIANCE;
            case 3:
                return TypeVariance.INVARIANT;
            case 4:
                // STAR is case 4 and has no TypeVariance counterpart, so it throws
                // IllegalArgumentException with the actual value in the message.
                throw new IllegalArgumentException(Intrinsics.stringPlus("Only IN, OUT and INV are supported. Actual argument: ", projectionVariance));
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    // Ordinal-to-case lookup tables for the enum switches.
    public static final class WhenMappings {
        /**
         * Each table is indexed by a source enum's ordinal and holds 1-based case numbers; an
         * unlisted constant keeps the array default of 0.
         */
        public static final int[] $EnumSwitchMapping$0;
        public static final int[] $EnumSwitchMapping$1;
        public static final int[] $EnumSwitchMapping$2;
        public static final int[] $EnumSwitchMapping$3;
        public static final int[] $EnumSwitchMapping$4;
        public static final int[] $EnumSwitchMapping$5;
        public static final int[] $EnumSwitchMapping$6;
        public static final int[] $EnumSwitchMapping$7;

        static {
            // Sized from values().length so every ordinal of the enum is a valid index.
            int[] modalities = new int[Descriptors.Modality.values().length];
            modalities[Descriptors.Modality.FINAL.ordinal()] = 1;
            modalities[Descriptors.Modality.OPEN.ordinal()] = 2;
            modalities[Descriptors.Modality.ABSTRACT.ordinal()] = 3;
            modalities[Descriptors.Modality.SEALED.ordinal()] = 4;
            $EnumSwitchMapping$0 = modalities;
            int[] mappedModalities = new int[Modality.values().length];
            mappedModalities[Modality.FINAL.ordinal()] = 1;
            mappedModalities[Modality.OPEN.ordinal()] = 2;
            mappedModalities[Modality.ABSTRACT.ordinal()] = 3;
            mappedModalities[Modality.SEALED.ordinal()] = 4;
            $EnumSwitchMapping$1 = mappedModalities;
            int[] visibilities = new int[Descriptors.Visibility.values().length];
            visibilities[Descriptors.Visibility.INTERNAL.ordinal()] = 1;
            visibilities[Descriptors.Visibility.PRIVATE.ordinal()] = 2;
            visibilities[Descriptors.Visibility.PRIVATE_TO_THIS.ordinal()] = 3;
            visibilities[Descriptors.Visibility.PROTECTED.ordinal()] = 4;
            visibilities[Descriptors.Visibility.PUBLIC.ordinal()] = 5;
            visibilities[Descriptors.Visibility.LOCAL.ordinal()] = 6;
            $EnumSwitchMapping$2 = visibilities;
            // Gives COMPANION_OBJECT its own case number, 7, which mapClassKind then merges with
            // OBJECT.
            int[] kinds = new int[Descriptors.Classifier.Kind.values().length];
            kinds[Descriptors.Classifier.Kind.CLASS.ordinal()] = 1;
            kinds[Descriptors.Classifier.Kind.INTERFACE.ordinal()] = 2;
            kinds[Descriptors.Classifier.Kind.ENUM_CLASS.ordinal()] = 3;
            kinds[Descriptors.Classifier.Kind.ENUM_ENTRY.ordinal()] = 4;
            kinds[Descriptors.Classifier.Kind.ANNOTATION_CLASS.ordinal()] = 5;
            kinds[Descriptors.Classifier.Kind.OBJECT.ordinal()] = 6;
            kinds[Descriptors.Classifier.Kind.COMPANION_OBJECT.ordinal()] = 7;
            $EnumSwitchMapping$3 = kinds;
            int[] classKinds = new int[ClassKind.values().length];
            classKinds[ClassKind.CLASS.ordinal()] = 1;
            classKinds[ClassKind.INTERFACE.ordinal()] = 2;
            classKinds[ClassKind.ENUM_CLASS.ordinal()] = 3;
            classKinds[ClassKind.ENUM_ENTRY.ordinal()] = 4;
            classKinds[ClassKind.ANNOTATION_CLASS.ordinal()] = 5;
            classKinds[ClassKind.OBJECT.ordinal()] = 6;
            $EnumSwitchMapping$4 = classKinds;
            int[] variances = new int[Descriptors.Types.Variance.values().length];
            variances[Descriptors.Types.Variance.IN.ordinal()] = 1;
            variances[Descriptors.Types.Variance.OUT.ordinal()] = 2;
            variances[Descriptors.Types.Variance.INV.ordinal()] = 3;
            $EnumSwitchMapping$5 = variances;
            // Assigns STAR case 4, which mapProjectionVariance turns into an exception.
            int[] projections = new int[Descriptors.Projections.Argument.ProjectionVariance.values().length];
            projections[Descriptors.Projections.Argument.ProjectionVariance.IN.ordinal()] = 1;
            projections[Descriptors.Projections.Argument.ProjectionVariance.OUT.ordinal()] = 2;
            projections[Descriptors.Projections.Argument.ProjectionVariance.INV.ordinal()] = 3;
            projections[Descriptors.Projections.Argument.ProjectionVariance.STAR.ordinal()] = 4;
            $EnumSwitchMapping$6 = projections;
            int[] typeVariances = new int[TypeVariance.values().length];
            typeVariances[TypeVariance.IN_VARIANCE.ordinal()] = 1;
            typeVariances[TypeVariance.OUT_VARIANCE.ordinal()] = 2;
            typeVariances[TypeVariance.INVARIANT.ordinal()] = 3;
            $EnumSwitchMapping$7 = typeVariances;
        }
    }
}

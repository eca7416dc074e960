/*
 * Extends TypeContext with queries over type markers and constructors: unwrapping, upper bounds,
 * primitive and primitive-array kinds, value-class and built-in checks, class names, annotations
 * and underlying types. NullSafe adds a static helper built on asSimpleType and withNullability.
 */
package o;

public interface TypeOperations extends TypeContext {

    TypeMarker unwrapType(TypeMarker type);

    TypeMarker getUpperBound(TypeParameterMarker projection);

    PrimitiveKind getPrimitiveKind(TypeConstructorMarker type);

    boolean isValueClass(TypeConstructorMarker type);

    ClassName getClassName(TypeConstructorMarker type);

    boolean hasAnnotation(TypeMarker receiver, AnnotationName source);

    TypeMarker getUnderlyingType(TypeMarker type);

    boolean isBuiltIn(TypeConstructorMarker capabilities);

    PrimitiveKind getPrimitiveArrayKind(TypeConstructorMarker receiver);

    final class NullSafe {
        // Returns the nullable form of the type, or the type itself when it has no simple form.
        public static TypeMarker makeNullable(TypeOperations kotlinTypeMarker, TypeMarker receiver) {
            // Both arguments are checked before any conversion, so a null fails here rather than
            // inside asSimpleType.
            NullChecks.checkParameterNotNull(kotlinTypeMarker, "this");
            NullChecks.checkParameterNotNull(receiver, "receiver");
            SimpleTypeMarker value = kotlinTypeMarker.asSimpleType(receiver);
            return value != null ? (TypeMarker) kotlinTypeMarker.withNullability(value, true) : receiver;
        }
    }
}

/*
 * Wraps a reflection Type, and equality, hashing and the string form all depend on that type.
 * Factory picks a holder subtype by the kind of type: primitive classes, arrays (generic or
 * class), wildcards and all other types each get their own holder. find defers to ReflectElement's
 * default implementation.
 */
package o;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class TypeHolder implements ReflectElement {
    public static final TypeHolder.Factory FACTORY = new TypeHolder.Factory(null);

    public boolean equals(Object other) {
        // Only the wrapped types are compared, so two different holder subclasses around the same
        // type are equal.
        return other instanceof TypeHolder && ObjectUtils.areEqual(this.getType(), ((TypeHolder)other).getType());
    }

    public int hashCode() {
        return this.getType().hashCode();
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        String className = this.getClass().getName();
        builder.append(className);
        builder.append(": ");
        builder.append(this.getType());
        return builder.toString();
    }

    protected abstract Type getType();

    @Override
    public ElementInfo find(ElementQuery context) {
        return ReflectElement.DefaultImpls.find(this, context);
    }

    public static final class Factory {
        private Factory() {
        }

        public final TypeHolder create(Type type) {
            ObjectUtils.checkNotNull(type, "type");
            // This check comes first, so int.class becomes a primitive holder while int[].class
            // falls through to the array case.
            boolean isClass = type instanceof Class;
            if (isClass) {
                Class typeClass = (Class)type;
                if (typeClass.isPrimitive()) {
                    return new PrimitiveTypeHolder(typeClass);
                }
            }

            // arrays, generic or not, get their own holder
            if (!(type instanceof GenericArrayType) && !(isClass && ((Class)type).isArray())) {
                // Any type that is not primitive, an array or a wildcard, such as a plain class or
                // a parameterized type, gets a classifier holder.
                if (!(type instanceof WildcardType)) {
                    return new ClassifierTypeHolder(type);
                }

                return new WildcardTypeHolder((WildcardType)type);
            }

            return new ArrayTypeHolder(type);
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}

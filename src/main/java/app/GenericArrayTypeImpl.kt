/*
 * Represents a reflective generic array type built from a component type. Its name is the
 * formatted component followed by "[]".
 */
package app

import o.TypeFormatter as TypeNames
import o.TypeImpl as NamedType

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type

internal class GenericArrayTypeImpl(elementType: Type) : GenericArrayType, NamedType {
    private val componentType: Type = elementType

    override fun getGenericComponentType(): Type {
        return componentType
    }

    override fun getTypeName(): String {
        return TypeNames.typeToString(componentType) + "[]"
    }

    override fun equals(other: Any?): Boolean {
        // Equality accepts any GenericArrayType with an equal component, and hashCode uses the
        // same component, so the two stay consistent.
        return if (other is GenericArrayType) genericComponentType == other.genericComponentType else false
    }

    override fun hashCode(): Int {
        return genericComponentType.hashCode()
    }

    override fun toString(): String {
        return typeName
    }
}

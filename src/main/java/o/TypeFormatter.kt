package o

import java.lang.reflect.Type

/**
 * Names a type as Java source does: an array class as its element class name followed by one
 * "[]" a dimension, any other class by its name, anything else by its toString.
 */
internal object TypeFormatter {
    fun typeToString(type: Type): String =
        if (type is Class<*>) {
            if (type.isArray) {
                val unwrap = generateSequence(type, Class<*>::getComponentType)
                unwrap.last().name + "[]".repeat(unwrap.count() - 1)
            } else type.name
        } else type.toString()
}

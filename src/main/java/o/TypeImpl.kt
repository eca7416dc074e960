package o

import java.lang.reflect.Type

/**
 * A java.lang.reflect.Type made by the reflection code, which names itself.
 */
internal interface TypeImpl : Type {
    override fun getTypeName(): String
}

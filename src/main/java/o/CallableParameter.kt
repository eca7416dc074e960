/*
 * Describes one reflected parameter of a callable: its type, position, vararg and optional flags,
 * and whether it is a receiver or a value.
 */
package o

import kotlin.reflect.KAnnotatedElement
import kotlin.reflect.KType

interface CallableParameter : KAnnotatedElement {

    val label: String

    val kind: Kind

    fun type(): KType

    fun isVararg(): Boolean

    fun isOptional(): Boolean

    fun index(): Int

    enum class Kind {
        INSTANCE,
        EXTENSION_RECEIVER,
        VALUE,
    }
}

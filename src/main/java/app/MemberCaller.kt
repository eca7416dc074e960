package app

import java.lang.reflect.Type

/**
 * Calls a reflected declaration: its member, the JVM types of its parameters and its return type.
 */
interface MemberCaller {
    val member: Any?

    val parameterTypes: List<Type>

    val returnType: Type

    fun call(args: Array<Any?>): Any?
}

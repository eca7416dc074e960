/*
 * A MemberCaller with no member, no parameter types and a void return type, whose call always
 * throws UnsupportedOperationException.
 */
package app

import java.lang.reflect.Type

object UnsupportedCaller : MemberCaller {
    override val member: Nothing?
        get() = null

    override val parameterTypes: List<Type>
        get() = emptyList()

    override val returnType: Type
        get() = Void.TYPE

    override fun call(args: Array<Any?>): Any {
        throw UnsupportedOperationException("call/callBy are not supported for this declaration.")
    }
}

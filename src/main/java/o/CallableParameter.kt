package o

/**
 * Describes one parameter of a reflected callable.
 */
interface CallableParameter : ReflectedElement {

    val label: String

    val kind: Kind

    fun type(): ReflectedType

    fun isVararg(): Boolean

    fun isOptional(): Boolean

    /**
     * Position in the callable's parameter list.
     */
    fun index(): Int

    enum class Kind {
        INSTANCE,
        EXTENSION_RECEIVER,
        VALUE,
    }
}

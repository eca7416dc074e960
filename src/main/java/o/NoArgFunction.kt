package o

/**
 * Function type with no parameters, returning R when invoked.
 */
interface NoArgFunction<R> : FunctionMarker<R> {
    fun invoke(): R
}

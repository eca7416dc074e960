package o

/**
 * A function that takes nine arguments and returns a result.
 *
 * @param arg1 first argument to the function
 * @param arg2 second argument to the function
 * @param arg3 third argument to the function
 * @param arg4 fourth argument to the function
 * @param arg5 fifth argument to the function
 * @param arg6 sixth argument to the function
 * @param arg7 seventh argument to the function
 * @param arg8 eighth argument to the function
 * @param arg9 ninth argument to the function
 * @return the result of the function when the specified arguments are applied.
 */
interface NineArgFunction<P1, P2, P3, P4, P5, P6, P7, P8, P9, R> : Function<R> {
    /**
     * Arguments are applied in the order given; the result type is R as declared by BaseFunction.
     */
    fun invoke(arg1: P1, arg2: P2, arg3: P3, arg4: P4, arg5: P5, arg6: P6, arg7: P7, arg8: P8, arg9: P9): R
}

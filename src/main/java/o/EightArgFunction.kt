/*
 * Function type that takes eight typed arguments and returns R.
 */
package o

interface EightArgFunction<P1, P2, P3, P4, P5, P6, P7, P8, R> : Function<R> {
    fun invoke(p1: P1, p2: P2, p3: P3, p4: P4, p5: P5, p6: P6, p7: P7, p8: P8): R
}

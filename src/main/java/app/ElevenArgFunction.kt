/*
 * Declares no members; it only tags a Function<R> with eleven parameter types.
 */
package app

interface ElevenArgFunction<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, P11, R>: Function<R>

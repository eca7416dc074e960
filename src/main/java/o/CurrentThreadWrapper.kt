/*
 * Wraps the calling thread in a ThreadWrapper typed as ThreadWrapperBase.
 */
package o

fun currentThreadWrapper(): ThreadWrapperBase = ThreadWrapper(Thread.currentThread())

/*
 * A LinkedNode callable on a Throwable; subclasses supply handle.
 */
package app

abstract class FailureHandler : LinkedNode(),
    (Throwable) -> Unit {

    abstract fun handle(throwable: Throwable)

}

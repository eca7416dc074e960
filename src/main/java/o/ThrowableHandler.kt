package o

/**
 * Function1 over a nullable Throwable whose subclasses implement handle with a non-null one.
 */
abstract class ThrowableHandler : Function1<Throwable?, Unit> {

    abstract fun handle(throwable: Throwable)
}

package o

import kotlin.Function1 as Callback

/**
 * Callback over a nullable Throwable whose subclasses implement handle with a non-null one.
 */
abstract class ThrowableHandler : Callback<Throwable?, Unit> {

    abstract fun handle(throwable: Throwable)
}

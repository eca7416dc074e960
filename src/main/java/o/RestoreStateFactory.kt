/*
 * Singleton factory that builds a new RestoreState on every call.
 */
package o

object RestoreStateFactory : () -> RestoreState {

    override fun invoke(): RestoreState {
        return RestoreState()
    }

}

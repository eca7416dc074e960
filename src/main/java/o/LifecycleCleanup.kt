package o

/***
 ** Trigger cleanup with lifecycle event
 */

object LifecycleCleanup

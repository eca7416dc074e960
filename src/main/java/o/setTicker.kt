/*
 * Each overload here passes its arguments straight to setVibrate or setWhen and returns whatever
 * that call returns.
 */
package o

import java.util.concurrent.CancellationException
import java.util.concurrent.Future

/**
 * Static entry points that forward to [setVibrate] and [setWhen].
 */
object setTicker {

    /**
     * When called with no argument, the job defaults to null.
     */
    @JvmStatic
    fun ClientTransaction(job: setSubText? = null): reduceLargeIconSize = setVibrate.ClientTransaction(job)

    @JvmStatic
    fun TargetApi(job: setSubText, child: setGroupAlertBehavior): setGroupAlertBehavior =
        setVibrate.TargetApi(job, child)

    @JvmStatic
    fun TargetApi(handle: clearVertical) {
        setVibrate.SuppressLint(handle)
    }

    /**
     * child defaults to null when it is omitted.
     */
    @JvmStatic
    fun getActivityToken(handle: clearVertical, child: CancellationException? = null) {
        setVibrate.value(handle, child)
    }

    /**
     * This is the only overload that forwards to setWhen rather than setVibrate.
     */
    @JvmStatic
    fun getActivityToken(
        cont: getDesiredHeightResId<*>,
        job: Future<*>
    ) = setWhen.SuppressLint(cont, job)

    @JvmStatic
    fun getActivityToken(job: setSubText) {
        setVibrate.value(job)
    }
}

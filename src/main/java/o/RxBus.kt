package o

import io.reactivex.Observable

/**
 * The app's event bus under the name the main screen listens by: app.EventBus
 * (post() hands an event to everyone listening at that moment, nothing is replayed; listen(type) is
 * its observe). The wallet posts the new Gem balance here; the home screen's gem bar listens.
 */
object RxBus {
    fun post(event: Any) = app.EventBus.post(event)

    fun <T> listen(type: Class<T>): Observable<T> = app.EventBus.observe(type)
}

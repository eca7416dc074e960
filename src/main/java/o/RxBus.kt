package o

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The app's event bus: post() hands an event to everyone listening at that moment (nothing is
 * replayed), listen(type) gives the events of that type. The wallet posts the new Gem balance here;
 * the home screen's gem bar listens.
 */
object RxBus {
    private val events = PublishSubject.create<Any>().toSerialized()

    fun post(event: Any) = events.onNext(event)

    fun <T> listen(type: Class<T>): Observable<T> = events.ofType(type)
}

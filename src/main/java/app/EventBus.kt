/*
 * Process-wide bus over one PublishSubject: observers get only later events of the requested
 * class.
 */
package app

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object EventBus {
    private val subject = PublishSubject.create<Any>()

    fun post(event: Any) {
        subject.onNext(event)
    }

    fun <T> observe(eventType: Class<T>): Observable<T> {
        return subject.ofType(eventType)
    }
}

package app

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/** What happened elsewhere in the app that open screens may act on (the profile refreshes its posts on PostsChanged). */
sealed class AppEvent {
    object Idle : AppEvent()
    object Loading : AppEvent()
    object Cancelled : AppEvent()
    class Success(val data: Any? = null) : AppEvent()
    object PostsChanged : AppEvent()
    class Updated(val data: Any? = null) : AppEvent()
    class Failed(val message: String? = null) : AppEvent()
}

/** The app's events, each handed to one observer once. */
object AppEventBus {
    private val events = MutableLiveData<Event<AppEvent>>()

    fun events(): LiveData<Event<AppEvent>> = events

    fun post(event: AppEvent) {
        events.postValue(Event(event))
    }
}

/** Observes events, handing on each one's content only the first time. */
class EventObserver<T>(private val onEvent: (T?) -> Unit) : Observer<Event<T>> {
    override fun onChanged(event: Event<T>?) {
        event?.getContentIfNotHandled()?.let { onEvent(it) }
    }
}

/*
 * Keeps one shared LiveData of Resource-wrapped AppEvents; post wraps each event and hands it to
 * postValue.
 */
package o

import androidx.lifecycle.MutableLiveData

object AppEventBus {
    private val state = MutableLiveData<Resource<AppEvent>>()

    val liveData: MutableLiveData<Resource<AppEvent>>
        get() {
            return state
        }

    fun post(value: AppEvent){
        state.postValue(Resource(value))
    }
}

/*
 * Holds one shared LiveData that wraps each posted WorkerPostData in an Event. Because postValue
 * is used, posts can come from any thread, and quick successive posts may deliver only the last
 * one.
 */
package o

import app.Event
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belsarel.android.createpost.workmanager.WorkerPostData

object PostDataNotifier {

    private val liveData: MutableLiveData<Event<WorkerPostData>> =
        MutableLiveData<Event<WorkerPostData>>()

    val postData: LiveData<Event<WorkerPostData>> get() = liveData

    fun post(data: WorkerPostData) {
        liveData.postValue(Event(data))
    }

}

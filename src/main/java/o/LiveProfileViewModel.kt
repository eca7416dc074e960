/*
 * Holds one LiveProfile for a screen in LiveData. loadProfile fetches it from the repository
 * inside viewModelScope. saveProfile passes the current value to the updater registered with
 * LiveStreamManager and stores whatever the callback returns. Private loading and saving flags
 * track both steps.
 */
package o

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belsarel.live.datamodel.LiveProfile
import kotlinx.coroutines.launch

class LiveProfileViewModel(
    application: Application,
    val repository: ProfileRepository2 = ProfileRepository2()
) : AndroidViewModel(application) {

    private val profile = MutableLiveData(LiveProfile())
    private val loading = MutableLiveData(false)
    private val saving = MutableLiveData(false)

    val profileData: LiveData<LiveProfile>
        get() = profile

    fun loadProfile(userId: Long?) {
        // A null id skips the fetch and leaves loading unchanged.
        if (userId == null) return
        loading.value = true
        viewModelScope.launch {
            val result = repository.getProfile(userId)
            profile.value = result.data
            loading.value = false
        }
    }

    fun saveProfile(context: Context, fragmentManager: FragmentManager) {
        saving.value = true
        val updater = LiveStreamManager.getRegisteredUpdater()
        // With no registered updater nothing runs and saving stays true, since only onUpdated
        // clears it; the !! relies on profile still holding a value.
        updater?.update(
            profile.value!!,
            object : UpdateCallback {
                override fun onUpdated(user: LiveProfile) {
                    saving.value = false
                    profile.value = user
                }
            },
            context,
            fragmentManager
        )
    }
}

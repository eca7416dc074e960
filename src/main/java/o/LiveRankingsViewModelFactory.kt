/*
 * Gives ViewModelProvider a LiveRankingsViewModel built around the given repository. Asking for
 * any other class throws IllegalArgumentException naming that class, and the equality check is
 * what covers the unchecked cast.
 */
package o

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belsarel.service.repository.LiveRankingsRepository

class LiveRankingsViewModelFactory(private val liveRankingsRepo: LiveRankingsRepository) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass == LiveRankingsViewModel::class.java)
            LiveRankingsViewModel(liveRankingsRepo) as T
        else throw IllegalArgumentException("Cannot create ViewModel of type ${modelClass.simpleName}")
    }

}

/*
 * An injectable factory that builds the view model from the injected Application and two
 * repositories. create returns that same view model type whatever class is requested, cast to T.
 */
package o

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.StreamViewerViewModel as UserSelectionViewModel
import javax.inject.Inject
import o.ChatModerator as ChatModerationRepository
import o.LivePostRepository as LivePostCreateRepository

class UserSelectionViewModelFactory @Inject constructor(private val application: Application,
                                    private val livePostCreateRepository: LivePostCreateRepository,
                                    private val chatModerationRepository: ChatModerationRepository) : ViewModelProvider.AndroidViewModelFactory(application) {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return UserSelectionViewModel(application, livePostCreateRepository, chatModerationRepository) as T
    }
}

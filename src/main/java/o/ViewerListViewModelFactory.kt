package o

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class ViewerListViewModelFactory @Inject constructor(
    application: Application,
    private val livePostRepository: LivePostRepository
) : ViewModelProvider.AndroidViewModelFactory(application) {

    private val appContext = application
    /**
     * Every requested class gets a LiveViewerViewModel, whatever modelClass asks for. The cast is
     * unchecked, so a different type would fail only where the result is used.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return LiveViewerViewModel(
            appContext,
            livePostRepository
        ) as T
    }

}

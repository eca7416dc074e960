package o

import androidx.lifecycle.ViewModel

/** The view models of the screens now shown, registered by the screens. */
class ViewModelRegistry private constructor() {

    private val viewModels = mutableListOf<ViewModel>()

    fun register(viewModel: ViewModel) {
        if (viewModel !in viewModels) viewModels += viewModel
    }

    fun clear() = viewModels.clear()

    companion object {
        private val instance = ViewModelRegistry()

        fun getInstance(): ViewModelRegistry = instance
    }
}

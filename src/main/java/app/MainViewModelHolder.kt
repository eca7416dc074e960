package app

import com.belsarel.android.main.MainViewModel

/** Keeps the main screen's view model so other screens reach the same instance. */
class MainViewModelHolder private constructor() {

    private var viewModel: MainViewModel? = null

    fun setViewModel(viewModel: MainViewModel) {
        this.viewModel = viewModel
    }

    fun getViewModel(): MainViewModel? = viewModel

    companion object {
        private val holder = MainViewModelHolder()

        fun getInstance(): MainViewModelHolder = holder
    }
}

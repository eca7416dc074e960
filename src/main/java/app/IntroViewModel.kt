package app

import androidx.lifecycle.ViewModel
import o.PreferenceCache

/**
 * The intro is left once, by skip or by finish; after that the app no longer starts with it.
 */
class IntroViewModel : ViewModel() {

    private var left = false

    fun canProceed(): Boolean = !left

    fun markIntroShown() {
        left = true
        PreferenceCache().setFirstTimeLaunch(false)
    }
}

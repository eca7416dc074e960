/*
 * Wraps FeatureFlagStore for the UI: reads the flag, treating a null value as disabled, and can
 * switch it off.
 */
package o

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class FeatureFlagViewModel (application: Application) : AndroidViewModel(application) {

    private val store by lazy {
        FeatureFlagStore(application)
    }

    fun isEnabled() : Boolean {
        return store.isEnabled() ?: false
    }

    fun disable() {
        store.setEnabled(false)
    }
}

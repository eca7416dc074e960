/*
 * Keeps one shared profile session that stores an application context, a launcher and a feature
 * flag handed in through setup. getInstance builds the instance on its first call and returns the
 * same one afterwards. The listener and flag stay null until setup runs.
 */
package o

import android.content.Context

class ProfileSession private constructor() {
    companion object {
        private var shared: ProfileSession? = null
        fun getInstance(): ProfileSession {
            if (shared == null) {
                shared = ProfileSession()
            }
            return shared!!
        }
    }

    private var context: Context? = null
    var profileListener: ContextLauncher? = null
        private set
    var profileFeatureFlag: ProfileFeatureFlag? = null
        private set

    /**
     * Updates only the context, leaving the listener and flag unchanged.
     */
    fun setContext(applicationContext: Context) {
        this.context = applicationContext
    }

    fun setup(
        applicationContext: Context,
        profileListener: ContextLauncher,
        profileFeatureFlag: ProfileFeatureFlag
    ) {
        this.setContext(applicationContext)
        this.profileListener = profileListener
        this.profileFeatureFlag = profileFeatureFlag
    }
}

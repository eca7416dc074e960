/*
 * Passes the activity to LayoutConfigurator on dumpLayout; release builds the lazy
 * ActivityConfigHolder if needed, then releases it.
 */
package o

import android.app.Activity

class ConfigurationHelper(val activity: Activity) {

    companion object

    private val helper = lazy {
        ActivityConfigHolder(activity)
    }

    fun dumpLayout(flags: Int = 1) {
        LayoutConfigurator.configure(activity, flags)
    }

    fun release() {
        helper.value.release()
    }
}

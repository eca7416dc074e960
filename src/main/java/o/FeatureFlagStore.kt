package o

import android.content.Context

/** Keeps the feature flag FeatureFlagViewModel reads and disables, in the app's preferences; unset until first set. */
class FeatureFlagStore(context: Context) {

    private val preferences = context.getSharedPreferences("feature_flag", Context.MODE_PRIVATE)

    fun isEnabled(): Boolean? = if (preferences.contains(KEY_ENABLED)) preferences.getBoolean(KEY_ENABLED, false) else null

    fun setEnabled(enabled: Boolean) {
        preferences.edit().putBoolean(KEY_ENABLED, enabled).apply()
    }

    private companion object {
        const val KEY_ENABLED = "enabled"
    }
}

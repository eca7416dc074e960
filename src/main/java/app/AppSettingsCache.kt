/*
 * Stores one AppSettingsV2Data object as a JSON string in a private SharedPreferences file and
 * reads it back. save writes the JSON under a single key. load parses it with a Moshi instance
 * obtained by reflection through ClassResolver. clear wipes the whole file. The preferences handle
 * is taken from the base application instance when the object is first accessed.
 */
package app

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.view.View
import android.view.ViewConfiguration
import com.squareup.moshi.Moshi
import com.belsarel.core_lib.appsettings.model.AppSettingsV2Data
import com.belsarel.lib.base.LykaBaseApplication
import kotlin.math.sign

object AppSettingsCache {

    private var sharedPreferences: SharedPreferences =
        LykaBaseApplication.getInstance().getSharedPreferences(
            "LykaAppSettingsPrefCache",
            Context.MODE_PRIVATE
        )

    fun save(appSettings: AppSettingsV2Data) {
        with(sharedPreferences.edit()) {
            putString(KEY_APP_SETTINGS, appSettings.toJson())
            // commit writes to disk synchronously, so the stored JSON is in place before save
            // returns.
            commit()
        }
    }

    fun load(): AppSettingsV2Data? {
        val appSettings =
            sharedPreferences.getString(KEY_APP_SETTINGS, "") ?: ""
        // A missing or empty stored string gives a default-constructed AppSettingsV2Data rather
        // than null; null comes back only from the parse path below.
        return if (appSettings.isEmpty())
            AppSettingsV2Data()
        else {
            // Moshi is obtained reflectively from a class looked up through ClassResolver.
            val moshiHolderClass = ClassResolver.resolve(
                (-16770857 - Color.rgb(0, 0, 0)).toChar(),
                View.MeasureSpec.getMode(0) + 28,
                ViewConfiguration.getZoomControlsTimeout().sign + 16
            ) as Class<*>
            // get(null) reads a static field, whose value becomes the receiver of the reflective
            // call below.
            val moshiHolder = moshiHolderClass.getField("getActivityToken").get(null)
            val moshi = try {
                (ClassResolver.resolve(
                    (6359 - View.MeasureSpec.getMode(0)).toChar(),
                    View.resolveSize(0, 0) + 28,
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 17
                ) as Class<*>).getMethod("asInterface").invoke(moshiHolder) as Moshi?
            } catch (e: Throwable) {
                // Rethrows the underlying cause, so a failure inside the invoked method surfaces
                // as its own exception rather than a reflection wrapper.
                throw e.cause ?: e
            }
            moshi?.adapter(AppSettingsV2Data::class.java)?.fromJson(appSettings)
        }
    }

    fun clear() {
        with(sharedPreferences.edit()) {
            // This removes every key in the preferences file, not only KEY_APP_SETTINGS.
            clear()
            commit()
        }
    }
}

private const val KEY_APP_SETTINGS = "LYKA_KEY_APP_SETTINGS"

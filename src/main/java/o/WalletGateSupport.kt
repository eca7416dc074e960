package o

import app.AppSettingsCache
import com.belsarel.core_lib.appsettings.model.AppSettingsType
import com.belsarel.core_lib.appsettings.model.AppSettingsV2Data

/** The wallet gate's maintenance notice: the confirmation dialog with the message and OK only. */
typealias MaintenanceDialog = ConfirmationDialog

fun ConfirmationDialog.Companion.newInstance(message: String, isPersistent: Boolean): ConfirmationDialog = newInstance().apply {
    this.message = message
    showNegativeButton = false
    positiveButtonText = AppContextHolder.getContext()?.getString(android.R.string.ok).orEmpty()
    isCancelable = !isPersistent
}

fun ConfirmationDialog.Companion.dialogTag(): String = ConfirmationDialog::class.java.simpleName

/** The app settings kept from the last fetch (app.AppSettingsCache). */
object AppSettingsRepository {
    fun cachedSettings(): AppSettingsV2Data? = AppSettingsCache.load()
}

fun AppSettingsV2Data.getChatVisibility(): String? = chatVisibility

/** A feature switch's state, as o/UiUtils.kt reads an AppSettingsType. */
object AppSettingsStatus {
    fun isComingSoon(type: AppSettingsType) = type.isComingSoon()

    fun isUnderMaintenance(type: AppSettingsType) = type.isMaintenance()

    fun isEnabled(type: AppSettingsType) = type.isAllow()
}

/*
 * Decides whether the wallet may be opened and, when asked, shows the dialog that explains why
 * not. check stores the context, reads the cached app settings and the user's wallet flag, shows
 * at most one dialog, and returns true only when the wallet is activated and the settings report
 * enabled. The private dialog helpers depend on the context and activity that check stores.
 */
package o

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import com.belsarel.R
import com.belsarel.core_lib.appsettings.model.AppSettingsType

class WalletGate {

    private var maintenanceDialog: MaintenanceDialog? = null
    private var context: Context? = null
    private var activity: FragmentActivity? = null
    fun check(context: Context, showDialogs: Boolean = true): Boolean {
        this.context = context
        // The context must be a FragmentActivity, or this cast throws.
        this.activity = context as FragmentActivity
        var appSettingsData = AppSettingsRepository.cachedSettings()
        // With no cached settings, the status falls back to MAINTENANCE, so check returns whatever
        // isEnabled gives for MAINTENANCE.
        var appSettings =     appSettingsData?.getSettings(appSettingsData.getChatVisibility()) ?: AppSettingsType.MAINTENANCE
        var walletEnabled = app.SessionManager().getCurrentUser().isWalletActivated

        // The activation prompt takes priority; the settings dialogs appear only for users whose
        // wallet is activated. The return value is the same whether or not dialogs are shown.
        if (showDialogs) {
            if (!walletEnabled) {
                showWalletPrompt()
            } else {
                if (AppSettingsStatus.isComingSoon(appSettings)) {
                    showComingSoon()
                } else if (AppSettingsStatus.isUnderMaintenance(appSettings)) {
                    showMaintenance()
                }
            }

        }
        return walletEnabled && AppSettingsStatus.isEnabled(appSettings)
    }

    private fun showWalletPrompt() {
        // Skips the prompt when the activity is finishing.
        if (context != null && activity != null && !activity!!.isFinishing) {
                context?.let {
                    WalletActivationDialog.show(it)
                }

        }
    }

    private fun showComingSoon() {
        val builder = AlertDialog.Builder(context)
            .setMessage(context?.getString(R.string.coming_soon))
            .setPositiveButton("Ok") { dialogInterface, i -> onOkClicked(dialogInterface, i) }
        builder.show()
    }

    private fun showMaintenance() {

        // One MaintenanceDialog is created per WalletGate and reused on later checks.
        if (maintenanceDialog == null) {
            maintenanceDialog = MaintenanceDialog.newInstance(
                context?.getString(R.string.app_maintenance_message) ?: "",
                isPersistent = true
            )
        }
        // Showing only while not added stops a second show of the same fragment stacking on the
        // first.
        if (activity != null && maintenanceDialog?.isAdded == false) {
            maintenanceDialog?.show(activity!!.supportFragmentManager, MaintenanceDialog.dialogTag())
        }
    }

    private fun onOkClicked(dialogInterface: DialogInterface, i: Int) {

    }

}

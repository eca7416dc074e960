package app

import androidx.fragment.app.FragmentManager

/** The maintenance notice of a wallet feature (EncashmentViewModel's injected maintenance manager). */
interface MaintenanceManager {
    fun showDialog(feature: String, code: String)
    fun show(fragmentManager: FragmentManager)
    fun isShowing(): Boolean
}

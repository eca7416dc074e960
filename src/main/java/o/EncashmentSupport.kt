package o

import androidx.annotation.StringRes
import android.view.View

/** Strings for view models, from the application's resources. */
object ResourceProvider {
    fun getString(@StringRes id: Int): String = AppContextHolder.getContext()?.getString(id).orEmpty()
}

/** Whether the signed-in user has set a wallet passcode (the kept passcode state). */
class PasscodeChecker {
    fun isEnabled(): Boolean = PreferenceCache().hasPasscode()
}

/** The view model's name for the maintenance manager its injector (app.EncashmentViewModel_MembersInjector) hands in: MaintenanceModule's use case. */
typealias EncashmentNavigator = MaintenanceManager

/** The bank form's name for the loading dialog. */
typealias Loading = LoadingDialog

/** The bank account list's names for the loading dialog, the passcode prompt and the account's menu sheet. */
typealias Loader = LoadingDialog
typealias PasscodeDialog = app.PassCodeDialog
typealias BottomMenuDialog = OptionsPopup

/** Runs [block] when [view] of this row is tapped. */
fun androidx.recyclerview.widget.RecyclerView.ViewHolder.select(view: View, block: () -> Unit) = view.setOnClickListener { block() }

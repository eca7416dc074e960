package o

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.EncashmentViewModel_MembersInjector
import com.belsarel.android.wallet.ui.encashment.viewmodel.EncashmentViewModel
import com.belsarel.commons.ui.maintenance.di.MaintenanceModule

/**
 * The app's component as the sell screen calls it: it hands the view model the maintenance check MaintenanceModule
 * provides (its use case, o.MaintenanceManager, over the maintenance repository and remote source, one for the app as
 * the module's singletons are), through the view model's member injector.
 */
object AppInjector {
    fun component() = this

    private val maintenanceManager: MaintenanceManager by lazy {
        val module = MaintenanceModule()
        SoftInputModeResolver.provide(module, ShowProvider.postShowFor(module, MaintenanceModuleProvider.provideDependency(module)))
    }

    fun inject(viewModel: EncashmentViewModel) {
        EncashmentViewModel_MembersInjector.injectMaintenanceManager(viewModel, maintenanceManager)
    }
}

/** The sell summary (amount, currency, rate, fee and what is received): BankTransferDetailsActivity, which reads them; a sale closes it with OK (1014). */
object EncashmentSummaryActivity {
    fun start(context: Context, bundle: Bundle) {
        (context as Activity).startActivityForResult(Intent(context, BankTransferDetailsActivity::class.java).putExtras(bundle), 1014)
    }
}

/** The kept gem record (GemProvider's name for it). */
typealias GemRepository = PreferenceCache

fun PreferenceCache.loadGem(): com.belsarel.core_lib.model.Gem = getGem()

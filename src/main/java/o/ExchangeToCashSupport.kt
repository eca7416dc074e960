package o

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.belsarel.R
import com.belsarel.android.wallet.ui.encashment.viewmodel.EncashmentViewModel
import com.belsarel.service.repository.WalletRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Hands the sell screen's view model what it is injected with: the wallet's maintenance notice. */
object AppInjector {
    fun component() = this

    fun inject(viewModel: EncashmentViewModel) {
        viewModel.maintenanceManager = WalletMaintenanceNotice()
    }
}

/**
 * The notice that selling gems is closed: asked for a feature, it reads the wallet settings (allowEncashment for
 * "sell-gems"); while the feature is closed it is the one to show.
 */
class WalletMaintenanceNotice : EncashmentNavigator {
    private var closed = false

    override fun showDialog(feature: String, code: String) {
        WalletRepository.newInstance().walletSettings()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ closed = it.body()?.data?.android?.allowEncashment == false }, { closed = false })
    }

    override fun isShowing(): Boolean = closed

    override fun show(fragmentManager: FragmentManager) {
        ConfirmationDialog.newInstance().apply {
            message = AppContextHolder.getContext()?.getString(R.string.app_maintenance_message).orEmpty()
            showNegativeButton = false
            positiveButtonText = AppContextHolder.getContext()?.getString(android.R.string.ok).orEmpty()
        }.show(fragmentManager)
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

package app

import o.BaseAdCreditBalanceFragment
import o.BaseViewModel
import o.DrawableUtils

// The app package's ad-credit pages (FocusSelectorFragment, PositionSelectorFragment) name their base, listener and view
// models here: the base is o.BaseAdCreditBalanceFragment with the view model as a property.

typealias RefreshAdCreditBalanceListener = o.RefreshAdCreditBalanceListener

abstract class BaseAdCreditFragment(
    refreshAdCreditBalanceListener: RefreshAdCreditBalanceListener
) : BaseAdCreditBalanceFragment(refreshAdCreditBalanceListener) {
    abstract val productactionmenuitem: DrawableUtils

    override fun provideViewModel(): BaseViewModel = productactionmenuitem
}

class FocusSelectorViewModel : BaseViewModel()

class PositionSelectorViewModel : BaseViewModel()

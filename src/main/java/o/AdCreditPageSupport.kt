package o

import androidx.fragment.app.Fragment

// The ad-credit balance pages (o.CreditBalanceFragment, app.FocusSelectorFragment, app.PositionSelectorFragment): their base,
// listener and view models; no caller calls their members but the view-model hooks.

/** Told when an ad-credit page wants the balance shown by its host reloaded; no caller calls a member. */
interface RefreshAdCreditBalanceListener

/** The view models of the app package's ad-credit pages, as those pages name their type. */
typealias DrawableUtils = BaseViewModel

/** An ad-credit balance page: its view model, shared with its host activity, comes from [provideViewModel]. */
abstract class BaseAdCreditBalanceFragment(
    refreshAdCreditBalanceListener: RefreshAdCreditBalanceListener
) : Fragment() {
    abstract fun provideViewModel(): BaseViewModel
}

class CreditBalanceViewModel : BaseViewModel()

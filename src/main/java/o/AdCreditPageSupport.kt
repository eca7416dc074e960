package o

import androidx.fragment.app.Fragment

// The ad-credit balance pages (o.CreditBalanceFragment, app.FocusSelectorFragment, app.PositionSelectorFragment): their base,
// listener and view models are in no file of the first commit, which calls none of their members but the view-model hooks.

/** Told when an ad-credit page wants the balance shown by its host reloaded; the first commit calls none of its members. */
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

/*
 * Shows an ad-credit screen backed by a focus selector view model that is shared across the host
 * activity.
 */
package app

import androidx.fragment.app.activityViewModels

import o.DrawableUtils

class FocusSelectorFragment(
	refreshAdCreditBalanceListener: RefreshAdCreditBalanceListener,
) : BaseAdCreditFragment(refreshAdCreditBalanceListener) {
	val focusSelectorViewModel by activityViewModels<FocusSelectorViewModel>()

	/**
	 * The base fragment reads its DrawableUtils through this property.
	 */
	override val productactionmenuitem: DrawableUtils
		get() = focusSelectorViewModel
}

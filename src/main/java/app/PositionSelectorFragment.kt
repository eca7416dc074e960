/*
 * Shows an ad-credit screen backed by a position selector view model that is scoped to the host
 * activity.
 */
package app

import androidx.fragment.app.activityViewModels

import o.DrawableUtils

class PositionSelectorFragment(
	refreshAdCreditBalanceListener: RefreshAdCreditBalanceListener,
) : BaseAdCreditFragment(refreshAdCreditBalanceListener) {
	/**
	 * Because it is activity-scoped, sibling fragments in the same activity get this same
	 * instance.
	 */
	val positionSelectorViewModel by activityViewModels<PositionSelectorViewModel>()

	override val productactionmenuitem: DrawableUtils
		get() = positionSelectorViewModel
}

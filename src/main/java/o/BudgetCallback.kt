package o

internal class BudgetCallback(private val activity: GoldenGemAddBudgetFragment) : ErrorHandlerCallback() {
    /**
     * Assumes the hosting activity implements CampaignHost; any other host throws a
     * ClassCastException here.
     */
    override fun onInsufficientGems(d: Double) {
        (activity.requireActivity() as CampaignHost).showRequiredAmount(d)
    }
}

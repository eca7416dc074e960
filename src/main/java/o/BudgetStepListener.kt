package o

/** A campaign host told when the budget step is shown and when a launch needs more gems than the user has. */
interface BudgetStepListener {
    fun onStepReached()
    fun onEngagementChanged(amount: Double)
}

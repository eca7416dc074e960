package o

/** A campaign host told when the budget step is shown. */
interface BudgetStepListener {
    fun onStepReached()
}

package o

/** The budgets a campaign allows, both ends included. */
class BudgetRange(private val min: Long, private val max: Long) {
    fun isWithin(value: Long) = value in min..max

    operator fun contains(value: Long) = isWithin(value)
}

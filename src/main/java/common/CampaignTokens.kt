package common

/** The campaign screens' display texts ("tokens") of numbers: budgets in whole gems, counts, amounts with two decimals. */
val Number.asToken: String?
    get() = formatMagnitude()

fun Double.budgetToken(): String = formatWholeNumber()

fun Number.countToken(): String = formatMagnitude()

fun Double.amountToken(): String = formatDecimal()

package o

fun formatNumber(number: String, decimal: Int, thousandSeparator: Char): String {
    val parts = number.split(thousandSeparator).toMutableList()
    // Input without exactly one separator is returned unchanged, for example a value with none or
    // with two.
    if (parts.size != 2) {
        return number
    }
    parts[1] = getConfirmLabel.getActivityToken(parts[1], decimal)
    return parts.joinToString(thousandSeparator.toString())
}

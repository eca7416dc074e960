/*
 * Parses strings in a given radix into Long or Int, returning null instead of throwing for empty
 * input, a lone sign, an invalid digit or an out-of-range value. Both parsers follow one scheme:
 * an optional leading + or -, then digits accumulated as a negative number, checked against a
 * negative limit before each multiply and subtract. Radix checking and digit lookup come from
 * CharRadix.
 */
package app

open class StringNumberParsing : JvmStringNumberParsing() {
    companion object {

        @kotlin.jvm.JvmStatic
        fun String.toLongOrNull(): Long? = toLongOrNull(10)

        @kotlin.jvm.JvmStatic
        public fun String.toLongOrNull(radix: Int): Long? {
            var digit: Int
            CharRadix.checkRadix(radix)

            val length = length
            if (length == 0) return null

            var start: Int
            var isNegative: Boolean
            var limit: Long
            val firstChar = this[0]
            // Of the characters below '0', only '+' and '-' are accepted as a sign. Any other such
            // leading character yields null.
            if (firstChar < '0') {
                // A sign on its own is not a number.
                if (length == 1) return null

                start = 1
                if (firstChar == '-') {
                    isNegative = true
                    // Negative results may reach MIN_VALUE. Positive ones stop at -MAX_VALUE
                    // because they are negated at the end.
                    limit = Long.MIN_VALUE
                } else if (firstChar == '+') {
                    isNegative = false
                    limit = -Long.MAX_VALUE
                } else {
                    return null
                }
            } else {
                start = 0
                isNegative = false
                limit = -Long.MAX_VALUE
            }

            // Digits are accumulated as a negative value so that MIN_VALUE can be reached.
            val limitForMaxRadix = -256204778801521550L
            var limitBeforeMul = limitForMaxRadix
            var result = 0L

            while (start < length) {
                digit = CharRadix.digitOf(this[start], radix)
                if (digit < 0) return null

                // While result stays at or above limitForMaxRadix, no multiply check is needed.
                // The first time it drops below, limitBeforeMul is computed once as limit / radix
                // and rechecked; any later drop below that fails.
                if (result < limitBeforeMul) {
                    if (limitBeforeMul == limitForMaxRadix) {
                        limitBeforeMul = limit / radix
                        if (result < limitBeforeMul) return null
                    } else {
                        return null
                    }
                }
                result *= radix
                // This keeps result - digit from going below limit. Example: for
                // "-9223372036854775808", result reaches -9223372036854775800, which is not below
                // MIN_VALUE + 8, so MIN_VALUE is returned. With '+', limit + 8 is
                // -9223372036854775799, so null is returned.
                if (result < limit + digit) return null

                result -= digit
                start++
            }

            // Example: "12" accumulates -1, then -12, and returns 12.
            return if (isNegative) result else -result
        }

        @kotlin.jvm.JvmStatic
        fun String.toIntOrNull(): Int? = toIntOrNull(10)

        @kotlin.jvm.JvmStatic
        public fun String.toIntOrNull(radix: Int): Int? {
            var digit: Int
            CharRadix.checkRadix(radix)

            val length = length
            if (length == 0) return null

            var start: Int
            var isNegative: Boolean
            var limit: Int
            val firstChar = this[0]
            if (firstChar < '0') {
                if (length == 1) return null

                start = 1
                if (firstChar == '-') {
                    isNegative = true
                    limit = Int.MIN_VALUE
                } else if (firstChar == '+') {
                    isNegative = false
                    limit = -Int.MAX_VALUE
                } else {
                    return null
                }
            } else {
                start = 0
                isNegative = false
                limit = -Int.MAX_VALUE
            }

            // Digits are accumulated as a negative value so that MIN_VALUE can be reached.
            val limitForMaxRadix = -59652323
            var limitBeforeMul = limitForMaxRadix
            var result = 0

            while (start < length) {
                digit = CharRadix.digitOf(this[start], radix)
                if (digit < 0) return null

                if (result < limitBeforeMul) {
                    if (limitBeforeMul == limitForMaxRadix) {
                        limitBeforeMul = limit / radix
                        if (result < limitBeforeMul) return null
                    } else {
                        return null
                    }
                }
                result *= radix
                if (result < limit + digit) return null

                result -= digit
                start++
            }

            return if (isNegative) result else -result
        }
    }
}

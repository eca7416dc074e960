/*
 * Converts a duration between DurationUnits by calling the target's timeUnit convert with the
 * source's timeUnit.
 */
package o

internal open class UnitConversion {
    companion object {
        @JvmStatic
        fun convertUnit(duration: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
            return targetUnit.timeUnit.convert(duration, sourceUnit.timeUnit)
        }
    }
}

/*
 * Maps an age range to its name, giving text for display.
 */
package o

import com.belsarel.campaigns.datamodel.AgeRange

internal object AgeRangeName : (AgeRange) -> CharSequence {
    override operator fun invoke(ageRange: AgeRange) = ageRange.name
}

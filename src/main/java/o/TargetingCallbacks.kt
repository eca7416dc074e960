/*
 * Receives the targeting choices; each setter takes one selected value, and setTargetAudience also
 * takes the audience's list position. Nothing here fixes the order of calls; implementations
 * decide how the values combine.
 */
package o

import com.belsarel.campaigns.datamodel.AgeRange
import com.belsarel.campaigns.datamodel.Gender
import com.belsarel.campaigns.datamodel.Interest
import com.belsarel.campaigns.datamodel.Location
import com.belsarel.campaigns.datamodel.User
import com.belsarel.campaigns.networkmodels.targetaudience.TargetAudiences

interface TargetingCallbacks {
    fun setPosition(position: Int)
    fun setAgeRange(ageRange: AgeRange)
    fun setUser(user: User)
    fun setTargetAudience(targetAudiences: TargetAudiences, position: Int)
    fun setLocation(location: Location)
    fun setGender(gender: Gender)
    fun setInterest(interest: Interest)
}

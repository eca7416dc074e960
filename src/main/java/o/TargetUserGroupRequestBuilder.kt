/*
 * Converts campaign targeting choices into a TargetUserGroupRequest. Genders become upper-case
 * names, and age ranges, location and interests are copied field by field into their request
 * types. A null argument stays null in the request rather than becoming an empty list.
 */
package o

import com.belsarel.campaigns.datamodel.AgeRange
import com.belsarel.campaigns.datamodel.Gender
import com.belsarel.campaigns.datamodel.Interest
import com.belsarel.campaigns.datamodel.Location
import com.belsarel.campaigns.networkmodels.AgeRangeRequest
import com.belsarel.campaigns.networkmodels.InterestRequest
import com.belsarel.campaigns.networkmodels.LocationRequest
import com.belsarel.campaigns.networkmodels.TargetUserGroupRequest

object TargetUserGroupRequestBuilder {

    fun build(gender: List<Gender>?, ageRange: List<AgeRange>?, location: Location?, interest: List<Interest>?): TargetUserGroupRequest {
        val genderRequest = gender?.map {
            // toUpperCase without a locale uses the default locale, so the result can differ on
            // devices whose locale has its own casing rules.
            return@map it.name.toUpperCase()
        }
        val ageRangeRequest = ageRange?.map {
            return@map AgeRangeRequest(it.minAge, it.maxAge)
        }
        val locationRequest: LocationRequest? = location?.let { LocationRequest(it.name, it.minDistance, it.maxDistance) }

        val interestRequest = interest?.map {
            return@map InterestRequest(it.name, it.value)
        }

        return TargetUserGroupRequest(genderRequest, ageRangeRequest, locationRequest, interestRequest)
    }
}

/*
 * Holds a campaign's targeting: the audience type plus lists of locations, interests, genders, age
 * ranges and users. On construction, empty lists receive auto entries, and resources supplies
 * their labels.
 */
package com.belsarel.campaigns.datamodel

import android.content.res.Resources

data class CampaignAudience(
    val resources: Resources,
    var type: AudienceType = AudienceType.AUTO,
    var locations: MutableList<Location> = mutableListOf(),
    var interests: MutableList<Interest> = mutableListOf(),
    var genders: MutableList<Gender> = mutableListOf(),
    var ageRange: MutableList<AgeRange> = mutableListOf(),
    var users: MutableList<User> = mutableListOf()
) {

    /**
     * Genders, age ranges, locations and interests each get one auto entry, but only when empty.
     * Lists passed in are therefore mutated in place, while users stays as given.
     */
    init {
        /*Make sure that we are having auto added to the campaign audience*/

        if (genders.isEmpty()) {
            genders.add(
                Gender.getAutoGenderObject(resources)
            )
        }

        if (ageRange.isEmpty()) {
            ageRange.add(
                AgeRange.getAutoAgeRangeObject(resources)
            )
        }

        if (locations.isEmpty()) {
            locations.add(
                Location.getAutoLocationObject(
                    resources
                )
            )
        }

        if (interests.isEmpty()) {
            interests.add(Interest.getAutoInterestObject())
        }
    }
}

/*
 * Maps server names and target section values into campaign audience models, filling missing
 * fields with fixed defaults.
 */
package o

import com.belsarel.campaigns.datamodel.AgeRange
import com.belsarel.campaigns.datamodel.AudienceType
import com.belsarel.campaigns.datamodel.Gender
import com.belsarel.campaigns.datamodel.Interest
import com.belsarel.campaigns.datamodel.Location
import com.belsarel.campaigns.networkmodels.targetaudience.TargetSectionValues

fun toAudienceType(name: String?): AudienceType {
    // Matching ignores case: "Group" gives SPECIFIC, "USER" gives FOLLOWERS, and null or any other
    // name gives AUTO.
    return when (name?.lowercase()) {
        "group" -> AudienceType.SPECIFIC
        "user" -> AudienceType.FOLLOWERS
        else -> AudienceType.AUTO
    }
}

/**
 * Same names and case rule as toAudienceType, mapped to AccessType.
 */
fun toAccessType(name: String?): AccessType {
    return when (name?.lowercase()) {
        "group" -> AccessType.GROUP
        "user" -> AccessType.USER
        else -> AccessType.AUTO
    }
}

/**
 * Ids come from list position starting at 1, so the first entry gets 1L and the third 3L; an empty
 * list gives an empty list.
 */
fun List<TargetSectionValues>.toGenders(): List<Gender> {
    return mapIndexed { index: Int, curr: TargetSectionValues ->
        Gender(index + 1L).apply {
            name = curr.name ?: "Auto"
            value = curr.value ?: "AUTO"
        }
    }
}

fun List<TargetSectionValues>.toAgeRanges(): List<AgeRange> {
    return mapIndexed { index: Int, curr: TargetSectionValues ->
        AgeRange(index + 1L).apply {
            name = curr.name ?: "Auto"
            minAge = curr.minAge ?: 0
            // Missing bounds widen the range: a null minAge becomes 0 and a null maxAge 200.
            maxAge = curr.maxAge ?: 200
        }
    }
}

fun List<TargetSectionValues>.toLocations(): List<Location> {
    return mapIndexed { index: Int, curr: TargetSectionValues ->
        Location(index + 1L).apply {
            name = curr.name ?: "Auto"
            minDistance = curr.minDistance ?: 0L
            // A null minDistance becomes 0 and a null maxDistance 1000000.
            maxDistance = curr.maxDistance ?: 1000000L
        }
    }
}

fun List<TargetSectionValues>.toInterests(): List<Interest> {
    return mapIndexed { index: Int, curr: TargetSectionValues ->
        Interest(index + 1L).apply {
            name = curr.name ?: "Auto"
            value = curr.value ?: "AUTO"
        }
    }.toMutableList()
}

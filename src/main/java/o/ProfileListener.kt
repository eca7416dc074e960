package o

import com.belsarel.live.datamodel.LiveProfile

/**
 * As a fun interface, this can be passed as a Kotlin lambda.
 */
fun interface ProfileListener {
    fun onProfileSelected(profile: LiveProfile)
}

package o

import com.belsarel.campaigns.networkmodels.targetaudience.TargetAudiences

/** The audiences TargetAudienceLoader falls back to when its asset holds none: none are known offline. */
object DefaultTargetAudiences {
    fun list(): List<TargetAudiences> = emptyList()
}

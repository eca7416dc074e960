/*
 * Holds the VIP user ids, empty unless a list is given.
 */
package app

data class CampaignUserConfig(
    val vipUsers: List<Long> = emptyList(),
)

/*
 * Names campaign error kinds, from an existing follow ad to invalid budget, reward or engagements.
 */
package o

enum class CampaignError {
	EXISTING_FOLLOW_AD,
	UNPROCESSABLE_ENTITY,
	INVALID_BUDGET,
	INVALID_REWARD,
	INVALID_ESTIMATED_ENGAGEMENTS
}

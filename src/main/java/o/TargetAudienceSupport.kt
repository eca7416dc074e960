package o

// The target-audience pieces (o/TargetAudienceMappers.kt, the audience screens) that stand under other names.

/** Who an audience reaches: chosen automatically, a group, or users. */
typealias AccessType = AccessMode

/** An audience option row (o.TargetAudienceHolder): its choice and the auto section shown while it is chosen. */
typealias TargetAudienceItemBinding = CampaignTargetAudienceCertainBinding

/** What a check callback gives back: nothing. */
typealias VoidResult = Unit

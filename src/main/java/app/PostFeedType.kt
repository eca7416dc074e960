package app

/** The home feed's page types (recent, random verified, random unverified): common.FeedState. */
typealias PostFeedType = common.FeedState

package common

/**
 * Which home feed a page of posts comes from: the recent posts, or the random verified or
 * unverified ones.
 */
enum class FeedState {
    RECENT,
    RANDOM_VERIFIED,
    RANDOM_UNVERIFIED
}

package o

import com.belsarel.profile.data.repository.UserService

/**
 * The followers list's source: the signed-in user's followers, paged from UserService.
 */
class FollowerRepository : BaseRepository() {

    private val userService = getRetrofit().create(UserService::class.java)

    fun createFactory() = FollowerSourceFactory(userService)

    /** The following search's data sources (o.FollowingSearchViewModel). */
    fun dataSourceFactory() = FollowingSourceFactory(userService)

    /** The user picker's suggested people (o.SuggestionViewModel, o.FollowingViewModel). */
    fun suggestionFactory() = SuggestionSourceFactory(userService)
}

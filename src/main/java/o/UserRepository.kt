/*
 * Contract for follower, following and block data: list queries return RxJava Single results,
 * setters return nothing, and getUser's result is nullable.
 */
package o

import com.belsarel.core_lib.model.User
import io.reactivex.Single

interface UserRepository {

    /**
     * limit defaults to 50 when the caller omits it.
     */
    fun getUserFollowers(traceAll: Boolean, limit: Int = 50): Single<List<User>>

    fun getFollowing(traceAll: Boolean): Single<List<User>>

    fun setFollowed(userId: Long, followed: Boolean)

    fun getBlockedUsers(): Single<List<User>>

    fun setBlocked(userId: Long, blocked: Boolean)

    fun getUser(id: Long): User?

    fun getUserId(user: User): Long

    fun isFollowed(userId: Long): Boolean
}

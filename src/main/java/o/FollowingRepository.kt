package o

/** The following lists UserListViewModel loads: AccountRepository's, remote and cached. */
typealias FollowingRepository = AccountRepository

/** UserListUtil under the name UserListViewModel calls. */
typealias UserListTransforms = UserListUtil

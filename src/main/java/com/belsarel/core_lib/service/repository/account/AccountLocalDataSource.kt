/*
 * Reads users and followed groups from the local Room-style database, returning each query as an
 * RxJava Single without network access.
 */
package com.belsarel.core_lib.service.repository.account

import com.belsarel.core_lib.model.Group
import com.belsarel.core_lib.model.User

import io.reactivex.Single

import database.AppDatabaseHolder
import database.GroupDao
import database.UserDao

class AccountLocalDataSource {
    val TAG = "AccountLocalDataSource"
    /**
     * Both DAOs are taken from the shared database holder once, when the instance is built.
     */
    private val followingGroupDao: GroupDao = AppDatabaseHolder.database.groupDao()
    private val userDao: UserDao = AppDatabaseHolder.database.userDao()

    fun getLocalUserFollowing(): Single<List<User>> {
        return userDao.getFollowing(true)
    }

    fun getLocalUserFollowers(): Single<List<User>> {
        return userDao.getFollowingMe(true, -1)
    }

    fun getLocalAllUser(): Single<List<User>> {
        return userDao.getAll()
    }

    fun getFollowingGroupFromDB(): Single<List<Group>> {
        return followingGroupDao.selectAll()
    }
}

/*
 * Extends Room's RoomDatabase with six abstract DAO getters, which Room's generated subclass
 * supplies, so callers obtain each DAO through the built database instance.
 */
package com.belsarel.core_lib.repository.storage

import androidx.room.RoomDatabase
import o.CategoryDao
import o.CacheDao
import o.GroupDao
import o.MomentDao
import o.PostDao
import o.UserDao

abstract class AppDatabase : RoomDatabase() {

    abstract fun userDao(): UserDao
    abstract fun groupDao(): GroupDao
    abstract fun hashTagDao(): CategoryDao
    abstract fun postDao(): PostDao
    abstract fun momentDao(): MomentDao
    abstract fun cacheDao(): CacheDao

    companion object
}

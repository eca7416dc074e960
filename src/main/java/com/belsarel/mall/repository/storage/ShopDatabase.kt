/*
 * Room database holding products, addresses and announcements at schema version 2, handed out as
 * one process-wide instance. ShopModuleApp.appContext must be set before the first getDBInstance
 * call, or the !! throws.
 */
package com.belsarel.mall.repository.storage

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.model.Address
import com.belsarel.mall.repository.model.ShopAnnouncement

@Database(entities = [
    com.belsarel.mall.model.Product::class, 
    Address::class,
    ShopAnnouncement::class],
    version = 2,
    exportSchema = false)
abstract class ShopDatabase : RoomDatabase() {

    companion object {
        /**
         * Volatile lets a thread see an instance written by another thread without taking the
         * lock.
         */
        @Volatile
        private var INSTANCE: ShopDatabase? = null

        /**
         * Upgrades from version 1 to 2 use MIGRATION_1_2. Any other version step without a
         * migration drops and recreates the tables.
         */
        fun getDBInstance(): ShopDatabase? {
            return INSTANCE ?: synchronized(this) {
                // This reuses the instance when another thread set INSTANCE while this one
                // waited for the lock.
                return INSTANCE ?: Room.databaseBuilder(
                        ShopModuleApp.appContext!!,
                        ShopDatabase::class.java,
                        "lyka_shop.db"
                ).addMigrations(MIGRATION_1_2).fallbackToDestructiveMigration()
                        .build()
                        .also { INSTANCE = it }
            }
        }
    }

    abstract fun productDao(): ProductDao

    abstract fun addressDao(): AddressDao

    abstract fun announcementsDao(): AnnouncementsDao
}

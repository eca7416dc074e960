/*
 * Holds one lazily built Room database per process, shared by every getInstance caller.
 */
package com.belsarel.campaigns.local_database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import shared.CampaignDao

abstract class CampaignDatabase : RoomDatabase() {

    companion object {
        @Volatile
        private var INSTANCE: CampaignDatabase? = null
        fun getInstance(context: Context): CampaignDatabase =
            INSTANCE ?: synchronized(this) {
                // Re-checks under the lock so two racing threads cannot both build a database.
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }

        /**
         * Destructive fallback means a missing migration wipes stored data instead of failing.
         */
        private fun buildDatabase(context: Context) =
            Room
                .databaseBuilder(
                    context.applicationContext, CampaignDatabase::class.java,
                    "Campaign.db")
                .fallbackToDestructiveMigration()
                .build()
    }

    abstract fun campaignDao(): CampaignDao
}

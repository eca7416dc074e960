/*
 * Room database base class exposing one DAO accessor for ultra rates.
 */
package com.belsarel.ultrarate.utils.local

import androidx.room.RoomDatabase
import o.UltraRateDao

abstract class UltraRateDatabase : RoomDatabase() {
    abstract fun ultraRateDao(): UltraRateDao
    companion object {
    }
}

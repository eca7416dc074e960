package com.belsarel.core_lib.repository.storage

import androidx.room.RoomDatabase
import dao.AnimationDao
import dao.DimensionPixelOffsetDao
import dao.FractionDao
import dao.InflateDelegateDao

/**
 * Room generates the implementation; each abstract accessor below returns that generated DAO, and
 * no other table access is declared here.
 */
abstract class AppDatabase : RoomDatabase() {

    abstract fun animation(): AnimationDao
    abstract fun fraction(): FractionDao
    abstract fun dimensionPixelOffset(): DimensionPixelOffsetDao
    abstract fun inflateDelegate(): InflateDelegateDao

    /**
     * Empty companion object, present so extension functions can be attached to AppDatabase.
     */
    companion object
}

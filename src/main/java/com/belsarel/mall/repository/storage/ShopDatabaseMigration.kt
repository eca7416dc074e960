/*
 * Upgrades version 1 to 2 by deleting all product rows; the table structure stays unchanged.
 */
package com.belsarel.mall.repository.storage

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_1_2: Migration = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DELETE from products;")

    }
}

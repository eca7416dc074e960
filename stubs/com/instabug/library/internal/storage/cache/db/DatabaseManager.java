// Stand-in for Instabug's DatabaseManager (Instabug SDK internals, not served by the registry): opens the SDK's
// database through the given open helper.
package com.instabug.library.internal.storage.cache.db;

import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseManager {
    private final SQLiteOpenHelper helper;

    public DatabaseManager(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public SQLiteDatabaseWrapper openDatabase() {
        return new SQLiteDatabaseWrapper(helper.getWritableDatabase());
    }
}

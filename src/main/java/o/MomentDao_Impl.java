package o;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/** What Room generates for MomentDao. */
public final class MomentDao_Impl implements MomentDao {
    private final RoomDatabase __db;

    public MomentDao_Impl(RoomDatabase database) {
        this.__db = database;
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__db.compileStatement("DELETE FROM momentTable");
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}

package o;

import android.database.Cursor;
import android.database.SQLException;

/**
 * The database calls the DAOs make, whichever engine runs them.
 */
public interface Database {
    Cursor rawQuery(String query, String[] args);

    void execSQL(String query) throws SQLException;

    void beginTransaction();

    void endTransaction();

    void setTransactionSuccessful();

    void execSQL(String query, Object[] args) throws SQLException;

    DatabaseStatement compileStatement(String query);

    boolean isDbLockedByCurrentThread();

    Object getRawDatabase();
}

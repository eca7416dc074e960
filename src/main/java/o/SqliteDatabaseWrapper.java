/*
 * Adapts an Android SQLiteDatabase to the Database interface by passing each call straight to the
 * wrapped instance. Transactions follow SQLiteDatabase's order: beginTransaction, then
 * setTransactionSuccessful on success, then endTransaction, which commits only when the
 * transaction was marked successful.
 */
package o;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import o.StandardStatements.SqliteStatementWrapper;

public class SqliteDatabaseWrapper implements Database {

    private final SQLiteDatabase database;
    public SqliteDatabaseWrapper(SQLiteDatabase db){
        database = db;
    }

    @Override
    public Cursor rawQuery(String query, String[] args) {
        return database.rawQuery(query,args);
    }

    @Override
    public void execSQL(String query) throws SQLException {
        database.execSQL(query);
    }

    @Override
    public void beginTransaction() {
        database.beginTransaction();
    }

    @Override
    public void endTransaction() {
        database.endTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    @Override
    public void execSQL(String boolQuery, Object[] objects) throws SQLException {
        database.execSQL(boolQuery, objects);
    }

    @Override
    public DatabaseStatement compileStatement(String query) {
        // Compiled statements are wrapped so that callers see the DatabaseStatement interface
        // instead of the platform type.
        return new SqliteStatementWrapper(database.compileStatement(query));
    }

    @Override
    public boolean isDbLockedByCurrentThread() {
        return database.isDbLockedByCurrentThread();
    }

    @Override
    public Object getRawDatabase() {
        // Returns the underlying SQLiteDatabase as an Object for callers that need
        // platform-specific access.
        return database;
    }
}

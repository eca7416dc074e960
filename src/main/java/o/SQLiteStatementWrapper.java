/*
 * Adapts an SQLCipher SQLiteStatement to the DatabaseStatement interface by forwarding every call
 * unchanged; getStatement exposes the wrapped object for callers that need the SQLCipher type
 * itself.
 */
package o;

import net.sqlcipher.database.SQLiteStatement;

public class SQLiteStatementWrapper implements DatabaseStatement {

    private final SQLiteStatement statement;

    public SQLiteStatementWrapper(SQLiteStatement statement) {
        this.statement = statement;
    }

    @Override
    public void execute() {
        statement.execute();
    }

    @Override
    public long simpleQueryForLong() {
        return statement.simpleQueryForLong();
    }

    @Override
    public long executeInsert() {
        return statement.executeInsert();
    }

    @Override
    public void bindString(int index, String value) {
        // Bind indices follow SQLite's 1-based numbering, and a bound value stays in place until
        // clearBindings is called.
        statement.bindString(index, value);
    }

    @Override
    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    @Override
    public void clearBindings() {
        statement.clearBindings();
    }

    @Override
    public void close() {
        statement.close();
    }

    @Override
    public Object getStatement() {
        return statement;
    }
}

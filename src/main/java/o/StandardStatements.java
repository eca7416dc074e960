package o;

import android.database.sqlite.SQLiteStatement;

/**
 * Holds the statement side of o.SqliteDatabaseWrapper (greenDAO's StandardDatabaseStatement under the name that file gives it),
 * nested because o.SQLiteStatementWrapper, the SQLCipher one, differs from its name only in case.
 */
public final class StandardStatements {

    private StandardStatements() {
    }

    /**
     * Passes every call straight to the wrapped framework statement.
     */
    public static class SqliteStatementWrapper implements DatabaseStatement {

        private final SQLiteStatement statement;

        public SqliteStatementWrapper(SQLiteStatement statement) {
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
}

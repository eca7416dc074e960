/*
 * Abstracts a SQL database connection: transaction begin, commit and end, cursor queries, compiled
 * statements, raw execution with optional arguments, and the underlying handle.
 */
package app;

import android.database.Cursor;
import android.database.SQLException;
import o.DatabaseStatement;

public interface Database {
    void begin();

    Cursor query(String str, String[] strArr);

    DatabaseStatement compile(String str);

    void commit();

    void execute(String str, Object[] objArr) throws SQLException;

    void end();

    void execute(String str) throws SQLException;

    Object getHandle();

    boolean isOpen();
}

/*
 * Compiles and caches the SQL statements and query fragments for one table, built from the table
 * name, column names and primary key columns given once at construction. Each accessor builds its
 * result on first call and returns the same instance afterwards. The insert, insert-or-replace,
 * delete and update accessors compile outside the lock, then publish the first result under it and
 * close any duplicate. whereStatement and rowIdWhereStatement both start from columnList.
 */
package o;

import org.greenrobot.greendao.internal.SqlUtils;

public class StatementCache {

	private final Database database;
	private final String tableName;
	private final String[] columnNames;
	/**
	 * Key columns used in the WHERE clauses of the delete and update statements and of
	 * whereStatement.
	 */
	private final String[] primaryKeys;

	// statements
	private DatabaseStatement selectStatement;
	private DatabaseStatement insertStatement;
	private DatabaseStatement insertOrReplaceStatement;
	private DatabaseStatement deleteStatement;
	private DatabaseStatement updateStatement;

	// script parts
	private volatile String columnList;
	private volatile String whereStatement;
	private volatile String rowIdWhereStatement;

	public StatementCache(Database db, String table, String[] columns, String[] keys) {
		database = db;
		tableName = table;
		columnNames = columns;
		primaryKeys = keys;
	}

	public DatabaseStatement selectStatement() {
		if (selectStatement == null) {
			// The SQL comes from createSqlCount, so this statement counts the table's rows.
			String sql = SqlUtils.createSqlCount(tableName);
			selectStatement = database.compileStatement(sql);
		}
		return selectStatement;
	}

	public DatabaseStatement insertStatement() {
		if (insertStatement == null) {
			String sql = SqlUtils.createSqlInsert("INSERT INTO ", tableName, columnNames);
			DatabaseStatement statement = database.compileStatement(sql);
			// Two threads may both compile a statement, but only the first to enter the lock is
			// stored. The other thread closes its own copy below, so every caller gets the cached
			// instance.
			synchronized (this) {
				if (insertStatement == null) {
					insertStatement = statement;
				}
			}
			if (insertStatement != statement) {
				statement.close();
			}
		}
		return insertStatement;
	}
	
	public DatabaseStatement insertOrReplaceStatement() {
	    if(insertOrReplaceStatement == null) {
    		String sql = SqlUtils.createSqlInsert("INSERT OR REPLACE INTO ", tableName, columnNames);
			DatabaseStatement statement = database.compileStatement(sql);
			synchronized (this) {
				if (insertOrReplaceStatement == null) {
					insertOrReplaceStatement = statement;
				}
			}
			if (insertOrReplaceStatement != statement) {
				statement.close();
			}
	    }
        return insertOrReplaceStatement;
    }

	public DatabaseStatement deleteStatement() {
		if (deleteStatement == null) {
			String sql = SqlUtils.createSqlDelete(tableName, primaryKeys);
			DatabaseStatement statement = database.compileStatement(sql);
			synchronized (this) {
				if (deleteStatement == null) {
					deleteStatement = statement;
				}
			}
			if (deleteStatement != statement) {
				statement.close();
			}
		}
		return deleteStatement;
	}

	public DatabaseStatement updateStatement() {
		if (updateStatement == null) {
			String sql = SqlUtils.createSqlUpdate(tableName, columnNames, primaryKeys);
			DatabaseStatement statement = database.compileStatement(sql);
			synchronized (this) {
				if (updateStatement == null) {
					updateStatement = statement;
				}
			}
			if (updateStatement != statement) {
				statement.close();
			}
		}
		return updateStatement;
	}

	public String columnList() {
		if (columnList == null) {
			// Uses the alias T for the table, which the key conditions in whereStatement also use.
			columnList = SqlUtils.createSqlSelect(tableName, "T", columnNames, false);
		}
		return columnList;
	}

	public String whereStatement() {
		if (whereStatement == null) {
			StringBuilder sb = new StringBuilder(columnList());
			sb.append("WHERE ");
			SqlUtils.appendColumnsEqValue(sb, "T", primaryKeys);
			whereStatement = sb.toString();
		}
		return whereStatement;
	}

	public String rowIdWhereStatement() {
		if (rowIdWhereStatement == null) {
			StringBuilder sb = new StringBuilder();
			sb.append(columnList());
			// Selects one row by SQLite's implicit ROWID, so a row id must be supplied for the
			// single placeholder.
			sb.append("WHERE ROWID=?");
			rowIdWhereStatement = sb.toString();
		}
		return rowIdWhereStatement;
	}
}

/*
 * Stores and reads Group rows in the followingGroup table through a Room database. insertAll
 * writes a whole list inside one transaction, and deleteAll clears the table using a statement
 * shared across calls. selectAll returns an RxJava Single that runs the query when subscribed and
 * maps each row back into a Group. The isAssigned column holds the group's selected flag.
 */
package o;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belsarel.core_lib.model.Group;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class GroupDao_Impl implements GroupDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<Group> __insertionAdapterOfGroup;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public GroupDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfGroup = new EntityInsertionAdapter<Group>(roomDatabase) {
            public String createQuery() {
                // INSERT OR REPLACE replaces a row that conflicts on a unique key instead of
                // failing. nullif makes an id of 0 be inserted as NULL.
                return "INSERT OR REPLACE INTO `followingGroup` (`id`,`name`,`isAssigned`) VALUES (nullif(?, 0),?,?)";
            }

            public void bind(SupportSQLiteStatement supportSQLiteStatement, Group group) {
                bindGroup(supportSQLiteStatement, group);
            }

            public void bindGroup(SupportSQLiteStatement supportSQLiteStatement, Group group) {
                supportSQLiteStatement.bindLong(1, group.getId());
                if (group.getName() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, group.getName());
                }
                // Booleans are stored as 1 for selected and 0 otherwise, and selectAll reads any
                // non-zero value back as true.
                supportSQLiteStatement.bindLong(3, group.getSelected() ? 1 : 0);
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
            public String createQuery() {
                return "DELETE FROM followingGroup";
            }
        };
    }

    @Override
    public void insertAll(List<Group> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // All rows go in one transaction. If any insert throws, setTransactionSuccessful is
            // skipped and endTransaction rolls back the whole list; an empty list commits nothing.
            this.__insertionAdapterOfGroup.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in the finally block after
        // endTransaction, so the shared statement is handed back even when the delete throws.
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(statement);
        }
    }

    @Override
    public Single<List<Group>> selectAll() {
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM followingGroup", 0);
        return RxRoom.createSingle(new Callable<List<Group>>() {
            public List<Group> getAll() throws Exception {
                Cursor cursor = DBUtil.query(GroupDao_Impl.this.__db, roomQuery, false, null);
                try {
                    // Column positions are looked up by name once, before the loop. A missing
                    // column throws rather than letting the loop read the wrong data.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "isAssigned");
                    ArrayList groups = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Group group = new Group();
                        group.setId(cursor.getLong(columnIndexOrThrow));
                        group.setName(cursor.getString(columnIndexOrThrow2));
                        group.setSelected(cursor.getInt(columnIndexOrThrow3) != 0);
                        groups.add(group);
                    }
                    return groups;
                } finally {
                    // Closing in finally frees the cursor whether the mapping succeeds or throws.
                    // An empty table yields an empty list, not null.
                    cursor.close();
                }
            }

            // The pooled query object is released only when this callable is garbage collected,
            // because each subscription to the Single reruns the same query.
            protected void finalize() {
                roomQuery.release();
            }

            @Override
            public List<Group> call() throws Exception {
                return getAll();
            }
        });
    }
}

/*
 * Stores, clears and reads category rows in the categoryTable of a Room database. The constructor
 * builds two reusable SQL helpers: an insertion adapter, whose INSERT OR REPLACE statement and
 * bind method share one column order, and a shared DELETE statement. insertAll and deleteAll run
 * their writes inside a transaction on the calling thread. getAll defers its SELECT into an RxJava
 * Single that runs the query and maps each cursor row back into a Category when subscribed.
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

import com.belsarel.core_lib.model.Category;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CategoryDaoImpl implements CategoryDao {
    private final RoomDatabase database;
    /**
     * Compiled once and reused; each acquire must be paired with a release so the shared statement
     * goes back to the pool.
     */
    private final SharedSQLiteStatement deleteAllStatement;
    /**
     * Turns each Category into one INSERT OR REPLACE execution; only insertAll uses it.
     */
    private final EntityInsertionAdapter<Category> insertionAdapter;

    public CategoryDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Category>(database) {
            @Override
            public String createQuery() {
                StringBuilder stringBuilder = new StringBuilder();
                // With OR REPLACE, a new row that collides with an existing row's primary or
                // unique key replaces that row instead of failing, so saving the same id again
                // updates it.
                stringBuilder.append("INSERT OR REPLACE INTO `");
                stringBuilder.append("categoryTable");
                stringBuilder.append("` (`");
                stringBuilder.append("id");
                stringBuilder.append("`,`");
                stringBuilder.append("name");
                stringBuilder.append("`,`");
                stringBuilder.append("code");
                stringBuilder.append("`,`");
                stringBuilder.append("postCount");
                stringBuilder.append("`,`");
                stringBuilder.append("isFollowing");
                stringBuilder.append("`,`");
                stringBuilder.append("parent");
                stringBuilder.append("`,`");
                stringBuilder.append("userId");
                stringBuilder.append("`,`");
                stringBuilder.append("imageUrl");
                stringBuilder.append("`,`");
                stringBuilder.append("type");
                // There are nine placeholders, numbered 1 to 9 in the order of the column list
                // above; bind must use the same numbering.
                stringBuilder.append("`) VALUES (?,?,?,?,?,?,?,?,?)");
                return stringBuilder.toString();
            }

            // Each object-typed getter is checked for null and bound with bindNull instead, so an
            // absent value is stored as SQL NULL; id and userId are bound directly as numbers.
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Category category) {
                supportSQLiteStatement.bindLong(1, category.getId());
                if (category.getName() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, category.getName());
                }
                if (category.getCode() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, category.getCode());
                }
                if (category.getPostCount() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindLong(4, category.getPostCount().longValue());
                }
                // Booleans are stored as integers, with true as 1 and false as 0; getAll reads any
                // nonzero value back as true.
                supportSQLiteStatement.bindLong(5, (long) (category.isFollowing() ? 1 : 0));
                if (category.getParent() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, category.getParent());
                }
                supportSQLiteStatement.bindLong(7, category.getUserId());
                // The picture1 property is stored in the imageUrl column, at placeholder 8.
                if (category.getPicture1() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, category.getPicture1());
                }
                if (category.getType() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, category.getType());
                }
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "DELETE FROM categoryTable";
            }
        };
    }

    @Override
    public void insertAll(List<Category> list) {
        // Room's guard against running this blocking call inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        // One transaction covers the whole list, so either every category is written or none is:
        // if an insert throws, setTransactionSuccessful is skipped and endTransaction rolls back.
        database.beginTransaction();
        try {
            insertionAdapter.insert((Iterable) list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in the finally block after
        // it ends, so it is returned even when the delete throws.
        SupportSQLiteStatement statement = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            // With no WHERE clause, every row in categoryTable is removed; the count of deleted
            // rows is discarded.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(statement);
        }
    }

    @Override
    public Single<List<Category>> getAll() {
        // The query takes no bind arguments, and rows come back sorted by name, with NULL names
        // first under SQLite ordering.
        final RoomSQLiteQuery sqliteQuery = RoomSQLiteQuery.acquire("SELECT * FROM categoryTable ORDER BY name", 0);
        // Nothing runs here; the query executes each time the returned Single is subscribed, on
        // the subscriber's scheduler.
        return RxRoom.createSingle(new Callable<List<Category>>() {
            public List<Category> readCategories() throws Exception {
                Cursor query = DBUtil.query(database, sqliteQuery, false, null);
                try {
                    // Indices are looked up by column name, so the column order of SELECT * does
                    // not matter; a missing column throws instead of reading the wrong one.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int codeIndex = CursorUtil.getColumnIndexOrThrow(query, "code");
                    int postCountIndex = CursorUtil.getColumnIndexOrThrow(query, "postCount");
                    int isFollowingIndex = CursorUtil.getColumnIndexOrThrow(query, "isFollowing");
                    int parentIndex = CursorUtil.getColumnIndexOrThrow(query, "parent");
                    int userIdIndex = CursorUtil.getColumnIndexOrThrow(query, "userId");
                    int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "imageUrl");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(query, "type");
                    // The list is pre-sized to the row count; an empty table yields an empty list,
                    // not null.
                    ArrayList<Category> categories = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        Category category = new Category();
                        category.setId(query.getLong(idIndex));
                        category.setName(query.getString(nameIndex));
                        category.setCode(query.getString(codeIndex));
                        Long postCount;
                        // postCount is read as a nullable Long so that a NULL column stays null
                        // instead of becoming 0.
                        if (query.isNull(postCountIndex)) {
                            postCount = null;
                        } else {
                            postCount = Long.valueOf(query.getLong(postCountIndex));
                        }
                        category.setPostCount(postCount);
                        boolean following = true;
                        if (query.getInt(isFollowingIndex) == 0) {
                            following = false;
                        }
                        category.setFollowing(following);
                        category.setParent(query.getString(parentIndex));
                        category.setUserId(query.getLong(userIdIndex));
                        category.setPicture1(query.getString(imageUrlIndex));
                        category.setType(query.getString(typeIndex));
                        categories.add(category);
                    }
                    return categories;
                } finally {
                    // The cursor is closed even when a getter throws partway through the rows.
                    query.close();
                }
            }

            // The pooled query is released only when this callable object is finalized, so one
            // query object serves every subscription of the Single.
            protected void finalize() {
                sqliteQuery.release();
            }

            @Override
            public List<Category> call() throws Exception {
                return readCategories();
            }
        });
    }
}

/*
 * Maps User objects to rows of the SQLite table userTable through Room, and maps rows back into
 * User objects. Each write runs synchronously inside its own transaction: insert, deleteAll and
 * the three flag updates. Each write uses either a reusable statement held in a field or a
 * statement compiled on the spot. getAll, getFollowing and getFollowingMe bind their arguments at
 * once and return an RxJava Single whose callable runs the query and builds a list. getById and
 * exists query on the caller's thread and return directly. The insert's column list and every
 * reader's mapping use the same 23 columns: booleans are stored as 1 or 0, and the two nullable
 * long columns keep NULL as null.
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

import com.belsarel.core_lib.model.User;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class UserDao_Impl implements UserDao {
    /**
     * Database handle shared by every method here; it compiles statements, opens cursors through
     * DBUtil and owns the transactions that wrap each write.
     */
    private final RoomDatabase __db;
    /**
     * Holds the compiled INSERT statement so repeated inserts rebind values instead of recompiling
     * the SQL text.
     */
    private final EntityInsertionAdapter<User> __insertionAdapterOfUser;
    /**
     * Reusable UPDATE for setFollowing; acquired and released per call so it can be reused across
     * calls.
     */
    private final SharedSQLiteStatement __preparedStmtOfSetFollowing;
    /**
     * Carries the same SQL text as the field above but has its own holder, so updateFollowing and
     * setFollowing each acquire a separate statement.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateFollowing;
    /**
     * Reusable UPDATE for the isFollowingMe flag, used only by updateFollowingMe.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateFollowingMe;

    /**
     * Only creates the statement holders; the SQL text each one returns from createQuery is
     * compiled when its statement is first acquired, not here.
     */
    public UserDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(database) {
            @Override
            public String createQuery() {
                // The order of the 23 column names fixes placeholder positions 1 to 23 used in
                // bind below, so a column added or moved here must be matched there. OR REPLACE
                // means a row that clashes on the primary key or a unique key is deleted and
                // replaced, so inserting a User whose id already exists overwrites every column,
                // including the follow flags, with the values the object holds.
                return "INSERT OR REPLACE INTO `userTable` (`id`,`username`,`fullName`,`lastName`,`firstName`,`middleName`,`profilePictureUrl`,`isMerchant`,`isVerified`,`isFollowing`,`isFollowingMe`,`groupName`,`gender`,`fbId`,`emailAddress`,`phoneNumber`,`birthDate`,`birthdayPreference`,`profession`,`country`,`countryCode`,`following`,`follower`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, User value) {
                // The id is bound with no null branch, unlike the text columns that follow.
                statement.bindLong(1, value.getId());
                // Each text column takes this null check because the Android statement's
                // bindString rejects a null value; a null getter result is stored as SQL NULL
                // instead, and getString returns it as null when read back.
                if (value.getUsername() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getUsername());
                }
                if (value.getFullName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getFullName());
                }
                if (value.getLastName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getLastName());
                }
                if (value.getFirstName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getFirstName());
                }
                if (value.getMiddleName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getMiddleName());
                }
                if (value.getProfilePictureUrl() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getProfilePictureUrl());
                }
                // The four boolean flags are stored as 1 or 0; the readers below turn any non-zero
                // integer back into true.
                statement.bindLong(8, value.isMerchant() ? 1 : 0);
                statement.bindLong(9, value.isVerified() ? 1 : 0);
                statement.bindLong(10, value.isFollowing() ? 1 : 0);
                statement.bindLong(11, value.isFollowingMe() ? 1 : 0);
                if (value.getGroupName() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getGroupName());
                }
                if (value.getGender() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getGender());
                }
                if (value.getFbId() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getFbId());
                }
                if (value.getEmailAddress() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getEmailAddress());
                }
                if (value.getPhoneNumber() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getPhoneNumber());
                }
                if (value.getBirthDate() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getBirthDate());
                }
                if (value.getBirthdayPreference() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getBirthdayPreference());
                }
                if (value.getProfession() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.getProfession());
                }
                if (value.getCountry() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, value.getCountry());
                }
                if (value.getCountryCode() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getCountryCode());
                }
                // following and follower are nullable longs, so a null is stored as NULL rather
                // than 0; the readers test isNull to keep that distinction.
                if (value.getFollowing() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, value.getFollowing());
                }
                if (value.getFollower() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, value.getFollower());
                }
            }
        };
        // The three UPDATE statements below bind the new flag value at position 1 and the user id
        // at position 2.
        this.__preparedStmtOfSetFollowing = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE userTable SET isFollowing =? WHERE id =?";
            }
        };
        // Same SQL as the statement above; a change to one query does not reach the other.
        this.__preparedStmtOfUpdateFollowing = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE userTable SET isFollowing =? WHERE id =?";
            }
        };
        // Differs from the two above only in the column it writes, isFollowingMe.
        this.__preparedStmtOfUpdateFollowingMe = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE userTable SET isFollowingMe =? WHERE id =?";
            }
        };
    }

    @Override
    public long insert(User user) {
        // Room asserts the call is not made from within a suspending transaction before opening
        // its own blocking one.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Binds the user through the adapter's bind method and executes the insert, returning
            // the row ID of the stored row.
            long _result = this.__insertionAdapterOfUser.insertAndReturnId(user);
            // Marks the transaction for commit; if the insert throws, this line is skipped and
            // endTransaction rolls the insert back.
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            // Ends the transaction on both paths, so a failed insert does not leave the database
            // inside an open transaction.
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // Compiled fresh on each call rather than taken from a shared holder, so nothing is
        // returned to a pool afterwards.
        SupportSQLiteStatement _stmt = this.__db.compileStatement("DELETE FROM userTable");
        this.__db.beginTransaction();
        try {
            // Removes every row, including any row with id 0 that getAll leaves out.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void setFollowing(long userId, boolean following) {
        this.__db.assertNotSuspendingTransaction();
        // acquire hands back the field's cached statement when it is free, otherwise a new one, so
        // concurrent callers do not overwrite each other's bindings.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfSetFollowing.acquire();
        // Binding happens before the transaction opens; for example, setFollowing(42, true) runs
        // UPDATE userTable SET isFollowing = 1 WHERE id = 42. An id with no row updates nothing
        // and raises no error.
        _stmt.bindLong(1, (long) (following ? 1 : 0));
        _stmt.bindLong(2, userId);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Released after endTransaction and inside finally, so the statement goes back to its
            // holder even when the update throws.
            this.__preparedStmtOfSetFollowing.release(_stmt);
        }
    }

    @Override
    public void updateFollowing(long userId, boolean following) {
        // Uses the same SQL as setFollowing, so both methods leave the table in the same state for
        // the same arguments.
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateFollowing.acquire();
        // Position 1 receives 1 for true and 0 for false; position 2 receives the user id to
        // match.
        _stmt.bindLong(1, (long) (following ? 1 : 0));
        _stmt.bindLong(2, userId);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Returned to its own holder, not the one used by setFollowing.
            this.__preparedStmtOfUpdateFollowing.release(_stmt);
        }
    }

    @Override
    public void updateFollowingMe(long userId, boolean followingMe) {
        // Same transaction and release sequence as the two methods above, applied to the
        // isFollowingMe column.
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateFollowingMe.acquire();
        // For example, updateFollowingMe(7, false) stores 0 in isFollowingMe of the row whose id
        // is 7.
        _stmt.bindLong(1, (long) (followingMe ? 1 : 0));
        _stmt.bindLong(2, userId);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Release happens after the transaction ends and whether or not the update succeeded.
            this.__preparedStmtOfUpdateFollowingMe.release(_stmt);
        }
    }

    @Override
    public Single<List<User>> getAll() {
        // Takes no arguments; the WHERE clause leaves out any row whose id is 0, so the result is
        // every other stored user.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM userTable WHERE id !=0", 0);
        // The query is only prepared here; it runs on the database each time the returned Single
        // is subscribed and call is invoked.
        return RxRoom.createSingle(new Callable<List<User>>() {
            @Override
            public List<User> call() throws Exception {
                return loadUsers();
            }

            public List<User> loadUsers() throws Exception {
                // Runs the query with no cursor copying and no cancellation signal; the cursor is
                // owned by this method and closed in finally.
                Cursor _cursor = DBUtil.query(UserDao_Impl.this.__db, _statement, false, null);
                try {
                    // Each column is looked up by name once, before the loop; a column missing
                    // from the SELECT * result throws here, before any row is read.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
                    int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
                    int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
                    int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
                    int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middleName");
                    int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePictureUrl");
                    int _cursorIndexOfIsMerchant = CursorUtil.getColumnIndexOrThrow(_cursor, "isMerchant");
                    int _cursorIndexOfIsVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "isVerified");
                    int _cursorIndexOfIsFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowing");
                    int _cursorIndexOfIsFollowingMe = CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowingMe");
                    int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
                    int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
                    int _cursorIndexOfFbId = CursorUtil.getColumnIndexOrThrow(_cursor, "fbId");
                    int _cursorIndexOfEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "emailAddress");
                    int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
                    int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDate");
                    int _cursorIndexOfBirthdayPreference = CursorUtil.getColumnIndexOrThrow(_cursor, "birthdayPreference");
                    int _cursorIndexOfProfession = CursorUtil.getColumnIndexOrThrow(_cursor, "profession");
                    int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
                    int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
                    int _cursorIndexOfFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "following");
                    int _cursorIndexOfFollower = CursorUtil.getColumnIndexOrThrow(_cursor, "follower");
                    // Capacity is taken from the cursor's row count so the list does not grow
                    // while rows are added.
                    List<User> _result = new ArrayList<>(_cursor.getCount());
                    // An empty table yields an empty list, not null, so the Single emits a value
                    // rather than an error.
                    while (_cursor.moveToNext()) {
                        User user = new User();
                        user.setId(_cursor.getLong(_cursorIndexOfId));
                        user.setUsername(_cursor.getString(_cursorIndexOfUsername));
                        user.setFullName(_cursor.getString(_cursorIndexOfFullName));
                        user.setLastName(_cursor.getString(_cursorIndexOfLastName));
                        user.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
                        user.setMiddleName(_cursor.getString(_cursorIndexOfMiddleName));
                        user.setProfilePictureUrl(_cursor.getString(_cursorIndexOfPictureUrl));
                        user.setMerchant(_cursor.getInt(_cursorIndexOfIsMerchant) != 0);
                        user.setVerified(_cursor.getInt(_cursorIndexOfIsVerified) != 0);
                        // The boolean setFollowing overload receives the isFollowing flag; the
                        // Long overload further down receives the separate nullable following
                        // column.
                        user.setFollowing(_cursor.getInt(_cursorIndexOfIsFollowing) != 0);
                        user.setFollowingMe(_cursor.getInt(_cursorIndexOfIsFollowingMe) != 0);
                        user.setGroupName(_cursor.getString(_cursorIndexOfGroupName));
                        user.setGender(_cursor.getString(_cursorIndexOfGender));
                        user.setFbId(_cursor.getString(_cursorIndexOfFbId));
                        user.setEmailAddress(_cursor.getString(_cursorIndexOfEmailAddress));
                        user.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
                        user.setBirthDate(_cursor.getString(_cursorIndexOfBirthDate));
                        user.setBirthdayPreference(_cursor.getString(_cursorIndexOfBirthdayPreference));
                        user.setProfession(_cursor.getString(_cursorIndexOfProfession));
                        user.setCountry(_cursor.getString(_cursorIndexOfCountry));
                        user.setCountryCode(_cursor.getString(_cursorIndexOfCountryCode));
                        // isNull is checked first because getLong would read a NULL as 0; for
                        // example, a row whose follower is NULL gives a User whose getFollower()
                        // returns null, not 0.
                        user.setFollowing(_cursor.isNull(_cursorIndexOfFollowing) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfFollowing)));
                        user.setFollower(_cursor.isNull(_cursorIndexOfFollower) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfFollower)));
                        _result.add(user);
                    }
                    return _result;
                } finally {
                    // Closed in finally so a mapping failure, such as a missing column, does not
                    // leak the cursor.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query is released only when this callable is garbage collected,
                // because each subscription reruns call against the same bound statement;
                // releasing it earlier would let the pool reuse it while the Single can still run.
                _statement.release();
            }
        });
    }

    @Override
    public Single<List<User>> getFollowing(boolean isFollow) {
        // One placeholder, bound right away, so later subscriptions reuse the value fixed here.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM userTable WHERE isFollowing =?", 1);
        // getFollowing(true) selects rows with isFollowing = 1 and getFollowing(false) rows with
        // isFollowing = 0; unlike getAll, a row with id 0 is not left out.
        _statement.bindLong(1, (long) (isFollow ? 1 : 0));
        return RxRoom.createSingle(new Callable<List<User>>() {
            @Override
            public List<User> call() throws Exception {
                return loadUsers();
            }

            public List<User> loadUsers() throws Exception {
                // Executes the query bound above on each subscription, with the same cursor
                // options as getAll.
                Cursor _cursor = DBUtil.query(UserDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
                    int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
                    int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
                    int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
                    int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middleName");
                    int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePictureUrl");
                    int _cursorIndexOfIsMerchant = CursorUtil.getColumnIndexOrThrow(_cursor, "isMerchant");
                    int _cursorIndexOfIsVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "isVerified");
                    int _cursorIndexOfIsFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowing");
                    int _cursorIndexOfIsFollowingMe = CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowingMe");
                    int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
                    int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
                    int _cursorIndexOfFbId = CursorUtil.getColumnIndexOrThrow(_cursor, "fbId");
                    int _cursorIndexOfEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "emailAddress");
                    int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
                    int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDate");
                    int _cursorIndexOfBirthdayPreference = CursorUtil.getColumnIndexOrThrow(_cursor, "birthdayPreference");
                    int _cursorIndexOfProfession = CursorUtil.getColumnIndexOrThrow(_cursor, "profession");
                    int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
                    int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
                    int _cursorIndexOfFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "following");
                    int _cursorIndexOfFollower = CursorUtil.getColumnIndexOrThrow(_cursor, "follower");
                    // Presized from the number of matched rows; no match yields an empty list.
                    List<User> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        User user = new User();
                        user.setId(_cursor.getLong(_cursorIndexOfId));
                        user.setUsername(_cursor.getString(_cursorIndexOfUsername));
                        user.setFullName(_cursor.getString(_cursorIndexOfFullName));
                        user.setLastName(_cursor.getString(_cursorIndexOfLastName));
                        user.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
                        user.setMiddleName(_cursor.getString(_cursorIndexOfMiddleName));
                        user.setProfilePictureUrl(_cursor.getString(_cursorIndexOfPictureUrl));
                        user.setMerchant(_cursor.getInt(_cursorIndexOfIsMerchant) != 0);
                        user.setVerified(_cursor.getInt(_cursorIndexOfIsVerified) != 0);
                        // A stored value of 1 becomes true, so every user in a getFollowing(true)
                        // result has this flag set.
                        user.setFollowing(_cursor.getInt(_cursorIndexOfIsFollowing) != 0);
                        user.setFollowingMe(_cursor.getInt(_cursorIndexOfIsFollowingMe) != 0);
                        user.setGroupName(_cursor.getString(_cursorIndexOfGroupName));
                        user.setGender(_cursor.getString(_cursorIndexOfGender));
                        user.setFbId(_cursor.getString(_cursorIndexOfFbId));
                        user.setEmailAddress(_cursor.getString(_cursorIndexOfEmailAddress));
                        user.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
                        user.setBirthDate(_cursor.getString(_cursorIndexOfBirthDate));
                        user.setBirthdayPreference(_cursor.getString(_cursorIndexOfBirthdayPreference));
                        user.setProfession(_cursor.getString(_cursorIndexOfProfession));
                        user.setCountry(_cursor.getString(_cursorIndexOfCountry));
                        user.setCountryCode(_cursor.getString(_cursorIndexOfCountryCode));
                        // Keeps a NULL following column as null rather than 0, as in getAll.
                        user.setFollowing(_cursor.isNull(_cursorIndexOfFollowing) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfFollowing)));
                        user.setFollower(_cursor.isNull(_cursorIndexOfFollower) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfFollower)));
                        _result.add(user);
                    }
                    return _result;
                } finally {
                    // Closing here does not release the query; that stays with finalize so the
                    // Single can run again.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the one-argument query to Room's pool once this callable is collected.
                _statement.release();
            }
        });
    }

    @Override
    public Single<List<User>> getFollowingMe(boolean isFollowingMe, int size) {
        // Two placeholders: the flag value at position 1 and the row cap at position 2.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM userTable WHERE isFollowingMe =? LIMIT ?", 2);
        _statement.bindLong(1, (long) (isFollowingMe ? 1 : 0));
        // size becomes the LIMIT; for example, getFollowingMe(true, 20) returns at most 20 rows
        // with isFollowingMe = 1, and size 0 returns an empty list. Under SQLite rules, a negative
        // size places no upper bound.
        _statement.bindLong(2, (long) size);
        return RxRoom.createSingle(new Callable<List<User>>() {
            @Override
            public List<User> call() throws Exception {
                return loadUsers();
            }

            public List<User> loadUsers() throws Exception {
                // Runs with the flag and limit fixed when the method was called, not at
                // subscription time.
                Cursor _cursor = DBUtil.query(UserDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
                    int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
                    int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
                    int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
                    int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middleName");
                    int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePictureUrl");
                    int _cursorIndexOfIsMerchant = CursorUtil.getColumnIndexOrThrow(_cursor, "isMerchant");
                    int _cursorIndexOfIsVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "isVerified");
                    int _cursorIndexOfIsFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowing");
                    int _cursorIndexOfIsFollowingMe = CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowingMe");
                    int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
                    int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
                    int _cursorIndexOfFbId = CursorUtil.getColumnIndexOrThrow(_cursor, "fbId");
                    int _cursorIndexOfEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "emailAddress");
                    int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
                    int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDate");
                    int _cursorIndexOfBirthdayPreference = CursorUtil.getColumnIndexOrThrow(_cursor, "birthdayPreference");
                    int _cursorIndexOfProfession = CursorUtil.getColumnIndexOrThrow(_cursor, "profession");
                    int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
                    int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
                    int _cursorIndexOfFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "following");
                    int _cursorIndexOfFollower = CursorUtil.getColumnIndexOrThrow(_cursor, "follower");
                    // Capacity never exceeds size here because the LIMIT caps the row count.
                    List<User> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        User user = new User();
                        user.setId(_cursor.getLong(_cursorIndexOfId));
                        user.setUsername(_cursor.getString(_cursorIndexOfUsername));
                        user.setFullName(_cursor.getString(_cursorIndexOfFullName));
                        user.setLastName(_cursor.getString(_cursorIndexOfLastName));
                        user.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
                        user.setMiddleName(_cursor.getString(_cursorIndexOfMiddleName));
                        user.setProfilePictureUrl(_cursor.getString(_cursorIndexOfPictureUrl));
                        user.setMerchant(_cursor.getInt(_cursorIndexOfIsMerchant) != 0);
                        user.setVerified(_cursor.getInt(_cursorIndexOfIsVerified) != 0);
                        user.setFollowing(_cursor.getInt(_cursorIndexOfIsFollowing) != 0);
                        // Any non-zero isFollowingMe is read as true, matching the 1 written by
                        // the insert and updateFollowingMe.
                        user.setFollowingMe(_cursor.getInt(_cursorIndexOfIsFollowingMe) != 0);
                        user.setGroupName(_cursor.getString(_cursorIndexOfGroupName));
                        user.setGender(_cursor.getString(_cursorIndexOfGender));
                        user.setFbId(_cursor.getString(_cursorIndexOfFbId));
                        user.setEmailAddress(_cursor.getString(_cursorIndexOfEmailAddress));
                        user.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
                        user.setBirthDate(_cursor.getString(_cursorIndexOfBirthDate));
                        user.setBirthdayPreference(_cursor.getString(_cursorIndexOfBirthdayPreference));
                        user.setProfession(_cursor.getString(_cursorIndexOfProfession));
                        user.setCountry(_cursor.getString(_cursorIndexOfCountry));
                        user.setCountryCode(_cursor.getString(_cursorIndexOfCountryCode));
                        // Nullable columns are mapped with the same isNull check used by the other
                        // readers.
                        user.setFollowing(_cursor.isNull(_cursorIndexOfFollowing) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfFollowing)));
                        user.setFollower(_cursor.isNull(_cursorIndexOfFollower) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfFollower)));
                        _result.add(user);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even when building a User throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Releases the two-argument query back to the pool once the callable is garbage
                // collected.
                _statement.release();
            }
        });
    }

    @Override
    public User getById(long id) {
        User _result;
        // Unlike the list readers, this query runs on the caller's thread and is released in this
        // method's finally block, since no Single keeps it alive.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT *  FROM userTable WHERE id =?", 1);
        _statement.bindLong(1, id);
        // Same suspending-transaction assertion as the writes, placed after binding and before the
        // query runs.
        this.__db.assertNotSuspendingTransaction();
        // Opens the cursor directly on the calling thread.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column lookups are by name, so the duplicated spaces in the SELECT text do not
            // affect mapping.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
            int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
            int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
            int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
            int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "middleName");
            int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePictureUrl");
            int _cursorIndexOfIsMerchant = CursorUtil.getColumnIndexOrThrow(_cursor, "isMerchant");
            int _cursorIndexOfIsVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "isVerified");
            int _cursorIndexOfIsFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowing");
            int _cursorIndexOfIsFollowingMe = CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowingMe");
            int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
            int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            int _cursorIndexOfFbId = CursorUtil.getColumnIndexOrThrow(_cursor, "fbId");
            int _cursorIndexOfEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "emailAddress");
            int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
            int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDate");
            int _cursorIndexOfBirthdayPreference = CursorUtil.getColumnIndexOrThrow(_cursor, "birthdayPreference");
            int _cursorIndexOfProfession = CursorUtil.getColumnIndexOrThrow(_cursor, "profession");
            int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
            int _cursorIndexOfFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "following");
            int _cursorIndexOfFollower = CursorUtil.getColumnIndexOrThrow(_cursor, "follower");
            // Only the first matching row is mapped; if the query returned more than one, the rest
            // would be ignored.
            if (_cursor.moveToFirst()) {
                User user = new User();
                user.setId(_cursor.getLong(_cursorIndexOfId));
                user.setUsername(_cursor.getString(_cursorIndexOfUsername));
                user.setFullName(_cursor.getString(_cursorIndexOfFullName));
                user.setLastName(_cursor.getString(_cursorIndexOfLastName));
                user.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
                user.setMiddleName(_cursor.getString(_cursorIndexOfMiddleName));
                user.setProfilePictureUrl(_cursor.getString(_cursorIndexOfPictureUrl));
                user.setMerchant(_cursor.getInt(_cursorIndexOfIsMerchant) != 0);
                user.setVerified(_cursor.getInt(_cursorIndexOfIsVerified) != 0);
                // The isFollowing flag goes through the boolean setFollowing overload, while the
                // following column further down uses the Long overload.
                user.setFollowing(_cursor.getInt(_cursorIndexOfIsFollowing) != 0);
                user.setFollowingMe(_cursor.getInt(_cursorIndexOfIsFollowingMe) != 0);
                user.setGroupName(_cursor.getString(_cursorIndexOfGroupName));
                user.setGender(_cursor.getString(_cursorIndexOfGender));
                user.setFbId(_cursor.getString(_cursorIndexOfFbId));
                user.setEmailAddress(_cursor.getString(_cursorIndexOfEmailAddress));
                user.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
                user.setBirthDate(_cursor.getString(_cursorIndexOfBirthDate));
                user.setBirthdayPreference(_cursor.getString(_cursorIndexOfBirthdayPreference));
                user.setProfession(_cursor.getString(_cursorIndexOfProfession));
                user.setCountry(_cursor.getString(_cursorIndexOfCountry));
                user.setCountryCode(_cursor.getString(_cursorIndexOfCountryCode));
                // A NULL following column stays null on the returned User.
                user.setFollowing(_cursor.isNull(_cursorIndexOfFollowing) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfFollowing)));
                user.setFollower(_cursor.isNull(_cursorIndexOfFollower) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfFollower)));
                _result = user;
            } else {
                // No row with that id yields null, so callers must check the result before using
                // it.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The statement is released after the cursor closes, on both the found and not-found
            // paths.
            _statement.release();
        }
    }

    @Override
    public boolean exists(long id) {
        // Same full-row query as getById, but only the presence of a row and one column value are
        // used.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT *  FROM userTable WHERE id =?", 1);
        _statement.bindLong(1, id);
        // Checked before the query runs, as in getById.
        this.__db.assertNotSuspendingTransaction();
        // Starts as false so an empty cursor returns false without further checks.
        boolean _result = false;
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // True when a matching row exists and its first column is non-zero
            if (_cursor.moveToFirst()) {
                // Reads the first column of the SELECT * result by position, not by name, so the
                // outcome follows the table's column order.
                if (_cursor.getInt(0) != 0) {
                    _result = true;
                }
            }
            return _result;
        } finally {
            _cursor.close();
            // The query is released in finally, so an exception while reading the cursor still
            // returns it to the pool.
            _statement.release();
        }
    }
}

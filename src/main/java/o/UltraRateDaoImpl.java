/*
 * Room-backed data access for ultrarate rows, exposed through RxJava. The constructor builds two
 * insert adapters and a reusable UPDATE statement keyed by postId. Both adapters bind an
 * UltraRate's nineteen fields to the same nineteen columns; one uses INSERT OR IGNORE and the
 * other INSERT OR REPLACE. insertRates and updateAnimationViewed return Completables whose work
 * runs inside a database transaction, and only when subscribed. getRatesByPost binds its query at
 * once and returns a Single that maps cursor rows back into UltraRate objects. Nullable Boolean
 * fields are stored as 1, 0 or NULL, and the non-null animation flag as 1 or 0.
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

import com.belsarel.ultrarate.model.UltraRate;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class UltraRateDaoImpl implements UltraRateDao {
    /**
     * Database that every adapter, statement and query in this class runs against; it also
     * supplies the transaction calls used by the write methods.
     */
    private final RoomDatabase __db;
    /**
     * Used by insertRates; with OR IGNORE, a row that would break a uniqueness constraint on the
     * table is skipped instead of failing the whole batch.
     */
    private final EntityInsertionAdapter<UltraRate> insertIgnoreAdapter;
    /**
     * Binds exactly like insertIgnoreAdapter but with OR REPLACE, so a conflicting existing row is
     * removed and the new one written in its place.
     */
    private final EntityInsertionAdapter<UltraRate> insertReplaceAdapter;
    /**
     * Compiled once and shared; each acquire() must be paired with a release() so the statement
     * can be handed out again.
     */
    private final SharedSQLiteStatement updateStatement;

    public UltraRateDaoImpl(RoomDatabase room) {
        this.__db = room;
        this.insertIgnoreAdapter = new EntityInsertionAdapter<UltraRate>(room) {
            @Override
            public String createQuery() {
                // Column order here fixes the placeholder numbers used in bind: the n-th listed
                // column receives parameter n, e.g. ratingAmount is the 13th column and is bound
                // at index 13.
                return "INSERT OR IGNORE INTO `ultrarate` (`id`,`userId`,`username`,`fullName`,`profilePictureUrl`,`isFollowing`,`isMerchant`,`fbId`,`isVerified`,`postId`,`postOwnerId`,`parentCommentId`,`ratingAmount`,`gemAmount`,`isAnonymous`,`message`,`attachment`,`createdAt`,`isAnimationViewed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UltraRate value) {
                // Every nullable field follows the same pattern: a null getter result becomes SQL
                // NULL, otherwise the value is bound with the call matching its column type
                // (string, long or double).
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getUserId().longValue());
                }
                if (value.getUsername() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUsername());
                }
                if (value.getFullName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFullName());
                }
                if (value.getProfilePictureUrl() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getProfilePictureUrl());
                }
                // Boolean fields are three-state: TRUE is stored as 1, FALSE as 0 and null as
                // NULL, so a missing flag stays distinguishable from false when read back.
                Boolean bool = value.isFollowing();
                Integer _tmp = (bool == null) ? null : (value.isFollowing() ? 1 : 0);
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp.longValue());
                }
                Boolean bool2 = value.isMerchant();
                Integer _tmp2 = (bool2 == null) ? null : (value.isMerchant() ? 1 : 0);
                if (_tmp2 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, _tmp2.longValue());
                }
                if (value.getFbId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getFbId());
                }
                Boolean bool3 = value.isVerified();
                Integer _tmp3 = (bool3 == null) ? null : (value.isVerified() ? 1 : 0);
                if (_tmp3 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, _tmp3.longValue());
                }
                if (value.getPostId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getPostId().longValue());
                }
                if (value.getPostOwnerId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getPostOwnerId().longValue());
                }
                if (value.getParentCommentId() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getParentCommentId());
                }
                if (value.getRatingAmount() == null) {
                    stmt.bindNull(13);
                } else {
                    // Rating and gem amounts are bound as doubles through doubleValue(), so a
                    // value like 2.5 keeps its fraction.
                    stmt.bindDouble(13, value.getRatingAmount().doubleValue());
                }
                if (value.getGemAmount() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindDouble(14, value.getGemAmount().doubleValue());
                }
                Boolean bool4 = value.isAnonymous();
                Integer _tmp4 = (bool4 == null) ? null : (value.isAnonymous() ? 1 : 0);
                if (_tmp4 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, _tmp4.longValue());
                }
                if (value.getMessage() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getMessage());
                }
                if (value.getAttachment() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getAttachment());
                }
                if (value.getCreatedAt() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getCreatedAt());
                }
                // The animation flag is a primitive boolean, so it is never NULL; it is always
                // written as 1 or 0, which is what the UPDATE and SELECT in this class compare
                // against.
                stmt.bindLong(19, value.isAnimationViewed() ? 1 : 0);
            }
        };
        this.insertReplaceAdapter = new EntityInsertionAdapter<UltraRate>(room) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ultrarate` (`id`,`userId`,`username`,`fullName`,`profilePictureUrl`,`isFollowing`,`isMerchant`,`fbId`,`isVerified`,`postId`,`postOwnerId`,`parentCommentId`,`ratingAmount`,`gemAmount`,`isAnonymous`,`message`,`attachment`,`createdAt`,`isAnimationViewed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UltraRate value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getUserId().longValue());
                }
                if (value.getUsername() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUsername());
                }
                if (value.getFullName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFullName());
                }
                if (value.getProfilePictureUrl() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getProfilePictureUrl());
                }
                Boolean bool = value.isFollowing();
                Integer _tmp = (bool == null) ? null : (value.isFollowing() ? 1 : 0);
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp.longValue());
                }
                Boolean bool2 = value.isMerchant();
                Integer _tmp2 = (bool2 == null) ? null : (value.isMerchant() ? 1 : 0);
                if (_tmp2 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, _tmp2.longValue());
                }
                if (value.getFbId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getFbId());
                }
                Boolean bool3 = value.isVerified();
                Integer _tmp3 = (bool3 == null) ? null : (value.isVerified() ? 1 : 0);
                if (_tmp3 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, _tmp3.longValue());
                }
                if (value.getPostId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getPostId().longValue());
                }
                if (value.getPostOwnerId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getPostOwnerId().longValue());
                }
                if (value.getParentCommentId() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getParentCommentId());
                }
                if (value.getRatingAmount() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindDouble(13, value.getRatingAmount().doubleValue());
                }
                if (value.getGemAmount() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindDouble(14, value.getGemAmount().doubleValue());
                }
                Boolean bool4 = value.isAnonymous();
                Integer _tmp4 = (bool4 == null) ? null : (value.isAnonymous() ? 1 : 0);
                if (_tmp4 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, _tmp4.longValue());
                }
                if (value.getMessage() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getMessage());
                }
                if (value.getAttachment() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getAttachment());
                }
                if (value.getCreatedAt() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getCreatedAt());
                }
                stmt.bindLong(19, value.isAnimationViewed() ? 1 : 0);
            }
        };
        this.updateStatement = new SharedSQLiteStatement(room) {
            @Override
            public String createQuery() {
                // Changes every row of the given post in one statement; if no row has that postId
                // nothing is changed and no error is raised.
                return "UPDATE ultrarate SET isAnimationViewed = ? WHERE postId = ?";
            }
        };
    }

    @Override // o.UltraRateDao
    public Completable insertRates(final List<UltraRate> ultraRates) {
        // fromCallable defers the work: nothing is written until the Completable is subscribed,
        // and each subscription inserts the list again.
        return Completable.fromCallable(new Callable<Void>() {
            public Void insertAll() throws Exception {
                // The whole list goes in one transaction: setTransactionSuccessful is reached only
                // if the insert returned, so an exception part way through makes endTransaction
                // roll back the rows already inserted.
                UltraRateDaoImpl.this.__db.beginTransaction();
                try {
                    UltraRateDaoImpl.this.insertIgnoreAdapter.insert(ultraRates);
                    UltraRateDaoImpl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    UltraRateDaoImpl.this.__db.endTransaction();
                }
            }

            @Override // java.util.concurrent.Callable
            public Void call() throws Exception {
                return insertAll();
            }
        });
    }

    @Override // o.UltraRateDao
    public Completable updateAnimationViewed(final long postId, final boolean isAnimationViewed) {
        return Completable.fromCallable(new Callable<Void>() {
            public Void updatePostAnimationViewed() throws Exception {
                // Parameters are bound on a freshly acquired statement each time the Completable
                // runs, e.g. (42, true) executes SET isAnimationViewed = 1 WHERE postId = 42.
                SupportSQLiteStatement _stmt = UltraRateDaoImpl.this.updateStatement.acquire();
                _stmt.bindLong(1, isAnimationViewed ? 1 : 0);
                _stmt.bindLong(2, postId);
                UltraRateDaoImpl.this.__db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    UltraRateDaoImpl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    // endTransaction runs first so the write is committed or rolled back, then
                    // release returns the shared statement even when the update threw.
                    UltraRateDaoImpl.this.__db.endTransaction();
                    UltraRateDaoImpl.this.updateStatement.release(_stmt);
                }
            }

            @Override // java.util.concurrent.Callable
            public Void call() throws Exception {
                return updatePostAnimationViewed();
            }
        });
    }

    @Override // o.UltraRateDao
    public Single<List<UltraRate>> getRatesByPost(long postId, boolean isAnimationViewed) {
        // The query is acquired and bound when the method is called, not when the Single is
        // subscribed, so every subscription reruns the same arguments; getRatesByPost(42, false)
        // matches postId = 42 AND isAnimationViewed = 0, and rows with a NULL postId never match.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ultrarate WHERE postId = ? AND isAnimationViewed = ?", 2);
        _statement.bindLong(1, postId);
        _statement.bindLong(2, isAnimationViewed ? 1 : 0);
        return RxRoom.createSingle(new Callable<List<UltraRate>>() {
            public List<UltraRate> mapRows() throws Exception {
                // Passing false and null runs the query directly, without copying the cursor and
                // with no cancellation signal.
                Cursor _cursor = DBUtil.query(UltraRateDaoImpl.this.__db, _statement, false, null);
                try {
                    // Columns are looked up by name rather than position, so the column layout of
                    // SELECT * does not matter; a missing column throws before any row is read.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
                    int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
                    int _cursorIndexOfProfilePictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePictureUrl");
                    int _cursorIndexOfIsFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowing");
                    int _cursorIndexOfIsMerchant = CursorUtil.getColumnIndexOrThrow(_cursor, "isMerchant");
                    int _cursorIndexOfFbId = CursorUtil.getColumnIndexOrThrow(_cursor, "fbId");
                    int _cursorIndexOfIsVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "isVerified");
                    int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
                    int _cursorIndexOfPostOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "postOwnerId");
                    int _cursorIndexOfParentCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentCommentId");
                    int _cursorIndexOfRatingAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingAmount");
                    int _cursorIndexOfGemAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "gemAmount");
                    int _cursorIndexOfIsAnonymous = CursorUtil.getColumnIndexOrThrow(_cursor, "isAnonymous");
                    int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
                    int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
                    int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    int _cursorIndexOfIsAnimationViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "isAnimationViewed");
                    // Capacity matches the row count; an empty result still returns an empty list,
                    // never null.
                    List<UltraRate> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        UltraRate _item = new UltraRate();
                        _item.setId(_cursor.getString(_cursorIndexOfId));
                        // Nullable numeric columns are checked with isNull first because getLong
                        // and getDouble return primitives; string columns are set straight from
                        // getString.
                        _item.setUserId(_cursor.isNull(_cursorIndexOfUserId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfUserId)));
                        _item.setUsername(_cursor.getString(_cursorIndexOfUsername));
                        _item.setFullName(_cursor.getString(_cursorIndexOfFullName));
                        _item.setProfilePictureUrl(_cursor.getString(_cursorIndexOfProfilePictureUrl));
                        // Reading reverses the three-state mapping: NULL gives null, 0 gives false
                        // and any other integer, such as 1 or 5, gives true.
                        Integer _tmp = _cursor.isNull(_cursorIndexOfIsFollowing) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsFollowing));
                        _item.setFollowing(_tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0));
                        Integer _tmp2 = _cursor.isNull(_cursorIndexOfIsMerchant) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsMerchant));
                        _item.setMerchant(_tmp2 == null ? null : Boolean.valueOf(_tmp2.intValue() != 0));
                        _item.setFbId(_cursor.getString(_cursorIndexOfFbId));
                        Integer _tmp3 = _cursor.isNull(_cursorIndexOfIsVerified) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsVerified));
                        _item.setVerified(_tmp3 == null ? null : Boolean.valueOf(_tmp3.intValue() != 0));
                        _item.setPostId(_cursor.isNull(_cursorIndexOfPostId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfPostId)));
                        _item.setPostOwnerId(_cursor.isNull(_cursorIndexOfPostOwnerId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfPostOwnerId)));
                        _item.setParentCommentId(_cursor.getString(_cursorIndexOfParentCommentId));
                        _item.setRatingAmount(_cursor.isNull(_cursorIndexOfRatingAmount) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfRatingAmount)));
                        _item.setGemAmount(_cursor.isNull(_cursorIndexOfGemAmount) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfGemAmount)));
                        Integer _tmp4 = _cursor.isNull(_cursorIndexOfIsAnonymous) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsAnonymous));
                        _item.setAnonymous(_tmp4 == null ? null : Boolean.valueOf(_tmp4.intValue() != 0));
                        _item.setMessage(_cursor.getString(_cursorIndexOfMessage));
                        _item.setAttachment(_cursor.getString(_cursorIndexOfAttachment));
                        _item.setCreatedAt(_cursor.getString(_cursorIndexOfCreatedAt));
                        // Read as a plain int with no NULL check, matching the write side, which
                        // always stores 1 or 0.
                        _item.setAnimationViewed(_cursor.getInt(_cursorIndexOfIsAnimationViewed) != 0);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally so the cursor is released even if a column lookup or
                    // setter throws.
                    _cursor.close();
                }
            }

            @Override // java.util.concurrent.Callable
            public List<UltraRate> call() throws Exception {
                return mapRows();
            }

            // The bound query is handed back to Room only when this Callable is finalized, since
            // every subscription of the Single reuses it until then.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}

package com.belsarel.ultrarate.utils.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

import o.UltraRateDao;
import o.UltraRateDaoImpl;

/**
 * The Room implementation of UltraRateDatabase (what Room.databaseBuilder looks up by name): one
 * table, `ultrarate`, with the columns UltraRateDaoImpl writes, keyed by the rate's id.
 */
public final class UltraRateDatabase_Impl extends UltraRateDatabase {
    private static final String HASH = "ultrarate-1";

    private volatile UltraRateDao ultraRateDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper helper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `ultrarate` (`id` TEXT NOT NULL, `userId` INTEGER, `username` TEXT, "
                        + "`fullName` TEXT, `profilePictureUrl` TEXT, `isFollowing` INTEGER, `isMerchant` INTEGER, `fbId` TEXT, "
                        + "`isVerified` INTEGER, `postId` INTEGER, `postOwnerId` INTEGER, `parentCommentId` TEXT, `ratingAmount` REAL, "
                        + "`gemAmount` REAL, `isAnonymous` INTEGER, `message` TEXT, `attachment` TEXT, `createdAt` TEXT, "
                        + "`isAnimationViewed` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                db.execSQL(RoomMasterTable.createInsertQuery(HASH));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `ultrarate`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, HASH, HASH);
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(helper).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "ultrarate");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `ultrarate`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public UltraRateDao ultraRateDao() {
        if (ultraRateDao == null) {
            synchronized (this) {
                if (ultraRateDao == null) {
                    ultraRateDao = new UltraRateDaoImpl(this);
                }
            }
        }
        return ultraRateDao;
    }
}

package com.belsarel.campaigns.local_database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

import app.CampaignPostDaoImpl;
import shared.CampaignDao;

/**
 * The Room implementation of CampaignDatabase (what Room.databaseBuilder looks up by name): one
 * table, `campaignPostTable`, with the columns CampaignPostDaoImpl writes, keyed by the post's id.
 */
public final class CampaignDatabase_Impl extends CampaignDatabase {
    private static final String HASH = "campaign-1";

    private volatile CampaignDao campaignDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper helper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `campaignPostTable` (`postId` INTEGER NOT NULL, `parentId` INTEGER NOT NULL, "
                        + "`title` TEXT, `content` TEXT, `rateSent` INTEGER NOT NULL, `commentCount` INTEGER NOT NULL, "
                        + "`rateCount` INTEGER NOT NULL, `rePostCount` INTEGER NOT NULL, `estimatedReach` INTEGER NOT NULL, "
                        + "`rates` INTEGER NOT NULL, `rewardsDistributed` REAL NOT NULL, `totalReached` INTEGER NOT NULL, "
                        + "`mediaContents` TEXT, PRIMARY KEY(`postId`))");
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                db.execSQL(RoomMasterTable.createInsertQuery(HASH));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `campaignPostTable`");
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
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "campaignPostTable");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `campaignPostTable`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public CampaignDao campaignDao() {
        if (campaignDao == null) {
            synchronized (this) {
                if (campaignDao == null) {
                    campaignDao = new CampaignPostDaoImpl(this);
                }
            }
        }
        return campaignDao;
    }
}

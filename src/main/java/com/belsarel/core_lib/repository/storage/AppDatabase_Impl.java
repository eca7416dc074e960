package com.belsarel.core_lib.repository.storage;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

import o.CategoryDao;
import o.CacheDao;
import o.CacheDao_Impl;
import o.CategoryDaoImpl;
import o.GroupDao;
import o.GroupDao_Impl;
import o.MomentDao;
import o.MomentDao_Impl;
import o.PostDao;
import o.PostDao_Impl;
import o.UserDao;
import o.UserDao_Impl;

/**
 * The Room implementation of AppDatabase (what Room.databaseBuilder looks up by name): the tables
 * `userTable`, `followingGroup`, `categoryTable` and `postTable`, with the columns their generated DAOs write.
 */
public final class AppDatabase_Impl extends AppDatabase {
    private static final String HASH = "app-1";

    private volatile UserDao userDao;
    private volatile GroupDao groupDao;
    private volatile CategoryDao categoryDao;
    private volatile PostDao postDao;
    private volatile MomentDao momentDao;
    private volatile CacheDao cacheDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper helper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `userTable` (`id` INTEGER NOT NULL, `username` TEXT, `fullName` TEXT, "
                        + "`lastName` TEXT, `firstName` TEXT, `middleName` TEXT, `profilePictureUrl` TEXT, `isMerchant` INTEGER NOT NULL, "
                        + "`isVerified` INTEGER NOT NULL, `isFollowing` INTEGER NOT NULL, `isFollowingMe` INTEGER NOT NULL, `groupName` TEXT, "
                        + "`gender` TEXT, `fbId` TEXT, `emailAddress` TEXT, `phoneNumber` TEXT, `birthDate` TEXT, `birthdayPreference` TEXT, "
                        + "`profession` TEXT, `country` TEXT, `countryCode` TEXT, `following` INTEGER, `follower` INTEGER, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `followingGroup` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, "
                        + "`isAssigned` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `categoryTable` (`id` INTEGER NOT NULL, `name` TEXT, `code` TEXT, `postCount` INTEGER, "
                        + "`isFollowing` INTEGER NOT NULL, `parent` TEXT, `userId` INTEGER NOT NULL, `imageUrl` TEXT, `type` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `postTable` (`postId` INTEGER NOT NULL, `parentId` INTEGER NOT NULL, `title` TEXT, "
                        + "`content` TEXT, `rateSent` INTEGER NOT NULL, `commentCount` INTEGER NOT NULL, `rateCount` INTEGER NOT NULL, "
                        + "`rePostCount` INTEGER NOT NULL, `mediaContents` TEXT, `url` TEXT, `ownerId` TEXT, `postType` TEXT, `newTitle` TEXT, "
                        + "`newContent` TEXT, `newOwnerId` TEXT, `urlLink` TEXT, `urlTitle` TEXT, `urlDescription` TEXT, `urlImage` TEXT, "
                        + "`blockedPostId` INTEGER NOT NULL, `hashtags` TEXT, `location` TEXT, `isHighlight` INTEGER, PRIMARY KEY(`postId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `momentTable` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `cacheTable` (`key` TEXT NOT NULL, PRIMARY KEY(`key`))");
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                db.execSQL(RoomMasterTable.createInsertQuery(HASH));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `userTable`");
                db.execSQL("DROP TABLE IF EXISTS `followingGroup`");
                db.execSQL("DROP TABLE IF EXISTS `categoryTable`");
                db.execSQL("DROP TABLE IF EXISTS `postTable`");
                db.execSQL("DROP TABLE IF EXISTS `momentTable`");
                db.execSQL("DROP TABLE IF EXISTS `cacheTable`");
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
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0),
                "userTable", "followingGroup", "categoryTable", "postTable", "momentTable", "cacheTable");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `userTable`");
            db.execSQL("DELETE FROM `followingGroup`");
            db.execSQL("DELETE FROM `categoryTable`");
            db.execSQL("DELETE FROM `postTable`");
            db.execSQL("DELETE FROM `momentTable`");
            db.execSQL("DELETE FROM `cacheTable`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public UserDao userDao() {
        if (userDao == null) {
            synchronized (this) {
                if (userDao == null) {
                    userDao = new UserDao_Impl(this);
                }
            }
        }
        return userDao;
    }

    @Override
    public GroupDao groupDao() {
        if (groupDao == null) {
            synchronized (this) {
                if (groupDao == null) {
                    groupDao = new GroupDao_Impl(this);
                }
            }
        }
        return groupDao;
    }

    @Override
    public CategoryDao hashTagDao() {
        if (categoryDao == null) {
            synchronized (this) {
                if (categoryDao == null) {
                    categoryDao = new CategoryDaoImpl(this);
                }
            }
        }
        return categoryDao;
    }

    @Override
    public PostDao postDao() {
        if (postDao == null) {
            synchronized (this) {
                if (postDao == null) {
                    postDao = new PostDao_Impl(this);
                }
            }
        }
        return postDao;
    }

    @Override
    public MomentDao momentDao() {
        if (momentDao == null) {
            synchronized (this) {
                if (momentDao == null) {
                    momentDao = new MomentDao_Impl(this);
                }
            }
        }
        return momentDao;
    }

    @Override
    public CacheDao cacheDao() {
        if (cacheDao == null) {
            synchronized (this) {
                if (cacheDao == null) {
                    cacheDao = new CacheDao_Impl(this);
                }
            }
        }
        return cacheDao;
    }
}

/*
 * Stores and reads shop announcements in a Room table with seven string columns.
 * insertAnnouncements writes a whole list inside one transaction, replacing rows that clash on a
 * key. getAnnouncements returns a Single that reads every row each time it is subscribed.
 * getAnnouncementBy returns a Flowable that re-runs its query whenever the shop_announcement table
 * changes and maps only the first matching row. Both reads look up columns by name, so the table's
 * column order does not matter to them. Each read binds its statement once, when the method is
 * called, and releases it only when the callable is finalized.
 */
package com.belsarel.mall.repository.storage;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belsarel.mall.repository.model.ShopAnnouncement;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class AnnouncementsDao_Impl implements AnnouncementsDao {
  /**
   * Used for the transaction in insertAnnouncements and for both queries; the insertion adapter
   * also compiles its statement against it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ShopAnnouncement> __insertionAdapterOfShopAnnouncement;

  public AnnouncementsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter reuses one compiled INSERT, and bind fills parameters 1 to 7 in the order of the
    // column list in createQuery.
    this.__insertionAdapterOfShopAnnouncement = new EntityInsertionAdapter<ShopAnnouncement>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes with an existing key overwrite that row instead of
        // failing the insert.
        return "INSERT OR REPLACE INTO `shop_announcement` (`shop_announcement_type`,`shop_announcement_title`,`shop_announcement_message`,`shop_announcement_image_url`,`shop_announcement_link_text`,`shop_announcement_link_url`,`shop_announcement_screen_location`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShopAnnouncement value) {
        // Every getter is null-checked, so a null field is stored as SQL NULL and is never passed
        // to bindString.
        if (value.getType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getType());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessage());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImageUrl());
        }
        if (value.getLinkText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLinkText());
        }
        if (value.getLinkUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLinkUrl());
        }
        if (value.getScreenLocation() == null) {
          stmt.bindNull(7);
        } else {
          // Index 7 must match the seventh listed column, the screen location; reordering the
          // column list means renumbering every bind.
          stmt.bindString(7, value.getScreenLocation());
        }
      }
    };
  }

  @Override
  public void insertAnnouncements(List<ShopAnnouncement> announcements) {
    // Room rejects this blocking call while a suspending transaction is open.
    __db.assertNotSuspendingTransaction();
    // The list is written as one unit: if any row throws, setTransactionSuccessful is skipped and
    // endTransaction rolls back every row of the list.
    __db.beginTransaction();
    try {
      __insertionAdapterOfShopAnnouncement.insert(announcements);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<ShopAnnouncement>> getAnnouncements() {
    final String _sql = "SELECT * FROM shop_announcement";
    // The query has no parameters, hence 0 arguments; the statement comes from Room's pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<ShopAnnouncement>>() {
      @Override
      public List<ShopAnnouncement> call() throws Exception {
        // This runs on each subscription to the Single, not when getAnnouncements is called.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_announcement_type");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_announcement_title");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_announcement_message");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_announcement_image_url");
          final int _cursorIndexOfLinkText = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_announcement_link_text");
          final int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_announcement_link_url");
          final int _cursorIndexOfScreenLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_announcement_screen_location");
          // The list is presized to the row count; an empty table yields an empty list rather than
          // an error.
          final List<ShopAnnouncement> _result = new ArrayList<ShopAnnouncement>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            _item = _cursor.getString(_cursorIndexOfType);
            final String _item_1;
            _item_1 = _cursor.getString(_cursorIndexOfTitle);
            final String _item_2;
            _item_2 = _cursor.getString(_cursorIndexOfMessage);
            final String _item_3;
            _item_3 = _cursor.getString(_cursorIndexOfImageUrl);
            final String _item_4;
            _item_4 = _cursor.getString(_cursorIndexOfLinkText);
            final String _item_5;
            _item_5 = _cursor.getString(_cursorIndexOfLinkUrl);
            final String _item_6;
            _item_6 = _cursor.getString(_cursorIndexOfScreenLocation);
            // The argument order must follow the constructor: type, title, message, image URL,
            // link text, link URL, screen location.
            final ShopAnnouncement _item_7 = new ShopAnnouncement(_item,_item_1,_item_2,_item_3,_item_4,_item_5,_item_6);
            _result.add(_item_7);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is returned to the pool only at finalization, because every new
        // subscription reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<ShopAnnouncement> getAnnouncementBy(String announcementType,
      String screenLocation) {
    // The type goes through '=' and the screen location through LIKE, so a null argument binds NULL
    // and matches no row, since neither NULL = NULL nor NULL LIKE NULL is true.
    final String _sql = "SELECT * FROM shop_announcement WHERE shop_announcement.shop_announcement_type = ? AND shop_announcement.shop_announcement_screen_location LIKE ?";
    // Two parameters. For example, ("banner", "%home%") binds 1 = "banner" and 2 = "%home%".
    // Because of LIKE, a caller's % wildcards take effect, and a plain value matches the whole
    // column, ignoring ASCII case in SQLite.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (announcementType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, announcementType);
    }
    _argIndex = 2;
    if (screenLocation == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, screenLocation);
    }
    // The false flag means the query runs outside a transaction. RxRoom re-runs call after each
    // change to shop_announcement and wraps it in a Maybe, so a null result emits nothing instead
    // of an error.
    return RxRoom.createFlowable(__db, false, new String[]{"shop_announcement"}, new Callable<ShopAnnouncement>() {
      @Override
      public ShopAnnouncement call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_announcement_type");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_announcement_title");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_announcement_message");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_announcement_image_url");
          final int _cursorIndexOfLinkText = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_announcement_link_text");
          final int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_announcement_link_url");
          final int _cursorIndexOfScreenLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_announcement_screen_location");
          final ShopAnnouncement _result;
          // Only the first row is used: any further matches are ignored, and no match gives null.
          if(_cursor.moveToFirst()) {
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpLinkText;
            _tmpLinkText = _cursor.getString(_cursorIndexOfLinkText);
            final String _tmpLinkUrl;
            _tmpLinkUrl = _cursor.getString(_cursorIndexOfLinkUrl);
            final String _tmpScreenLocation;
            _tmpScreenLocation = _cursor.getString(_cursorIndexOfScreenLocation);
            _result = new ShopAnnouncement(_tmpType,_tmpTitle,_tmpMessage,_tmpImageUrl,_tmpLinkText,_tmpLinkUrl,_tmpScreenLocation);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The release waits for finalization because the Flowable re-runs this same bound
        // statement after every table change.
        _statement.release();
      }
    });
  }
}

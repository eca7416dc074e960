/*
 * Stores and reads Address rows in the SQLite table `address` through a RoomDatabase. Writes take
 * one of two routes. Entity adapters bind every Address property into a full-row insert, update or
 * delete keyed on the integer `id` column. Shared prepared statements bind loose parameters into
 * updates and deletes keyed on the string `address_id` column. Every write runs in its own
 * transaction, which commits only when the statement finishes without throwing. Reads map each
 * cursor row back into an Address, either once through a Single or repeatedly through a Flowable
 * that re-queries when the `address` table changes.
 */
package com.belsarel.mall.repository.storage;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belsarel.mall.model.Address;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Two identifiers live side by side. The `id` column holds the nullable integer from getRowId, and
 * the `address_id` column holds the string from getId. The entity adapters match rows on `id`,
 * while the parameter-based statements and getAddressById match on `address_id`, so a caller must
 * supply whichever identifier the chosen method filters on.
 */
@SuppressWarnings("unchecked")
public final class AddressDao_Impl implements AddressDao {
  /**
   * Database that every adapter and shared statement is bound to; it also opens and closes the
   * transaction around each write method.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter with the IGNORE conflict policy: a row that would break a uniqueness constraint
   * of the table is skipped without an error, and the existing row keeps its values.
   */
  private final EntityInsertionAdapter<Address> __insertionAdapterOfAddress;

  /**
   * Insert adapter with the REPLACE conflict policy: a conflicting existing row is removed and the
   * new row is written in its place, so all 18 columns take the new values.
   */
  private final EntityInsertionAdapter<Address> __insertionAdapterOfAddress_1;

  /**
   * Deletes by the integer `id` column and binds only getRowId, so every other property of the
   * passed Address is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<Address> __deletionAdapterOfAddress;

  /**
   * Full-row update keyed on `id`; every column, `id` included, is overwritten from the entity.
   */
  private final EntityDeletionOrUpdateAdapter<Address> __updateAdapterOfAddress;

  /**
   * Compiled once and reused across calls through acquire and release; the 17 values are bound
   * fresh on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateAddress;

  /**
   * Deletes rows by the string `address_id`, not by the integer `id` column the deletion adapter
   * uses.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAddressById;

  /**
   * Unfiltered delete that empties the whole table.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearAddressTable;

  /**
   * Changes only the default flag of the rows matching one `address_id`.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDefaultAddress;

  public AddressDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The bind order must match the column list in createQuery: slot 1 is `id`, slot 2
    // `address_id`, and so on up to slot 18, `is_default_address`. Slots 2 to 17 are all strings,
    // so a shifted property would store silently in the wrong column rather than fail.
    this.__insertionAdapterOfAddress = new EntityInsertionAdapter<Address>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `address` (`id`,`address_id`,`address_name`,`email_address`,`address_line`,`receipt_name`,`street`,`barangay`,`city`,`province`,`region`,`country`,`postal_code`,`phone_num`,`contactNumberCountryCode`,`latitude`,`longitude`,`is_default_address`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Address value) {
        // A null row id is bound as SQL NULL rather than skipped, so the statement always receives
        // all 18 values; whether that NULL is accepted or filled in depends on the table
        // definition.
        if (value.getRowId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRowId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getAddressName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddressName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmail());
        }
        if (value.getAddressLine() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddressLine());
        }
        if (value.getReceiptName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getReceiptName());
        }
        if (value.getStreet() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStreet());
        }
        if (value.getBarangay() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBarangay());
        }
        if (value.getCity() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCity());
        }
        if (value.getProvince() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getProvince());
        }
        if (value.getRegion() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRegion());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCountry());
        }
        if (value.getPostalCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPostalCode());
        }
        if (value.getPhoneNum() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPhoneNum());
        }
        if (value.getContactNumberCountryCode() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getContactNumberCountryCode());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLongitude());
        }
        // The boolean is stored as integer 1 or 0; the read methods turn it back with a non-zero
        // test.
        final int _tmp = value.isDefault() ? 1 : 0;
        stmt.bindLong(18, _tmp);
      }
    };
    // Binding is identical to the IGNORE adapter and only the conflict clause differs, so any
    // column change has to be made in both queries and both bind methods.
    this.__insertionAdapterOfAddress_1 = new EntityInsertionAdapter<Address>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `address` (`id`,`address_id`,`address_name`,`email_address`,`address_line`,`receipt_name`,`street`,`barangay`,`city`,`province`,`region`,`country`,`postal_code`,`phone_num`,`contactNumberCountryCode`,`latitude`,`longitude`,`is_default_address`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Address value) {
        if (value.getRowId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRowId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getAddressName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddressName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmail());
        }
        if (value.getAddressLine() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddressLine());
        }
        if (value.getReceiptName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getReceiptName());
        }
        if (value.getStreet() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStreet());
        }
        if (value.getBarangay() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBarangay());
        }
        if (value.getCity() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCity());
        }
        if (value.getProvince() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getProvince());
        }
        if (value.getRegion() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRegion());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCountry());
        }
        if (value.getPostalCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPostalCode());
        }
        if (value.getPhoneNum() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPhoneNum());
        }
        if (value.getContactNumberCountryCode() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getContactNumberCountryCode());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLongitude());
        }
        final int _tmp = value.isDefault() ? 1 : 0;
        stmt.bindLong(18, _tmp);
      }
    };
    // Identifies the row by `id` alone, the same key the update adapter uses in its WHERE clause.
    this.__deletionAdapterOfAddress = new EntityDeletionOrUpdateAdapter<Address>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `address` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Address value) {
        // With a null row id the condition becomes `id = NULL`, which SQL never treats as true, so
        // nothing is deleted and no error is raised.
        if (value.getRowId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRowId());
        }
      }
    };
    // The statement has 19 placeholders: the 18 SET values in the same order as the inserts, then
    // the row id again for the WHERE clause.
    this.__updateAdapterOfAddress = new EntityDeletionOrUpdateAdapter<Address>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `address` SET `id` = ?,`address_id` = ?,`address_name` = ?,`email_address` = ?,`address_line` = ?,`receipt_name` = ?,`street` = ?,`barangay` = ?,`city` = ?,`province` = ?,`region` = ?,`country` = ?,`postal_code` = ?,`phone_num` = ?,`contactNumberCountryCode` = ?,`latitude` = ?,`longitude` = ?,`is_default_address` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Address value) {
        if (value.getRowId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRowId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getAddressName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddressName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmail());
        }
        if (value.getAddressLine() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddressLine());
        }
        if (value.getReceiptName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getReceiptName());
        }
        if (value.getStreet() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStreet());
        }
        if (value.getBarangay() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBarangay());
        }
        if (value.getCity() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCity());
        }
        if (value.getProvince() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getProvince());
        }
        if (value.getRegion() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRegion());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCountry());
        }
        if (value.getPostalCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPostalCode());
        }
        if (value.getPhoneNum() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPhoneNum());
        }
        if (value.getContactNumberCountryCode() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getContactNumberCountryCode());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLongitude());
        }
        // For example, a default address writes 1 here and any other writes 0.
        final int _tmp = value.isDefault() ? 1 : 0;
        stmt.bindLong(18, _tmp);
        // Slot 19 repeats getRowId for the filter. With a null row id the comparison `id = NULL`
        // matches no row, so the call changes nothing and reports no error.
        if (value.getRowId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getRowId());
        }
      }
    };
    // Placeholders 1 to 16 are SET values in the order written, so address_line fills slots 4 and
    // 5 and street fills slots 6 and 8, with barangay at 7. Placeholder 17 is the address_id
    // filter. contactNumberCountryCode and is_default_address are not in the SET list and keep
    // their stored values.
    this.__preparedStmtOfUpdateAddress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE address SET receipt_name = ?,address_name = ?,email_address= ?,address_line= ?,address_line= ?,street= ?,barangay= ?,street= ?,city= ?,province= ? ,region= ? ,country= ?,postal_code= ? ,phone_num= ?,latitude= ?, longitude= ?   WHERE  address_id= ? ";
        return _query;
      }
    };
    // A single string placeholder matched against `address_id`.
    this.__preparedStmtOfDeleteAddressById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM address WHERE address_id= ?";
        return _query;
      }
    };
    // Takes no parameters, so the same compiled statement is reused unchanged on every call.
    this.__preparedStmtOfClearAddressTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM address";
        return _query;
      }
    };
    // Placeholder 1 is the flag as an integer and placeholder 2 the `address_id` filter; the
    // update method binds them in that order.
    this.__preparedStmtOfUpdateDefaultAddress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE address SET is_default_address =? WHERE address_id =?";
        return _query;
      }
    };
  }

  /**
   * The insert runs inside a transaction. If it throws, setTransactionSuccessful is skipped and
   * endTransaction in the finally block rolls the write back.
   */
  @Override
  public void insertAddress(final Address address) {
    // Fails fast if the calling thread is inside a suspending Room transaction, before this
    // blocking transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAddress.insert(address);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All rows go in under one transaction, so an exception partway rolls back the rows already
   * written and the list is stored all or nothing. Rows that conflict are skipped under IGNORE and
   * do not abort the batch. An empty list commits an empty transaction.
   */
  @Override
  public void insertAddresses(final List<Address> addresses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAddress.insert(addresses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the REPLACE adapter, so an Address whose row id already exists overwrites that row
   * instead of being dropped as it would be in insertAddress.
   */
  @Override
  public void insertOneAddress(final Address address) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAddress_1.insert(address);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Only getRowId of the argument matters; the row is chosen by the `id` column.
   */
  @Override
  public void deleteAddress(final Address address) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAddress.handle(address);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * An UPDATE OR ABORT that violates a constraint throws; the exception leaves
   * setTransactionSuccessful uncalled, so the transaction rolls back.
   */
  @Override
  public void updateAddress(final Address address) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAddress.handle(address);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Every column in the SET list is overwritten, and a null argument writes NULL into its column.
   * A caller who wants to change one field must pass the current values of all the others.
   */
  @Override
  public void updateAddress(final String id, final String receiptName, final String addressName,
      final String emailAddress, final String addressLine, final String streetAddress,
      final String barangayAddress, final String city, final String province, final String region,
      final String country, final String postalCode, final String phone, final String latitude,
      final String longitude) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and fully bound before the transaction begins; release runs in the
    // finally block so the shared statement is returned even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAddress.acquire();
    int _argIndex = 1;
    if (receiptName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, receiptName);
    }
    _argIndex = 2;
    if (addressName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, addressName);
    }
    _argIndex = 3;
    if (emailAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, emailAddress);
    }
    _argIndex = 4;
    if (addressLine == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, addressLine);
    }
    // Slot 5 is the second address_line assignment in the query, so it takes addressLine again.
    _argIndex = 5;
    if (addressLine == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, addressLine);
    }
    _argIndex = 6;
    if (streetAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, streetAddress);
    }
    _argIndex = 7;
    if (barangayAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, barangayAddress);
    }
    // Slot 8 is the second street assignment, so streetAddress is bound a second time here.
    _argIndex = 8;
    if (streetAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, streetAddress);
    }
    _argIndex = 9;
    if (city == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, city);
    }
    _argIndex = 10;
    if (province == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, province);
    }
    _argIndex = 11;
    if (region == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, region);
    }
    _argIndex = 12;
    if (country == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, country);
    }
    _argIndex = 13;
    if (postalCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, postalCode);
    }
    _argIndex = 14;
    if (phone == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, phone);
    }
    _argIndex = 15;
    if (latitude == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, latitude);
    }
    _argIndex = 16;
    if (longitude == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, longitude);
    }
    // The id goes last because the WHERE placeholder follows all the SET placeholders. A null id
    // binds NULL, and `address_id = NULL` matches no row.
    _argIndex = 17;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of affected rows, but the count is discarded, so
      // callers cannot tell whether any row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAddress.release(_stmt);
    }
  }

  /**
   * Removes every row whose `address_id` equals the argument, so duplicates of the same string id
   * are all deleted. A null argument deletes nothing.
   */
  @Override
  public void deleteAddressById(final String addressId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAddressById.acquire();
    int _argIndex = 1;
    if (addressId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, addressId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAddressById.release(_stmt);
    }
  }

  /**
   * Deletes all rows inside one transaction. On an empty table it succeeds and changes nothing.
   */
  @Override
  public void clearAddressTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAddressTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAddressTable.release(_stmt);
    }
  }

  /**
   * Only rows matching the `address_id` change, and any other row keeps its current flag. A null
   * address_id matches no row.
   */
  @Override
  public void updateDefaultAddress(final String address_id, final boolean isDefaut) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDefaultAddress.acquire();
    int _argIndex = 1;
    // For example, true binds 1 and false binds 0, the same encoding the entity adapters use.
    final int _tmp = isDefaut ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (address_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, address_id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDefaultAddress.release(_stmt);
    }
  }

  /**
   * The query is acquired from Room's pool when this method is called, not on subscription.
   * RxRoom.createSingle runs the callable each time the Single is subscribed, and an empty table
   * yields an empty list rather than an error.
   */
  @Override
  public Single<List<Address>> getGetAddresses() {
    final String _sql = "SELECT * FROM address";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Address>>() {
      @Override
      public List<Address> call() throws Exception {
        // The cursor is neither copied nor tied to a cancellation signal; it is read directly and
        // closed in the finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per query, outside the row loop. A missing column
          // makes the lookup throw, so the read fails as a whole instead of returning partial
          // rows.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_id");
          final int _cursorIndexOfAddressName = CursorUtil.getColumnIndexOrThrow(_cursor, "address_name");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email_address");
          final int _cursorIndexOfAddressLine = CursorUtil.getColumnIndexOrThrow(_cursor, "address_line");
          final int _cursorIndexOfReceiptName = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt_name");
          final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
          final int _cursorIndexOfBarangay = CursorUtil.getColumnIndexOrThrow(_cursor, "barangay");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
          final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postal_code");
          final int _cursorIndexOfPhoneNum = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_num");
          final int _cursorIndexOfContactNumberCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "contactNumberCountryCode");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default_address");
          // The list is presized to the cursor's row count, so adding rows never has to grow it.
          final List<Address> _result = new ArrayList<Address>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Address _item;
            final Integer _tmpId;
            // The integer row id needs an explicit NULL check because getInt returns 0 for a NULL
            // column, which would turn a missing id into 0.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpId_1;
            // getString returns null for NULL columns, so the string fields are read without a
            // separate check.
            _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
            final String _tmpAddressName;
            _tmpAddressName = _cursor.getString(_cursorIndexOfAddressName);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpAddressLine;
            _tmpAddressLine = _cursor.getString(_cursorIndexOfAddressLine);
            final String _tmpReceiptName;
            _tmpReceiptName = _cursor.getString(_cursorIndexOfReceiptName);
            final String _tmpStreet;
            _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
            final String _tmpBarangay;
            _tmpBarangay = _cursor.getString(_cursorIndexOfBarangay);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpProvince;
            _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
            final String _tmpRegion;
            _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpPostalCode;
            _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
            final String _tmpPhoneNum;
            _tmpPhoneNum = _cursor.getString(_cursorIndexOfPhoneNum);
            final String _tmpContactNumberCountryCode;
            _tmpContactNumberCountryCode = _cursor.getString(_cursorIndexOfContactNumberCountryCode);
            final String _tmpLatitude;
            _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            final String _tmpLongitude;
            _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            final boolean _tmpIsDefault;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
            // Any non-zero value counts as true; a stored 2, for example, reads as a default
            // address.
            _tmpIsDefault = _tmp != 0;
            // Constructor arguments follow the column order: the `id` value first, then
            // `address_id`, then the rest, ending with the flag. They must stay aligned with the
            // Address constructor parameters.
            _item = new Address(_tmpId,_tmpId_1,_tmpAddressName,_tmpEmail,_tmpAddressLine,_tmpReceiptName,_tmpStreet,_tmpBarangay,_tmpCity,_tmpProvince,_tmpRegion,_tmpCountry,_tmpPostalCode,_tmpPhoneNum,_tmpContactNumberCountryCode,_tmpLatitude,_tmpLongitude,_tmpIsDefault);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or a constructor call
          // throws.
          _cursor.close();
        }
      }

      // The pooled query is released only when the callable is garbage collected, not after each
      // run, so repeated subscriptions can run the same bound statement again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * The id is bound once at call time. The Flowable re-runs the query whenever the `address` table
   * is invalidated, so a write to any address row triggers a fresh read, even if the matching row
   * did not change.
   */
  @Override
  public Flowable<Address> getAddressById(final String addressId) {
    final String _sql = "SELECT * FROM address WHERE address.address_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (addressId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, addressId);
    }
    // The arguments mark the query as running outside a transaction and name the one table to
    // watch for invalidation.
    return RxRoom.createFlowable(__db, false, new String[]{"address"}, new Callable<Address>() {
      @Override
      public Address call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_id");
          final int _cursorIndexOfAddressName = CursorUtil.getColumnIndexOrThrow(_cursor, "address_name");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email_address");
          final int _cursorIndexOfAddressLine = CursorUtil.getColumnIndexOrThrow(_cursor, "address_line");
          final int _cursorIndexOfReceiptName = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt_name");
          final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
          final int _cursorIndexOfBarangay = CursorUtil.getColumnIndexOrThrow(_cursor, "barangay");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
          final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postal_code");
          final int _cursorIndexOfPhoneNum = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_num");
          final int _cursorIndexOfContactNumberCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "contactNumberCountryCode");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default_address");
          final Address _result;
          // Only the first row is mapped. If several rows share the same `address_id`, which one
          // comes first is not fixed, because the query has no ORDER BY.
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpId_1;
            _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
            final String _tmpAddressName;
            _tmpAddressName = _cursor.getString(_cursorIndexOfAddressName);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpAddressLine;
            _tmpAddressLine = _cursor.getString(_cursorIndexOfAddressLine);
            final String _tmpReceiptName;
            _tmpReceiptName = _cursor.getString(_cursorIndexOfReceiptName);
            final String _tmpStreet;
            _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
            final String _tmpBarangay;
            _tmpBarangay = _cursor.getString(_cursorIndexOfBarangay);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpProvince;
            _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
            final String _tmpRegion;
            _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpPostalCode;
            _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
            final String _tmpPhoneNum;
            _tmpPhoneNum = _cursor.getString(_cursorIndexOfPhoneNum);
            final String _tmpContactNumberCountryCode;
            _tmpContactNumberCountryCode = _cursor.getString(_cursorIndexOfContactNumberCountryCode);
            final String _tmpLatitude;
            _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            final String _tmpLongitude;
            _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            final boolean _tmpIsDefault;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
            _tmpIsDefault = _tmp != 0;
            _result = new Address(_tmpId,_tmpId_1,_tmpAddressName,_tmpEmail,_tmpAddressLine,_tmpReceiptName,_tmpStreet,_tmpBarangay,_tmpCity,_tmpProvince,_tmpRegion,_tmpCountry,_tmpPostalCode,_tmpPhoneNum,_tmpContactNumberCountryCode,_tmpLatitude,_tmpLongitude,_tmpIsDefault);
          } else {
            // A missing row gives null rather than an exception.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releasing here instead of after each call keeps the bound id available for every re-query
      // the Flowable triggers.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}

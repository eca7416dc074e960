/*
 * Stores Product objects in the SQLite products table through Room and reads them back as RxJava
 * streams. The constructor builds three reusable statements over one RoomDatabase: a replacing
 * insert, an ignoring insert and a delete of every row. The write methods run each of these inside
 * a transaction on the calling thread. The read methods bind their arguments when called and
 * return a Single or Flowable whose callable runs the query later, then walks the cursor column by
 * column into the 33-argument Product constructor. Scalar columns are written and read by position
 * and nullability. The image list, category, variations and SKU columns pass through four
 * converter instances that every write and read shares.
 */
package com.belsarel.mall.repository.storage;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belsarel.mall.model.Product;
import com.belsarel.mall.model.ProductCategory;
import com.belsarel.mall.model.ProductSku;
import com.belsarel.mall.model.Variation;
import com.belsarel.mall.repository.storage.converters.ProductCategoryTypeConverter;
import com.belsarel.mall.repository.storage.converters.ProductSkuConverter;
import com.belsarel.mall.repository.storage.converters.TagsDataTypeConverter;
import com.belsarel.mall.repository.storage.converters.VariationsTypeConverter;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements ProductDao against one RoomDatabase. The warning suppression covers unchecked generic
 * use and deprecated Room calls in the method bodies below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductDao_Impl implements ProductDao {
  // Database that owns every transaction and query used here. The insertion adapters and the
  // delete statement are tied to it at construction, and each read query is tied to it when its
  // callable runs.
  private final RoomDatabase __db;

  // Insert adapter whose SQL uses INSERT OR REPLACE. A row that clashes on a unique or primary key
  // is removed and the new values are written in its place. Only upsertAllProducts uses it.
  private final EntityInsertionAdapter<Product> __insertionAdapterOfProduct;

  // Second insert adapter over the same 33 columns, but with INSERT OR IGNORE. A clashing row is
  // left untouched and the new Product is dropped without error. Only inserProduct uses it.
  private final EntityInsertionAdapter<Product> __insertionAdapterOfProduct_1;

  // Shared DELETE statement. It is acquired and released around each deleteAllProducts call, so
  // the prepared statement can be reused instead of prepared anew every time.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllProducts;

  // Turns the productImages string list into one text column and back. Both insert adapters and
  // all three readers use this one instance.
  private final TagsDataTypeConverter __tagsDataTypeConverter = new TagsDataTypeConverter();

  // Maps a ProductCategory to and from the product_category text column.
  private final ProductCategoryTypeConverter __productCategoryTypeConverter = new ProductCategoryTypeConverter();

  // Maps the List<Variation> to and from the variations text column.
  private final VariationsTypeConverter __variationsTypeConverter = new VariationsTypeConverter();

  // Maps the List<ProductSku> to and from the productSkus text column.
  private final ProductSkuConverter __productSkuConverter = new ProductSkuConverter();

  // Builds the three reusable statements up front; none of them touches the database until an
  // insert or delete method uses it. The converter fields are initialized before this body runs,
  // so they are ready by the time any bind call reaches them.
  public ProductDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The REPLACE adapter. createQuery supplies the SQL, and bind fills its 33 placeholders for
    // each Product inserted.
    this.__insertionAdapterOfProduct = new EntityInsertionAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        // This column order fixes the placeholder index each value must be bound to in bind below.
        // Adding, removing or moving a column means changing this list and every index that
        // follows, here and in the IGNORE adapter.
        return "INSERT OR REPLACE INTO `products` (`id`,`sellerId`,`humanizedSellerId`,`product_code`,`profile_id`,`product_name`,`product_description`,`product_status`,`coverimage_url`,`ship_out_in`,`stock_sum`,`minPrice`,`maxPrice`,`minLykaPrice`,`maxLykaPrice`,`minSrp`,`minDiscountPercentage`,`maxDiscountPercentage`,`hasVariations`,`rank`,`product_weight`,`product_height`,`product_length`,`product_width`,`product_price`,`product_brand`,`productImages`,`has_free_shipping`,`averageRating`,`stockSold`,`product_category`,`variations`,`productSkus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one Product into positions 1 to 33, following the column order above. Each nullable
      // getter is tested first, so a missing value is written as SQL NULL. Unboxing a null Integer
      // or Double wrapper straight into bindLong or bindDouble would throw a NullPointerException.
      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        // Position 1 is the id column, the one getProductById filters on.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getSellerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSellerId());
        }
        if (value.getHumanizedSellerId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHumanizedSellerId());
        }
        // Position 4 is the product_code column, and it is filled from getProfileCode. The readers
        // below pass that column back into the same constructor slot, so the value round-trips
        // unchanged.
        if (value.getProfileCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProfileCode());
        }
        // profile_id is numeric, so the boxed value is unboxed into bindLong only after the null
        // check.
        if (value.getProfileId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getProfileId());
        }
        if (value.getProductName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProductName());
        }
        if (value.getProdDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProdDescription());
        }
        if (value.getProductStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProductStatus());
        }
        if (value.getCoverImageUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCoverImageUrl());
        }
        if (value.getShipOutIn() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getShipOutIn());
        }
        if (value.getStockSum() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getStockSum());
        }
        // Prices and other fractional values go through bindDouble as floating-point values, and
        // the readers restore them with getDouble.
        if (value.getMinPrice() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getMinPrice());
        }
        if (value.getMaxPrice() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getMaxPrice());
        }
        if (value.getMinLykaPrice() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.getMinLykaPrice());
        }
        if (value.getMaxLykaPrice() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getMaxLykaPrice());
        }
        if (value.getMinSrp() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getMinSrp());
        }
        // Discount percentages are whole numbers, bound with bindLong as integers, unlike the
        // prices above.
        if (value.getMinDiscountPercentage() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getMinDiscountPercentage());
        }
        if (value.getMaxDiscountPercentage() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getMaxDiscountPercentage());
        }
        // hasVariations comes from a primitive getter, so it has no null case. True is stored as 1
        // and false as 0, and every row gets a value in column 19.
        final int _tmp;
        _tmp = value.getHasVariations() ? 1 : 0;
        stmt.bindLong(19, _tmp);
        // rank follows the same nullable-integer pattern as the columns before it.
        if (value.getRank() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getRank());
        }
        // Positions 21 to 25 (the dimensions and product_price) are nullable doubles.
        if (value.getProductWeight() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindDouble(21, value.getProductWeight());
        }
        if (value.getProductHeight() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindDouble(22, value.getProductHeight());
        }
        if (value.getProductLength() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindDouble(23, value.getProductLength());
        }
        if (value.getProductWidth() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindDouble(24, value.getProductWidth());
        }
        if (value.getProductPrice() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindDouble(25, value.getProductPrice());
        }
        if (value.getProductBrand() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getProductBrand());
        }
        // The converter collapses the productImages list into one string. If the converter yields
        // null, column 27 gets NULL; what an empty list turns into is up to listToString.
        final String _tmp_1;
        _tmp_1 = __tagsDataTypeConverter.listToString(value.getProductImages());
        if (_tmp_1 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_1);
        }
        // has_free_shipping is a nullable Boolean, so it has three stored states: null becomes
        // NULL, true becomes 1 and false becomes 0. For example, a Product whose
        // getHasFreeShipping() returns false binds 0 at position 28.
        final Integer _tmp_2;
        if (value.getHasFreeShipping() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getHasFreeShipping() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, _tmp_2);
        }
        if (value.getAverageRating() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindDouble(29, value.getAverageRating());
        }
        if (value.getStockSold() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getStockSold());
        }
        // The category object is turned into text by its converter before binding. A null string
        // from the converter stores NULL in column 31.
        final String _tmp_3;
        _tmp_3 = __productCategoryTypeConverter.productCategoryToString(value.getProductCategory());
        if (_tmp_3 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_3);
        }
        // Variations and SKUs, at positions 32 and 33, are serialized the same way, each by its
        // own converter. The text written here must be in the form the matching stringTo methods
        // in the readers accept, or stored rows will not decode back.
        final String _tmp_4;
        _tmp_4 = __variationsTypeConverter.listToString(value.getVariations());
        if (_tmp_4 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_4);
        }
        // Column 33 is the last placeholder; the column list and the VALUES list both end at 33
        // entries.
        final String _tmp_5;
        _tmp_5 = __productSkuConverter.listToString(value.getProductSku());
        if (_tmp_5 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_5);
        }
      }
    };
    // The IGNORE adapter differs from the one above only in its conflict clause. Its bind body is
    // the same mapping, so any change to the column list has to be made in both places.
    this.__insertionAdapterOfProduct_1 = new EntityInsertionAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE means that a Product whose key already exists leaves the stored row as it was,
        // and the insert returns without error.
        return "INSERT OR IGNORE INTO `products` (`id`,`sellerId`,`humanizedSellerId`,`product_code`,`profile_id`,`product_name`,`product_description`,`product_status`,`coverimage_url`,`ship_out_in`,`stock_sum`,`minPrice`,`maxPrice`,`minLykaPrice`,`maxLykaPrice`,`minSrp`,`minDiscountPercentage`,`maxDiscountPercentage`,`hasVariations`,`rank`,`product_weight`,`product_height`,`product_length`,`product_width`,`product_price`,`product_brand`,`productImages`,`has_free_shipping`,`averageRating`,`stockSold`,`product_category`,`variations`,`productSkus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Same position-by-position mapping as the REPLACE adapter's bind; keep the two in step.
      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        // Positions 1 to 18 mirror the REPLACE adapter. Strings go through bindString, whole
        // numbers through bindLong and fractional values through bindDouble, each behind a null
        // test.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getSellerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSellerId());
        }
        if (value.getHumanizedSellerId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHumanizedSellerId());
        }
        if (value.getProfileCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProfileCode());
        }
        if (value.getProfileId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getProfileId());
        }
        if (value.getProductName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProductName());
        }
        if (value.getProdDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProdDescription());
        }
        if (value.getProductStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProductStatus());
        }
        if (value.getCoverImageUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCoverImageUrl());
        }
        if (value.getShipOutIn() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getShipOutIn());
        }
        if (value.getStockSum() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getStockSum());
        }
        if (value.getMinPrice() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getMinPrice());
        }
        if (value.getMaxPrice() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getMaxPrice());
        }
        if (value.getMinLykaPrice() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.getMinLykaPrice());
        }
        if (value.getMaxLykaPrice() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getMaxLykaPrice());
        }
        if (value.getMinSrp() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getMinSrp());
        }
        if (value.getMinDiscountPercentage() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getMinDiscountPercentage());
        }
        if (value.getMaxDiscountPercentage() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getMaxDiscountPercentage());
        }
        // Column 19 again has no null branch, because hasVariations is a primitive boolean.
        final int _tmp;
        _tmp = value.getHasVariations() ? 1 : 0;
        stmt.bindLong(19, _tmp);
        if (value.getRank() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getRank());
        }
        if (value.getProductWeight() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindDouble(21, value.getProductWeight());
        }
        if (value.getProductHeight() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindDouble(22, value.getProductHeight());
        }
        if (value.getProductLength() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindDouble(23, value.getProductLength());
        }
        if (value.getProductWidth() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindDouble(24, value.getProductWidth());
        }
        if (value.getProductPrice() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindDouble(25, value.getProductPrice());
        }
        if (value.getProductBrand() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getProductBrand());
        }
        // The productImages list passes through the same converter instance as in the REPLACE
        // adapter, so both write identical text for the same list.
        final String _tmp_1;
        _tmp_1 = __tagsDataTypeConverter.listToString(value.getProductImages());
        if (_tmp_1 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_1);
        }
        // Same three-state mapping for has_free_shipping: null to NULL, true to 1, false to 0.
        final Integer _tmp_2;
        if (value.getHasFreeShipping() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getHasFreeShipping() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, _tmp_2);
        }
        if (value.getAverageRating() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindDouble(29, value.getAverageRating());
        }
        if (value.getStockSold() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getStockSold());
        }
        final String _tmp_3;
        _tmp_3 = __productCategoryTypeConverter.productCategoryToString(value.getProductCategory());
        if (_tmp_3 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_3);
        }
        final String _tmp_4;
        // The structured columns rely on the shared converter instances, so a Product is encoded
        // the same way whichever adapter writes it.
        _tmp_4 = __variationsTypeConverter.listToString(value.getVariations());
        if (_tmp_4 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __productSkuConverter.listToString(value.getProductSku());
        if (_tmp_5 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_5);
        }
      }
    };
    // Statement for clearing the table. SharedSQLiteStatement hands out one cached statement at a
    // time and prepares a fresh one if the cached one is already in use.
    this.__preparedStmtOfDeleteAllProducts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so executing it removes every row in products.
        final String _query = "DELETE FROM products";
        return _query;
      }
    };
  }

  // Writes the whole list through the REPLACE adapter in one transaction. Either every Product is
  // stored, or none are if any bind or insert throws. An existing row with a clashing key is
  // replaced by the incoming one.
  @Override
  public void upsertAllProducts(final List<Product> games) {
    // Room throws here if this thread already has a suspending transaction open, since the
    // blocking transaction below cannot be mixed with it.
    __db.assertNotSuspendingTransaction();
    // Starting the transaction before insert keeps the rows from committing one by one, and it
    // makes the batch atomic.
    __db.beginTransaction();
    try {
      // insert with a list acquires the adapter's statement once, then binds and executes it for
      // each element in order.
      __insertionAdapterOfProduct.insert(games);
      // Success is marked only after every insert has returned. If an exception skips this line,
      // endTransaction rolls the whole batch back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs whether or not insert threw, so the transaction is closed on every path.
      __db.endTransaction();
    }
  }

  // Inserts a single Product through the IGNORE adapter inside its own transaction. If a row with
  // the same key is already present, the table is left as it was and no exception is raised.
  @Override
  public void inserProduct(final Product game) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The single-entity insert binds the Product and executes the statement once.
      __insertionAdapterOfProduct_1.insert(game);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Clears products inside a transaction, borrowing the shared DELETE statement for the duration
  // of the call.
  @Override
  public void deleteAllProducts() {
    __db.assertNotSuspendingTransaction();
    // The statement is borrowed here and handed back in the finally block, after the transaction
    // ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllProducts.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, which this method discards.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the statement is handed back only once the delete
      // is committed or rolled back. Without it the cached statement would stay marked in use, and
      // later calls would have to prepare fresh ones.
      __preparedStmtOfDeleteAllProducts.release(_stmt);
    }
  }

  // Returns a Single that, when subscribed, reads every row of products into a list. The SQL
  // statement is acquired now, at call time, but the query runs only on subscription, on the
  // scheduler the subscriber chooses. An empty table gives an empty list rather than an error.
  @Override
  public Single<List<Product>> getGetProducts() {
    final String _sql = "SELECT * FROM products";
    // Zero bind arguments, because the SQL has no placeholders. The RoomSQLiteQuery comes from
    // Room's shared pool and is returned to it by finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createSingle runs the callable once per subscription. An exception thrown inside it, such as
    // a missing column, reaches the subscriber through onError.
    return RxRoom.createSingle(new Callable<List<Product>>() {
      @Override
      public List<Product> call() throws Exception {
        // Runs the query on __db without copying the cursor and with no cancellation signal. The
        // cursor is closed in the finally block below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the row loop, so the loop reads by
          // number. getColumnIndexOrThrow throws IllegalArgumentException if a named column is
          // absent, which fails the Single.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSellerId = CursorUtil.getColumnIndexOrThrow(_cursor, "sellerId");
          final int _cursorIndexOfHumanizedSellerId = CursorUtil.getColumnIndexOrThrow(_cursor, "humanizedSellerId");
          final int _cursorIndexOfProfileCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_code");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
          final int _cursorIndexOfProdDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "product_description");
          final int _cursorIndexOfProductStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "product_status");
          final int _cursorIndexOfCoverImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverimage_url");
          final int _cursorIndexOfShipOutIn = CursorUtil.getColumnIndexOrThrow(_cursor, "ship_out_in");
          final int _cursorIndexOfStockSum = CursorUtil.getColumnIndexOrThrow(_cursor, "stock_sum");
          final int _cursorIndexOfMinPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "minPrice");
          final int _cursorIndexOfMaxPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPrice");
          final int _cursorIndexOfMinLykaPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "minLykaPrice");
          final int _cursorIndexOfMaxLykaPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "maxLykaPrice");
          final int _cursorIndexOfMinSrp = CursorUtil.getColumnIndexOrThrow(_cursor, "minSrp");
          final int _cursorIndexOfMinDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "minDiscountPercentage");
          final int _cursorIndexOfMaxDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDiscountPercentage");
          final int _cursorIndexOfHasVariations = CursorUtil.getColumnIndexOrThrow(_cursor, "hasVariations");
          final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
          final int _cursorIndexOfProductWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "product_weight");
          final int _cursorIndexOfProductHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "product_height");
          final int _cursorIndexOfProductLength = CursorUtil.getColumnIndexOrThrow(_cursor, "product_length");
          final int _cursorIndexOfProductWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "product_width");
          final int _cursorIndexOfProductPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "product_price");
          final int _cursorIndexOfProductBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "product_brand");
          final int _cursorIndexOfProductImages = CursorUtil.getColumnIndexOrThrow(_cursor, "productImages");
          final int _cursorIndexOfHasFreeShipping = CursorUtil.getColumnIndexOrThrow(_cursor, "has_free_shipping");
          final int _cursorIndexOfAverageRating = CursorUtil.getColumnIndexOrThrow(_cursor, "averageRating");
          final int _cursorIndexOfStockSold = CursorUtil.getColumnIndexOrThrow(_cursor, "stockSold");
          final int _cursorIndexOfProductCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "product_category");
          final int _cursorIndexOfVariations = CursorUtil.getColumnIndexOrThrow(_cursor, "variations");
          final int _cursorIndexOfProductSku = CursorUtil.getColumnIndexOrThrow(_cursor, "productSkus");
          // Pre-sizes the list to the row count, so adding rows does not make it grow.
          final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
          // The cursor starts before the first row, so the loop visits each row once and does
          // nothing on an empty result.
          while(_cursor.moveToNext()) {
            final Product _item;
            final String _tmpId;
            // Text columns are read with getString directly, because a NULL cell comes back as
            // null and needs no isNull check.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpSellerId;
            _tmpSellerId = _cursor.getString(_cursorIndexOfSellerId);
            final String _tmpHumanizedSellerId;
            _tmpHumanizedSellerId = _cursor.getString(_cursorIndexOfHumanizedSellerId);
            final String _tmpProfileCode;
            _tmpProfileCode = _cursor.getString(_cursorIndexOfProfileCode);
            final Integer _tmpProfileId;
            // Numeric columns need an isNull check first. getInt would turn NULL into a number,
            // and the Product field could not tell it apart from a stored value.
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getInt(_cursorIndexOfProfileId);
            }
            final String _tmpProductName;
            _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
            final String _tmpProdDescription;
            _tmpProdDescription = _cursor.getString(_cursorIndexOfProdDescription);
            final String _tmpProductStatus;
            _tmpProductStatus = _cursor.getString(_cursorIndexOfProductStatus);
            final String _tmpCoverImageUrl;
            _tmpCoverImageUrl = _cursor.getString(_cursorIndexOfCoverImageUrl);
            final String _tmpShipOutIn;
            _tmpShipOutIn = _cursor.getString(_cursorIndexOfShipOutIn);
            final Integer _tmpStockSum;
            if (_cursor.isNull(_cursorIndexOfStockSum)) {
              _tmpStockSum = null;
            } else {
              _tmpStockSum = _cursor.getInt(_cursorIndexOfStockSum);
            }
            final Double _tmpMinPrice;
            if (_cursor.isNull(_cursorIndexOfMinPrice)) {
              _tmpMinPrice = null;
            } else {
              _tmpMinPrice = _cursor.getDouble(_cursorIndexOfMinPrice);
            }
            final Double _tmpMaxPrice;
            if (_cursor.isNull(_cursorIndexOfMaxPrice)) {
              _tmpMaxPrice = null;
            } else {
              _tmpMaxPrice = _cursor.getDouble(_cursorIndexOfMaxPrice);
            }
            final Double _tmpMinLykaPrice;
            if (_cursor.isNull(_cursorIndexOfMinLykaPrice)) {
              _tmpMinLykaPrice = null;
            } else {
              _tmpMinLykaPrice = _cursor.getDouble(_cursorIndexOfMinLykaPrice);
            }
            final Double _tmpMaxLykaPrice;
            if (_cursor.isNull(_cursorIndexOfMaxLykaPrice)) {
              _tmpMaxLykaPrice = null;
            } else {
              _tmpMaxLykaPrice = _cursor.getDouble(_cursorIndexOfMaxLykaPrice);
            }
            final Double _tmpMinSrp;
            if (_cursor.isNull(_cursorIndexOfMinSrp)) {
              _tmpMinSrp = null;
            } else {
              _tmpMinSrp = _cursor.getDouble(_cursorIndexOfMinSrp);
            }
            final Integer _tmpMinDiscountPercentage;
            if (_cursor.isNull(_cursorIndexOfMinDiscountPercentage)) {
              _tmpMinDiscountPercentage = null;
            } else {
              _tmpMinDiscountPercentage = _cursor.getInt(_cursorIndexOfMinDiscountPercentage);
            }
            final Integer _tmpMaxDiscountPercentage;
            if (_cursor.isNull(_cursorIndexOfMaxDiscountPercentage)) {
              _tmpMaxDiscountPercentage = null;
            } else {
              _tmpMaxDiscountPercentage = _cursor.getInt(_cursorIndexOfMaxDiscountPercentage);
            }
            // hasVariations goes back to a primitive boolean. Any nonzero stored value reads as
            // true, so 1 gives true and 0 gives false.
            final boolean _tmpHasVariations;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasVariations);
            _tmpHasVariations = _tmp != 0;
            final Integer _tmpRank;
            if (_cursor.isNull(_cursorIndexOfRank)) {
              _tmpRank = null;
            } else {
              _tmpRank = _cursor.getInt(_cursorIndexOfRank);
            }
            final Double _tmpProductWeight;
            if (_cursor.isNull(_cursorIndexOfProductWeight)) {
              _tmpProductWeight = null;
            } else {
              _tmpProductWeight = _cursor.getDouble(_cursorIndexOfProductWeight);
            }
            final Double _tmpProductHeight;
            if (_cursor.isNull(_cursorIndexOfProductHeight)) {
              _tmpProductHeight = null;
            } else {
              _tmpProductHeight = _cursor.getDouble(_cursorIndexOfProductHeight);
            }
            final Double _tmpProductLength;
            if (_cursor.isNull(_cursorIndexOfProductLength)) {
              _tmpProductLength = null;
            } else {
              _tmpProductLength = _cursor.getDouble(_cursorIndexOfProductLength);
            }
            final Double _tmpProductWidth;
            if (_cursor.isNull(_cursorIndexOfProductWidth)) {
              _tmpProductWidth = null;
            } else {
              _tmpProductWidth = _cursor.getDouble(_cursorIndexOfProductWidth);
            }
            final Double _tmpProductPrice;
            if (_cursor.isNull(_cursorIndexOfProductPrice)) {
              _tmpProductPrice = null;
            } else {
              _tmpProductPrice = _cursor.getDouble(_cursorIndexOfProductPrice);
            }
            final String _tmpProductBrand;
            _tmpProductBrand = _cursor.getString(_cursorIndexOfProductBrand);
            // The stored string, null included, is handed to the converter, which decides what a
            // NULL column turns into.
            final List<String> _tmpProductImages;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfProductImages);
            _tmpProductImages = __tagsDataTypeConverter.stringToList(_tmp_1);
            final Boolean _tmpHasFreeShipping;
            // has_free_shipping restores the three states bind writes: NULL gives null, 0 gives
            // false, and any other integer gives true.
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHasFreeShipping)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasFreeShipping);
            }
            if (_tmp_2 == null) {
              _tmpHasFreeShipping = null;
            } else {
              _tmpHasFreeShipping = _tmp_2 != 0;
            }
            final Double _tmpAverageRating;
            if (_cursor.isNull(_cursorIndexOfAverageRating)) {
              _tmpAverageRating = null;
            } else {
              _tmpAverageRating = _cursor.getDouble(_cursorIndexOfAverageRating);
            }
            final Integer _tmpStockSold;
            if (_cursor.isNull(_cursorIndexOfStockSold)) {
              _tmpStockSold = null;
            } else {
              _tmpStockSold = _cursor.getInt(_cursorIndexOfStockSold);
            }
            // The last three columns are decoded by their converters, in the same order they were
            // encoded on insert.
            final ProductCategory _tmpProductCategory;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfProductCategory);
            _tmpProductCategory = __productCategoryTypeConverter.stringToProductCategory(_tmp_3);
            final List<Variation> _tmpVariations;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfVariations);
            _tmpVariations = __variationsTypeConverter.stringToVariationsList(_tmp_4);
            final List<ProductSku> _tmpProductSku;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfProductSku);
            _tmpProductSku = __productSkuConverter.stringToProductSkusList(_tmp_5);
            // Arguments go to Product's constructor by position, in the table's column order. A
            // change to that constructor's parameter order must be mirrored here and in the two
            // other readers. Otherwise values whose types happen to match land in the wrong fields
            // without a compile error.
            _item = new Product(_tmpId,_tmpSellerId,_tmpHumanizedSellerId,_tmpProfileCode,_tmpProfileId,_tmpProductName,_tmpProdDescription,_tmpProductStatus,_tmpCoverImageUrl,_tmpShipOutIn,_tmpStockSum,_tmpMinPrice,_tmpMaxPrice,_tmpMinLykaPrice,_tmpMaxLykaPrice,_tmpMinSrp,_tmpMinDiscountPercentage,_tmpMaxDiscountPercentage,_tmpHasVariations,_tmpRank,_tmpProductWeight,_tmpProductHeight,_tmpProductLength,_tmpProductWidth,_tmpProductPrice,_tmpProductBrand,_tmpProductImages,_tmpHasFreeShipping,_tmpAverageRating,_tmpStockSold,_tmpProductCategory,_tmpVariations,_tmpProductSku);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if a column lookup or a converter throws.
          _cursor.close();
        }
      }

      // Returns the pooled RoomSQLiteQuery when the callable is garbage-collected. Until then the
      // statement stays bound and usable for further subscriptions.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns a Flowable that emits the Product whose id equals productId, then queries again each
  // time Room reports a change to the products table. The argument is bound once, here, so every
  // re-run looks up the same id.
  @Override
  public Flowable<Product> getProductById(final String productId) {
    final String _sql = "SELECT * FROM products WHERE products.id = ?";
    // One placeholder, which is filled just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null productId binds NULL. Because id = NULL is never true in SQL, the query then finds no
    // row.
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    // The table-name array tells Room which changes re-trigger the query, and false means the
    // callable is not run inside a transaction. Any write made through this class, such as
    // upsertAllProducts or deleteAllProducts, makes this stream query again.
    return RxRoom.createFlowable(__db, false, new String[]{"products"}, new Callable<Product>() {
      @Override
      public Product call() throws Exception {
        // Each re-run opens a new cursor on the same bound statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSellerId = CursorUtil.getColumnIndexOrThrow(_cursor, "sellerId");
          final int _cursorIndexOfHumanizedSellerId = CursorUtil.getColumnIndexOrThrow(_cursor, "humanizedSellerId");
          final int _cursorIndexOfProfileCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_code");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
          final int _cursorIndexOfProdDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "product_description");
          final int _cursorIndexOfProductStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "product_status");
          final int _cursorIndexOfCoverImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverimage_url");
          final int _cursorIndexOfShipOutIn = CursorUtil.getColumnIndexOrThrow(_cursor, "ship_out_in");
          final int _cursorIndexOfStockSum = CursorUtil.getColumnIndexOrThrow(_cursor, "stock_sum");
          final int _cursorIndexOfMinPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "minPrice");
          final int _cursorIndexOfMaxPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPrice");
          final int _cursorIndexOfMinLykaPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "minLykaPrice");
          final int _cursorIndexOfMaxLykaPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "maxLykaPrice");
          final int _cursorIndexOfMinSrp = CursorUtil.getColumnIndexOrThrow(_cursor, "minSrp");
          final int _cursorIndexOfMinDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "minDiscountPercentage");
          final int _cursorIndexOfMaxDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDiscountPercentage");
          final int _cursorIndexOfHasVariations = CursorUtil.getColumnIndexOrThrow(_cursor, "hasVariations");
          final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
          final int _cursorIndexOfProductWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "product_weight");
          final int _cursorIndexOfProductHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "product_height");
          final int _cursorIndexOfProductLength = CursorUtil.getColumnIndexOrThrow(_cursor, "product_length");
          final int _cursorIndexOfProductWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "product_width");
          final int _cursorIndexOfProductPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "product_price");
          final int _cursorIndexOfProductBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "product_brand");
          final int _cursorIndexOfProductImages = CursorUtil.getColumnIndexOrThrow(_cursor, "productImages");
          final int _cursorIndexOfHasFreeShipping = CursorUtil.getColumnIndexOrThrow(_cursor, "has_free_shipping");
          final int _cursorIndexOfAverageRating = CursorUtil.getColumnIndexOrThrow(_cursor, "averageRating");
          final int _cursorIndexOfStockSold = CursorUtil.getColumnIndexOrThrow(_cursor, "stockSold");
          final int _cursorIndexOfProductCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "product_category");
          final int _cursorIndexOfVariations = CursorUtil.getColumnIndexOrThrow(_cursor, "variations");
          final int _cursorIndexOfProductSku = CursorUtil.getColumnIndexOrThrow(_cursor, "productSkus");
          final Product _result;
          // Only the first row is read. If the filter matched several rows, the rest are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpSellerId;
            _tmpSellerId = _cursor.getString(_cursorIndexOfSellerId);
            final String _tmpHumanizedSellerId;
            _tmpHumanizedSellerId = _cursor.getString(_cursorIndexOfHumanizedSellerId);
            final String _tmpProfileCode;
            _tmpProfileCode = _cursor.getString(_cursorIndexOfProfileCode);
            final Integer _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getInt(_cursorIndexOfProfileId);
            }
            final String _tmpProductName;
            _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
            final String _tmpProdDescription;
            _tmpProdDescription = _cursor.getString(_cursorIndexOfProdDescription);
            final String _tmpProductStatus;
            _tmpProductStatus = _cursor.getString(_cursorIndexOfProductStatus);
            final String _tmpCoverImageUrl;
            _tmpCoverImageUrl = _cursor.getString(_cursorIndexOfCoverImageUrl);
            final String _tmpShipOutIn;
            _tmpShipOutIn = _cursor.getString(_cursorIndexOfShipOutIn);
            final Integer _tmpStockSum;
            if (_cursor.isNull(_cursorIndexOfStockSum)) {
              _tmpStockSum = null;
            } else {
              _tmpStockSum = _cursor.getInt(_cursorIndexOfStockSum);
            }
            final Double _tmpMinPrice;
            if (_cursor.isNull(_cursorIndexOfMinPrice)) {
              _tmpMinPrice = null;
            } else {
              _tmpMinPrice = _cursor.getDouble(_cursorIndexOfMinPrice);
            }
            final Double _tmpMaxPrice;
            if (_cursor.isNull(_cursorIndexOfMaxPrice)) {
              _tmpMaxPrice = null;
            } else {
              _tmpMaxPrice = _cursor.getDouble(_cursorIndexOfMaxPrice);
            }
            final Double _tmpMinLykaPrice;
            if (_cursor.isNull(_cursorIndexOfMinLykaPrice)) {
              _tmpMinLykaPrice = null;
            } else {
              _tmpMinLykaPrice = _cursor.getDouble(_cursorIndexOfMinLykaPrice);
            }
            final Double _tmpMaxLykaPrice;
            if (_cursor.isNull(_cursorIndexOfMaxLykaPrice)) {
              _tmpMaxLykaPrice = null;
            } else {
              _tmpMaxLykaPrice = _cursor.getDouble(_cursorIndexOfMaxLykaPrice);
            }
            final Double _tmpMinSrp;
            if (_cursor.isNull(_cursorIndexOfMinSrp)) {
              _tmpMinSrp = null;
            } else {
              _tmpMinSrp = _cursor.getDouble(_cursorIndexOfMinSrp);
            }
            final Integer _tmpMinDiscountPercentage;
            if (_cursor.isNull(_cursorIndexOfMinDiscountPercentage)) {
              _tmpMinDiscountPercentage = null;
            } else {
              _tmpMinDiscountPercentage = _cursor.getInt(_cursorIndexOfMinDiscountPercentage);
            }
            final Integer _tmpMaxDiscountPercentage;
            if (_cursor.isNull(_cursorIndexOfMaxDiscountPercentage)) {
              _tmpMaxDiscountPercentage = null;
            } else {
              _tmpMaxDiscountPercentage = _cursor.getInt(_cursorIndexOfMaxDiscountPercentage);
            }
            final boolean _tmpHasVariations;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasVariations);
            _tmpHasVariations = _tmp != 0;
            final Integer _tmpRank;
            if (_cursor.isNull(_cursorIndexOfRank)) {
              _tmpRank = null;
            } else {
              _tmpRank = _cursor.getInt(_cursorIndexOfRank);
            }
            final Double _tmpProductWeight;
            if (_cursor.isNull(_cursorIndexOfProductWeight)) {
              _tmpProductWeight = null;
            } else {
              _tmpProductWeight = _cursor.getDouble(_cursorIndexOfProductWeight);
            }
            final Double _tmpProductHeight;
            if (_cursor.isNull(_cursorIndexOfProductHeight)) {
              _tmpProductHeight = null;
            } else {
              _tmpProductHeight = _cursor.getDouble(_cursorIndexOfProductHeight);
            }
            final Double _tmpProductLength;
            if (_cursor.isNull(_cursorIndexOfProductLength)) {
              _tmpProductLength = null;
            } else {
              _tmpProductLength = _cursor.getDouble(_cursorIndexOfProductLength);
            }
            final Double _tmpProductWidth;
            if (_cursor.isNull(_cursorIndexOfProductWidth)) {
              _tmpProductWidth = null;
            } else {
              _tmpProductWidth = _cursor.getDouble(_cursorIndexOfProductWidth);
            }
            final Double _tmpProductPrice;
            if (_cursor.isNull(_cursorIndexOfProductPrice)) {
              _tmpProductPrice = null;
            } else {
              _tmpProductPrice = _cursor.getDouble(_cursorIndexOfProductPrice);
            }
            final String _tmpProductBrand;
            _tmpProductBrand = _cursor.getString(_cursorIndexOfProductBrand);
            final List<String> _tmpProductImages;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfProductImages);
            _tmpProductImages = __tagsDataTypeConverter.stringToList(_tmp_1);
            final Boolean _tmpHasFreeShipping;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHasFreeShipping)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasFreeShipping);
            }
            if (_tmp_2 == null) {
              _tmpHasFreeShipping = null;
            } else {
              _tmpHasFreeShipping = _tmp_2 != 0;
            }
            final Double _tmpAverageRating;
            if (_cursor.isNull(_cursorIndexOfAverageRating)) {
              _tmpAverageRating = null;
            } else {
              _tmpAverageRating = _cursor.getDouble(_cursorIndexOfAverageRating);
            }
            final Integer _tmpStockSold;
            if (_cursor.isNull(_cursorIndexOfStockSold)) {
              _tmpStockSold = null;
            } else {
              _tmpStockSold = _cursor.getInt(_cursorIndexOfStockSold);
            }
            final ProductCategory _tmpProductCategory;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfProductCategory);
            _tmpProductCategory = __productCategoryTypeConverter.stringToProductCategory(_tmp_3);
            final List<Variation> _tmpVariations;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfVariations);
            _tmpVariations = __variationsTypeConverter.stringToVariationsList(_tmp_4);
            final List<ProductSku> _tmpProductSku;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfProductSku);
            _tmpProductSku = __productSkuConverter.stringToProductSkusList(_tmp_5);
            // Same positional constructor call as in getGetProducts.
            _result = new Product(_tmpId,_tmpSellerId,_tmpHumanizedSellerId,_tmpProfileCode,_tmpProfileId,_tmpProductName,_tmpProdDescription,_tmpProductStatus,_tmpCoverImageUrl,_tmpShipOutIn,_tmpStockSum,_tmpMinPrice,_tmpMaxPrice,_tmpMinLykaPrice,_tmpMaxLykaPrice,_tmpMinSrp,_tmpMinDiscountPercentage,_tmpMaxDiscountPercentage,_tmpHasVariations,_tmpRank,_tmpProductWeight,_tmpProductHeight,_tmpProductLength,_tmpProductWidth,_tmpProductPrice,_tmpProductBrand,_tmpProductImages,_tmpHasFreeShipping,_tmpAverageRating,_tmpStockSold,_tmpProductCategory,_tmpVariations,_tmpProductSku);
          } else {
            // With no matching row, _result stays null. RxRoom wraps the callable in a Maybe, so a
            // null result produces no item for that run instead of a null emission.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled statement once the callable is garbage-collected; until then every
      // re-query reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns a Single with every Product whose product_name matches the given LIKE pattern. The
  // argument is bound as-is, so the caller supplies any wildcards. For example, "%shirt%" matches
  // any name that contains shirt, while "shirt" alone matches only a name equal to it, ignoring
  // ASCII case.
  @Override
  public Single<List<Product>> getProductByKeyword(final String productname) {
    // There is no ESCAPE clause, so % and _ inside the argument always act as wildcards.
    final String _sql = "SELECT * FROM products WHERE products.product_name LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pattern binds NULL. LIKE NULL yields NULL, so no row matches and the Single emits an
    // empty list.
    if (productname == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productname);
    }
    // Built the same way as getGetProducts: the query runs once per subscription, and errors go to
    // onError.
    return RxRoom.createSingle(new Callable<List<Product>>() {
      @Override
      public List<Product> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSellerId = CursorUtil.getColumnIndexOrThrow(_cursor, "sellerId");
          final int _cursorIndexOfHumanizedSellerId = CursorUtil.getColumnIndexOrThrow(_cursor, "humanizedSellerId");
          final int _cursorIndexOfProfileCode = CursorUtil.getColumnIndexOrThrow(_cursor, "product_code");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
          final int _cursorIndexOfProdDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "product_description");
          final int _cursorIndexOfProductStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "product_status");
          final int _cursorIndexOfCoverImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverimage_url");
          final int _cursorIndexOfShipOutIn = CursorUtil.getColumnIndexOrThrow(_cursor, "ship_out_in");
          final int _cursorIndexOfStockSum = CursorUtil.getColumnIndexOrThrow(_cursor, "stock_sum");
          final int _cursorIndexOfMinPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "minPrice");
          final int _cursorIndexOfMaxPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPrice");
          final int _cursorIndexOfMinLykaPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "minLykaPrice");
          final int _cursorIndexOfMaxLykaPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "maxLykaPrice");
          final int _cursorIndexOfMinSrp = CursorUtil.getColumnIndexOrThrow(_cursor, "minSrp");
          final int _cursorIndexOfMinDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "minDiscountPercentage");
          final int _cursorIndexOfMaxDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDiscountPercentage");
          final int _cursorIndexOfHasVariations = CursorUtil.getColumnIndexOrThrow(_cursor, "hasVariations");
          final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
          final int _cursorIndexOfProductWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "product_weight");
          final int _cursorIndexOfProductHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "product_height");
          final int _cursorIndexOfProductLength = CursorUtil.getColumnIndexOrThrow(_cursor, "product_length");
          final int _cursorIndexOfProductWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "product_width");
          final int _cursorIndexOfProductPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "product_price");
          final int _cursorIndexOfProductBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "product_brand");
          final int _cursorIndexOfProductImages = CursorUtil.getColumnIndexOrThrow(_cursor, "productImages");
          final int _cursorIndexOfHasFreeShipping = CursorUtil.getColumnIndexOrThrow(_cursor, "has_free_shipping");
          final int _cursorIndexOfAverageRating = CursorUtil.getColumnIndexOrThrow(_cursor, "averageRating");
          final int _cursorIndexOfStockSold = CursorUtil.getColumnIndexOrThrow(_cursor, "stockSold");
          final int _cursorIndexOfProductCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "product_category");
          final int _cursorIndexOfVariations = CursorUtil.getColumnIndexOrThrow(_cursor, "variations");
          final int _cursorIndexOfProductSku = CursorUtil.getColumnIndexOrThrow(_cursor, "productSkus");
          // Sized to the number of matching rows. With no match, the list stays empty and is still
          // emitted.
          final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
          // Each matched row is decoded with the same column-by-column steps as in getGetProducts.
          while(_cursor.moveToNext()) {
            final Product _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpSellerId;
            _tmpSellerId = _cursor.getString(_cursorIndexOfSellerId);
            final String _tmpHumanizedSellerId;
            _tmpHumanizedSellerId = _cursor.getString(_cursorIndexOfHumanizedSellerId);
            final String _tmpProfileCode;
            _tmpProfileCode = _cursor.getString(_cursorIndexOfProfileCode);
            final Integer _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getInt(_cursorIndexOfProfileId);
            }
            final String _tmpProductName;
            _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
            final String _tmpProdDescription;
            _tmpProdDescription = _cursor.getString(_cursorIndexOfProdDescription);
            final String _tmpProductStatus;
            _tmpProductStatus = _cursor.getString(_cursorIndexOfProductStatus);
            final String _tmpCoverImageUrl;
            _tmpCoverImageUrl = _cursor.getString(_cursorIndexOfCoverImageUrl);
            final String _tmpShipOutIn;
            _tmpShipOutIn = _cursor.getString(_cursorIndexOfShipOutIn);
            final Integer _tmpStockSum;
            if (_cursor.isNull(_cursorIndexOfStockSum)) {
              _tmpStockSum = null;
            } else {
              _tmpStockSum = _cursor.getInt(_cursorIndexOfStockSum);
            }
            final Double _tmpMinPrice;
            if (_cursor.isNull(_cursorIndexOfMinPrice)) {
              _tmpMinPrice = null;
            } else {
              _tmpMinPrice = _cursor.getDouble(_cursorIndexOfMinPrice);
            }
            final Double _tmpMaxPrice;
            if (_cursor.isNull(_cursorIndexOfMaxPrice)) {
              _tmpMaxPrice = null;
            } else {
              _tmpMaxPrice = _cursor.getDouble(_cursorIndexOfMaxPrice);
            }
            final Double _tmpMinLykaPrice;
            if (_cursor.isNull(_cursorIndexOfMinLykaPrice)) {
              _tmpMinLykaPrice = null;
            } else {
              _tmpMinLykaPrice = _cursor.getDouble(_cursorIndexOfMinLykaPrice);
            }
            final Double _tmpMaxLykaPrice;
            if (_cursor.isNull(_cursorIndexOfMaxLykaPrice)) {
              _tmpMaxLykaPrice = null;
            } else {
              _tmpMaxLykaPrice = _cursor.getDouble(_cursorIndexOfMaxLykaPrice);
            }
            final Double _tmpMinSrp;
            if (_cursor.isNull(_cursorIndexOfMinSrp)) {
              _tmpMinSrp = null;
            } else {
              _tmpMinSrp = _cursor.getDouble(_cursorIndexOfMinSrp);
            }
            final Integer _tmpMinDiscountPercentage;
            if (_cursor.isNull(_cursorIndexOfMinDiscountPercentage)) {
              _tmpMinDiscountPercentage = null;
            } else {
              _tmpMinDiscountPercentage = _cursor.getInt(_cursorIndexOfMinDiscountPercentage);
            }
            final Integer _tmpMaxDiscountPercentage;
            if (_cursor.isNull(_cursorIndexOfMaxDiscountPercentage)) {
              _tmpMaxDiscountPercentage = null;
            } else {
              _tmpMaxDiscountPercentage = _cursor.getInt(_cursorIndexOfMaxDiscountPercentage);
            }
            final boolean _tmpHasVariations;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasVariations);
            _tmpHasVariations = _tmp != 0;
            final Integer _tmpRank;
            if (_cursor.isNull(_cursorIndexOfRank)) {
              _tmpRank = null;
            } else {
              _tmpRank = _cursor.getInt(_cursorIndexOfRank);
            }
            final Double _tmpProductWeight;
            if (_cursor.isNull(_cursorIndexOfProductWeight)) {
              _tmpProductWeight = null;
            } else {
              _tmpProductWeight = _cursor.getDouble(_cursorIndexOfProductWeight);
            }
            final Double _tmpProductHeight;
            if (_cursor.isNull(_cursorIndexOfProductHeight)) {
              _tmpProductHeight = null;
            } else {
              _tmpProductHeight = _cursor.getDouble(_cursorIndexOfProductHeight);
            }
            final Double _tmpProductLength;
            if (_cursor.isNull(_cursorIndexOfProductLength)) {
              _tmpProductLength = null;
            } else {
              _tmpProductLength = _cursor.getDouble(_cursorIndexOfProductLength);
            }
            final Double _tmpProductWidth;
            if (_cursor.isNull(_cursorIndexOfProductWidth)) {
              _tmpProductWidth = null;
            } else {
              _tmpProductWidth = _cursor.getDouble(_cursorIndexOfProductWidth);
            }
            final Double _tmpProductPrice;
            if (_cursor.isNull(_cursorIndexOfProductPrice)) {
              _tmpProductPrice = null;
            } else {
              _tmpProductPrice = _cursor.getDouble(_cursorIndexOfProductPrice);
            }
            final String _tmpProductBrand;
            _tmpProductBrand = _cursor.getString(_cursorIndexOfProductBrand);
            final List<String> _tmpProductImages;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfProductImages);
            _tmpProductImages = __tagsDataTypeConverter.stringToList(_tmp_1);
            final Boolean _tmpHasFreeShipping;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHasFreeShipping)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasFreeShipping);
            }
            if (_tmp_2 == null) {
              _tmpHasFreeShipping = null;
            } else {
              _tmpHasFreeShipping = _tmp_2 != 0;
            }
            final Double _tmpAverageRating;
            if (_cursor.isNull(_cursorIndexOfAverageRating)) {
              _tmpAverageRating = null;
            } else {
              _tmpAverageRating = _cursor.getDouble(_cursorIndexOfAverageRating);
            }
            final Integer _tmpStockSold;
            if (_cursor.isNull(_cursorIndexOfStockSold)) {
              _tmpStockSold = null;
            } else {
              _tmpStockSold = _cursor.getInt(_cursorIndexOfStockSold);
            }
            final ProductCategory _tmpProductCategory;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfProductCategory);
            _tmpProductCategory = __productCategoryTypeConverter.stringToProductCategory(_tmp_3);
            final List<Variation> _tmpVariations;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfVariations);
            _tmpVariations = __variationsTypeConverter.stringToVariationsList(_tmp_4);
            final List<ProductSku> _tmpProductSku;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfProductSku);
            _tmpProductSku = __productSkuConverter.stringToProductSkusList(_tmp_5);
            // Positional constructor call, identical to the one in the other two readers.
            _item = new Product(_tmpId,_tmpSellerId,_tmpHumanizedSellerId,_tmpProfileCode,_tmpProfileId,_tmpProductName,_tmpProdDescription,_tmpProductStatus,_tmpCoverImageUrl,_tmpShipOutIn,_tmpStockSum,_tmpMinPrice,_tmpMaxPrice,_tmpMinLykaPrice,_tmpMaxLykaPrice,_tmpMinSrp,_tmpMinDiscountPercentage,_tmpMaxDiscountPercentage,_tmpHasVariations,_tmpRank,_tmpProductWeight,_tmpProductHeight,_tmpProductLength,_tmpProductWidth,_tmpProductPrice,_tmpProductBrand,_tmpProductImages,_tmpHasFreeShipping,_tmpAverageRating,_tmpStockSold,_tmpProductCategory,_tmpVariations,_tmpProductSku);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the callable returns or throws.
          _cursor.close();
        }
      }

      // Gives the statement back to Room's pool once the callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}

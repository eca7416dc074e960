/*
 * Room queries for the products table, keyed by id, with single-row and bulk writes and Rx reads.
 */
package com.belsarel.mall.repository.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface ProductDao {
    /**
     * IGNORE keeps an existing product with the same key and drops the new one.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun inserProduct(product: com.belsarel.mall.model.Product)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun upsertAllProducts(products: List<com.belsarel.mall.model.Product>)

    @Query("SELECT * FROM products WHERE id = :id")
    fun getProductById(id: String): Flowable<com.belsarel.mall.model.Product>

    @Query("SELECT * FROM products")
    fun getGetProducts(): Single<List<com.belsarel.mall.model.Product>>

    @Query("DELETE FROM products")
    fun deleteAllProducts()

    /**
     * The same pattern is tested against both name and description, so a hit in either column
     * returns the row.
     */
    @Query("SELECT * FROM products WHERE name LIKE :keyword OR description LIKE :keyword")
    fun getProductByKeyword(keyword:String): Single<List<com.belsarel.mall.model.Product>>
}

/*
 * Room DAO interface that declares no queries or write operations.
 */
package com.belsarel.mall.repository.storage

import androidx.room.Dao

@Dao
interface CategoryDao {

}

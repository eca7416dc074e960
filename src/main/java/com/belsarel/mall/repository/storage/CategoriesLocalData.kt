/*
 * Holds the database and scheduler for category storage but declares no members of its own.
 */
package com.belsarel.mall.repository.storage

import com.belsarel.mall.repository.CategoriesContract
import com.belsarel.mall.util.network.Scheduler

class CategoriesLocalData internal constructor(
    private val shopDatabase: ShopDatabase,
    private val scheduler: Scheduler
) : CategoriesContract.Local {


}

/*
 * Creates paged Category sources keyed by Long for one user, each seeded with the same initial
 * list. Each new source is published through LiveData so observers can reach it. Changing the user
 * invalidates the current source, so the paging library calls create again with the new id.
 */
package com.belsarel.service.repository.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.belsarel.core_lib.model.Category

class ProfilePostCategoryDataSourceFactory(
        private var userId: Long,
        private val initialList: List<Category>
) : DataSource.Factory<Long, Category>() {
    private val mutableSourceLiveData = MutableLiveData<ProfilePostCategoryDataSource>()

    fun sourceLiveData(): LiveData<ProfilePostCategoryDataSource> = mutableSourceLiveData

    override fun create(): DataSource<Long, Category> {
        val postCategoryDataSource = ProfilePostCategoryDataSource(userId = userId,
                initialList = initialList)
        // postValue is used because create can run on a background thread, and the value reaches
        // observers later.
        mutableSourceLiveData.postValue(postCategoryDataSource)
        return postCategoryDataSource
    }

    fun setUserId(userId: Long) {
        this.userId = userId
        // Because of that delayed post, this may still be the previous source or null; when it is
        // null, nothing is invalidated.
        val value = mutableSourceLiveData.value
        value?.invalidate()

    }

}

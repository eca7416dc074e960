/*
 * Builds paged PostItem sources keyed by Long for one user and optional category, publishing each
 * new source through LiveData. Changing the user or category stores it and invalidates the current
 * source, so the pager calls create again with the new filters.
 */
package com.belsarel.service.repository.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.belsarel.core_lib.model.Category
import o.PostItem

class ProfilePostDataSourceFactory (
    private var userId: Long,
    private var category: Category?
) : DataSource.Factory<Long, PostItem>() {
    private val sourceLiveData = MutableLiveData<ProfilePostDataSource>()

    fun sourceLiveData(): LiveData<ProfilePostDataSource> = sourceLiveData

    override fun create(): DataSource<Long, PostItem> {
        val dataSrc = ProfilePostDataSource(userId = userId, category = category)
        // postValue is used because create may run off the main thread; the value updates later,
        // so a setter called just before that may still invalidate the previous source.
        sourceLiveData.postValue(dataSrc)

        return dataSrc
    }

    fun setUserId(userId: Long) {
        this.userId = userId
        // Invalidating the current source makes the pager create a new one with the new user
        sourceLiveData.value?.invalidate()
    }

    fun updatePostByCategory(category: Category) {
        this.category = category
        sourceLiveData.value?.invalidate()
    }
}

/*
 * Builds a LiveData of paged explore cards from the injected data source factory and page config.
 * Each liveData() call builds a new LiveData.
 */
package o

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.paging.PagedList
import androidx.paging.toLiveData
import javax.inject.Inject

class ExplorePagedListSource @Inject constructor(
        private val exploreListDataSourceFactory: DataSource.Factory<Int, ExploreCard<out ExploreContent>>,
        private val pageListConfig: PagedList.Config
) {
  fun liveData(): LiveData<PagedList<ExploreCard<out ExploreContent>>> =
          exploreListDataSourceFactory.toLiveData(pageListConfig)
}

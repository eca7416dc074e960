/*
 * Exposes the repository's paged explore list and reports whether the cached feature config's
 * explore toggle has the ALLOW status; a missing config, toggle or status reads as not allowed.
 */
package o

import androidx.lifecycle.ViewModel

class ExploreListViewModel(exploreListRepository: ExploreListRepository) : ViewModel() {
    private val cacheSource = Lazies.create<FeatureConfig> {
        AppConfigManager.getInstance().getCachedConfig()
    }
    val pagedList = exploreListRepository.pagedExploreList()


    private fun currentCache() = cacheSource.value

    /**
     * Does nothing while pagedList holds no list yet.
     */
    fun invalidatePages() {
        pagedList.value?.dataSource?.invalidate()
    }

    fun isAllowed(): Boolean {
        return currentCache()?.exploreToggle()?.status() == AccessPolicy.ALLOW.name
    }

    fun isAllowedAlso(): Boolean {
        return currentCache()?.exploreToggle()?.status() == AccessPolicy.ALLOW.name
    }




}

/*
 * Loads one page of explore content items through the repository and passes the resulting source
 * to observe from LifecycleLoader.
 */
package common

import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.CompositeDisposable

class ContentDescriptionLoader(
    private val lifecycleOwner: LifecycleOwner,
    private val exploreSectionRepository: ExploreSectionRepository,
): LifecycleLoader<ExploreContentItem>(lifecycleOwner){

    fun load(apiUrl:String, pageNumber: Int, initialValues: List<ExploreContentItem>, compositeDisposable: CompositeDisposable){
        // The caller's disposable container and the base class's mapping callback are both handed
        // to the repository.
        observe(exploreSectionRepository.loadContentItems(apiUrl, pageNumber, initialValues,compositeDisposable,
            onMappingSuccess()))
    }
}

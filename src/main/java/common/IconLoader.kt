/*
 * Loads one page of explore icon items through the repository and passes the resulting source to
 * observe from LifecycleLoader.
 */
package common

import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.CompositeDisposable

class IconLoader(
    lifecycleOwner: LifecycleOwner,
    private val exploreSectionRepository: ExploreSectionRepository
): LifecycleLoader<ExploreIconItem>(lifecycleOwner){

    fun load(apiUrl:String, pageNumber: Int, initialValues: List<ExploreIconItem>, compositeDisposable: CompositeDisposable){
        // The mapping callback from onMappingSuccess goes to the repository along with the
        // caller's disposables.
        observe(exploreSectionRepository.loadIconItems(apiUrl, pageNumber, initialValues,compositeDisposable,
            onMappingSuccess()))
    }
}

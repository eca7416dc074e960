/*
 * Supplies product lists from StreamService as LiveData, looked up by slug or by numeric id. Each
 * call builds a new liveData block that collects the repository flow and re-emits every value in
 * order; a caught error goes to setCounter.getActivityToken and ends the stream with nothing
 * emitted.
 */
package app

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import o.BaseViewModel
import o.setContentTitle
import o.setCounter
import sg.galreno.lib.core.model.ProductModel
import sg.galreno.lib.core.model.ResultWrapper

class ProductViewModel(private val streamRepository: StreamService) : BaseViewModel() {
    fun getProductsBySlug(slug: String): LiveData<ResultWrapper<List<ProductModel>>> = liveData(setContentTitle.SuppressLint()) {
        streamRepository.fetchProductsBySlug(slug).catch {
            // upstream errors are only reported, nothing is emitted for them
            setCounter.getActivityToken(it)
        }.collect { emit(it) }
    }

    /**
     * Works the same way as the slug lookup, keyed by id instead.
     */
    fun getProductsById(id: Int): LiveData<ResultWrapper<List<ProductModel>>> = liveData(setContentTitle.SuppressLint()) {
        streamRepository.fetchProductsById(id).catch {
            setCounter.getActivityToken(it)
        }.collect { emit(it) }
    }
}

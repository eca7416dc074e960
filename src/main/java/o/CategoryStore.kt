/*
 * Contract for reading, clearing and saving the category list, which is read asynchronously as an
 * RxJava Single.
 */
package o

import com.belsarel.core_lib.model.Category

import io.reactivex.Single

interface CategoryStore {
    fun getCategories(): Single<List<Category>>
    fun clearCategories()
    fun saveCategories(list: List<Category>)
}

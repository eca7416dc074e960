/*
 * Loads categories and sub-categories from the remote source and reports each request's progress
 * as Outcome values on two PublishSubjects. Each refresh call first emits a loading state. It then
 * subscribes to the remote Single off the main thread through performOnBackOutOnMain and emits
 * success or failure on the main thread. Every subscription goes into the shared
 * CompositeDisposable, so clearing it cancels any request still in flight.
 */
package com.belsarel.mall.repository

import com.belsarel.mall.repository.model.Category
import com.belsarel.mall.repository.model.SubCategory
import com.belsarel.mall.util.extensions.failed
import com.belsarel.mall.util.extensions.loading
import com.belsarel.mall.util.extensions.performOnBackOutOnMain
import com.belsarel.mall.util.extensions.success
import com.belsarel.mall.util.network.Outcome
import com.belsarel.mall.util.network.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

class CategoriesRepository(
        private val local: CategoriesContract.Local,
        private val remote: CategoriesContract.Remote,
        private val scheduler: Scheduler,
        private val compositeDisposable: CompositeDisposable
): CategoriesContract.Repository {

    override val categoriesFetchOutcome: PublishSubject<Outcome<List<Category>>> = PublishSubject.create()

    override val subCategoriesFetchOutcome: PublishSubject<Outcome<List<SubCategory>>> = PublishSubject.create()

    override fun refreshSubCategories(categoryId: Int) {
        // Loading is emitted synchronously before the request starts, so a subscriber always sees
        // it ahead of the success or failure value.
        loading(subCategoriesFetchOutcome, true)
        remote.getSubCategories(categoryId)
                .performOnBackOutOnMain(scheduler)
                .doAfterSuccess {
                }
                .subscribe({
                    // A null categories list in the response is reported as a successful empty
                    // list rather than as a failure.
                    success(subCategoriesFetchOutcome, it.categories ?: listOf())
                }, {
                    failed(subCategoriesFetchOutcome, it)
                })
                .addTo(compositeDisposable)
    }

    override fun refreshCategories() {
        loading(categoriesFetchOutcome, true)
        remote.getCategories()
                .performOnBackOutOnMain(scheduler)
                .doAfterSuccess {
                }
                .subscribe({
                    success(categoriesFetchOutcome, it.categories ?: listOf())
                }, {
                    failed(categoriesFetchOutcome, it)
                })
                .addTo(compositeDisposable)
    }

    override fun fetchCategories() {
        TODO("not implemented")
    }

    override fun fetchSubCategories(categoryId: Int) {
        TODO("not implemented")
    }

}

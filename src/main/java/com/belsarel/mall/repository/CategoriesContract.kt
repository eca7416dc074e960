/*
 * Declares how a categories repository and its remote source fit together. Remote returns one-shot
 * RxJava Singles. Repository republishes those results as Outcome values on PublishSubjects.
 */
package com.belsarel.mall.repository

import com.belsarel.mall.repository.model.CategoriesBase
import com.belsarel.mall.repository.model.Category
import com.belsarel.mall.repository.model.SubCategoriesBase
import com.belsarel.mall.repository.model.SubCategory
import com.belsarel.mall.util.network.Outcome
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

interface CategoriesContract {

    interface Local

    interface Remote {
        fun getCategories(): Single<CategoriesBase>
        fun getSubCategories(categoryId: Int): Single<SubCategoriesBase>
    }

    interface Repository {
        /**
         * Observers must subscribe before calling a refresh method, because a PublishSubject does
         * not replay values emitted earlier.
         */
        val categoriesFetchOutcome: PublishSubject<Outcome<List<Category>>>
        val subCategoriesFetchOutcome: PublishSubject<Outcome<List<SubCategory>>>

        fun refreshCategories()
        fun refreshSubCategories(categoryId: Int)

        fun fetchCategories()
        fun fetchSubCategories(categoryId: Int)
    }

}

/*
 * Builds a SeeMoreCategoriesModelFactory from a categories repository and a CompositeDisposable,
 * and supplies a ShopDatabase and a fresh CompositeDisposable, none of them scope-annotated.
 */
package com.belsarel.mall.ui.shop.di

import android.content.Context

import androidx.room.Room

import com.belsarel.mall.repository.CategoriesContract
import com.belsarel.mall.repository.storage.MIGRATION_1_2
import com.belsarel.mall.repository.storage.ShopDatabase
import com.belsarel.mall.ui.shop.viewmodel.SeeMoreCategoriesModelFactory

import io.reactivex.disposables.CompositeDisposable

class SeeMoreCategoryModule{

    fun provideViewModelFactory(categoriesRepo: CategoriesContract.Repository, compositeDisposable: CompositeDisposable):
            SeeMoreCategoriesModelFactory = SeeMoreCategoriesModelFactory(categoriesRepo, compositeDisposable)

    /**
     * Opens the same lyka_shop.db file as ShopModule with MIGRATION_1_2; Room recreates the
     * database empty when no migration path covers a version change.
     */
    fun provideShopDatabase(context: Context) : ShopDatabase =
        Room.databaseBuilder(context, ShopDatabase::class.java, "lyka_shop.db")
            .addMigrations(MIGRATION_1_2).fallbackToDestructiveMigration()
            .build()

    fun provideCompositeDisposable(): CompositeDisposable = CompositeDisposable()
}

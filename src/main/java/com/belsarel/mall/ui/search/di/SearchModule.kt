/*
 * Supplies three things, each once per ShopScope component: the search view model factory, the
 * local shop Room database and a CompositeDisposable. Within one scoped component, the same
 * CompositeDisposable instance goes into the factory and from there into every
 * SearchProductViewModel it creates.
 */
package com.belsarel.mall.ui.search.di

import android.content.Context

import androidx.room.Room

import com.belsarel.mall.repository.ProductsContract
import com.belsarel.mall.repository.storage.MIGRATION_1_2
import com.belsarel.mall.repository.storage.ShopDatabase
import com.belsarel.mall.ui.search.viewmodel.SearchProductViewModelFactory
import com.belsarel.mall.ui.shop.di.ShopScope

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
class SearchModule {
    @Provides @ShopScope
    fun searchViewModelFactory(prodRepo:ProductsContract.Repository,
                         compositeDisposable: CompositeDisposable)
            = SearchProductViewModelFactory(prodRepo, compositeDisposable)

    /**
     * Version 1 to 2 migrates; any other schema version change wipes the local shop database.
     */
    @Provides @ShopScope
    fun shopDatabase(context: Context): ShopDatabase {
        // Room stores the database under the file name lyka_shop.db in the app's database
        // directory.
        return Room.databaseBuilder(context,ShopDatabase::class.java,"lyka_shop.db")
            .addMigrations(MIGRATION_1_2).fallbackToDestructiveMigration()
            .build()
    }

    @Provides @ShopScope
    fun compositeDisposable(): CompositeDisposable{
        return CompositeDisposable()
    }
}

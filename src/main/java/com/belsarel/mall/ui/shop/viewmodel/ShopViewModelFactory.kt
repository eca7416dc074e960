/*
 * Builds ShopViewModel for ViewModelProvider, passing it the five repositories and the
 * CompositeDisposable given to the factory's constructor.
 */
package com.belsarel.mall.ui.shop.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belsarel.mall.repository.AddressContract
import com.belsarel.mall.repository.AnnouncementsContract
import com.belsarel.mall.repository.CategoriesContract
import com.belsarel.mall.repository.ProductsContract
import com.belsarel.mall.repository.WalletContract

import io.reactivex.disposables.CompositeDisposable

class ShopViewModelFactory(
    private val prodRepository: ProductsContract.Repository,
    private val categoriesRepository: CategoriesContract.Repository,
    private val walletRepository: WalletContract.Repository,
    private val addressRepository: AddressContract.AddressRepository,
    private val announcementsRepository: AnnouncementsContract.AnnouncementsRepository,
    private val compositeDisposable: CompositeDisposable
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored, so every request gets a new ShopViewModel cast to T. Asking for any
     * other ViewModel type fails with ClassCastException where the result is used. All view models
     * from one factory share its CompositeDisposable.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return ShopViewModel(
            prodRepository,
            categoriesRepository,
            walletRepository,
            addressRepository,
            announcementsRepository,
            compositeDisposable
        ) as T
    }
}

/*
 * Supplies the shop screen's data to the UI. Each repository's Outcome stream is turned into
 * LiveData the first time its property is read, and all of them share one CompositeDisposable. The
 * fetch methods hand each request straight to the matching repository. The UI watches an outcome
 * property and calls the matching fetch method. Showing the announcement banner also needs the
 * injected dialog manager.
 */
package com.belsarel.mall.ui.shop.viewmodel

import android.content.Context

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.model.Address
import com.belsarel.mall.model.Product
import com.belsarel.mall.repository.AddressContract
import com.belsarel.mall.repository.AnnouncementsContract
import com.belsarel.mall.repository.CategoriesContract
import com.belsarel.mall.repository.ProductsContract
import com.belsarel.mall.repository.WalletContract
import com.belsarel.mall.repository.model.ShopAnnouncement
import com.belsarel.mall.repository.model.SubCategory
import com.belsarel.mall.repository.network.model.res.GetGemsRes
import com.belsarel.mall.repository.network.model.res.ProductsBase
import com.belsarel.mall.util.extensions.toLiveData
import com.belsarel.mall.util.network.Outcome

import io.reactivex.disposables.CompositeDisposable

import o.AnnouncementDialogManager
import javax.inject.Inject

class ShopViewModel(
    private val prodRepo: ProductsContract.Repository,
    private val categoriesRepo: CategoriesContract.Repository,
    private val walletRepository: WalletContract.Repository,
    private val addressRepository: AddressContract.AddressRepository,
    private val announcementsRepository: AnnouncementsContract.AnnouncementsRepository,
    private val compositeDisposable: CompositeDisposable
) : ViewModel() {

    /**
     * With lazy delegation, toLiveData runs once, on the first read of each property, so a stream
     * that is never read is never converted. Every conversion gets the same compositeDisposable
     * that came through the constructor.
     */
    val newForYouOutcome: LiveData<Outcome<List<Product>>> by lazy { prodRepo.newForYouFetchOutcome.toLiveData(compositeDisposable) }
    val mostPopularOutcome: LiveData<Outcome<List<Product>>> by lazy { prodRepo.mostPopularFetchOutcome.toLiveData(compositeDisposable) }
    val discoverNewItemsOutcome: LiveData<Outcome<ProductsBase>> by lazy { prodRepo.discoverNewItemsOutcome.toLiveData(compositeDisposable) }
    val featuredCategoryOutcome: LiveData<Outcome<List<SubCategory>>> by lazy { categoriesRepo.subCategoriesFetchOutcome.toLiveData(compositeDisposable) }
    val getGemsOutcome: LiveData<Outcome<GetGemsRes>> by lazy { walletRepository.getGemsOutcome.toLiveData(compositeDisposable) }
    val addressOutcome: LiveData<Outcome<List<Address>>> by lazy { addressRepository.getAddressesOutcome.toLiveData(compositeDisposable) }
    val announcementsOutcome: LiveData<Outcome<List<ShopAnnouncement>>> by lazy { announcementsRepository.getAnnouncementsOutCome.toLiveData(compositeDisposable) }

    /**
     * This field is injected and is not set by the constructor or the factory. Calling
     * showAnnouncementBanner before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var announcementManager: AnnouncementDialogManager

    /**
     * The context is used only as a null check: a null context skips the refresh.
     */
    fun getNewForYou(context: Context?) {
        context?.let { prodRepo.refreshNewForYouProducts() }
    }

    fun getMostPopular() = prodRepo.refreshMostPopularProducts()

    /**
     * The offset goes to the repository unchanged.
     */
    fun getDiscoverNewItems(offset: Int) = prodRepo.refreshDiscoverNewItems(offset)

    /**
     * This returns whatever fetchProductsByKeyword returns, and the keyword is passed as is.
     */
    fun getProductsByKeyword(keyword: String) = prodRepo.fetchProductsByKeyword(keyword)

    /**
     * As in getNewForYou, a null context means no refresh; categoryId is passed through only when
     * the context is present.
     */
    fun getSubCategories(context: Context?, categoryId: Int) {
        context?.let { categoriesRepo.refreshSubCategories(categoryId) }
    }

    fun getGems() = walletRepository.getGems()

    /**
     * Both address calls are keyed on ShopModuleApp.userRealId converted to a string; this network
     * call also passes false as its second argument.
     */
    fun getAddresses() = addressRepository.getAddresses(ShopModuleApp.userRealId.toString(), false)

    fun getAddressFromDb() = addressRepository.getAddressesFromDb(ShopModuleApp.userRealId.toString())

    /**
     * Announcements are requested with the fixed key "home", while the banner below passes "mall"
     * and "home".
     */
    fun getAnnouncements() = announcementsRepository.getAnnouncements("home")

    fun showAnnouncementBanner(fragmentManager: FragmentManager) {
        announcementManager.showAnnouncement(fragmentManager, "mall", "home")
    }
}

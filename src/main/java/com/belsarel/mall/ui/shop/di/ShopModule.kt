/*
 * Builds ShopViewModelFactory, the address and announcements data stacks, and the ShopDatabase and
 * CompositeDisposable, all marked ShopScope. Products, categories and wallet repositories arrive
 * as parameters; ProductsModule and CategoriesModule in this package have builders returning those
 * types. Address and announcements are assembled here: a Retrofit service, a remote source over
 * it, a ShopDatabase-backed local source, and a repository joining both with a Scheduler and
 * CompositeDisposable. Builder parameters fix the order: ShopDatabase before the local sources,
 * services before the remote sources, and sources before the repositories.
 */
package com.belsarel.mall.ui.shop.di

import android.content.Context

import androidx.room.Room

import com.belsarel.mall.repository.AddressContract
import com.belsarel.mall.repository.AddressRepository
import com.belsarel.mall.repository.AnnouncementsContract
import com.belsarel.mall.repository.AnnouncementsRepository
import com.belsarel.mall.repository.CategoriesContract
import com.belsarel.mall.repository.ProductsContract
import com.belsarel.mall.repository.WalletContract
import com.belsarel.mall.repository.network.AddressRemoteData
import com.belsarel.mall.repository.network.AddressService
import com.belsarel.mall.repository.network.AnnouncementsRemoteData
import com.belsarel.mall.repository.network.AnnouncementsService
import com.belsarel.mall.repository.storage.AddressLocalData
import com.belsarel.mall.repository.storage.AnnouncementsLocalData
import com.belsarel.mall.repository.storage.MIGRATION_1_2
import com.belsarel.mall.repository.storage.ShopDatabase
import com.belsarel.mall.ui.shop.viewmodel.ShopViewModelFactory
import com.belsarel.mall.util.network.Scheduler

import io.reactivex.disposables.CompositeDisposable

class ShopModule{

    @ShopScope
    fun shopViewModelFactory(prodRepo: ProductsContract.Repository,
                             categoryRepo: CategoriesContract.Repository,
                             walletRepository: WalletContract.Repository,
                             addressRepository: AddressContract.AddressRepository,
                             announcementsRepository: AnnouncementsContract.AnnouncementsRepository,
                             compositeDisposable: CompositeDisposable): ShopViewModelFactory =
        ShopViewModelFactory(
            prodRepo,
            categoryRepo,
            walletRepository,
            addressRepository,
            announcementsRepository,
            compositeDisposable
        )

    /**
     * Uses the same file name, migration and destructive fallback as SeeMoreCategoryModule, so
     * both builders open one on-disk database; if a version change has no migration path, its
     * stored data is erased.
     */
    @ShopScope
    fun shopDatabase(context: Context): ShopDatabase =
        Room.databaseBuilder(context, ShopDatabase::class.java, "lyka_shop.db")
            .addMigrations(MIGRATION_1_2).fallbackToDestructiveMigration()
            .build()


    /**
     * Each call makes a new container; sharing one instance among the repositories and the factory
     * depends on the ShopScope binding.
     */
    @ShopScope
    fun compositeDisposable(): CompositeDisposable = CompositeDisposable()

    /*Address setup*/
    @ShopScope
    fun addressRepo(local: AddressContract.Local,
                    remote: AddressContract.Remote,
                    scheduler: Scheduler,
                    compositeDisposable: CompositeDisposable): AddressContract.AddressRepository =
        AddressRepository(local, remote, scheduler, compositeDisposable)



    /*Announcements*/
    @ShopScope
    fun announcementsRepo(
        local: AnnouncementsContract.Local,
        remote: AnnouncementsContract.Remote,
        scheduler: Scheduler,
        compositeDisposable: CompositeDisposable
    ):
            AnnouncementsContract.AnnouncementsRepository =
        AnnouncementsRepository(local, remote, scheduler, compositeDisposable)



    @ShopScope
    fun announcementsLocalData(shopDatabase: ShopDatabase, scheduler: Scheduler) : AnnouncementsContract.Local =
        AnnouncementsLocalData(shopDatabase, scheduler)


    @ShopScope
    fun announcementsRemoteData(service: AnnouncementsService) : AnnouncementsContract.Remote =
        AnnouncementsRemoteData(service)


    /**
     * The announcements base URL comes from AnnouncementsServiceRepository's decode routine, while
     * the address service below uses a literal URL.
     */
    @ShopScope
    fun announcementsService() : AnnouncementsService =
        AnnouncementsServiceRepository().retrofit.create(AnnouncementsService::class.java)



    /**
     * Address Set up
     * */
    @ShopScope
    fun addressSetUpRemoteData(service: AddressService): AddressContract.Remote = AddressRemoteData(service)

    @ShopScope
    fun addressService(): AddressService = AddressServiceRepository().retrofit.create(AddressService::class.java)

    /**
     * Takes only the database, with no Scheduler, unlike the announcements and categories local
     * sources.
     */
    @ShopScope
    fun addressSetupLocalData(shopDatabase: ShopDatabase): AddressContract.Local = AddressLocalData(shopDatabase)
}

package com.belsarel.mall.ui.address.di

import android.content.Context

import androidx.room.Room

import com.belsarel.mall.repository.AddressContract
import com.belsarel.mall.repository.AddressRepository
import com.belsarel.mall.repository.network.AddressRemoteData
import com.belsarel.mall.repository.network.AddressService
import com.belsarel.mall.repository.storage.AddressLocalData
import com.belsarel.mall.repository.storage.MIGRATION_1_2
import com.belsarel.mall.repository.storage.ShopDatabase
import com.belsarel.mall.ui.address.viewmodel.AddressSetupViewModelFactory
import com.belsarel.mall.ui.shop.di.AddressServiceRepository
import com.belsarel.mall.util.network.Scheduler

import io.reactivex.disposables.CompositeDisposable

class AddressSetupModule {

    fun addressSetupModelFactory(addressRepository: AddressContract.AddressRepository,
                                 compositeDisposable: CompositeDisposable): AddressSetupViewModelFactory =
        AddressSetupViewModelFactory(addressRepository, compositeDisposable)

    fun shopDatabase(context: Context): ShopDatabase =
        Room.databaseBuilder(context, ShopDatabase::class.java, "lyka_shop.db")
            .addMigrations(MIGRATION_1_2).fallbackToDestructiveMigration()
            .build()

    fun compositeDisposable(): CompositeDisposable = CompositeDisposable()

    fun addressRepo(local: AddressContract.Local,
                    remote: AddressContract.Remote,
                    scheduler: Scheduler,
                    compositeDisposable: CompositeDisposable): AddressContract.AddressRepository =
        AddressRepository(local, remote, scheduler, compositeDisposable)

    fun addressSetUpRemoteData(service: AddressService): AddressContract.Remote = AddressRemoteData(service)

    fun addressService(): AddressService = AddressServiceRepository().retrofit.create(AddressService::class.java)

    fun addressSetupLocalData(shopDatabase: ShopDatabase): AddressContract.Local = AddressLocalData(shopDatabase)
}

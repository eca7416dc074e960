/*
 * Wires the order-details object graph for Dagger: Retrofit services feed the remote data sources,
 * those and a Room-backed local source feed the repositories, and the repositories feed the two
 * view model factories. Every provider is marked OrderDetailsScope, so each component keeps one
 * instance of each type. The single CompositeDisposable is shared by all repositories and both
 * factories. Context and Scheduler have no provider in this module, so the graph must receive them
 * from elsewhere.
 */
package com.belsarel.mall.ui.ordersummary.di

import android.content.Context
import androidx.room.Room
import com.belsarel.mall.repository.AddressContract
import com.belsarel.mall.repository.AddressRepository
import com.belsarel.mall.repository.OrderContract
import com.belsarel.mall.repository.OrderDetailRepository
import com.belsarel.mall.repository.ShipmentContract
import com.belsarel.mall.repository.UpdateOrderRepository
import com.belsarel.mall.repository.UpdateShipmentRepository
import com.belsarel.mall.repository.network.AddressRemoteData
import com.belsarel.mall.repository.network.AddressService
import com.belsarel.mall.repository.network.OrderRemoteData
import com.belsarel.mall.repository.network.OrdersService
import com.belsarel.mall.repository.storage.AddressLocalData
import com.belsarel.mall.repository.storage.MIGRATION_1_2
import com.belsarel.mall.repository.storage.ShopDatabase
import com.belsarel.mall.ui.ordersummary.viewmodel.OrderSummaryViewModelFactory
import com.belsarel.mall.ui.shipment_delivered.viewmodel.OrderIsReadyViewModelFactory
import com.belsarel.mall.util.network.Scheduler
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable
import network.RetrofitRepository

@Module
class OrderDetailsModule {
    //provide view model factory
    @Provides
    @OrderDetailsScope
    fun ordersDetailsViewModelFactory(
        orderDetailRepository: OrderContract.OrderDetailRepository,
        addressRepository: AddressContract.AddressRepository,
        compositeDisposable: CompositeDisposable
    ): OrderSummaryViewModelFactory {
        // The factory receives the same scoped CompositeDisposable instance that the repositories
        // receive.
        return OrderSummaryViewModelFactory(orderDetailRepository, addressRepository, compositeDisposable)
    }

    //provide view model factory
    @Provides
    @OrderDetailsScope
    fun provideOrderIsReadyViewModelFactory(
        updateShipmentRepository: ShipmentContract.UpdateShipmentRepository,
        compositeDisposable: CompositeDisposable
    ): OrderIsReadyViewModelFactory {
        // The shipment view model factory depends only on the shipment repository and the shared
        // disposable.
        return OrderIsReadyViewModelFactory(updateShipmentRepository, compositeDisposable)
    }


    //provide details order repository
    @Provides
    @OrderDetailsScope
    fun orderDetailsRepo(
        remote: OrderContract.Remote,
        scheduler: Scheduler,
        compositeDisposable: CompositeDisposable
    ): OrderContract.OrderDetailRepository {
        // The detail and update repositories receive the same scoped OrderContract.Remote
        // instance.
        return OrderDetailRepository(remote, scheduler, compositeDisposable)
    }


    //provide shipment repository
    @Provides
    @OrderDetailsScope
    fun updateShipmentRepo(
        remote: ShipmentContract.Remote,
        scheduler: Scheduler,
        compositeDisposable: CompositeDisposable
    ): ShipmentContract.UpdateShipmentRepository {
        // Shipment updates go through ShipmentContract.Remote, which is also backed by
        // OrderRemoteData.
        return UpdateShipmentRepository(remote, scheduler, compositeDisposable)
    }


    //provide update  order repository
    @Provides
    @OrderDetailsScope
    fun updateOrderRepo(
        remote: OrderContract.Remote,
        scheduler: Scheduler,
        compositeDisposable: CompositeDisposable
    ): OrderContract.UpdateOrderRepository {
        return UpdateOrderRepository(remote, scheduler, compositeDisposable)
    }

    /**
     * The OrdersService here is the one from orderService, created once per component.
     */
    @Provides
    @OrderDetailsScope
    fun createOrderRemoteData(
        ordersService: OrdersService
    ): OrderContract.Remote = OrderRemoteData(ordersService)

    /**
     * This is a separate OrderRemoteData from the one bound to OrderContract.Remote, built on the
     * same scoped OrdersService.
     */
    @Provides
    @OrderDetailsScope
    fun createShipmentRemoteData(
        ordersService: OrdersService
    ): ShipmentContract.Remote = OrderRemoteData(ordersService)

    /**
     * Builds a Retrofit client on the first request in each component; after that, the scope
     * returns the same service.
     */
    @Provides
    @OrderDetailsScope
    fun orderService(): OrdersService {
        val repository = object : RetrofitRepository("https://buyers.api.example/api/v1/") {}
        return repository.retrofit.create(OrdersService::class.java)
    }

    /**
     * Combines the Room-backed local source with the address API, sharing the scheduler and
     * disposable with the order repositories.
     */
    @Provides
    @OrderDetailsScope
    fun addressRepo(
        local: AddressContract.Local,
        remote: AddressContract.Remote,
        scheduler: Scheduler,
        compositeDisposable: CompositeDisposable
    ): AddressContract.AddressRepository = AddressRepository(local, remote, scheduler, compositeDisposable)

    @Provides
    @OrderDetailsScope
    fun addressSetUpRemoteData(
        service: AddressService
    ): AddressContract.Remote = AddressRemoteData(service)


    /**
     * Uses the scoped ShopDatabase, so all address reads and writes in one component hit one Room
     * instance.
     */
    @Provides
    @OrderDetailsScope
    fun addressSetupLocalData(shopDatabase: ShopDatabase): AddressContract.Local = AddressLocalData(shopDatabase)


    /**
     * Builds its own RetrofitRepository with the same base URL as orderService rather than reusing
     * that client.
     */
    @Provides
    @OrderDetailsScope
    fun addressService(): AddressService {
        val repository = object : RetrofitRepository("https://buyers.api.example/api/v1/") {}
        return repository.retrofit.create(AddressService::class.java)
    }

    //provide shop database
    @Provides
    @OrderDetailsScope
    fun shopDatabase(context: Context): ShopDatabase {
        // Version 1 to 2 migrates (only products are emptied); any other schema version change
        // wipes the local database, so stored addresses are lost after such an upgrade.
        return Room.databaseBuilder(context, ShopDatabase::class.java, "lyka_shop.db")
            .addMigrations(MIGRATION_1_2).fallbackToDestructiveMigration()
            .build()
    }

    //provide composite disposable
    @Provides
    @OrderDetailsScope
    fun compositeDisposable(): CompositeDisposable = CompositeDisposable()

}

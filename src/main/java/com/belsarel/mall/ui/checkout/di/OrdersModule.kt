/*
 * Builds the checkout object graph in layers: Retrofit services feed remote data sources, which
 * feed repositories, which all flow into CheckoutViewModelFactory. Address and announcement
 * repositories also read a Room ShopDatabase through their local sources. Every repository and the
 * factory receive the same CompositeDisposable parameter, so under OrdersScope their subscriptions
 * share one container. Methods only take their inputs as parameters, so the wiring order is set by
 * these dependencies, not by call order.
 */
package com.belsarel.mall.ui.checkout.di

import android.content.Context
import android.view.ViewConfiguration
import androidx.room.Room
import com.belsarel.mall.repository.AddressContract
import com.belsarel.mall.repository.AddressRepository
import com.belsarel.mall.repository.AnnouncementsContract
import com.belsarel.mall.repository.AnnouncementsRepository
import com.belsarel.mall.repository.CreateOrderRepository
import com.belsarel.mall.repository.OrderContract
import com.belsarel.mall.repository.ShipmentContract
import com.belsarel.mall.repository.ShipmentOptionRepository
import com.belsarel.mall.repository.UpdateOrderRepository
import com.belsarel.mall.repository.UpdatePaymentRepository
import com.belsarel.mall.repository.WalletContract
import com.belsarel.mall.repository.WalletRepository
import com.belsarel.mall.repository.network.AddressRemoteData
import com.belsarel.mall.repository.network.AddressService
import com.belsarel.mall.repository.network.AnnouncementsRemoteData
import com.belsarel.mall.repository.network.AnnouncementsService
import com.belsarel.mall.repository.network.OrderRemoteData
import com.belsarel.mall.repository.network.OrdersService
import com.belsarel.mall.repository.network.WalletRemoteData
import com.belsarel.mall.repository.network.WalletService
import com.belsarel.mall.repository.storage.AddressLocalData
import com.belsarel.mall.repository.storage.AnnouncementsLocalData
import com.belsarel.mall.repository.storage.MIGRATION_1_2
import com.belsarel.mall.repository.storage.ShopDatabase
import com.belsarel.mall.ui.checkout.viewmodel.CheckoutViewModelFactory
import com.belsarel.mall.util.network.Scheduler
import io.reactivex.disposables.CompositeDisposable
import o.DecodeState
import o.RetrofitRepository

class OrdersModule {


    /**
     * Seven repositories plus the shared disposable are passed by position, so the argument order
     * below must match CheckoutViewModelFactory's constructor exactly.
     */
    @OrdersScope
    fun checkoutViewModelFactory(createOrderRepository: OrderContract.CreateOrderRepository,
                                 addressRepository: AddressContract.AddressRepository,
                                 walletRepository: WalletContract.Repository,
                                 updateOrderRepository: OrderContract.UpdateOrderRepository,
                                 announcementRepository: AnnouncementsContract.AnnouncementsRepository,
                                 shipmentOptionRepository: ShipmentContract.ShippingOptionRepository,
                                 updatePaymentRepository: OrderContract.UpdatePaymentRepository,
                                 compositeDisposable: CompositeDisposable): CheckoutViewModelFactory
    {
        return CheckoutViewModelFactory(createOrderRepository, addressRepository,walletRepository,updateOrderRepository, announcementRepository, shipmentOptionRepository, updatePaymentRepository, compositeDisposable)
    }

    //repo
    @OrdersScope
    fun updateOrderRepo(remote: OrderContract.Remote,
                        scheduler: Scheduler,
                        compositeDisposable: CompositeDisposable
    ): OrderContract.UpdateOrderRepository {
        // Update and create order repositories are built over the same OrderContract.Remote and
        // scheduler.
        return UpdateOrderRepository(remote,scheduler, compositeDisposable)
    }

    @OrdersScope
    fun createOrderRepo(remote: OrderContract.Remote,
                        scheduler: Scheduler,
                        compositeDisposable: CompositeDisposable
    ): OrderContract.CreateOrderRepository {
        return CreateOrderRepository(remote,scheduler, compositeDisposable)
    }

    //datasource
    @OrdersScope
    fun createOrderRemoteData(ordersService: OrdersService
    ): OrderContract.Remote {
        return OrderRemoteData(ordersService)
    }



    //api
    @OrdersScope
    fun orderService(): OrdersService{
        // Each call creates a fresh anonymous RetrofitRepository and asks its retrofit to generate
        // an OrdersService implementation against the fixed base URL.
        val repository = object : RetrofitRepository("https://api.shop.example/api/v1/"){}
        return repository.retrofit.create(OrdersService::class.java)
    }

    @OrdersScope
    fun addressRepo(
        local: AddressContract.Local,
        remote: AddressContract.Remote,
        scheduler: Scheduler,
        compositeDisposable: CompositeDisposable
    ): AddressContract.AddressRepository
    {
        return AddressRepository( local, remote, scheduler, compositeDisposable)
    }

    @OrdersScope
    fun addressSetUpRemoteData(addressService: AddressService): AddressContract.Remote{
        return AddressRemoteData(addressService)
    }

    @OrdersScope
    fun shipmentOptionRepo(remote: ShipmentContract.Remote,
                           scheduler: Scheduler,
                           compositeDisposable: CompositeDisposable)
    : ShipmentContract.ShippingOptionRepository = ShipmentOptionRepository(remote, scheduler, compositeDisposable)


    @OrdersScope
    fun shipmentOptionRemoteData(ordersService: OrdersService): ShipmentContract.Remote{
        // OrderRemoteData also serves as ShipmentContract.Remote, so shipment options are fetched
        // through OrdersService as well, in a second OrderRemoteData instance.
        return OrderRemoteData(ordersService)
    }

    @OrdersScope
    fun updatePaymentRepo(remote: OrderContract.Remote,
                          scheduler: Scheduler,
                          compositeDisposable: CompositeDisposable): OrderContract.UpdatePaymentRepository
    {
        return UpdatePaymentRepository(remote, scheduler, compositeDisposable)
    }


    //api
    @OrdersScope
    fun addressService(): AddressService{
        val repository = object : RetrofitRepository("https://api.shop.example/api/v1/"){}
        return repository.retrofit.create(AddressService::class.java)
    }

    //storage
    @OrdersScope
    fun addressSetupLocalData(shopDatabase: ShopDatabase): AddressContract.Local{
        return AddressLocalData(shopDatabase)
    }


    //database
    @OrdersScope
    fun shopDatabase(context: Context): ShopDatabase {
        // MIGRATION_1_2 handles a version 1 to 2 upgrade. For any other version gap without a
        // migration, Room drops and recreates the tables, so locally stored address and
        // announcement data is lost.
        return Room.databaseBuilder(context, ShopDatabase::class.java, "lyka_shop.db")
            .addMigrations(MIGRATION_1_2).fallbackToDestructiveMigration()
            .build()
    }



    /**
     * One CompositeDisposable per scope. Disposing it cancels the subscriptions of all
     * repositories that added to it, and anything added afterwards is disposed at once.
     */
    @OrdersScope
    fun compositeDisposable() = CompositeDisposable()


    @OrdersScope
    fun walletRepo(remote: WalletContract.Remote,
                   scheduler: Scheduler,
                   compositeDisposable: CompositeDisposable)
            : WalletContract.Repository{
        return WalletRepository(remote, scheduler, compositeDisposable)
    }

    @OrdersScope
    fun walletRemoteData(walletService: WalletService): WalletContract.Remote{
        return WalletRemoteData(walletService)
    }


    //api
    @OrdersScope
    fun walletService(): WalletService{
        // Unlike the other services, the base URL here is computed at runtime by decode. Its
        // arguments combine constants with the high bits (shr 16 or shr 24) of ViewConfiguration
        // values, and intern() returns the canonical string instance.
        val repository = object : RetrofitRepository(decode(26 - (ViewConfiguration.getTapTimeout() shr 16),
            196 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
            charArrayOf(), false,
            (ViewConfiguration.getScrollDefaultDelay() shr 16) + 30).intern()){}
        return repository.retrofit.create(WalletService::class.java)
    }



    //api
    @OrdersScope
    fun announcementsService(): AnnouncementsService{
        val repository = object : RetrofitRepository("https://api.shop.example/api/v1/"){}
        return repository.retrofit.create(AnnouncementsService::class.java)
    }

    //storage
    @OrdersScope
    fun announcementsLocalData(shopDatabase: ShopDatabase, scheduler: Scheduler): AnnouncementsContract.Local {
        return AnnouncementsLocalData(shopDatabase, scheduler)
    }

    @OrdersScope
    fun announcementsRemoteData(announcementsService: AnnouncementsService): AnnouncementsContract.Remote {
        return AnnouncementsRemoteData(announcementsService)
    }

    @OrdersScope
    fun announcementsRepo(
        local: AnnouncementsContract.Local,
        remote: AnnouncementsContract.Remote,
        scheduler: Scheduler,
        compositeDisposable: CompositeDisposable
    ): AnnouncementsContract.AnnouncementsRepository {

        return AnnouncementsRepository(local, remote, scheduler, compositeDisposable)
    }






}

/**
 * Subtracted from every character in decode. It is a mutable top-level value, so changing it
 * changes every later result.
 */
private var decodeKey = 97

// Rebuilds a string from its scrambled characters: shifts each one, rotates, optionally reverses
private fun decode(rotation: Int, delta: Int, encoded: CharArray, reverse: Boolean, length: Int): String {
    // DecodeState's index, current and shift are shared fields, not locals, so the lock keeps
    // concurrent calls from overwriting each other's loop state.
    return synchronized(DecodeState.lock) {
        // The output has exactly length characters, so encoded must hold at least length
        // characters or indexing it throws.
        var decoded = CharArray(length)
        DecodeState.index = 0
        while (DecodeState.index < length) {
            DecodeState.current = encoded[DecodeState.index]
            // Each character becomes encoded + delta - decodeKey. For example, with delta 10 and
            // decodeKey 97, a code of 150 becomes 150 + 10 - 97 = 63.
            decoded[DecodeState.index] = DecodeState.current + delta
            decoded[DecodeState.index] = decoded[DecodeState.index] - decodeKey
            DecodeState.index++
        }
        // This rotates left by rotation, moving the first rotation characters to the end. For
        // example, "abcde" with rotation 2 becomes "cdeab". A rotation above length gives
        // arraycopy a negative count and throws, and zero or below skips the step.
        if (rotation > 0) {
            DecodeState.shift = rotation
            val copy = CharArray(length)
            System.arraycopy(decoded, 0, copy, 0, length)
            System.arraycopy(copy, 0, decoded, length - DecodeState.shift, DecodeState.shift)
            System.arraycopy(copy, DecodeState.shift, decoded, 0, length - DecodeState.shift)
        }
        // Reversal runs after rotation, so a rotated "cdeab" ends as "baedc".
        if (reverse) {
            val reversed = CharArray(length)
            DecodeState.index = 0
            while (DecodeState.index < length) {
                reversed[DecodeState.index] = decoded[length - DecodeState.index - 1]
                DecodeState.index++
            }
            decoded = reversed
        }
        String(decoded)
    }
}

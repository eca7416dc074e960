/*
 * Supplies the order-list screen's dependencies: Retrofit services, remote and local data sources,
 * repositories and the view model factory, each tagged with the order-list scope. Data passes from
 * a service to its remote data source and then to a repository, while the local sources read one
 * Room database. The repositories and the factory also share one CompositeDisposable and a
 * Scheduler. Two service base URLs are built at runtime by private decoding routines that run
 * under shared lock objects, while the address service uses a literal URL.
 */
package com.belsarel.mall.ui.order.di

import android.content.Context
import android.graphics.Color
import android.text.AndroidCharacter
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration

import androidx.room.Room

import com.belsarel.mall.repository.AddressContract
import com.belsarel.mall.repository.AddressRepository
import com.belsarel.mall.repository.AnnouncementsContract
import com.belsarel.mall.repository.AnnouncementsRepository
import com.belsarel.mall.repository.CancelOrderRepository
import com.belsarel.mall.repository.OrderContract
import com.belsarel.mall.repository.OrdersRepository
import com.belsarel.mall.repository.network.AddressRemoteData
import com.belsarel.mall.repository.network.AddressService
import com.belsarel.mall.repository.network.AnnouncementsRemoteData
import com.belsarel.mall.repository.network.AnnouncementsService
import com.belsarel.mall.repository.network.OrderRemoteData
import com.belsarel.mall.repository.network.OrdersService
import com.belsarel.mall.repository.storage.AddressLocalData
import com.belsarel.mall.repository.storage.AnnouncementsLocalData
import com.belsarel.mall.repository.storage.MIGRATION_1_2
import com.belsarel.mall.repository.storage.ShopDatabase
import com.belsarel.mall.ui.order.viewmodel.OrderListViewModelFactory
import com.belsarel.mall.util.network.Scheduler

import io.reactivex.disposables.CompositeDisposable

import shared.ByteCipherState
import shared.CharCipherState
import shared.RetrofitRepository

class OrdersListModule {

    /**
     * This one instance is handed to all four repositories and to the view model factory, so they
     * share a single container for subscriptions.
     */
    @OrderListScope
    fun compositeDisposable() : CompositeDisposable{
        return CompositeDisposable()
    }

    @OrderListScope
    fun createOrderRemoteData(ordersService: OrdersService): OrderContract.Remote{
        return OrderRemoteData(ordersService = ordersService)
    }

    /**
     * Each argument to decodeOrderService is a constant combined with the result of a static
     * platform call, so the base URL string only exists once this method runs.
     */
    @OrderListScope
    fun orderService(): OrdersService {
        val repository = object : RetrofitRepository(
            decodeOrderService(
                (View.combineMeasuredStates(0, 0) - 18).toByte(),
                Color.red(0) + 9,
                2100464990 - (KeyEvent.getMaxKeyCode() shr 16),
                1035596158 - AndroidCharacter.getMirror('0').code,
                (0x30 - View.resolveSizeAndState(0, 0, 0)).toShort()
            ).intern()
        ) {}
        // Retrofit builds the OrdersService implementation from the interface's annotations, using
        // the base URL passed to the repository above.
        return repository.retrofit.create(OrdersService::class.java)
    }

    /**
     * The order and cancelled-order repositories take the same remote data source, so both talk to
     * the one OrdersService.
     */
    @OrderListScope
    fun ordersRepo(remote: OrderContract.Remote,
                   scheduler : Scheduler,
                   compositeDisposable: CompositeDisposable) : OrderContract.OrdersRepository{
        return OrdersRepository(remote, scheduler, compositeDisposable)
    }


    @OrderListScope
    fun cancelOrdersRepo(remote: OrderContract.Remote,
                         scheduler: Scheduler,
                         compositeDisposable: CompositeDisposable): OrderContract.CancelledOrdersRepository {
        return CancelOrderRepository(remote, scheduler, compositeDisposable)
    }

    @OrderListScope
    fun ordersListViewModelFactory(
        ordersRepository: OrderContract.OrdersRepository,
        cancelOrdersRepository: OrderContract.CancelledOrdersRepository,
        addressRepository: AddressContract.AddressRepository,
        announcementsRepository: AnnouncementsContract.AnnouncementsRepository,
        compositeDisposable: CompositeDisposable
    ): OrderListViewModelFactory {
        // The factory gets every repository the order-list view models need, plus the shared
        // disposable container.
        return OrderListViewModelFactory(ordersRepository, cancelOrdersRepository, addressRepository,
            announcementsRepository, compositeDisposable)
    }

    @OrderListScope
    fun announcementsRepo(local: AnnouncementsContract.Local,
                          remote : AnnouncementsContract.Remote,
                          scheduler: Scheduler,
                          compositeDisposable: CompositeDisposable) : AnnouncementsContract.AnnouncementsRepository{
        return AnnouncementsRepository(local, remote, scheduler, compositeDisposable)
    }

    @OrderListScope
    fun announcementsLocalData(shopDatabase: ShopDatabase, scheduler: Scheduler) : AnnouncementsContract.Local{
        return AnnouncementsLocalData(
            shopDatabase,
            scheduler
        )
    }

    @OrderListScope
    fun announcementsRemoteData(announcementsService: AnnouncementsService) : AnnouncementsContract.Remote {
        return AnnouncementsRemoteData(
            announcementsService
        )
    }

    @OrderListScope
    fun announcementsService() : AnnouncementsService {
        val repository = object : RetrofitRepository(
            decodeAnnouncements(
                CharArray(0),
                39 + (ViewConfiguration.getScrollDefaultDelay() shr 16)
            ).intern()
        ) {}
        return repository.retrofit.create(AnnouncementsService::class.java)
    }

    @OrderListScope
    fun addressRepo(local: AddressContract.Local,
                    remote: AddressContract.Remote,
                    scheduler : Scheduler,
                    compositeDisposable: CompositeDisposable) : AddressContract.AddressRepository{
        return AddressRepository(local, remote, scheduler, compositeDisposable)
    }



    /**
     * Registered migrations run first. fallbackToDestructiveMigration lets Room drop and recreate
     * the tables when no migration covers a version change, which discards the locally stored
     * data.
     */
    @OrderListScope
    fun shopDatabase(context: Context): ShopDatabase {
        return Room.databaseBuilder(context, ShopDatabase::class.java, "lyka_shop.db").addMigrations(MIGRATION_1_2).fallbackToDestructiveMigration().build()
    }

    @OrderListScope
    fun addressSetupLocalData(shopDatabase: ShopDatabase): AddressContract.Local {
        return AddressLocalData(shopDatabase)
    }

    @OrderListScope
    fun addressService(): AddressService {
        val repository = object : RetrofitRepository("https://buyers.api.store.example/api/v1/") {}
        return repository.retrofit.create(AddressService::class.java)
    }

    @OrderListScope
    fun addressSetUpRemoteData(addressService: AddressService): AddressContract.Remote {
        return AddressRemoteData(addressService)
    }

}
/**
 * Four fixed 16-bit keys mixed into every round of decodeAnnouncements.
 */
private val key1 = '\ueb43'
private val key2 = '\u9802'
private val key3 = '\u0a0f'
private val key4 = '\ufee4'

// Decodes an encoded string two characters at a time over 16 rounds.
private fun decodeAnnouncements(data: CharArray, length: Int): String {
    CharCipherState.run {
        // CharCipherState's index is shared state, so the lock keeps concurrent callers from
        // moving each other's position.
        synchronized(lock) {
            val result = CharArray(data.size)
            index = 0
            val temp = CharArray(2)
            // The data size must be even, because each step reads the characters at index and
            // index + 1.
            while (index < data.size) {
                temp[0] = data[index]
                temp[1] = data[index + 1]
                // The sum starts at 58224 and drops by 40503 after each round. It goes 58224,
                // 17721, -22782 over the first three rounds and keeps decreasing for all 16.
                var sum = 58224
                repeat(16) {
                    // The second character is undone first from the current first one, and then
                    // the first from the updated second. Swapping these two steps changes every
                    // output character. Each toChar() keeps only the low 16 bits.
                    temp[1] =
                        (temp[1].code - ((temp[0].code + sum) xor
                                ((temp[0].code shl 4) + key1.code) xor
                                ((temp[0].code ushr 5) + key4.code)))
                                .toChar()
                    temp[0] =
                        (temp[0].code - ((temp[1].code + sum) xor
                                ((temp[1].code shl 4) + key2.code) xor
                                ((temp[1].code ushr 5) + key3.code)))
                                .toChar()
                    sum -= 40503
                }
                result[index] = temp[0]
                result[index + 1] = temp[1]
                index += 2
            }
            // Only the first length characters are kept, so length must not exceed data.size.
            return String(result, 0, length)
        }
    }
}
/**
 * Because key8 is non-null, every table lookup in decodeOrderService takes the key8 branch, never
 * the key9 one.
 */
private val key5 = -2100464990
private val key6 = -1035596006
private val key7 = 23
private val key8 : ByteArray? = byteArrayOf()
private val key9 : ShortArray? = null

// Decodes an encoded string where each character is derived from the previous one.
private fun decodeOrderService(key10: Byte, key11: Int, key12: Int, key13 : Int, key14:Short): String {
    ByteCipherState.run {
        // index, xorKey, current, previous and position live in ByteCipherState rather than in
        // locals, so the lock keeps two callers from sharing a walk through the table.
        synchronized(lock) {
            var count: Int
            var isShort = 0
            val substring = StringBuilder()
            // count becomes the output length. Only the sentinel -1 (for example key11 = -24)
            // makes the code read the length from the table instead, which also shifts the
            // starting index by one.
            count = key11 + key7
            if (count == -1) {
                isShort = 1
            }
            if (isShort != 0) {
                count = if (key8 != null) {
                    (key8!![key5 + key12] + key7).toByte().toInt()
                } else {
                    (key9!![key5 + key12] + key7).toShort().toInt()
                }
            }
            // A zero or negative count skips the loop entirely and returns an empty string.
            if (count > 0) {
                // The index starts near the end of the table and steps backward once per
                // character.
                index = key12 + count - 2 + key5 + (if (isShort != 0) 1 else 0)
                xorKey = key10
                // The first character comes straight from key6 + key13. Each later character adds
                // a masked table value to the one before it.
                current = (key6 + key13).toChar()
                substring.append(current)
                previous = current
                position = 1
                // The loop runs from position 1 to count - 1 and appends count - 1 more
                // characters, so the result holds exactly count characters.
                while (position < count) {
                    // The table value plus key14 is cut to a byte and sign-extended before the
                    // XOR. For example, previous 97, table value 3, key14 2 and xorKey 0 give 97 +
                    // 5 = 102.
                    current = if (key8 != null) {
                        (previous.code + ((key8!![index--] + key14).toByte().toInt() xor xorKey.toInt())).toChar()
                    } else {
                        (previous.code + ((key9!![index--] + key14).toShort().toInt() xor xorKey.toInt())).toChar()
                    }
                    substring.append(current)
                    previous = current
                    position++
                }
            }
            return substring.toString()
        }
    }
}

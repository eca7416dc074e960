/*
 * Builds the product-details graph under DetailsScope: a Room database, a Retrofit-backed service,
 * local and remote data sources, a repository and a view-model factory. Each provider takes its
 * dependencies as parameters, so the local and remote sources, the scheduler and one
 * CompositeDisposable flow into the repository, and the repository and that disposable flow into
 * the factory. The string given to BaseRepository for the service is built at runtime by
 * decodeString, which reads a byte array through a character table while holding a shared lock.
 */
package com.belsarel.mall.ui.details.di

import android.content.Context
import android.text.TextUtils
import androidx.room.Room
import com.belsarel.mall.repository.ProductDetailRepository
import com.belsarel.mall.repository.ProductsContract
import com.belsarel.mall.repository.network.ProductsRemoteData
import com.belsarel.mall.repository.network.ProductsService
import com.belsarel.mall.repository.storage.ProductsLocalData
import com.belsarel.mall.repository.storage.MIGRATION_1_2
import com.belsarel.mall.repository.storage.ShopDatabase
import com.belsarel.mall.ui.details.viewmodel.ProductDetailViewModelFactory
import com.belsarel.mall.util.network.Scheduler
import io.reactivex.disposables.CompositeDisposable
import o.BaseRepository
import o.DecodeState

/**
 * Subtracted from the code of each character taken from the table to give the output character.
 */
private var decodeShift = 61
private var useCharInput = true
/**
 * useByteInput is checked first and neither flag is reassigned in this file, so the byte branch
 * always runs and the char and int arguments are never read.
 */
private var useByteInput = true
/**
 * Any computed index outside this table throws ArrayIndexOutOfBoundsException.
 */
private var decodeTable = charArrayOf('\u00a5', '\u00b1', '\u00ad', '\u00b0', 'w', 'l', '\u00af', '\u00ac',
    '\u00a1', '\u00b2', '\u00a0', 'k', '\u009e', '\u00a6', '\u00a9', '\u00b6', '\u00a8')

// Rebuilds an encoded string by reading the given indices backwards through the lookup table.
private fun decodeString(bytes: ByteArray?, chars: CharArray?, ints: IntArray?, shift: Int): String {
    // The loop counter and length live in the shared DecodeState rather than in locals, so the
    // lock keeps two concurrent calls from overwriting each other's index mid-loop.
    synchronized(DecodeState.lock) {
        val table = decodeTable
        val offset = decodeShift
        if (useByteInput) {
            // bytes must be non-null on this path; a null throws NullPointerException through !!.
            DecodeState.length = bytes!!.size
            val result = CharArray(DecodeState.length)
            DecodeState.index = 0
            while (DecodeState.index < DecodeState.length) {
                // Output position i takes input element length-1-i, so the input is reversed: for
                // three elements, output 0 comes from element 2. Here shift is added to the byte
                // to form the table index.
                result[DecodeState.index] =
                    table[bytes[DecodeState.length - 1 - DecodeState.index] + shift] - offset
                DecodeState.index++
            }
            return String(result)
        }
        if (useCharInput) {
            DecodeState.length = chars!!.size
            val result = CharArray(DecodeState.length)
            DecodeState.index = 0
            while (DecodeState.index < DecodeState.length) {
                result[DecodeState.index] =
                    table[chars[DecodeState.length - 1 - DecodeState.index].code - shift] - offset
                DecodeState.index++
            }
            return String(result)
        }
        DecodeState.length = ints!!.size
        val result = CharArray(DecodeState.length)
        DecodeState.index = 0
        while (DecodeState.index < DecodeState.length) {
            result[DecodeState.index] =
                table[ints[DecodeState.length - 1 - DecodeState.index] - shift] - offset
            DecodeState.index++
        }
        return String(result)
    }
}

class ProductDetailsModule {

    @DetailsScope
    fun productDetailRepo(local: ProductsContract.Local,
                          remote: ProductsContract.Remote,
                          scheduler: Scheduler,
                          compositeDisposable: CompositeDisposable): ProductsContract.ProductDetailRepository {
        // The repository receives the local and remote sources, the scheduler and the disposable
        // by name.
        return ProductDetailRepository(
            local = local,
            remote = remote,
            scheduler = scheduler,
            compositeDisposable = compositeDisposable)
    }

    @DetailsScope
    fun detailsViewModelFactory(
        repository: ProductsContract.ProductDetailRepository,
        compositeDisposable: CompositeDisposable): ProductDetailViewModelFactory {
        // The factory gets the same scoped repository and disposable that the graph built above.
        return ProductDetailViewModelFactory(repository, compositeDisposable)
    }

    @DetailsScope
    fun remoteData(productsService: ProductsService): ProductsContract.Remote {
        return ProductsRemoteData(productsService)
    }

    @DetailsScope
    fun localData(shopDatabase: ShopDatabase, scheduler: Scheduler): ProductsContract.Local {
        return ProductsLocalData(
            shopDatabase = shopDatabase,
            scheduler = scheduler)
    }

    /**
     * Scoped, so within one component the repository and the view-model factory receive this same
     * instance.
     */
    @DetailsScope
    fun compositeDisposable(): CompositeDisposable {
        return CompositeDisposable()
    }

    /**
     * Room opens the file on first access rather than during build.
     */
    @DetailsScope
    fun productsDatabase(context: Context): ShopDatabase {
        // Schema changes other than version 1 to 2 wipe and rebuild the database instead of
        // migrating it, so cached rows can be lost on upgrade.
        return Room.databaseBuilder(
                context,
                ShopDatabase::class.java,
                "lyka_shop.db")
            .addMigrations(MIGRATION_1_2).fallbackToDestructiveMigration()
            .build()
    }

    @DetailsScope
    fun postService(): ProductsService {
        // An empty anonymous subclass of BaseRepository is created only so its retrofit can create
        // the ProductsService implementation. Its constructor argument is decodeString's interned
        // result, and the null char and int inputs are never read because the byte branch runs.
        return object :
            BaseRepository(decodeString(byteArrayOf(-122, -114, -125, -115, -122, -125, -125, -115, -116, -115,
                -111, -112, -113, -116, -114, -125, -115, -116, -124, -126, -117, -118, -119, -120, -121, -125,
                -122, -122, -123, -124, -125, -126, -126, -127), null, null,
                126 - TextUtils.indexOf("", '0', 0)).intern()) {}.retrofit.create(
            ProductsService::class.java)
    }
}

/*
 * Loads buyer addresses from a remote address service and a local address store, and publishes
 * each result as an Outcome on its own PublishSubject. A caller subscribes to the matching subject
 * first and then calls the method, because a PublishSubject does not replay values emitted before
 * subscription. Remote calls run on the io scheduler and deliver on the Android main thread. Each
 * subscription started here joins one shared CompositeDisposable. The single-address lookup also
 * writes the fetched address back to the local store.
 */
package com.belsarel.mall.repository

import com.belsarel.mall.model.Address
import com.belsarel.mall.repository.network.AddressService
import com.belsarel.mall.repository.network.model.res.AddressesResponse
import com.belsarel.mall.repository.network.model.res.GetAddressDetailRes
import com.belsarel.mall.repository.storage.ShopDatabase
import com.belsarel.mall.util.extensions.failed
import com.belsarel.mall.util.extensions.loading
import com.belsarel.mall.util.extensions.performOnBackOutOnMain
import com.belsarel.mall.util.network.AppScheduler
import com.belsarel.mall.util.extensions.success
import com.belsarel.mall.util.network.Outcome
import core.BaseRepository
import core.Logger
import core.OpenForTesting
import core.SessionManager
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

@OpenForTesting
class BuyerAddressRepository : BaseRepository(baseUrl = "https://buyers.api.example/api/v1/") {
    /**
     * Collects each subscription started by this repository so they can be disposed together.
     */
    private val compositeDisposable = CompositeDisposable()
    private var addressService: AddressService = retrofit.create(AddressService::class.java)
    /**
     * Resolved at construction, so the !! throws a NullPointerException while building the
     * repository if no database instance is available.
     */
    private val local = ShopDatabase.getDBInstance()!!.addressDao()

    /**
     * There is one subject per operation, so observers of one request never receive another's
     * results; getAddressesOutcome and getUpdatedAddressesOutcome carry the same local query,
     * which lets two observers request it independently.
     */
    val getAddressOutcome = PublishSubject.create<Outcome<Address>>()
    val getAddressBookOutcome = PublishSubject.create<Outcome<AddressesResponse>>()
    val getCheckAddressOutcome = PublishSubject.create<Outcome<List<Address>>>()
    val getAddressesOutcome = PublishSubject.create<Outcome<List<Address>>>()
    val getUpdatedAddressesOutcome = PublishSubject.create<Outcome<List<Address>>>()



    /**
     * Publishes loading, fetches on the io scheduler, falls back to the stored list on error, and
     * delivers on the main thread. A response whose addressDetails is null publishes nothing after
     * the loading state.
     */
    fun getAddressById(userId: String, addressId: String) {
        loading(getAddressOutcome, true)
        // Starting from Single.just puts the service call inside flatMap, so subscribeOn runs that
        // call on the io thread.
        val disposable = Single.just(userId)
            .subscribeOn(Schedulers.io())
            .flatMap { addressService.getAddressDetails(it, addressId) }
            .onErrorResumeNext { error: Throwable ->
                // The stored copy stands in for a failed remote call; with none, the call fails.
                local.getGetAddresses().flatMap { stored ->
                    stored.firstOrNull { it.id == addressId }?.let { Single.just(GetAddressDetailRes(data = it)) } ?: Single.error<GetAddressDetailRes>(error)
                }
            }
            .doOnSuccess { res ->
                // store the fetched address locally
                res.addressDetails?.let { address ->
                    local.updateAddress(
                        address
                    )
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { res -> res.addressDetails?.let { success(getAddressOutcome, it) } },
                { error -> failed(getAddressOutcome, error) }
            )
        disposable.addTo(compositeDisposable)
    }

    /**
     * Reads the stored addresses once per call, and a DAO error is published as a failed outcome
     * rather than thrown.
     */
    fun getAddressesFromDb() {
        val disposable = local.getGetAddresses()
            .performOnBackOutOnMain(AppScheduler())
            .subscribe({
                success(getAddressesOutcome, it)
            }, { error ->
                failed(getAddressesOutcome, error)
            })
        disposable.addTo(compositeDisposable)
    }

    fun getUpdatedAddressesFromDb() {
        val disposable = local.getGetAddresses()
            .performOnBackOutOnMain(AppScheduler())
            .subscribe({
                success(getUpdatedAddressesOutcome, it)
            }, { error ->
                failed(getUpdatedAddressesOutcome, error)
            })
        disposable.addTo(compositeDisposable)
    }

    /**
     * Runs the DAO update on the calling thread and publishes no outcome.
     */
    fun setDefaultAddress(id: String, isDefault:Boolean){
        local.updateDefaultAddress(id, isDefault)
    }

    /**
     * A null addressesResults is published as an empty list, so a successful call always hands
     * observers a list.
     */
    fun getAddressesFromRemote(userId: String) {
        loading(getCheckAddressOutcome, true)
        addressService.getAddress(userId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = {
                failed(getCheckAddressOutcome, it)
            }, onSuccess = { res ->
                success(getCheckAddressOutcome, res.addressesResults ?: emptyList())
            }).addTo(compositeDisposable)
    }

    fun getAddressBookFromRemote() {
        // Uses DEFAULT_COUNTRY when there is no session, no user info or no wallet country code.
        val countryCode = SessionManager.getSession()?.userInfo?.walletCountryCode ?: DEFAULT_COUNTRY
        loading(getAddressBookOutcome, true)
        // An error is logged under TAG before it is published. A null response is replaced by an
        // empty AddressesResponse.
        addressService.getAddresses(countryCode = countryCode)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    Logger.getInstance().error(TAG, "Error: ${it.message}", it)
                    failed(getAddressBookOutcome, it)
            }, onSuccess = { res ->
                val data = res ?: AddressesResponse()
                success(getAddressBookOutcome, data)
            }).addTo(compositeDisposable)
    }

    companion object {
        private const val DEFAULT_COUNTRY = "PH"
        private const val TAG = "BuyerAddressRepository"
    }
}

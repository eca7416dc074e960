/*
 * Keeps a user's addresses in step between a remote service and a local store, and reports each
 * operation's result through Rx subjects. Each public call marks its subject as loading, runs the
 * remote request on the io scheduler, falls back to or refreshes the local store, and delivers
 * success or failure on the main thread. Reads of the full list merge the remote list into local
 * storage before returning the stored list, while create, update and delete write locally only
 * after the remote call succeeds. All subscriptions are added to the shared CompositeDisposable,
 * so clearing it stops any request in flight.
 */
package com.belsarel.mall.repository

import com.belsarel.mall.model.Address
import com.belsarel.mall.repository.network.model.req.DeleteAddressReq
import com.belsarel.mall.repository.network.model.res.GetAddressDetailRes
import com.belsarel.mall.repository.network.model.res.GetAddressMeta
import com.belsarel.mall.repository.network.model.res.GetAddressRes
import com.belsarel.mall.util.extensions.failed
import com.belsarel.mall.util.extensions.loading
import com.belsarel.mall.util.extensions.performOnBackOutOnMain
import com.belsarel.mall.util.extensions.success
import com.belsarel.mall.util.network.Outcome
import com.belsarel.mall.util.network.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The methods return nothing; callers get results by subscribing to the outcome subject that
 * matches the method they call.
 */
class AddressRepository(
    private val local: AddressContract.Local,
    private val remote: AddressContract.Remote,
    private val scheduler: Scheduler,
    private val compositeDisposable: CompositeDisposable
) : AddressContract.AddressRepository {

    /**
     * PublishSubject does not replay, so a subscriber added after an emission misses it; subscribe
     * before calling the matching method.
     */
    override val getAddressOutcome: PublishSubject<Outcome<Address>> = PublishSubject.create()
    override val getAddressesOutcome: PublishSubject<Outcome<List<Address>>> =
        PublishSubject.create()
    override val getCheckAddressesOutcome: PublishSubject<Outcome<List<Address>>> =
        PublishSubject.create()
    override val createAddressOutcome: PublishSubject<Outcome<Address>> = PublishSubject.create()
    override val updateAddressOutcome: PublishSubject<Outcome<Address>> = PublishSubject.create()
    override val deleteAddressOutcome: PublishSubject<Outcome<String>> = PublishSubject.create()
    override val getUpdatedAddressesOutcome: PublishSubject<Outcome<List<Address>>> =
        PublishSubject.create()
    override val updateDefaultOutcome: PublishSubject<Outcome<Address>> = PublishSubject.create()

    override fun getAddressById(userId: String, addressId: String) {
        getAddressOutcome.loading(true)
        // Starting from Single.just lets the remote call itself run on the io scheduler chosen
        // just below.
        Single.just(userId)
            .subscribeOn(scheduler.io())
            .flatMap {
                return@flatMap remote.getAddressDetails(it, addressId)
            }
            .onErrorResumeNext { error: Throwable ->
                // The stored copy stands in for a failed remote call; with none, the call fails.
                local.getAddresses().flatMap { stored ->
                    stored.firstOrNull { it.id == addressId }?.let { Single.just(GetAddressDetailRes(data = it)) } ?: Single.error<GetAddressDetailRes>(error)
                }
            }
            .doOnSuccess {
                // This runs on the io thread before observeOn, and also runs when the result came
                // from the stored copy, rewriting that same entry.
                it.addressDetails?.let {
                    local.updateAddress(it)
                }
            }
            .observeOn(scheduler.mainThread())
            .subscribe({
                // When the response carries no address details, neither success nor failure is
                // emitted for this call.
                it.addressDetails?.let {
                    getAddressOutcome.success(it)
                }
            }, {
                getAddressOutcome.failed(it)
            }).addTo(compositeDisposable)
    }

    override fun getAddresses(userId: String, remoteOnly: Boolean) {
        getAddressesById(userId, remoteOnly)
    }

    override fun getCheckAddresses(userId: String, remoteOnly: Boolean) {
        getCheckAddressesById(userId, remoteOnly)
    }

    /**
     * Remote failures never reach the error callback here: they become an empty response, which
     * sends the call down the local path. Example: the remote throws and remoteOnly is false; two
     * stored addresses give success with those two, while no stored addresses give failure with
     * "User has no existing address list!". With remoteOnly true, the same failure gives an empty
     * list as success.
     */
    private fun getAddressesById(userId: String, onlyGetAddressesFromRemoteRepo: Boolean) {
        getAddressesOutcome.loading(true)
        Single.just(userId)
            .subscribeOn(scheduler.io())
            .flatMap {
                return@flatMap remote.getAddresses(userId)
            }
            .onErrorReturnItem(getGetAddressResWithDefaultValue())
            .flatMap {
                return@flatMap getAddressesAndValidations(it.addressesResults ?: emptyList(), onlyGetAddressesFromRemoteRepo)
            }
            .observeOn(scheduler.mainThread())
            .subscribe({ addresses ->
                getAddressesOutcome.success(addresses)
            }, {
                getAddressesOutcome.failed(it)
            }).addTo(compositeDisposable)
    }

    /**
     * Same flow as getAddressesById, but it reports on getCheckAddressesOutcome, so observers of
     * one subject do not receive the other's results.
     */
    private fun getCheckAddressesById(userId: String, onlyGetAddressesFromRemoteRepo: Boolean) {
        getCheckAddressesOutcome.loading(true)
        Single.just(userId)
            .subscribeOn(scheduler.io())
            .flatMap {
                return@flatMap remote.getAddresses(userId)
            }
            .onErrorReturnItem(getGetAddressResWithDefaultValue())
            .flatMap {
                return@flatMap getAddressesAndValidations(it.addressesResults ?: emptyList(), onlyGetAddressesFromRemoteRepo)
            }
            .observeOn(scheduler.mainThread())
            .subscribe({ addresses ->
                getCheckAddressesOutcome.success(addresses)
            }, {
                getCheckAddressesOutcome.failed(it)
            }).addTo(compositeDisposable)
    }

    /**
     * A non-empty remote list is merged into local storage. An empty one, including the substitute
     * after a remote error, decides between an empty result and the stored list.
     */
    private fun getAddressesAndValidations(addressesFromRemoteRepository: List<Address>, onlyGetAddressesFromRemoteRepo: Boolean): Single<List<Address>> {
        return when {
            addressesFromRemoteRepository.isNullOrEmpty() -> returnEmptyListOrGetAddressesFromLocalRepository(onlyGetAddressesFromRemoteRepo)
            else -> returnAndSaveAddressesToLocalRepository(addressesFromRemoteRepository)
        }
    }

    /**
     * Runs inside flatMap on the io scheduler, so the blockingGet reads here block that worker
     * thread, not the main thread.
     */
    private fun returnAndSaveAddressesToLocalRepository(addressesFromRemoteRepo: List<Address>): Single<List<Address>> {
        local.deleteAllAddresses()

        // insert remote addresses that are not stored locally yet
        val localAddressList = local.getAddresses().blockingGet()
        // Example: the remote holds A and B, and local holds only A with a different full address.
        // B is inserted here, and A is overwritten in the pass below.
        for (a in addressesFromRemoteRepo) {
            var b: Address? = null
            localAddressList.forEach {
                if (it.id == a.id) {
                    b = it
                    return@forEach
                }
            }
            if (b == null) {
                local.insertOneAddress(a)
            }
        }

        // overwrite local addresses whose remote counterpart differs
        val updatedLocalAddresses = local.getAddresses().blockingGet()
        if (updatedLocalAddresses.isNotEmpty()) {
            updatedLocalAddresses.forEach {
                // Only entries whose id matches and whose fullAddressWithRecipient differs are
                // rewritten; an entry with an equal address is left as it is.
                val a = addressesFromRemoteRepo.firstOrNull { fromRemote ->
                    fromRemote.id == it.id && fromRemote.fullAddressWithRecipient != it.fullAddressWithRecipient
                }

                if (a != null) {
                    // Null fields from the remote entry are written as empty strings, because this
                    // update takes non-null values.
                    local.updateAddress(
                        a.id ?: "",
                        a.receiptName ?: "",
                        a.addressName ?: "",
                        a.email ?: "",
                        a.addressLine ?: "",
                        a.street ?: "",
                        a.barangay ?: "",
                        a.city ?: "",
                        a.province ?: "",
                        a.region ?: "",
                        a.country ?: "",
                        a.postalCode ?: "",
                        a.phoneNum ?: "",
                        a.latitude ?: "",
                        a.longitude ?: ""
                    )
                }
            }
        }

        // The result is a fresh local read taken after the writes, not the remote list itself.
        return Single.just(local.getAddresses().blockingGet())
    }

    private fun returnEmptyListOrGetAddressesFromLocalRepository(onlyGetAddressesFromRemoteRepo: Boolean): Single<List<Address>> {
        return when {
            onlyGetAddressesFromRemoteRepo -> Single.just(emptyList())
            else -> getAddressesFromLocalRepositoryAndValidation()
        }
    }

    /**
     * An empty store is treated as an error, so the caller's failed callback fires instead of a
     * success with nothing in it.
     */
    private fun getAddressesFromLocalRepositoryAndValidation(): Single<List<Address>> {
        val addressesFromLocalRepository = local.getAddresses().blockingGet()
        return when {
            addressesFromLocalRepository.isNullOrEmpty() -> Single.error(Throwable("User has no existing address list!"))
            else -> Single.just(addressesFromLocalRepository)
        }
    }

    /**
     * The meta values are zero or empty and the results are empty, so the response reads
     * downstream as an empty remote list.
     */
    private fun getGetAddressResWithDefaultValue(): GetAddressRes {
        val addressListMeta = GetAddressMeta("", 0, 0, 0, 0, false, "", "")
        val addressListResults = emptyList<Address>()
        return GetAddressRes(addressListMeta, addressListResults)
    }

    /**
     * Reads the store only, with no remote call and no loading state, and reports on the same
     * subject as getAddresses.
     */
    override fun getAddressesFromDb(userId: String) {
        local.getAddresses().performOnBackOutOnMain(scheduler).subscribe({
            getAddressesOutcome.success(it)
        }, {
            getAddressesOutcome.failed(it)
        }).addTo(compositeDisposable)
    }

    /**
     * Same read as getAddressesFromDb, but published on getUpdatedAddressesOutcome.
     */
    override fun getUpdatedAddressesFromDb(userId: String) {
        local.getAddresses().performOnBackOutOnMain(scheduler).subscribe({
            getUpdatedAddressesOutcome.success(it)
        }, {
            getUpdatedAddressesOutcome.failed(it)
        }).addTo(compositeDisposable)
    }

    override fun saveAddress(userId: String, address: Address) {
        createAddressOutcome.loading(true)
        remote.saveAddress(userId, address).performOnBackOutOnMain(scheduler).subscribe({
            it.addressResults?.let {
                createAddressOutcome.success(it)
            }
            // The local save is launched without waiting, so observers can see success before it
            // is stored. It saves the address passed in rather than the one the server returned.
            GlobalScope.launch { local.saveAddress(address) }
        }, {
            createAddressOutcome.failed(it)
        }).addTo(compositeDisposable)
    }

    override fun updateAddress(userId: String, address: Address) {
        updateAddressOutcome.loading(true)
        // A null id is sent as an empty string.
        remote.updateAddress(userId, address.id ?: "", address).performOnBackOutOnMain(scheduler).subscribe({
            it.addressResults?.let {
                updateAddressOutcome.success(it)
            }
            // As in saveAddress, the local write is not awaited and uses the caller's address.
            GlobalScope.launch { local.updateAddress(address) }
        }, {
            updateAddressOutcome.failed(it)
        }).addTo(compositeDisposable)
    }

    override fun deleteAddress(userId: String, address: Address) {
        deleteAddressOutcome.loading(true)
        remote.deleteAddress(userId, DeleteAddressReq(address.id ?: "")).performOnBackOutOnMain(scheduler).subscribe({
            it.deleteAddressResults?.let {
                deleteAddressOutcome.success(it.message ?: "")
            }
            // The local row is removed only when the address has an id; with none, only the remote
            // request, with an empty id, was made.
            GlobalScope.launch { address.id?.let { id -> local.deleteAddressById(id) } }
        }, {
            deleteAddressOutcome.failed(it)
        }).addTo(compositeDisposable)
    }

    /**
     * Acts on local storage only; no remote call is made and no outcome is published.
     */
    override fun deleteAddressById(id: String) {
        local.deleteAddressById(id)
    }

    /**
     * Also local only, and it emits nothing on any subject.
     */
    override fun setDefaultAddress(id: String, isDefault: Boolean) {
        local.setDefaultAddress(id, isDefault)
    }
}

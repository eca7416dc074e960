package com.belsarel.mall.ui.address.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.belsarel.mall.repository.BuyerAddressRepository
import com.belsarel.mall.repository.network.model.res.AddressesResponse
import com.belsarel.mall.util.DownloaderCallback
import com.belsarel.mall.util.FileDownloader
import com.belsarel.mall.util.extensions.toLiveData
import com.belsarel.mall.util.network.Outcome
import io.reactivex.disposables.CompositeDisposable
import java.io.File

/**
 * Keeps the address file (countries, regions, ... for the address form) current: asks where the
 * newest one is and when it changed, and downloads it when the caller finds it newer.
 */
class AddressBookViewModel(
    private val repository: BuyerAddressRepository = BuyerAddressRepository(),
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
) : ViewModel() {

    val addressBookOutcome: LiveData<Outcome<AddressesResponse>> by lazy {
        repository.getAddressBookOutcome.toLiveData(compositeDisposable)
    }

    /** Fetches the address book; the result arrives on addressBookOutcome (observe it first). */
    fun getAddressBook() {
        repository.getAddressBookFromRemote()
    }

    /** Downloads url to the file at path, in the background; onDownloaded runs once it is saved. */
    fun setUpFileDownloader(url: String, path: String, onDownloaded: () -> Unit) {
        val file = File(path)
        FileDownloader(object : DownloaderCallback {
            override fun progress(prog: Int) {}
            override fun onComplete() = onDownloaded()
            override fun onError() {}
        }, file.parent ?: "", file.name).execute(url)
    }

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }
}

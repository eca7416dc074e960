package com.belsarel.mall.ui.address.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belsarel.mall.repository.AddressContract

import io.reactivex.disposables.CompositeDisposable

@Suppress("UNCHECKED_CAST")
class AddressSetupViewModelFactory(
    private val addressRepository: AddressContract.AddressRepository,
    private val compositeDisposable: CompositeDisposable
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AddressSetupViewModel(addressRepository, compositeDisposable) as T
    }

}

package com.belsarel.mall.ui.address.di

import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.ui.address.AddressListFragment
import com.belsarel.mall.ui.address.AddressSetUpFragment

interface AddressSetupComponent {

    fun inject(fragment: AddressSetUpFragment)

    fun inject(fragment: AddressListFragment)

    companion object {
        /** The generated builder, already given the app-wide address component. */
        fun builder(): DaggerAddressSetupComponent.Builder =
            DaggerAddressSetupComponent.builder().addressCoreComponent(ShopModuleApp.addressCoreComponent)
    }
}

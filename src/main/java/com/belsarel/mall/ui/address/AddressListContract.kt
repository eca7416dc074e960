/*
 * Callbacks for delete, edit and item taps in an address list, where an item tap also passes the
 * full list.
 */
package com.belsarel.mall.ui.address

import com.belsarel.mall.model.Address

interface AddressListContract {
    fun onClickDelete(position: Int, address: Address)
    fun onClickEdit(address: Address)
    fun onClickItem(address:Address, addresses : List<Address>)
}

/*
 * Injects the order-list fragment from bindings held in the order-list scope.
 */
package com.belsarel.mall.ui.order.di

import com.belsarel.mall.ui.order.OrderListFragment

@OrderListScope
interface OrdersListComponent {
    fun inject(ordersListFragment: OrderListFragment)
}

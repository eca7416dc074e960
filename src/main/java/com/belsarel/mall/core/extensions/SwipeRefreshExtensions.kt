/*
 * Toggles the refresh spinner only when its state differs, so repeated calls leave it unchanged.
 */
package com.belsarel.mall.core.extensions

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

fun SwipeRefreshLayout.showProgress() {
    if (!isRefreshing) {
        isRefreshing = true
    }
}

fun SwipeRefreshLayout.hideProgress() {
    if (isRefreshing) {
        isRefreshing = false
    }
}

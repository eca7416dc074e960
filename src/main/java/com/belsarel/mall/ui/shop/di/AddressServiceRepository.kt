/*
 * Points a RetrofitRepository at the fixed buyers API base URL.
 */
package com.belsarel.mall.ui.shop.di

import common.RetrofitRepository

class AddressServiceRepository : RetrofitRepository("https://buyers.api.example/api/v1/")

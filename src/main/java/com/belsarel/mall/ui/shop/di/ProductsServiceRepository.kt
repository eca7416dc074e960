package com.belsarel.mall.ui.shop.di

import com.belsarel.mall.BuildConfig
import common.RetrofitRepository

class ProductsServiceRepository : RetrofitRepository(BuildConfig.PRODUCTS_BASE_URL)

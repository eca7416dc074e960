package com.belsarel.mall.ui.shop.di

import com.belsarel.mall.BuildConfig
import common.RetrofitRepository

class WalletServiceRepository : RetrofitRepository(BuildConfig.WALLET_URL + "/")

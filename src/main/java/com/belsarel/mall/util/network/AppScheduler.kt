package com.belsarel.mall.util.network

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AppScheduler : Scheduler {
    override fun mainThread(): io.reactivex.Scheduler = AndroidSchedulers.mainThread()
    override fun io(): io.reactivex.Scheduler = Schedulers.io()
}

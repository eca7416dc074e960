package com.belsarel.mall.util.network

/**
 * The two threads the mall's repositories hop between: work on io(), results on mainThread().
 */
interface Scheduler {
    fun mainThread(): io.reactivex.Scheduler
    fun io(): io.reactivex.Scheduler
}

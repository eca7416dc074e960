/*
 * Carries a status code and message, and STATUS_OK holds the value 200.
 */
package com.belsarel.service.live_rankings

data class LiveRankingsRewardsMeta(
    val statusCode:Int? = 0,
    val message:String? = null
){
    companion object{
        const val STATUS_OK = 200
    }
}

/*
 * Posts a profile request and returns the parsed profile body.
 */
package com.belsarel.live.repository

import com.belsarel.live.datamodel.LiveProfileRes
import com.belsarel.live.datamodel.ProfileReq
import retrofit2.http.Body
import retrofit2.http.POST

interface ProfileService {
    /**
     * Without a Response wrapper, a non-2xx reply makes this suspend call throw an HttpException.
     */
    @POST("/api/v3/profiles/GetUserProfile")
    suspend fun getUserProfile(@Body body: ProfileReq): LiveProfileRes
}

package com.belsarel.live.repository

import com.belsarel.live.datamodel.LiveProfileRes
import com.belsarel.live.datamodel.ProfileReq
import shared.BodyParam
import shared.HttpPost

interface ProfileService {
    @HttpPost(path = "/api/v3/profiles/GetUserProfile")
    suspend fun getUserProfile(@BodyParam body: ProfileReq): LiveProfileRes
}

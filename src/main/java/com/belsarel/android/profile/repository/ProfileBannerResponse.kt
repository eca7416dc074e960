/*
 * Banner response body, whose data list of strings defaults to CollectionDefaults.emptyList().
 */
package com.belsarel.android.profile.repository

import common.CollectionDefaults

data class ProfileBannerResponse(
        var data: List<String> = CollectionDefaults.emptyList()
)

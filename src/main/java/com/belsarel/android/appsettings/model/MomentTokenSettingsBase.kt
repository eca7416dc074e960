package com.belsarel.android.appsettings.model

/**
 * The /api/v2/app-settings/moments envelope: the response metadata and the moment token.
 */
data class MomentTokenSettingsBase(
    val meta: MomentTokenSettingsMeta? = null,
    val data: MomentTokenSettingsData? = null
)

package com.belsarel.android.appsettings.model

data class AppMaintenanceAnnouncement(
    val id: String? = null,
    val type: String? = null,
    val title: String? = null,
    val message: String? = null,
    val imageUrl: String? = null,
    val linkUrl: String? = null,
    val screenLocation: String? = null
)

/*
 * Lists the six states a setting can take, including NONE.
 */
package com.belsarel.core_lib.appsettings.model

enum class AppSettingsType {
    ALLOW,
    HIDDEN,
    COMING_SOON,
    MAINTENANCE,
    UNAVAILABLE,
    NONE
}

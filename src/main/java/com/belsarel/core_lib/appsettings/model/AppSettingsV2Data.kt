package com.belsarel.core_lib.appsettings.model

/**
 * The settings payload of /api/v2/app-settings; its fields come in with the code that reads them.
 */
class AppSettingsV2Data

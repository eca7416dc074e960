package common

/** The streaming SDK's package settings (`api/settings/package-settings`); no caller reads a field of it. */
class SdkConfigModel

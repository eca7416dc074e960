package o

/**
 * What a start-up check looked at; the splash files each failed check under one of these.
 */
enum class CheckType {
    ENVIRONMENT,
    INTEGRITY,
    CONTEXT,
    HOOK,
    APPLICATION,
    RUNTIME,
    PACKAGE,
    ASSETS
}

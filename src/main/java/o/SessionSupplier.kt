package o

/**
 * Supplies the shared [AppSession] instance on demand.
 */
internal val sessionSupplier: () -> AppSession = { AppSession.instance }

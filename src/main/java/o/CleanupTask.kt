package o

/** What LifecycleCleaner cleans up when its owner is destroyed. */
interface CleanupTask {
    fun cleanUp()
}

package o

/** What the load-error view's retry button tells (o.LoadErrorBinding). */
interface LoadErrorViewModel {
    fun onRetry()
}

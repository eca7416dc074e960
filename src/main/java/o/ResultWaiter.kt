package o

/** Basically used when you need to wait till a [T] result is returned */
class ResultWaiter<T>(private val commonLogger: CommonLogger = CommonLogger()) {

  var isWaiting = false
    private set

  private var ready = false
  private val lock = java.lang.Object()

  private var result: T? = null

  fun beginWait() {
    isWaiting = true
  }

  /**
   * The result is stored and marked ready, so a waiting await wakes and a later await returns it
   * at once.
   */
  fun complete(result: T) {
    synchronized(this.lock) {
      this.result = result
      this.isWaiting = false
      this.ready = true
      this.lock.notify()
    }
  }

  /**
   * A negative timeout waits with no limit; otherwise returns whatever result is set when the wait
   * ends, which may be null on timeout.
   */
  fun await(timeoutMillis: Long): T? {
    synchronized(this.lock) {
      if (ready) {
        // Ready is cleared so a stored result is handed out to only one await.
        ready = false
        return result
      }
      try {
        if (timeoutMillis < 0) {
          while (!ready) lock.wait()
        } else lock.wait(timeoutMillis)
      } catch (e: InterruptedException) {
        commonLogger.error(TAG, e.message, e)
      }
      ready = false
      return result
    }
  }

  companion object {
    private const val TAG = "RefreshTokenLock"
  }
}

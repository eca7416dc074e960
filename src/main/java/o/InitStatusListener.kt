package o

/** Told by InitStatusHolder.setStatus of the start-up status and its message. */
interface InitStatusListener {
    fun onStatusChanged(status: InitStatusHolder.Status, message: String?)
}

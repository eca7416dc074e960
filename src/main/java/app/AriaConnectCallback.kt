package app

internal object AriaConnectCallback : (Boolean) -> Unit {
    override fun invoke(connected: Boolean) {
        handle(connected)
    }

    /**
     * The dialog is dismissed whether or not the connection succeeded. The flag is otherwise
     * ignored.
     */
    fun handle(it: Boolean) {
        LoadingDialog.dismiss()
    }
}

package sg.galreno.secureapi

class SecuringKey {

    /**
     * A native method that is implemented by the 'native-lib' native library.
     */
    external fun getKey(): String

    companion object {

        // Loads the 'native-lib' library when the class is initialized.
        init {
            // A missing library throws UnsatisfiedLinkError here, before any getKey call.
            System.loadLibrary("native-lib")
        }
    }
}

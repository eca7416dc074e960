package o

/**
 * The live part's access point: the signed-in user, tokens and country the live screens read from
 * the app's session, the host/viewer activity flags, and the user-id codec between the app's ids and
 * the streaming SDK's. The codec is one of the code's hidden lookups: it decodes nothing and throws
 * [HiddenLookupException], so a job that passes through it stops there.
 */
class LiveStreamManager {

    /** The app's numeric form of a streaming id (hidden codec). */
    fun normalizeId(id: String): String = idCodec.decode(id)

    fun accessToken(): String = EncryptedDataManager.accessToken()

    /** Encodes/decodes user ids between the app and the streaming SDK; decodes nothing (hidden lookup). */
    object IdCodec {
        @Suppress("UNUSED_PARAMETER")
        fun encode(id: String?): String = throw HiddenLookupException()

        @Suppress("UNUSED_PARAMETER")
        fun decode(id: String?): String = throw HiddenLookupException()
    }

    companion object {
        val instance: LiveStreamManager by lazy { LiveStreamManager() }

        val idCodec = IdCodec

        /** The signed-in user's country, the default for the country images. */
        val countryCode: String get() = EncryptedDataManager.walletCountryCode()

        /** Whether this device is hosting a stream, or watching one. */
        var isLiveActive = false
            private set
        var isViewerActive = false
            private set

        fun setLiveActive(active: Boolean) {
            isLiveActive = active
        }

        fun setViewerActive(active: Boolean) {
            isViewerActive = active
        }

        fun decodeId(id: String?): String = idCodec.decode(id)

        fun decodeUserId(id: String?): String = idCodec.decode(id)

        fun toUserId(id: String): String = idCodec.decode(id)

        fun currentUserId(): String = UserSession.getUserId().toString()

        fun authToken(): String = EncryptedDataManager.accessToken()
    }
}

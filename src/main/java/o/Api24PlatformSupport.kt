package o

open class Api24PlatformSupport : PlatformSupport() {

    /**
     * An unknown SDK level counts as new enough.
     */
    private fun isSdkAtLeast(sdk: Int): Boolean {
        val level = SdkVersion.sdkInt ?: return true
        return level >= sdk
    }

    override fun createService(): PlatformService {
        // Uses the API 24 implementation when the SDK level is unknown or at least 24
        return if (!isSdkAtLeast(24)) super.createService() else Api24PlatformService()
    }

    private object SdkVersion {
        /**
         * Reads the level by reflection so this also runs off Android, where the class is missing
         * and the result is null; zero or less is ignored.
         */
        val sdkInt: Int? = runCatching { Class.forName("android.os.Build\$VERSION").
        getField("SDK_INT").get(null) as? Int }.getOrNull()
            ?.takeIf { it > 0 }
    }
}

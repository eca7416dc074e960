/*
 * Attaches one throwable as suppressed to another. It calls Throwable.addSuppressed directly on
 * SDK 19 or higher, or when the level can't be read, and otherwise hands off to PlatformSupport.
 */
package o

open class SuppressionStrategy : PlatformSupport() {

    private fun isAtLeast(sdkVersion: Int): Boolean {
        val version = SdkInt.sdkInt ?: return true // perform the action by default
        return version >= sdkVersion
    }

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isAtLeast(19)) {
            cause.addSuppressed(exception)
        }
        else super.addSuppressed(cause, exception)
    }

    private object SdkInt {
        /**
         * Read once by reflection, so it works without Android classes; any failure or
         * non-positive value gives null.
         */
        val sdkInt: Int? = try {
            val buildClass = Class.forName("android.os.Build\$VERSION")
            val sdkIntField = buildClass.getField("SDK_INT")
            (sdkIntField.get(null) as? Int)?.takeIf { it > 0 }
        }
        catch (t: Throwable) {
            null
        }
    }
}

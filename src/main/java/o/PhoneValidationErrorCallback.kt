/*
 * Reports a failed phone check to the caller as false with no message, then logs it.
 */
package o

internal class PhoneValidationErrorCallback(private val callBack: (Boolean, String?) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        callBack(false, null)
        DebugLogger.log("doValidatePhoneNumber", "onError : ${it.message}")
    }
}

/*
 * Reports a failed email check to the caller as false with no message, then logs it.
 */
package o

internal class EmailValidationErrorCallback(private val callBack: (Boolean, String?) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        callBack(false, null)
        DebugLogger.log("doValidateEmailAddress", "onError : ${it.message}")
    }
}

package o

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.messaging.FirebaseMessaging
import com.huawei.agconnect.AGConnectOptionsBuilder
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.api.ConnectionResult
import com.huawei.hms.api.HuaweiApiAvailability
import com.huawei.hms.common.ApiException
import io.reactivex.Single
import io.reactivex.SingleEmitter

/**
 * Helper class for retrieving platform push tokens (device tokens).
 */
object PushTokenHelper {

    /**
     * Checks whether Huawei Mobile Services (HMS) is available.
     *
     * @param context Android context
     * @return true if HMS is available, false otherwise
     */
    fun isHuaweiAvailable(context: Context?): Boolean {
        // A null context counts as unavailable, so callers may pass a context that is not yet
        // attached without a null check.
        return (context != null &&
                HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) ==
                ConnectionResult.SUCCESS)
    }

    /**
     * Checks whether Google Play Services (GMS) is available.
     *
     * @param context Android context
     * @return true if GMS is available, false otherwise
     */
    fun isGmsAvailable(context: Context?): Boolean {
        // Zero is the Google Play Services success code; any other result, including an update
        // being required, counts as unavailable.
        return (context != null &&
                GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) ==
                0)
    }

    /**
     * Returns the platform identifier.
     *
     * @param context Android context
     * @return "androidhuawei" for HMS devices or "android" otherwise
     */
    fun getPlatformName(context: Context): String {
        // HMS is checked before GMS here and in requestToken, so a device with both services
        // reports "androidhuawei" and also gets its token from HMS.
        return if (isHuaweiAvailable(context)) {
            "androidhuawei"
        } else {
            "android"
        }
    }

    /**
     * Retrieves the push token for the current platform.
     * This is an asynchronous operation wrapped in a RxJava Single.
     *
     * @param context Android context
     * @return Single<String> containing the token
     */
    fun fetchToken(context: Context): Single<String> {
        // Each subscription runs requestToken again, so subscribing twice asks for a token twice.
        return Single.create { emitter ->
            requestToken(context, emitter)
        }
    }

    /**
     * Requests push token from either HMS or GMS depending on device support.
     *
     * Huawei devices:
     *  - Uses the app ID read from the AGConnect options ("client/app_id")
     *  - Scope: HCM
     *
     * GMS devices:
     *  - Uses Firebase Messaging
     *
     * If neither is available, nothing is emitted.
     *
     * @param context Android context
     * @param emitter RxJava emitter used to emit the token or error
     */
    private fun requestToken(context: Context, emitter: SingleEmitter<String>) {

        // When neither service is available no branch runs and the emitter is never signalled, so
        // the Single neither succeeds nor fails.
        when {

            // Huawei Mobile Services
            isHuaweiAvailable(context) -> {

                // Only ApiException is caught here; any other exception thrown in this block
                // reaches Single.create, which passes it on as an error.
                try {

                    val options = AGConnectOptionsBuilder()
                    val pushClient = HmsInstanceId.getInstance(context)

                    val appId = options
                        .build(context)
                        .getString("client/app_id")

                    // getToken blocks on the calling thread, so the Single should be subscribed
                    // off the main thread.
                    val token = pushClient.getToken(
                        appId,
                        "HCM"
                    )

                    emitter.onSuccess(token)

                } catch (exception: ApiException) {
                    emitter.onError(exception)
                }
            }

            // Google Mobile Services
            isGmsAvailable(context) -> {

                // The token task finishes asynchronously; exactly one of the three listeners ends
                // the Single, and a cancelled task is reported as an error so subscribers are not
                // left waiting.
                FirebaseMessaging.getInstance()
                    .token
                    .addOnSuccessListener { token ->
                        emitter.onSuccess(token)
                    }
                    .addOnFailureListener { exception ->
                        emitter.onError(exception)
                    }
                    .addOnCanceledListener {
                        emitter.onError(
                            Exception("FirebaseMessaging request token was cancelled")
                        )
                    }
            }
        }
    }
}

/*
 * Adds client headers to each outgoing OkHttp request before passing it down the chain: intercept
 * hands the request to interceptStart, which logs a numbered debug line and rebuilds it with fixed
 * Accept and DeviceOs values, the device id, the user agent and a bearer token from
 * EncryptedDataManager. Advertising id, wallet currency, wallet country code and location headers
 * are added only when their values are present. The log number comes from a counter in the
 * companion object, which all instances share.
 */
package o

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request

class AccessTokenInterceptor(
  private val encryptedDataManager: EncryptedDataManager = EncryptedDataManager.instance,
  private val deviceId: String = DeviceInfo.Defaults.deviceId(),
  private val userAgent: String = DeviceInfo.Defaults.userAgent(),
  private val locationManager: UserLocationManager = UserLocationManager(),
  private val commonLogger: CommonLogger = CommonLogger.getInstance()
) : Interceptor {
  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain) =
      chain.proceed(
    interceptStart(
      chain.request())
  )

  private fun interceptStart(request: Request) =
      commonLogger.debug(
    TAG,
    "Start of Interception ${nextRequestCount()}")
  .run {
    request
      .newBuilder()
      .addHeader("Accept", "application/json")
      .addHeader("DeviceOs", "android")
      .addHeader("X-ClientId", deviceId)
      .addHeader("User-Agent", userAgent)
      .addHeader(
        "Authorization", "Bearer ${encryptedDataManager.accessToken()}")
      .run {
        // Each optional header goes through run, which returns either the builder with the header
        // added or the unchanged builder, so an empty value leaves the header out instead of
        // sending it blank.
        if (encryptedDataManager.advertisingId()
          .isNotEmpty()
        ) {
          addHeader(
            "Advertising-Id", encryptedDataManager.advertisingId())
        } else this
      }
      .run {
        if (encryptedDataManager.walletCurrency()
          .isNotEmpty()
        ) {
          addHeader(
            "Wallet-Currency", encryptedDataManager.walletCurrency())
        } else this
      }
      .run {
        if (encryptedDataManager.walletCountryCode()
          .isNotEmpty()
        ) {
          addHeader(
            "Wallet-Country-Code", encryptedDataManager.walletCountryCode())
        } else this
      }
      .run {
        val location = locationManager.lastLocation()
        // Latitude and Longitude are sent only as a pair: if either is null or empty, neither is
        // added.
        if (!location.latitude
            .isNullOrEmpty() && !location.longitude.isNullOrEmpty()
        ) {
          addHeader("Latitude", requireNotNull(location.latitude))
            .addHeader("Longitude", requireNotNull(location.longitude))
        } else this
      }
      .build()
  }

  companion object {
    private const val TAG = "AccessTokenInterceptor"

    var requestCount: Int = 0

    fun nextRequestCount(): Int = ++requestCount
  }
}

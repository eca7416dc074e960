package o

import retrofit2.Retrofit

/**
 * A remote source on the app's HTTP client: its services are created from [retrofit].
 */
open class BaseRemoteSource(baseUrl: String, withAuthenticator: Boolean = true, withInterceptor: Boolean = true) {
    val retrofit: Retrofit = NetworkConfig.retrofit(baseUrl, withAuthenticator, withInterceptor)
}

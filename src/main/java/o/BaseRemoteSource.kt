package o

import retrofit2.Retrofit

/**
 * A remote source on the app's HTTP client: its services are created from [retrofit].
 */
open class BaseRemoteSource(baseUrl: String, withAuthenticator: Boolean = true, withInterceptor: Boolean = true) {
    @get:JvmName("retrofit")
    val retrofit: Retrofit = NetworkConfig.retrofit(baseUrl, withAuthenticator, withInterceptor)

    fun getRetrofit(): Retrofit = retrofit
}

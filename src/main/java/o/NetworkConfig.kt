package o

import app.MoshiProvider
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Where the app's API calls go, and the one HTTP client they go through.
 *
 * Every base URL the code names (and every absolute URL a service asks for) is pointed at one
 * server: the system property `belsarel.api.url`, else the preference of the same name in the
 * "belsarel.network" preferences, else http://127.0.0.1:8080/. The scheme, host and port come from
 * that setting; the path the code names is kept.
 */
object NetworkConfig {
    const val API_URL = "belsarel.api.url"
    private const val PREFERENCES = "belsarel.network"
    private const val DEFAULT_API_URL = "http://127.0.0.1:8080/"

    fun apiUrl(): HttpUrl {
        val configured = System.getProperty(API_URL)
            ?: CommonsLib.context?.getSharedPreferences(PREFERENCES, 0)?.getString(API_URL, null)
        return (configured ?: DEFAULT_API_URL).toHttpUrlOrNull() ?: DEFAULT_API_URL.toHttpUrlOrNull()!!
    }

    /** The base URL of the main API. */
    fun endpoint(): String = apiUrl().toString()

    /** The given URL on the configured server; one that doesn't parse becomes the server's root. */
    fun rebase(url: String): HttpUrl {
        val server = apiUrl()
        val named = url.toHttpUrlOrNull() ?: return server
        return named.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
    }

    /** Sends a request to [rebase] of its URL; also the image client's (GlideAppModule), whose media URLs the app turns to https. */
    val toServer = Interceptor { chain ->
        val request = chain.request()
        chain.proceed(request.newBuilder().url(rebase(request.url.toString())).build())
    }

    /**
     * The client every remote source shares: the server rewrite, the client headers of
     * AccessTokenInterceptor (unless left out) and, when asked, the authenticator that refreshes the token on 401.
     */
    fun httpClient(withAuthenticator: Boolean, withInterceptor: Boolean = true): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor(toServer)
            .apply { if (withInterceptor) addInterceptor(AccessTokenInterceptor()) }
            .apply { if (withAuthenticator) authenticator(AccessTokenAuthenticator()) }
            .build()

    fun retrofit(baseUrl: String, withAuthenticator: Boolean = true, withInterceptor: Boolean = true): Retrofit =
        Retrofit.Builder()
            .baseUrl(rebase(baseUrl))
            .client(httpClient(withAuthenticator, withInterceptor))
            .addConverterFactory(MoshiConverterFactory.create(MoshiProvider.moshi))
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

    /** The servers the code picks from; all of them are the configured one. */
    object Server {
        fun current(): String = endpoint()
    }
}

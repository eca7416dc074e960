package o

/**
 * The trending screen's API client (o.ViewModelFactory): a repository base for the base URL it is given (NetworkConfig points
 * it at the configured server), with or without the token headers, and the service it makes there.
 */
class ApiClient(baseUrl: String, withInterceptor: Boolean) : BaseRepository(baseUrl, withInterceptor) {
    fun <T> create(service: Class<T>): T = retrofit.create(service)
}

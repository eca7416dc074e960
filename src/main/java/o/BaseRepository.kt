package o

/**
 * The repositories' base: [retrofit] on the app's HTTP client for the base URL they name (which
 * NetworkConfig points at the configured server). Without [withInterceptor] the client sends no
 * token headers; [isDev] is the code's development flag, and every server is the configured one.
 */
open class BaseRepository(
    baseUrl: String = NetworkConfig.endpoint(),
    withInterceptor: Boolean = true,
    isDev: Boolean = false
) : BaseRemoteSource(baseUrl, withInterceptor, withInterceptor)

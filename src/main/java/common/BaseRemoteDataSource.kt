package common

import o.BaseRemoteSource

/**
 * The remote data sources' base, in BaseRepository's argument order: the base URL, whether the
 * client adds the token headers, the code's development flag (also passed as devs), and whether a
 * 401 refreshes the token. Every server is the configured one (NetworkConfig).
 */
open class BaseRemoteDataSource(
    baseUrl: String,
    withInterceptor: Boolean = true,
    isDev: Boolean = false,
    withAuthenticator: Boolean = true,
    devs: Boolean = isDev
) : BaseRemoteSource(baseUrl, withAuthenticator, withInterceptor) {

    /** The form that names the environment as a string (devs): "dev" is the development one. */
    constructor(baseUrl: String, withInterceptor: Boolean = true, devs: String, withAuthenticator: Boolean = true) :
        this(baseUrl, withInterceptor, devs == "dev", withAuthenticator)
}

/** The same base under the name some data sources use. */
typealias BaseDataSource = BaseRemoteDataSource

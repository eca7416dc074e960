package common

/**
 * A LykaService data source's base: the repositories' base (o.BaseRepository) on [baseUrl], with
 * the caller's development flag; services come from its retrofit.
 */
open class RemoteDataSourceImpl(baseUrl: String, isDebug: Boolean = false) : o.BaseRepository(baseUrl, isDev = isDebug)

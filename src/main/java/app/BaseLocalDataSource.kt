package app

/**
 * Base of the local data sources.
 */
abstract class BaseLocalDataSource

package common

/**
 * Base of the connections.
 */
abstract class BaseConnection

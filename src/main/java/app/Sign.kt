package app

/**
 * Base of the signs; Negative stands on it.
 */
abstract class Sign

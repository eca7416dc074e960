package common

/**
 * Base of the contracts; ExtendedContract adds to it.
 */
interface Contract

package common

/**
 * Owner of the value buffers; a buffer only keeps a reference to it.
 */
internal interface Pool

package common;

/**
 * Thrown by BlockReader when the next byte is the Index Indicator (0) instead of a Block Header.
 */
class IndexReachedException extends Exception {
}

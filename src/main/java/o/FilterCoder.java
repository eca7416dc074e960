package o;

/**
 * A filter of an XZ filter chain, seen from either side.
 */
interface FilterCoder {
}

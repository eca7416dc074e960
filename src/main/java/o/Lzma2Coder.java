package o;

/**
 * Base of the LZMA2 filter's encoder and decoder.
 */
abstract class Lzma2Coder implements FilterCoder {
}

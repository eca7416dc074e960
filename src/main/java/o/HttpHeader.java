package o;

/**
 * One header of a cached response; the cache only keeps the list.
 */
public class HttpHeader {
}

/*
 * Contract for code that filters a slice of a byte array.
 */
package o;

public interface ByteFilter {
   int filter(byte[] buffer, int offset, int length);
}

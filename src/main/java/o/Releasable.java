/*
 * Declares a single no-argument release() method for implementers to define.
 */
package o;

public interface Releasable {
   void release();
}

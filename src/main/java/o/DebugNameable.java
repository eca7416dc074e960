/*
 * Joins BaseContract and Spread into one interface without adding members.
 */
package o;

public interface DebugNameable extends BaseContract, Spread {
}

/*
 * Adds no members to Chain, so it only tags a Chain subtype.
 */
package o;

public interface ChainCandidate extends Chain {
}

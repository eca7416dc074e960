/*
 * Declares no members, so it only tags a MarkerType subtype.
 */
package o;

public interface PayloadMarker extends MarkerType {
}

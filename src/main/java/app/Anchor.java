/*
 * Combines a single anchor element with an anchor target, adding no members.
 */
package app;

public interface Anchor extends AnchorElement.Single, AnchorTarget {

}

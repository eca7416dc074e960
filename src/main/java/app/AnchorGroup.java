/*
 * Combines an anchor container with an anchor element, adding no members.
 */
package app;

public interface AnchorGroup extends AnchorContainer, AnchorElement {

}

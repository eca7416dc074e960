/*
 * Exposes one getter that returns an ElementName.
 */
package o;

public interface NameOwner {
    ElementName getLayoutGravity();
}

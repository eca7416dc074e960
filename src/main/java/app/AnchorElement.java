package app;

/**
 * What an Anchor and an AnchorGroup are made of; Single is the one-element form. No caller reads a member.
 */
public interface AnchorElement {

    interface Single extends AnchorElement {
    }
}

/*
 * Extends HorizontalChainBase with an accessor for its ChainLength.
 */
package o;

public interface HorizontalChainStyle extends HorizontalChainBase {
    ChainLength getChainLength();
}

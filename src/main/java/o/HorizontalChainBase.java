package o;

/**
 * Type tag of a horizontal chain; it declares no members.
 */
public interface HorizontalChainBase {
}

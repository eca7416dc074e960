package o;

/**
 * What an IndicatorViewFactory makes, from its Attributes; no caller reads a member of either.
 */
public interface IndicatorView {

    interface Attributes {
    }
}

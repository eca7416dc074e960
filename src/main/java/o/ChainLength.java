package o;

/**
 * Length of a constraint chain, as a horizontal chain style reports it.
 */
public class ChainLength {
}

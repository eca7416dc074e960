package o;

/**
 * The guideline a vertical bias constraint is tied to.
 */
public class Guideline {
}

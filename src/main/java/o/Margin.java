package o;

/**
 * One margin of a weighted horizontal constraint.
 */
public class Margin {
}

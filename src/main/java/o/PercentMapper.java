package o;

/**
 * Marker type adding no members to Percent.
 */
public interface PercentMapper<P, R> extends Percent<P, R> {
}

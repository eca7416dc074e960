package o;

/**
 * One of the two sides CompanionWidget joins; Side is the form RatioSide takes. No caller reads a member.
 */
public interface DimensionBehaviour {

    interface Side extends DimensionBehaviour {
    }
}

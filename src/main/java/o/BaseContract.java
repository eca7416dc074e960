package o;

/** The contract DerivedContract extends. */
public interface BaseContract {
}

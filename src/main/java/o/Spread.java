package o;

/**
 * The contract DebugNameable joins to BaseContract; it declares no members.
 */
public interface Spread {
}

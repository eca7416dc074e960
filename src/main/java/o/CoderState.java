package o;

/**
 * The coder state each OptimalState carries (made with it); nothing reads a member of it.
 */
final class CoderState {
}

package o;

/**
 * One entry of a MatchState's item list (the state holds them and the current one; nothing reads their members).
 */
public class StateItem {
}

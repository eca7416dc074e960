package o;

/** The no-value result (Kotlin's Unit) of o.SupertypeLoopChecker's loop report, under the name it uses. */
public final class addGreaterThan {
    private addGreaterThan() {
    }
}

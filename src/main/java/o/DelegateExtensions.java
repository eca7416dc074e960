/*
 * Lets a ValueProvider or a Producer act as a property delegate. Each runWith overload null-checks
 * the receiver and the property, then returns whatever invoke on the receiver yields.
 */
package o;

// Property-delegate accessors that return the receiver's current value.
public final class DelegateExtensions {

    /**
     * The owning object o is neither checked nor used, so it may be null.
     */
    public final static <T> T runWith(ValueProvider<? extends T> $this$runWith, Object o, DelegatedProperty<?> p) {
        Checks.checkNotNull($this$runWith, "<this>");
        Checks.checkNotNull(p, "p");
        return $this$runWith.invoke();
    }

    public final static <T> T runWith(Producer<? extends T> $this$runWith, Object o, DelegatedProperty<?> p) {
        Checks.checkNotNull($this$runWith, "<this>");
        Checks.checkNotNull(p, "p");
        return $this$runWith.invoke();
    }

}

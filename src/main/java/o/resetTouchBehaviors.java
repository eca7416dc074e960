package o;

/** kotlin-reflect's FqName under the name its copies here use: a dotted name, the root being empty. */
public final class resetTouchBehaviors {
    private final String name;

    public resetTouchBehaviors(String name) {
        this.name = name;
    }

    /** The name as written. */
    public String ClientTransaction() {
        return name;
    }

    /** Whether this is the root (empty) name. */
    public boolean getActivityToken() {
        return name.isEmpty();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof resetTouchBehaviors && name.equals(((resetTouchBehaviors) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return getActivityToken() ? "<root>" : name;
    }
}

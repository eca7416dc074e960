package o;

/** kotlin-reflect's ClassId under the name its copies here use: a package name and the class's name within it. */
public final class layoutChildWithKeyline {
    private final resetTouchBehaviors packageFqName;
    private final resetTouchBehaviors relativeClassName;

    public layoutChildWithKeyline(resetTouchBehaviors packageFqName, resetTouchBehaviors relativeClassName) {
        this.packageFqName = packageFqName;
        this.relativeClassName = relativeClassName;
    }

    /** The package name. */
    public resetTouchBehaviors value() {
        return packageFqName;
    }

    /** The class's name within its package (Outer.Inner). */
    public resetTouchBehaviors getActivityToken() {
        return relativeClassName;
    }
}

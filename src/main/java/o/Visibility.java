/*
 * Names a visibility with a visible flag; ordering is delegated to VisibilityOrder's comparator,
 * and the string form is the name, which subclasses may override.
 */
package o;

public abstract class Visibility {

    private final String name;

    private final boolean visible;

    public Visibility(String name, boolean visible) {
        Checks.checkNotNullParameter(name, "name");
        this.name = name;
        this.visible = visible;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public String getName() {
        return this.name;
    }

    public Integer compareTo(Visibility visibility) {
        Checks.checkNotNullParameter(visibility, "visibility");
        return VisibilityOrder.comparator.compare(this, visibility);
    }

    @Override
    public final String toString() {
        return getName();
    }

    /**
     * The base returns itself; subclasses may override this.
     */
    public Visibility resolve() {
        return this;
    }

}

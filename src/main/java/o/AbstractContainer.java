/*
 * Base for a type-like value built from a constructor, a list of type arguments, annotations and a
 * flag, with subclasses supplying each part plus copyWith and getMeta. Hashing combines
 * constructor, items and flag and is cached; equality compares the flag and passes getMeta() to
 * StrictEquality.
 */
package o;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class AbstractContainer implements Annotated, TypeMarker {
    private int cachedHash;

    private AbstractContainer() {
    }

    public AbstractContainer(DefaultConstructorMarker marker) {
        this();
    }

    private final int computeHashCode() {
        if (ErrorChecks.isError(this)) {
            // Values that ErrorChecks reports as errors use identity hashing instead of their
            // parts.
            return super.hashCode();
        }
        // Worked example: constructor hash 2, items hash 3 and flagged gives (2*31+3)*31+1 = 2016.
        return (getConstructor().hashCode() * 31 + getItems().hashCode()) * 31 + (isFlagged() ? 1 : 0);
    }

    public abstract List<TypeArgument> getItems();

    public abstract Annotations getAnnotations();

    public abstract TypeConstructor getConstructor();

    public abstract boolean isFlagged();

    public abstract AbstractContainer copyWith(TypeRefiner kotlinTypeRefiner);

    public abstract TypeMeta getMeta();

    // The hash is computed once and cached; 0 means not computed yet.
    @Override
    public final int hashCode() {
        int i = this.cachedHash;
        if (i != 0) {
            return i;
        }
        int computeHashCode = computeHashCode();
        this.cachedHash = computeHashCode;
        return computeHashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbstractContainer)) {
            return false;
        }
        AbstractContainer abstractContainer = (AbstractContainer) obj;
        return isFlagged() == abstractContainer.isFlagged() && StrictEquality.INSTANCE.equalTypes(getMeta(), abstractContainer.getMeta());
    }
}

/*
 * Matches exactly one fully qualified name: findMatch returns scaleY.TargetApi when the given name
 * equals fqNameToMatch and null otherwise, and ClientTransaction returns that same result. Its
 * iterator is empty, getActivityToken always reports false, and TargetApi defers to
 * checkMatchParent.getActivityToken.SuppressLint with this matcher.
 */
package o;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.name.FqName;

final class FqNameMatcher implements checkMatchParent {
    private final FqName fqNameToMatch;

    public FqNameMatcher(FqName fqNameToMatch) {
        // Rejecting null here means findMatch never compares against a null target.
        Intrinsics.checkNotNullParameter(fqNameToMatch, "fqNameToMatch");
        this.fqNameToMatch = fqNameToMatch;
    }

    public scaleY findMatch(FqName fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        return Intrinsics.areEqual(fqName, this.fqNameToMatch) ? scaleY.TargetApi : null;
    }

    @Override
    public Iterator<updateConstraints> iterator() {
        return CollectionsKt.<updateConstraints>emptyList().iterator();
    }

    @Override
    public updateConstraints ClientTransaction(FqName behaviors) {
        return (updateConstraints) this.findMatch(behaviors);
    }

    @Override
    public boolean getActivityToken() {
        return false;
    }

    @Override
    public boolean TargetApi(FqName behaviors) {
        return checkMatchParent.getActivityToken.SuppressLint(this, behaviors);
    }
}

package o;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

final class FqNameMatcher implements checkMatchParent {
    private final resetTouchBehaviors fqNameToMatch;

    public FqNameMatcher(resetTouchBehaviors fqNameToMatch) {
        Intrinsics.checkNotNullParameter(fqNameToMatch, "fqNameToMatch");
        this.fqNameToMatch = fqNameToMatch;
    }

    public scaleY findMatch(resetTouchBehaviors fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        // Gives scaleY.TargetApi only when fqName matches fqNameToMatch, and null otherwise.
        return Intrinsics.areEqual(fqName, this.fqNameToMatch) ? scaleY.TargetApi : null;
    }

    @Override
    public Iterator<updateConstraints> iterator() {
        return CollectionsKt.<updateConstraints>emptyList().iterator();
    }

    @Override
    public updateConstraints ClientTransaction(resetTouchBehaviors behaviors) {
        // Yields null for any name other than fqNameToMatch.
        return (updateConstraints) this.findMatch(behaviors);
    }

    @Override
    public boolean getActivityToken() {
        // Always false for this matcher.
        return false;
    }

    @Override
    public boolean TargetApi(resetTouchBehaviors behaviors) {
        return checkMatchParent.getActivityToken.SuppressLint(this, behaviors);
    }
}

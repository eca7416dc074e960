/*
 * Holds a package name (fqName) and the module it belongs to, and hands the module, the fixed
 * getRelativeBehaviour.ClientTransaction source and a name taken from fqName to the superclass
 * constructor. The accessors cast what the superclass stored back to module types. Visitors reach
 * it through double dispatch in ClientTransaction. Its text form is built once, at construction.
 */
package o;

public abstract class AbstractPackageFragment extends removeAllChildren implements setLastHorizontalBias {
    private final String debugString;

    private final resetTouchBehaviors fqName;

    public AbstractPackageFragment(createAlignedConstraints module, resetTouchBehaviors fqName) {
        super((addVerticalWrapMaxVariable) module, checkMatchParent.value.SuppressLint(), fqName.onMessageChannelReady(), getRelativeBehaviour.ClientTransaction);
        GuidelineReference.getActivityToken(module, "module");
        GuidelineReference.getActivityToken(fqName, "fqName");
        this.fqName = fqName;
        // Built once because module and fqName never change afterwards; toString returns this
        // string, in the form "package " + fqName + " of " + module.
        this.debugString = "package " + fqName + " of " + module;
    }

    @Override
    public final resetTouchBehaviors onNavigationEvent() {
        return this.fqName;
    }

    @Override
    public addVerticalWrapMaxVariable extraCallback() {
        // Goes through SuppressLint, which casts super.extraCallback(), so both accessors return
        // the same module object seen as two types.
        return (addVerticalWrapMaxVariable) SuppressLint();
    }

    @Override
    public <R, D> R ClientTransaction(getSystem<R, D> visitor, D data) {
        GuidelineReference.getActivityToken(visitor, "visitor");
        // Double dispatch: the visitor's TargetApi receives this fragment and the caller's data,
        // and its result is returned unchanged.
        return visitor.TargetApi((setLastHorizontalBias) this, data);
    }

    @Override
    public createAlignedConstraints SuppressLint() {
        return (createAlignedConstraints) super.extraCallback();
    }

    @Override
    public getRelativeBehaviour mayLaunchUrl() {
        // The same constant the constructor passes to the superclass, so every fragment reports
        // one fixed source.
        getRelativeBehaviour source = getRelativeBehaviour.ClientTransaction;
        GuidelineReference.ClientTransaction(source, "NO_SOURCE");
        return source;
    }

    @Override
    public String toString() {
        return this.debugString;
    }
}

/*
 * Kotlin type whose value comes from a computation wrapped in a lazy value created by the storage
 * manager; computeValue and isComputed both delegate to that lazy value. refine builds a new
 * instance on the same storage manager whose computation reruns this one's raw computation and
 * refines the result. This instance is left unchanged by refine.
 */
package o;

public final class LazyKotlinType extends AbstractLazy {
    private final LazyValue<KotlinType> lazyValue;
    private final Computation<KotlinType> computation;
    private final StorageManager storageManager;

    /**
     * Static accessor through which the refined computation reads this instance's raw, unwrapped
     * computation.
     */
    public static final Computation getComputation(LazyKotlinType lazyType) {
        return lazyType.computation;
    }

    @Override
    protected KotlinType computeValue() {
        return this.lazyValue.invoke();
    }

    @Override
    public boolean isComputed() {
        return this.lazyValue.isComputed();
    }

    public LazyKotlinType(StorageManager storageManager, Computation<? extends KotlinType> computation) {
        Checks.checkNotNullParameter(storageManager, "storageManager");
        Checks.checkNotNullParameter(computation, "computation");
        this.storageManager = storageManager;
        this.computation = (Computation<KotlinType>) computation;
        this.lazyValue = storageManager.createLazy(computation);
    }

    @Override
    public KotlinType refineValue(TypeRefiner kotlinTypeRefiner) {
        return (KotlinType) refine(kotlinTypeRefiner);
    }

    public LazyKotlinType refine(TypeRefiner kotlinTypeRefiner) {
        Checks.checkNotNullParameter(kotlinTypeRefiner, "kotlinTypeRefiner");
        return new LazyKotlinType(this.storageManager, (Computation) new LazyKotlinType$RefinedComputation(kotlinTypeRefiner, this));
    }
}

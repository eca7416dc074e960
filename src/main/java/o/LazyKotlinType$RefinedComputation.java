/*
 * Zero-argument function that LazyKotlinType.refine uses as the computation of a refined copy. It
 * reruns the owner's original computation and passes the result through the given refiner.
 */
package o;

import kotlin.jvm.internal.Lambda;

final class LazyKotlinType$RefinedComputation extends Lambda implements Computation {
    final TypeRefiner val$refiner;
    final LazyKotlinType val$owner;

    @Override
    public Object invoke() {
        return compute();
    }

    public final KotlinType compute() {
        return this.val$refiner.refine((TypeInput) LazyKotlinType.getComputation(this.val$owner).invoke());
    }

    LazyKotlinType$RefinedComputation(TypeRefiner refiner, LazyKotlinType owner) {
        super(0);
        this.val$refiner = refiner;
        this.val$owner = owner;
    }
}

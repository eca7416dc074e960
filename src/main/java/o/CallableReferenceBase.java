package o;

import kotlin.jvm.internal.CallableReference;

/**
 * The stdlib's CallableReference, whose reflected form is a ReflectedElement.
 */
public abstract class CallableReferenceBase extends CallableReference implements ReflectedElement {
    public CallableReferenceBase() {
    }

    public CallableReferenceBase(Object receiver, Class owner, String name, String signature, boolean isTopLevel) {
        super(receiver, owner, name, signature, isTopLevel);
    }

    @Override
    public ReflectedElement compute() {
        return (ReflectedElement) super.compute();
    }

    @Override
    protected abstract ReflectedElement computeReflected();

    @Override
    protected ReflectedElement getReflected() {
        return (ReflectedElement) super.getReflected();
    }
}

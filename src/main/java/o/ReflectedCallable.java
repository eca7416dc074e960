/*
 * Property reference that takes one argument. getAccessor and getUnaryAccessor both return the
 * unary accessor of the element given by getReflectedProperty, which computeReflected builds
 * through ReflectionSupport.unaryProperty.
 */
package o;

public abstract class ReflectedCallable extends ReflectedProperty implements UnaryPropertyElement {
    @Override
    public PropertyElement.Accessor getAccessor() {
        return getUnaryAccessor();
    }

    public ReflectedCallable() {
    }

    public ReflectedCallable(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    protected ReflectedElement computeReflected() {
        return ReflectionSupport.unaryProperty(this);
    }

    @Override
    public Object invoke(Object obj) {
        // Calling the reference as a function reads the property through the subclass's get.
        return get(obj);
    }

    @Override
    public UnaryPropertyElement.UnaryAccessor getUnaryAccessor() {
        return ((UnaryPropertyElement) getReflectedProperty()).getUnaryAccessor();
    }
}

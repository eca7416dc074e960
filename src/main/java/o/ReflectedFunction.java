/*
 * Concrete one-argument reference whose get passes its argument to the unary accessor's call.
 */
package o;

public class ReflectedFunction extends ReflectedCallable {
    public ReflectedFunction(DeclarationContainer container, String name, String signature) {
        // The flag is 1 unless container is a ReflectedClass; ReflectedProperty turns bit 0 of it
        // into the base constructor's boolean.
        super(NO_RECEIVER, ((ClassBasedContainer) container).getJavaClass(),
                name, signature, !(container instanceof ReflectedClass) ? 1 : 0);
    }

    @Override
    public Object get(Object obj) {
        return getUnaryAccessor().call(obj);
    }
}

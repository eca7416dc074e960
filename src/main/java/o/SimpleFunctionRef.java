/*
 * Offers shorter constructors that all end in the FunctionRef constructor, using NO_RECEIVER when
 * no receiver is given.
 */
package o;

public class SimpleFunctionRef extends FunctionRef {
    public SimpleFunctionRef(int arity, DeclarationContainer owner, String name, String descriptor) {
        // The owner is cast to ClassBasedContainer; flags become 0 when it is a ClassDescriptor
        // and 1 otherwise.
        this(arity, NO_RECEIVER, ((ClassBasedContainer) owner).getJavaClass(), name, descriptor, !(owner instanceof ClassDescriptor) ? 1 : 0);
    }

    public SimpleFunctionRef(int arity, Class ownerClass, String name, String descriptor, int flags) {
        this(arity, NO_RECEIVER, ownerClass, name, descriptor, flags);
    }

    public SimpleFunctionRef(int arity, Object receiver, Class ownerClass, String name, String descriptor, int flags) {
        super(arity, receiver, ownerClass, name, descriptor, flags);
    }
}

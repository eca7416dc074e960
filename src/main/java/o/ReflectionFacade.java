/*
 * Routes each static lookup to one ReflectionProvider that is chosen once, when the class loads.
 * The static block tries to load, cast and construct the class named there, and it falls back to a
 * plain ReflectionProvider if that fails. Every public method then forwards its argument to that
 * delegate.
 */
package o;

import java.util.Collections;
import kotlin.jvm.internal.Lambda;

public class ReflectionFacade {
    private static final ReflectionProvider delegate;
    private static final ClassDescriptor[] EMPTY_CLASS_DESCRIPTORS;

    // Uses the optional full provider when it can be loaded, otherwise the basic one.
    static {
        ReflectionProvider obj = null;
        try {
            // Any of the four caught failures leaves obj null and so picks the fallback; other
            // throwables from loading or construction are not caught here.
            obj = (ReflectionProvider) Class.forName("o.resetAllConstraints").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            obj = null;
        }
        delegate = obj == null ? new ReflectionProvider() : obj;
        EMPTY_CLASS_DESCRIPTORS = new ClassDescriptor[0];
    }

    public static DeclarationContainer forClass(Class cls) {
        // Forwards to the two-argument form with an empty string as the second argument.
        return forClass(cls, "");
    }

    public static DeclarationContainer forClass(Class cls, String str) {
        return delegate.getContainer(cls, str);
    }

    public static ClassDescriptor find(Class cls) {
        return delegate.getClassDescriptor(cls);
    }

    public static String describe(Lambda lambdaBase) {
        return delegate.renderLambda(lambdaBase);
    }

    public static String describe(CallableSource callableSource) {
        return delegate.renderCallable(callableSource);
    }

    public static FunctionDescriptor create(FunctionRef functionRef) {
        return delegate.getFunction(functionRef);
    }

    public static RatioDescriptor ratio(RatioReference ratioReference) {
        return delegate.getRatio(ratioReference);
    }

    public static BaselineDescriptor baseline(BaselineReference baselineReference) {
        return delegate.getBaseline(baselineReference);
    }

    public static TypeDescriptor describeType(Class cls) {
        // Looks up the class descriptor first, then asks the delegate for a type with no type
        // arguments and the flag true.
        return delegate.createType(find(cls), Collections.emptyList(), true);
    }
}

/*
 * Groups small factory methods that wrap classes into container objects, build type handles from a
 * classifier and argument list, and turn Kotlin function objects into readable names. The three
 * conversion methods at the end return their argument unchanged, typed as the wider callable
 * interface.
 */
package o;

import java.util.List;
import kotlin.jvm.internal.Lambda;

public class ComponentFactory {

    public NamedContainer createNamed(Class cls, String str) {
        return new NamedContainerImpl(cls, str);
    }

    public ClassContainer create(Class cls) {
        return new ClassContainerImpl(cls);
    }

    public String nameOf(Lambda function) {
        // The Lambda is cast to FunctionObject, so a lambda whose class does not implement it
        // throws ClassCastException here.
        return nameOf((FunctionObject) function);
    }

    public String nameOf(FunctionObject functionBase) {
        // Takes the string form of the first generic interface the function's class declares, such
        // as a parameterised Function1 type.
        String obj = functionBase.getClass().getGenericInterfaces()[0].toString();
        // drops the "kotlin.jvm.functions." prefix
        return obj.startsWith("kotlin.jvm.functions.") ? obj.substring(21) : obj;
    }

    public TypeHandle create(Classifier fileSystem, List<TypeArgument> list, boolean z) {
        return new TypeHandleImpl(fileSystem, list, z);
    }

    public DimensionRatioCallable toDimensionRatio(DimensionRatioReference methodOverride) {
        return methodOverride;
    }

    public ObjectVariablesCallable toObjectVariables(ObjectVariablesReference signature) {
        return signature;
    }

    public BaselineDistanceCallable toBaselineDistance(BaselineDistanceReference parameter) {
        return parameter;
    }
}

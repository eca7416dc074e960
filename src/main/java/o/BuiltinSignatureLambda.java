/*
 * Shared one-argument function object that casts its argument to CallableMember and returns,
 * boxed, whether BuiltinSignatures finds a builtin signature for it; getJvmName uses it as its
 * match test.
 */
package o;

import kotlin.jvm.internal.Lambda;

final class BuiltinSignatureLambda extends Lambda implements UnaryFunction {
    public static final BuiltinSignatureLambda INSTANCE = new BuiltinSignatureLambda();

    @Override
    public Object invoke(Object obj) {
        return checkSignature((CallableMember) obj);
    }

    public final Boolean checkSignature(CallableMember member) {
        NullChecks.checkParameter(member, "it");
        return Boolean.valueOf(BuiltinSignatures.INSTANCE.hasBuiltinSignature(member));
    }

    BuiltinSignatureLambda() {
        super(1);
    }
}

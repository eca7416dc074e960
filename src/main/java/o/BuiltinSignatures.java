/*
 * Answers whether a callable member maps to a builtin signature and, if so, which JVM name the
 * signature tables give it. hasBuiltinSignature needs the member's short name in the tables, then
 * either a direct qualified-name hit or an overridden member that passes the same test. getJvmName
 * applies that test, through BuiltinSignatureLambda, to pick a matching member from the unwrapped
 * one, then looks up its signature key.
 */
package o;

import java.util.Collection;

public final class BuiltinSignatures {
    public static final BuiltinSignatures INSTANCE = new BuiltinSignatures();

    private BuiltinSignatures() {
    }

    public final String getJvmName(CallableMember member) {
        NullChecks.checkParameter(member, "<this>");
        DescriptorFilter.accepts((Descriptor) member);
        CallableMember unwrapped = DescriptorUtils.unwrap(member);
        // 1 and null go to the default-arguments variant of the lookup
        CallableMember matching = DescriptorUtils.firstMatching(unwrapped, false, BuiltinSignatureLambda.INSTANCE, 1, null);
        if (matching == null) {
            return null;
        }
        // A match whose signature key is absent from the name table also yields null, so callers
        // see the same null for both kinds of miss.
        SimpleName jvmName = SignatureTables.INSTANCE.getNamesBySignature().get(DescriptorUtils.getSignatureKey((Descriptor) matching));
        if (jvmName != null) {
            return jvmName.getText();
        }
        return null;
    }

    public final boolean hasBuiltinSignature(CallableMember callableMemberDescriptor) {
        NullChecks.checkParameter(callableMemberDescriptor, "callableMemberDescriptor");
        return SignatureTables.INSTANCE.getShortNames().contains(callableMemberDescriptor.getName()) && hasOverriddenBuiltin(callableMemberDescriptor);
    }

    private final boolean hasOverriddenBuiltin(CallableMember member) {
        // A direct hit needs both a listed qualified name and no parameters; a listed member with
        // one parameter still falls through to the override search below.
        if (!CollectionHelpers.contains(SignatureTables.INSTANCE.getQualifiedNames(), DescriptorUtils.getQualifiedName((Descriptor) member)) || !member.getParameters().isEmpty()) {
            if (DescriptorFilter.accepts((Descriptor) member)) {
                Collection<? extends CallableMember> overriddenDescriptors = member.getOverriddenDescriptors();
                NullChecks.checkExpression(overriddenDescriptors, "overriddenDescriptors");
                Collection<? extends CallableMember> collection = overriddenDescriptors;
                if (!collection.isEmpty()) {
                    // Returns on the first overridden member that passes. Each check recurses into
                    // that member's own overrides.
                    for (CallableMember overridden : collection) {
                        BuiltinSignatures builtinSignatures = INSTANCE;
                        NullChecks.checkExpression(overridden, "it");
                        if (builtinSignatures.hasBuiltinSignature(overridden)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }
}

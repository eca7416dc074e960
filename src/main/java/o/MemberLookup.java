/*
 * Builds a member signature string by null-checking all three arguments and then passing the class
 * descriptor's internal name and the JVM descriptor to the builder.
 */
package o;

public final class MemberLookup {
    public static final String find(SignatureBuilder signatureBuilder, ClassDescriptor classDescriptor, String jvmDescriptor) {
        NullChecks.checkParameter(signatureBuilder, "<this>");
        NullChecks.checkParameter(classDescriptor, "classDescriptor");
        NullChecks.checkParameter(jvmDescriptor, "jvmDescriptor");
        // The builder receives the converted internal name, not the descriptor object.
        return signatureBuilder.signature(ClassNames.internalName(classDescriptor), jvmDescriptor);
    }
}

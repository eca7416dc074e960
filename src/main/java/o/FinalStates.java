/*
 * Treats a class descriptor as final only when its modality is FINAL and it is not an enum class,
 * so final enums report false.
 */
package o;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;

public final class FinalStates {
    public static final boolean isFinal(ClassDescriptor $this$isFinal) {
        ParameterChecks.checkNotNull($this$isFinal, "<this>");
        return ($this$isFinal.getModality() == Modality.FINAL) && $this$isFinal.getKind() != ClassKind.ENUM_CLASS;
    }
}

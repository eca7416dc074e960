/*
 * Checks a module handle for the InvalidModuleNotifier capability. checkValid throws
 * InvalidModuleException when the handle has no such notifier, and otherwise passes the module to
 * that notifier's onInvalidModule.
 */
package o;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.InvalidModuleException;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleCapability;

public final class ModuleValidator {
    private static final ModuleCapability<InvalidModuleHandler> NOTIFIER_KEY = new ModuleCapability<>("InvalidModuleNotifier");

    public static final void checkValid(ModuleHandle module) {
        Intrinsics.checkNotNullParameter(module, "<this>");
        InvalidModuleHandler notifier = module.findCapability(NOTIFIER_KEY);
        // A missing notifier counts as invalid, and the message includes the module's string form.
        if (notifier == null) {
            throw new InvalidModuleException(Intrinsics.stringPlus("Accessing invalid module descriptor ", module));
        }
        notifier.onInvalidModule(module);
    }
}

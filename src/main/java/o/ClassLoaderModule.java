package o;

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.RuntimeModuleData;

/**
 * kotlin-reflect's module data for the classes of one class loader.
 */
public final class ClassLoaderModule {
    private final RuntimeModuleData moduleData;

    private ClassLoaderModule(RuntimeModuleData moduleData) {
        this.moduleData = moduleData;
    }

    public RuntimeModuleData getModuleData() {
        return moduleData;
    }

    public static ClassLoaderModule create(ClassLoader loader) {
        return new ClassLoaderModule(RuntimeModuleData.Companion.create(loader));
    }
}

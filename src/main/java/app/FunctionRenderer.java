package app;

import o.NullChecks;
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;

public interface FunctionRenderer {

    final class Defaults {
        public static String renderIfVisible(FunctionRenderer renderer, FunctionDescriptor functionDescriptor) {
            NullChecks.checkParameter(renderer, "this");
            NullChecks.checkParameter(functionDescriptor, "functionDescriptor");
            return !renderer.shouldSkip(functionDescriptor) ? renderer.fallbackName() : null;
        }
    }

    String fallbackName();

    boolean shouldSkip(FunctionDescriptor functionDescriptor);

    String render(FunctionDescriptor functionDescriptor);
}

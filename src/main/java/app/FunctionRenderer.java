package app;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;

public interface FunctionRenderer {

    final class Defaults {
        public static String renderIfVisible(FunctionRenderer renderer, FunctionDescriptor functionDescriptor) {
            Intrinsics.checkNotNullParameter(renderer, "this");
            Intrinsics.checkNotNullParameter(functionDescriptor, "functionDescriptor");
            return !renderer.shouldSkip(functionDescriptor) ? renderer.fallbackName() : null;
        }
    }

    String fallbackName();

    boolean shouldSkip(FunctionDescriptor functionDescriptor);

    String render(FunctionDescriptor functionDescriptor);
}

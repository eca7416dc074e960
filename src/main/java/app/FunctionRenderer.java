package app;

import o.NullChecks;

public interface FunctionRenderer {

    final class Defaults {
        public static String renderIfVisible(FunctionRenderer renderer, FunctionInfo functionDescriptor) {
            NullChecks.checkParameter(renderer, "this");
            NullChecks.checkParameter(functionDescriptor, "functionDescriptor");
            return !renderer.shouldSkip(functionDescriptor) ? renderer.fallbackName() : null;
        }
    }

    String fallbackName();

    boolean shouldSkip(FunctionInfo functionDescriptor);

    String render(FunctionInfo functionDescriptor);
}

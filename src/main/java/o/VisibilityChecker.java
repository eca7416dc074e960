/*
 * Decides whether a function of a class is visible, with two stateless singleton answers: one
 * hides functions annotated kotlin.internal.PlatformDependent, the other shows everything.
 */
package o;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;

public interface VisibilityChecker {

  boolean isVisible(ClassDescriptor classDescriptor, FunctionDescriptor functionDescriptor);

  public final class NotPlatformDependent implements VisibilityChecker {

    /**
     * Stateless, so one shared instance serves every caller; the private constructor prevents
     * others.
     */
    public static final NotPlatformDependent INSTANCE = new NotPlatformDependent();

    private NotPlatformDependent() {
    }

    @Override
    public boolean isVisible(ClassDescriptor classDescriptor, FunctionDescriptor functionDescriptor) {
      // Both arguments are checked for null before use, so a null fails here with a message naming
      // the parameter.
      Intrinsics.checkNotNullParameter(classDescriptor,"classDescriptor");
      Intrinsics.checkNotNullParameter(functionDescriptor,"functionDescriptor");
      // Functions marked as platform dependent are hidden.
      return !functionDescriptor.getAnnotations().hasAnnotation(PlatformDependentHolder.getPlatformDependent());
    }
  }

  public final class AlwaysVisible implements VisibilityChecker {

    /**
     * Stateless, so one shared instance serves every caller; the private constructor prevents
     * others.
     */
    public static final AlwaysVisible INSTANCE = new AlwaysVisible();

    private AlwaysVisible() {
    }

    @Override
    public boolean isVisible(ClassDescriptor classDescriptor, FunctionDescriptor functionDescriptor) {
      Intrinsics.checkNotNullParameter(classDescriptor,"classDescriptor");
      Intrinsics.checkNotNullParameter(functionDescriptor,"functionDescriptor");
      // Reached only when both arguments are non-null; every such function counts as visible,
      // annotated or not.
      return true;
    }
  }
}

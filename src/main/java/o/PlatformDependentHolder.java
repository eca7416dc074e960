package o;

public final class PlatformDependentHolder {

  /**
   * Created once and shared, so every caller compares against the same name instance.
   */
  private static final QualifiedName PLATFORM_DEPENDENT = new QualifiedName("kotlin.internal.PlatformDependent");

  public static final QualifiedName getPlatformDependent() {
    return PLATFORM_DEPENDENT;
  }
}

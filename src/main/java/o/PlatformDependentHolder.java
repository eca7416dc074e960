/*
 * Holds one shared FqName for kotlin.internal.PlatformDependent, created once at class load.
 */
package o;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public final class PlatformDependentHolder {

  private static final FqName PLATFORM_DEPENDENT = new FqName("kotlin.internal.PlatformDependent");

  public static final FqName getPlatformDependent() {
    return PLATFORM_DEPENDENT;
  }
}

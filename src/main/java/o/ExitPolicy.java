/*
 * Declares six yes-or-no checks on which exit actions a flow allows. Default is a stateless
 * singleton, and each of its methods forwards to the matching static helper in DefaultImpls. It
 * therefore answers exactly as those helpers do. Other implementations can call the same helpers
 * for any check they do not override.
 */
package o;

import kotlin.jvm.internal.Intrinsics;

public interface ExitPolicy {
  boolean canCancel();
  
  boolean canClose();
  
  boolean canCommit();
  
  boolean canReset();
  
  boolean canRetry();
  
  boolean canSkip();
  
  final class Default implements ExitPolicy {
    /**
     * This is the single shared instance; the private constructor stops any other instance from
     * being made.
     */
    public static final Default INSTANCE = new Default();

    private Default() {}

    @Override
    public boolean canCancel() {
      // Passing this always satisfies the non-null check that each helper runs, so these calls
      // never throw from that check.
      return ExitPolicy.DefaultImpls.canCancel(this);
    }

    @Override
    public boolean canClose() {
      return ExitPolicy.DefaultImpls.canClose(this);
    }

    @Override
    public boolean canCommit() {
      return ExitPolicy.DefaultImpls.canCommit(this);
    }

    @Override
    public boolean canReset() {
      return ExitPolicy.DefaultImpls.canReset(this);
    }

    @Override
    public boolean canRetry() {
      return ExitPolicy.DefaultImpls.canRetry(this);
    }

    @Override
    public boolean canSkip() {
      return ExitPolicy.DefaultImpls.canSkip(this);
    }
  }

  /**
   * Shared answers. Every check returns false except canReset, which returns true. Each first
   * passes the policy to Intrinsics.checkNotNullParameter.
   */
  final class DefaultImpls {
    public static boolean canCancel(ExitPolicy $this) {
      // checkNotNullParameter throws if a null policy is passed, and the name "this" appears in
      // its message.
      Intrinsics.checkNotNullParameter($this, "this");
      return false;
    }
    public static boolean canClose(ExitPolicy $this) {
      Intrinsics.checkNotNullParameter($this, "this");
      return false;
    }
    public static boolean canCommit(ExitPolicy $this) {
      Intrinsics.checkNotNullParameter($this, "this");
      return false;
    }
    public static boolean canReset(ExitPolicy $this) {
      Intrinsics.checkNotNullParameter($this, "this");
      return true;
    }
    public static boolean canRetry(ExitPolicy $this) {
      Intrinsics.checkNotNullParameter($this, "this");
      return false;
    }
    public static boolean canSkip(ExitPolicy $this) {
      Intrinsics.checkNotNullParameter($this, "this");
      return false;
    }
  }
}

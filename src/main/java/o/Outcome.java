/*
 * Models a three-way result: a shared Success instance, an Error carrying a non-null message, and
 * a shared Empty instance. Only Success reports isSuccess as true.
 */
package o;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Outcome {
  private final boolean success;

  private Outcome(boolean success) {
    this.success = success;
  }

  public final boolean isSuccess() {
    return success;
  }

  /**
   * The public constructor ignores its marker argument and defers to the private one; every
   * subclass passes null.
   */
  public Outcome(boolean success, DefaultConstructorMarker marker) {
    this(success);
  }

  public static final class Success extends Outcome {
    public static final Success INSTANCE = new Success();

    private Success() {
      super(true, null);
    }
  }

  public static final class Error extends Outcome {
    private final String error;

    public Error(String error) {
      super(false, null);
      // A null message is refused before the field is set.
      ParameterChecks.checkNotNull(error, "error");
      this.error = error;
    }
  }

  public static final class Empty extends Outcome {
    public static final Empty INSTANCE = new Empty();

    private Empty() {
      super(false, null);
    }
  }
}

/*
 * Holds fixed integer masks as singleton subclasses. Each nested class exposes one shared INSTANCE
 * whose value() returns a constant, and toString reports only the simple class name.
 */
package o;

public abstract class AccessFlags {
	public abstract int value();

	@Override
	public String toString() {
		return this.getClass().getSimpleName();
	}

	public static final class Combined extends AccessFlags {
		public static final AccessFlags.Combined INSTANCE = new AccessFlags.Combined();
		// All kinds except the function and variable kinds.
		private static final int flags = (KindFilter.Companion.getAllKindsMask() & ~(KindFilter.Companion.getFunctionsMask() | KindFilter.Companion.getVariablesMask()));

		private Combined() {
			super();
		}

		@Override
		public int value() {
			// The mask is computed once when the class loads, so every call returns the same
			// value.
			return flags;
		}
	}

	public static final class None extends AccessFlags {
		public static final AccessFlags.None INSTANCE = new AccessFlags.None();

		private None() {
			super();
		}

		@Override
		public int value() {
			// Zero means no bit is set.
			return 0;
		}
	}
}

/*
 * Lists four class modalities, and through its companion picks one from three boolean flags.
 */
package app;

import o.ConstructorMarker;

public enum ClassModality {
    FINAL,
    SEALED,
    OPEN,
    ABSTRACT;
    
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(ConstructorMarker marker) {
            this();
        }

        public final ClassModality fromFlags(boolean isSealed, boolean isAbstract, boolean isOpen) {
            // Flags are checked in the order sealed, abstract, open. For example, (false, true,
            // true) gives ABSTRACT, and all false gives FINAL.
            return isSealed ? ClassModality.SEALED : isAbstract ? ClassModality.ABSTRACT : isOpen ? ClassModality.OPEN : ClassModality.FINAL;
        }
    }
}

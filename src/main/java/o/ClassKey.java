/*
 * Pairs a Class with module data read from it and answers the createBarrier queries from that
 * class. Instances come from Companion.fromClass, which visits the class with a
 * parseStringAttributes collector through horizontalSolvingPass.ClientTransaction.TargetApi and
 * returns null when no module data results. Equality and hash use only the class, so two keys for
 * the same class are equal whatever their moduleData.
 */
package o;

public final class ClassKey implements createBarrier {
    public static final Companion Companion = new Companion(null);
    private final Class<?> klass;
    private final setApplyElevation moduleData;

    private ClassKey(Class<?> klass, setApplyElevation moduleData) {
        this.klass = klass;
        this.moduleData = moduleData;
    }

    public final Class<?> getKlass() {
        return this.klass;
    }

    @Override // o.createBarrier
    public setApplyElevation value() {
        return this.moduleData;
    }

    @Override // o.createBarrier
    public String ClientTransaction() {
        // Passes the binary class name with '.' and '/' to getConfirmLabel.SuppressLint, then
        // combines the result with the suffix ".class".
        String name = this.klass.getName();
        GuidelineReference.ClientTransaction(name, "klass.name");
        return GuidelineReference.value(getConfirmLabel.SuppressLint(name, '.', '/', false, 4, null), ".class");
    }

    @Override // o.createBarrier
    public layoutChildWithKeyline getActivityToken() {
        return HorizontalWidgetRun$1.getActivityToken(this.klass);
    }

    @Override // o.createBarrier
    public void SuppressLint(createBarrier.getActivityToken visitor, byte[] bytes) {
        GuidelineReference.getActivityToken(visitor, "visitor");
        horizontalSolvingPass.ClientTransaction.TargetApi(this.klass, visitor);
    }

    @Override // o.createBarrier
    public void TargetApi(createBarrier.SuppressLint visitor, byte[] bytes) {
        GuidelineReference.getActivityToken(visitor, "visitor");
        horizontalSolvingPass.ClientTransaction.SuppressLint(this.klass, visitor);
    }

    @Override
    public boolean equals(Object obj) {
        // Compares only klass, which keeps equals consistent with hashCode.
        return (obj instanceof ClassKey) && GuidelineReference.TargetApi(this.klass, ((ClassKey) obj).klass);
    }

    @Override
    public int hashCode() {
        return this.klass.hashCode();
    }

    @Override
    public String toString() {
        return getClass().getName() + ": " + this.klass;
    }

    // Synthetic constructor taking the default-constructor marker
    public ClassKey(Class cls, setApplyElevation moduleData, setBarrierDirection marker) {
        this(cls, moduleData);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns null for a class that yields no module data, so callers must handle null.
         */
        public final ClassKey fromClass(Class<?> klass) {
            GuidelineReference.getActivityToken(klass, "klass");
            // The collector records what the visit reports, and its SuppressLint() result becomes
            // the key's module data.
            parseStringAttributes attributes = new parseStringAttributes();
            horizontalSolvingPass.ClientTransaction.TargetApi(klass, (createBarrier.getActivityToken) attributes);
            setApplyElevation moduleData = attributes.SuppressLint();
            if (moduleData == null) {
                return null;
            }
            return new ClassKey(klass, moduleData, null);
        }

        public Companion(setBarrierDirection marker) {
            this();
        }
    }
}

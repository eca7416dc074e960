package o;

import kotlin.reflect.jvm.internal.impl.name.FqName;

/** kotlin-reflect's Annotations under the name its copies here use: annotations found by their qualified name. */
public interface checkMatchParent extends Iterable<updateConstraints> {
    /** The annotation of that name, or null. */
    updateConstraints ClientTransaction(FqName fqName);

    /** Whether there are none. */
    boolean getActivityToken();

    /** Whether there is one of that name. */
    boolean TargetApi(FqName fqName);

    /** The default of TargetApi. */
    final class getActivityToken {
        private getActivityToken() {
        }

        public static boolean SuppressLint(checkMatchParent annotations, FqName fqName) {
            return annotations.ClientTransaction(fqName) != null;
        }
    }
}

/*
 * Models a name and description pair in two concrete forms, Plain and Wrapped, which differ only
 * in how describe() renders them. toString is final and always returns describe(), so each
 * subclass chooses the text output. Both forms compare and hash by name and description, but an
 * object equals only another object of its own form.
 */
package o;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class NameValuePair {
    public abstract String describe();

    public abstract String getDesc();

    public abstract String getName();

    @Override
    public final String toString() {
        return describe();
    }

    /**
     * Subclasses reach this private constructor through the marker overload below, which ignores
     * its argument; both nested classes pass null.
     */
    private NameValuePair() {
    }

    public NameValuePair(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Plain extends NameValuePair {
        private final String desc;
        private final String name;

        public Plain(String name, String desc) {
            super(null);
            // Both arguments go through ParamChecks.checkNotNull, which hashCode depends on
            // because it calls hashCode on each field without a null guard.
            ParamChecks.checkNotNull((Object) name, "name");
            ParamChecks.checkNotNull((Object) desc, "desc");
            this.name = name;
            this.desc = desc;
        }

        @Override // o.NameValuePair
        public String getName() {
            return this.name;
        }

        @Override // o.NameValuePair
        public String getDesc() {
            return this.desc;
        }

        @Override // o.NameValuePair
        public String describe() {
            // Example: name "a" and desc "b" give "a:b"; the char ':' is appended as text because
            // the left operand is already a String.
            return getName() + ':' + getDesc();
        }

        public final String getNameValue() {
            return getName();
        }

        public final String getDescValue() {
            return getDesc();
        }

        public int hashCode() {
            // This uses the usual multiply-by-31 combination and stays consistent with equals,
            // since both use only name and desc.
            return (getName().hashCode() * 31) + getDesc().hashCode();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // instanceof Plain rejects Wrapped, so a Plain and a Wrapped with equal fields are not
            // equal.
            if (!(obj instanceof Plain)) {
                return false;
            }
            Plain other = (Plain) obj;
            if (!ParamChecks.areEqual((Object) getName(), (Object) other.getName())) {
                return false;
            }
            if (!ParamChecks.areEqual((Object) getDesc(), (Object) other.getDesc())) {
                return false;
            }
            return true;
        }
    }

    public static final class Wrapped extends NameValuePair {
        private final String desc;
        private final String name;

        public Wrapped(String name, String desc) {
            super(null);
            ParamChecks.checkNotNull((Object) name, "name");
            ParamChecks.checkNotNull((Object) desc, "desc");
            this.name = name;
            this.desc = desc;
        }

        @Override // o.NameValuePair
        public String getName() {
            return this.name;
        }

        @Override // o.NameValuePair
        public String getDesc() {
            return this.desc;
        }

        @Override // o.NameValuePair
        public String describe() {
            // This uses ParamChecks.concat rather than the colon form used by Plain.
            return ParamChecks.concat(getName(), getDesc());
        }

        public int hashCode() {
            return (getName().hashCode() * 31) + getDesc().hashCode();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Wrapped)) {
                return false;
            }
            Wrapped other = (Wrapped) obj;
            if (!ParamChecks.areEqual((Object) getName(), (Object) other.getName())) {
                return false;
            }
            if (!ParamChecks.areEqual((Object) getDesc(), (Object) other.getDesc())) {
                return false;
            }
            return true;
        }
    }
}

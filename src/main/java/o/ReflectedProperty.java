/*
 * Base for property references. They resolve to a PropertyElement through the parent class's
 * getReflected, and their identity is defined by owner, name and signature. toString shows the
 * computed element, or a fallback text when compute returns the reference itself.
 */
package o;

import kotlin.jvm.internal.Intrinsics;

public abstract class ReflectedProperty extends CallableReferenceBase implements PropertyElement {
    @Override
    protected ReflectedElement getReflected() {
        return getReflectedProperty();
    }

    public ReflectedProperty() {
        super();
    }

    public ReflectedProperty(Object obj, Class owner, String name, String signature, int fieldNameIndex) {
        // Only bit 0 of the last argument matters: 1 or 3 pass true, while 0 or 2 pass false.
        super(obj, owner, name, signature, (fieldNameIndex & 1) == 1);
    }

    protected PropertyElement getReflectedProperty() {
        return (PropertyElement) super.getReflected();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ReflectedProperty) {
            ReflectedProperty reflectedProperty = (ReflectedProperty) o;
            return getOwner().equals(reflectedProperty.getOwner())
                    && getName().equals(reflectedProperty.getName())
                    && getSignature().equals(reflectedProperty.getSignature())
                    && Intrinsics.areEqual(getBoundReceiver(), reflectedProperty.getBoundReceiver());
        }
        // Any other PropertyElement is compared against the element this reference computes, not
        // field by field.
        if (o instanceof PropertyElement) {
            return o.equals(compute());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash leaves out the bound receiver, which equals also checks, so references that
        // compare equal always share a hash. For example, two references that differ only in
        // receiver collide.
        return (((getOwner().hashCode() * 31) + getName().hashCode()) * 31) + getSignature().hashCode();
    }

    @Override
    public String toString() {
        ReflectedElement reflected = compute();
        if (reflected != this) {
            return reflected.toString();
        }
        return "property " + getName() + " (Kotlin reflection is not available)";
    }
}

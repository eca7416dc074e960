/*
 * Read-only view of a class declaration that joins the classifier, container and member descriptor
 * views. Callers get its related declarations as collections (supertypes, constructors,
 * properties, nested and sealed subclasses, context receivers, type parameters), plus its kind,
 * modality, companion object and modifier flags.
 */
package o;

import java.util.Collection;

public interface ClassDescriptor extends ClassifierDescriptor, ContainerDescriptor, MemberDescriptor {
    Collection<SupertypeDescriptor> getSupertypes();

    Collection<ConstructorDescriptor> getConstructors();

    Collection<PropertyDescriptor> getProperties();

    Collection<MemberClassDescriptor> getNestedClasses();

    Collection<ReceiverDescriptor> getContextReceivers();

    Collection<MemberClassDescriptor> getSealedSubclasses();

    Collection<TypeParameterDescriptor> getDeclaredTypeParameters();

    ClassKind getKind();

    Modality getModality();

    boolean isData();

    boolean isInline();

    ClassDescriptor getCompanionObject();

    boolean isCompanionObject();

    boolean isExpect();

    boolean isFun();

    boolean isValue();
}

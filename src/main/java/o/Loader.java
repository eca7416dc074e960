package o;

import java.util.List;

/**
 * Loads items for declarations and their metadata entries, and creates values for properties.
 *
 * @param <A> the type of the loaded items.
 * @param <C> the type of the created values.
 */
public interface Loader<A, C> {

    /**
     * Each overload returns the loaded items for one kind of declaration or metadata entry.
     */
    List<A> load(DeclarationContainer.ClassDeclaration holder);

    /**
     * Metadata entries are resolved together with the given name table.
     */
    List<A> loadAll(MetadataProto.TypeParameterEntry holder,
                    NameTable nameTable);

    List<A> load(MetadataProto.TypeEntry holder,
                 NameTable nameTable);

    List<A> fetch(DeclarationContainer container, CallableMessage callable, CallableKind kind, int parameterIndex, MetadataProto.ValueParameterEntry parameter);

    List<A> fetch(DeclarationContainer container, CallableMessage callable, CallableKind kind);

    List<A> load(DeclarationContainer container, CallableMessage callable, CallableKind kind);

    List<A> loadFor(DeclarationContainer container, MetadataProto.PropertyEntry property);

    List<A> fetch(DeclarationContainer container, MetadataProto.PropertyEntry property);

    List<A> loadFor(DeclarationContainer container, MetadataProto.EnumEntry enumEntry);

    /**
     * Returns one created value, not a list like the load methods.
     */
    C create(DeclarationContainer container, MetadataProto.PropertyEntry property, ExpectedType expectedType);
}

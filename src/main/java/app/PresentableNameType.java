/*
 * Builds a simple type that carries a display name next to its constructor, member scope and
 * arguments, and returns that name from getPresentableName. Refinement returns this same instance,
 * so the refine-as overrides only cast the result of refine. Changing nullability builds a new
 * instance with the same name and parts and only the new nullability flag.
 */
package app;

import java.util.List;

public final class PresentableNameType extends SimpleTypeBase {
    private final String presentableName;

    @Override
    public SimpleTypeModel refineAsSimpleType(TypeRefiner kotlinTypeRefiner) {
        return (SimpleTypeModel) refine(kotlinTypeRefiner);
    }

    @Override
    public SimpleTypeModel makeNullableAsSimpleType(boolean newArgumentsAreNullable) {
        return (SimpleTypeModel) withNullability(newArgumentsAreNullable);
    }

    @Override
    public TypeModel refineAsType(TypeRefiner kotlinTypeRefiner) {
        return (TypeModel) refine(kotlinTypeRefiner);
    }

    @Override
    public SimpleTypeBase refineAsSimpleTypeBase(TypeRefiner kotlinTypeRefiner) {
        return (SimpleTypeBase) refine(kotlinTypeRefiner);
    }

    public PresentableNameType(String presentableName, TypeConstructorModel constructor, MemberScopeModel memberScope, List<? extends TypeArgumentModel> arguments, boolean newArgumentsAreNullable) {
        ParameterChecks.checkNotNull(presentableName, "presentableName");
        ParameterChecks.checkNotNull(constructor, "constructor");
        ParameterChecks.checkNotNull(memberScope, "memberScope");
        ParameterChecks.checkNotNull(arguments, "arguments");
        // mask 16 leaves the fifth argument at its default value
        super(constructor, memberScope, arguments, newArgumentsAreNullable, null, 16, null);
        this.presentableName = presentableName;
    }

    @Override
    public String getPresentableName() {
        return this.presentableName;
    }

    @Override
    public UnwrappedTypeModel withNullability(boolean newArgumentsAreNullable) {
        // The name is carried into the copy, so it survives a nullability change.
        return (UnwrappedTypeModel) (new PresentableNameType(this.getPresentableName(), this.getConstructor(), this.getMemberScope(), this.getArguments(), newArgumentsAreNullable));
    }

    public PresentableNameType refine(TypeRefiner kotlinTypeRefiner) {
        ParameterChecks.checkNotNull(kotlinTypeRefiner, "kotlinTypeRefiner");
        // Refinement returns this unchanged, so the name and all parts are kept after refining.
        return this;
    }
}

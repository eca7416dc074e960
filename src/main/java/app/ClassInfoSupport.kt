@file:JvmName("ClassInfoSupport")

package app

/** Returns the first function from [ClassInfoImpl.value] whose declaration is a candidate, or null if none is. */
public fun <T : Any> ClassInfo<T>.firstCandidate(): FunctionInfo<T>? =
    (this as ClassInfoImpl<T>).value().firstOrNull {
        ((it as DeclaredCallable).descriptor as ConstructorDeclaration).isCandidate
    }

/** Properties among all members of this class whose descriptor carries no value. */
@Suppress("UNCHECKED_CAST")
public fun <T : Any> ClassInfo<T>.filterSubtypes(): Collection<PropertyInfo<T, *>> =
    (this as ClassInfoImpl<T>).data().allMembers.filter {
        // Keeps a member only if its descriptor value is null and it is a property; the cast below
        // relies on that filter.
        hasNoValue(it) && it is PropertyInfo<*, *>
    } as Collection<PropertyInfo<T, *>>

private fun hasValue(callable: CallableInfoImpl<*>): Boolean {
    return callable.descriptor.value() != null
}

private fun hasNoValue(callable: CallableInfoImpl<*>): Boolean {
    return !hasValue(callable)
}

/** Collects every supertype of this class with a depth-first walk, substituting type arguments on the way. */
public fun ClassInfo<*>.allSupertypes(): Collection<TypeInfo> =
    GraphSearch.dfs(
        supertypes,
        GraphSearch.NeighborProvider<TypeInfo> { current ->
            val classInfo = current.classifier as? ClassInfo<*>
                ?: throw ReflectionFailure("Supertype not a class: $current")
            // A type without type arguments contributes its class's supertypes unchanged.
            val supertypes = classInfo.supertypes
            if (current.arguments.isEmpty()) {
                supertypes
            } else {
                // Type arguments of the current supertype are substituted into each of its class's
                // supertypes, so generic parameters resolve along the walk.
                val substitutor = TypeReplacer.create((current as TypeInfoImpl).resolvedType)
                supertypes.map { supertype ->
                    val substituted = substitutor.replace((supertype as TypeInfoImpl).resolvedType, TypeVariance.INVARIANT)
                        ?: throw ReflectionFailure("Type substitution failed: $supertype ($current)")
                    TypeInfoImpl(substituted)
                }
            }
        },
        GraphSearch.VisitedNodeSet<TypeInfo>(),
        object : GraphSearch.CollectingVisitor<TypeInfo, TypeInfo>() {
            // Returning true continues the walk; the visited set keeps a supertype reached by two
            // paths from being collected twice.
            override fun visit(current: TypeInfo): Boolean {
                result.add(current)
                return true
            }
        }
    )

package o

object UnsupportedDeclarationContainer : DeclarationContainer() {
    override fun constructors(): Collection<ConstructorInfo> = unsupported()
    override fun containerClass(): Class<*> = unsupported()

    override fun functions(name: DeclarationName): Collection<FunctionInfo> = unsupported()
    override fun properties(name: DeclarationName): Collection<PropertyInfo> = unsupported()
    override fun localProperty(index: Int): PropertyInfo? = null

    private fun unsupported(): Nothing = throw ReflectionInternalError(
        "Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection"
    )
}

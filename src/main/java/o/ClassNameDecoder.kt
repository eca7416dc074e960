@file:Suppress("UNUSED_PARAMETER")

package o

/** Decodes a hidden class name (WalletViewModel's request parameters): decodes nothing, see HiddenLookups.kt. */
object ClassNameDecoder {
    @JvmStatic
    fun decode(vararg key: Any?): Any = throw HiddenLookupException()
}

/** Resolves a hidden class name (EncashmentViewModel's request parameters): decodes nothing, see HiddenLookups.kt. */
object ClassNameResolver {
    @JvmStatic
    fun resolve(vararg key: Any?): Any = throw HiddenLookupException()
}

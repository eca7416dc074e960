package o

import org.koin.core.error.DefinitionParameterException

/**
 * Create [Parameters] from the given values
 * @param parameters at most 5 values
 * @return [Parameters]
 */
fun of(vararg parameters: Any): Parameters {
    // Parameters supports at most five values, so larger calls fail early with a Koin definition
    // error.
    if (parameters.size > 5) {
        throw DefinitionParameterException("Can't build DefinitionParameters for more than 5 arguments")
    }
    return Parameters(*parameters)
}

/**
 * Create empty [Parameters]
 * @return [Parameters]
 */
fun empty(): Parameters {
    return Parameters()
}

package o

/** Koin 3's names (o.ViewModelParameters) for what the served Koin 2.1.6 calls DefinitionParameters and Qualifier. */
typealias ParametersHolder = org.koin.core.parameter.DefinitionParameters

typealias Qualifier = org.koin.core.qualifier.Qualifier

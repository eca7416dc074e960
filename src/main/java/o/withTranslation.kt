package o

/** Koin 3's ParametersHolder under the name o.ScopeHolder uses (the values handed to a definition); it reads no member of it. */
class withTranslation

package o

/** Koin 3's emptyParametersHolder() under the name o.ScopeHolder calls. */
object component3 {
    fun TargetApi(): withTranslation = withTranslation()
}

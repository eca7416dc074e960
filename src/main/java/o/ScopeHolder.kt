package o

internal class ScopeHolder(
    private val koin: `scale$default`,
    val scope: isSrgb,
    private val provider : (() -> withTranslation)? = null )
{
    /**
     * Taken from the provider, or the default value when there is no provider or it returns null
     */
    val instance: withTranslation = provider?.invoke() ?: component3.TargetApi()
}

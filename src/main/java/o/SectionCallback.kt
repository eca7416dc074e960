package o

/**
 * Receives a chosen section together with its name.
 */
interface SectionCallback{
    /**
     * Callback called on section result.
     */
    fun onResult(section: PerformanceSections.PerformanceSection, name: String)
}

/*
 * Probes once, on first use, whether android.os.Build can be loaded, and caches for value() what
 * Outcome.evaluate makes of that probe.
 */
package o

object PlatformCheck {
    private val value: Boolean

    init {
        val outcome: Any? = try {
            Outcome.of(Class.forName("android.os.Build"))
        } catch (e: Throwable) {
            Outcome.of(OutcomeFailure.create(e))
        }
        value = Outcome.evaluate(outcome)
    }

    @JvmStatic
    fun value(): Boolean {
        return value
    }
}

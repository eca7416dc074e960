package o

import android.content.Context

/**
 * Checks that no hooking framework is loaded in the process.
 */
object HookCheck {

    @JvmField
    var checkedAt: Long = -1L

    lateinit var lastResult: HookCheckResult

    private val frameworks = arrayOf(
        "de.robv.android.xposed.XposedBridge",
        "com.saurik.substrate.MS",
        "com.android.internal.os.ZygoteInit\$FridaGadget"
    )

    fun run(context: Context, seed: Int, flags: Int): HookCheckResult {
        val found = frameworks.filter { name ->
            try {
                Class.forName(name, false, context.classLoader)
                true
            } catch (e: ClassNotFoundException) {
                false
            }
        }
        return HookCheckResult(found.size, 0, "hooking frameworks", found.joinToString())
    }
}

class HookCheckResult(
    private val code: Int,
    private val expectedCode: Int,
    private val description: String,
    private val evidence: String
) {
    fun code() = code
    fun expectedCode() = expectedCode
    fun description() = description
    fun evidence() = evidence
}

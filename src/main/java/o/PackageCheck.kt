package o

import android.content.Context

/**
 * Checks that a deep link is handled by the package it names: the given name must be this app's.
 */
object PackageCheck {

    @JvmField
    var checkedAt: Long = -1L

    lateinit var lastResult: PackageCheckResult

    fun run(context: Context, packageName: String, seed: Int): PackageCheckResult =
        PackageCheckResult(if (context.packageName == packageName) 0 else 1, 0)
}

class PackageCheckResult(private val code: Int, private val expectedCode: Int) {
    fun code() = code
    fun expectedCode() = expectedCode
}

/*
 * Declares a file-level escape flag and four per-thread DecimalFormat slots, exposed to Java as
 * FormatUtils.
 */
@file:JvmName("FormatUtils")

package core

import java.text.DecimalFormat

val escape: Boolean = false

private val formats: Array<ThreadLocal<DecimalFormat>> = Array(4) { ThreadLocal<DecimalFormat>() }

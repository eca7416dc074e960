/*
 * Builds a one-line file description, adding " -> target" and ": action" only when those values
 * are non-null.
 */
package o

import java.io.File

internal fun describeFiles(
  what: File,
  to: File?,
  extra: String?
): String {
  return message(what, to, extra)
}/* describeFiles */

private fun message(
  what: File,
  to: File?,
  action: String?
): String {

  val builder = StringBuilder(what.toString())
  to?.let { builder.append(" -> $to") }
  action?.let { builder.append(": $action") }

  return builder.toString()
}/* message */

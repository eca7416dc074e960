package o

import java.util.Locale

object ReferenceIds {
    /** A transaction's reference id as the rows show it: in capitals. */
    fun format(id: String): String = id.uppercase(Locale.ROOT)
}

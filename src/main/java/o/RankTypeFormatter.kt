package o

import android.content.Context

/** A live ranking's display name (its title). */
object RankTypeFormatter {
    fun format(type: RankingType, context: Context): String = type.title(context)
}

package o

import java.util.Locale

/** Labels from names: "top_local rank" -> "Top Local Rank" (underscores as spaces, each word capitalised). */
object LabelFormatter {
    fun format(text: String?): String =
        text.orEmpty().replace('_', ' ').split(' ').joinToString(" ") { word ->
            word.lowercase(Locale.getDefault()).replaceFirstChar { it.titlecase(Locale.getDefault()) }
        }
}

package common

/** Anko's doAsync receiver, under the name the home feed's save callback (RefreshHomePostDataCallback) gives it. */
typealias AsyncContext<T> = org.jetbrains.anko.AnkoAsyncContext<T>

/** The stdlib's emptyList, under the name the home feed's save callback gives it (an absent page parses as no posts). */
object DefaultFeed {
    fun <T> value(): List<T> = emptyList()
}

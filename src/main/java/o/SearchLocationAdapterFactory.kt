/*
 * Builds a SearchLocationAdapter from the callback's context when invoked; the context is
 * force-unwrapped, so a null context throws NullPointerException.
 */
package o

import kotlin.jvm.internal.Lambda

internal class SearchLocationAdapterFactory(private val callback: AddCallbackCallback) : Lambda<SearchLocationAdapter>(0), () -> SearchLocationAdapter {
    fun create(): SearchLocationAdapter {
        val context = callback.context!!
        return SearchLocationAdapter(context)
    }

    override fun invoke(): SearchLocationAdapter = create()
}

/*
 * One chat row: view type, payload to cast, failed-send flag.
 */
package app

data class ChatAdapterModel(
    val type: Int = 0,
    val data: Any? = null,
    val isFailed: Boolean = false
)

package o

/** The list's first element, or null when it is empty (the notification's first user). */
fun <T> List<T>.onMessageChannelReady(): T? = firstOrNull()

package o

/** The SDK's chat line styler under the name the stream view model and chat holders give it. */
typealias ChatStyleUtil = app.ChatMessageStyler

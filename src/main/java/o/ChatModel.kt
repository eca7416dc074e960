package o

/** What the live chat list shows: a chat message of any kind. */
interface ChatModel

/** The chat history list's item (`ChatHistoryAdapter`, its delegates): a chat model. */
typealias DisplayableItem = ChatModel

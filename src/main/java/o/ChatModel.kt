package o

/** What the live chat list shows: a chat message of any kind. */
interface ChatModel

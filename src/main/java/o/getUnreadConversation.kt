package o

/** The base o.SchedulingDispatcher extends, under the name it uses; it declares no members. */
internal abstract class getUnreadConversation

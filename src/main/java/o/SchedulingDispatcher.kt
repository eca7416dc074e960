/*
 * Sealed, internal base joining getUnreadConversation and setContent, with no members.
 */
package o

internal sealed class SchedulingDispatcher : getUnreadConversation(), setContent

/*
 * Declares an abstract subtype of BaseBubble that adds no members of its own.
 */
package app

abstract class AutoExpandBubble : BaseBubble() {}

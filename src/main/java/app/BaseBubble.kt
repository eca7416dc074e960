package app

/**
 * Base of the bubbles; AutoExpandBubble stands on it.
 */
abstract class BaseBubble

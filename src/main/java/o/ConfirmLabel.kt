/*
 * Declares ConfirmLabel as a BaseLabel subclass that adds no members of its own.
 */
package o

class ConfirmLabel : BaseLabel()

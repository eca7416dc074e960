/*
 * A row type that adds no members of its own to BaseRow.
 */
package o

class ChildRow : BaseRow()

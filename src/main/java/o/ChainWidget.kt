/*
 * Declares a marker interface that extends Chain and adds no members.
 */
package o

interface ChainWidget : Chain

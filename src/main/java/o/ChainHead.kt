/*
 * Interface that adds no members of its own to ChainBase.
 */
package o

interface ChainHead : ChainBase

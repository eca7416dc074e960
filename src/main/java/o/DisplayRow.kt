/*
 * An empty subclass that adds nothing to DisplayRowBase.
 */
package o

class DisplayRow : DisplayRowBase()

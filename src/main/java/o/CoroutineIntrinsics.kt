/*
 * An empty subclass of getHorizontalChainStyle that adds no members.
 */
package o

class CoroutineIntrinsics : getHorizontalChainStyle()

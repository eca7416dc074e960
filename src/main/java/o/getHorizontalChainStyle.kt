package o

/** The base o.CoroutineIntrinsics extends, under the name it uses; it declares no members. */
open class getHorizontalChainStyle
